/*
 * Registers mp:perspective, which takes a Type string, matches it to a PerspectiveType without
 * regard to case, and sends that constant's ordinal to the invoking player in a
 * PerspectivePayload. Tab completion offers the lowercase constant names that begin with the text
 * typed so far. An unknown name fails with a command syntax error carrying
 * commands.perspective.invalid. A source without a player gets ERROR_PLAYER_ONLY and result 0.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import steak.mapperplugin.CustomPayload.S2C.PerspectivePayload;

public class Perspective implements ICommand{
    private static final class_2561 ERROR_PLAYER_ONLY = class_2561.method_43471("command.target.player.only");

    @Override
    public CommandRegistrationCallback Init() {
        return (dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("mp:perspective")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("Type", StringArgumentType.string()).suggests((ctx, builder) -> suggestPerspectives(builder)).executes(Perspective::execute))
        );
    }

    private static int execute(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            String type = StringArgumentType.getString(context, "Type");
            int index = 0;
            try {
                // The ordinal is the value sent, so reordering or inserting PerspectiveType
                // constants changes the number the receiver gets. For example, "third_person_back"
                // upper-cases to THIRD_PERSON_BACK and yields 1.
                index = PerspectiveType.valueOf(type.toUpperCase(Locale.ROOT)).ordinal();
            } catch (IllegalArgumentException e) {
                // valueOf throws IllegalArgumentException for any text with no matching constant,
                // such as "side". That exception becomes a command error, so no payload is sent
                // and no feedback is given.
                throw new SimpleCommandExceptionType(class_2561.method_43469("commands.perspective.invalid", type.toUpperCase())).create();
            }

            ServerPlayNetworking.send(player, new PerspectivePayload(index));
            context.getSource().method_9226(() -> class_2561.method_43469("commands.perspective.apply", player.method_5477(), type.toUpperCase()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
    /**
     * Declaration order fixes the indices 0, 1 and 2 that execute sends.
     */
    public enum PerspectiveType {
        FIRST_PERSON, THIRD_PERSON_BACK, THIRD_PERSON_FRONT
    }
    /**
     * Matches by prefix against the remaining input in lower case. Typing "THIRD" offers
     * third_person_back and third_person_front, and empty input offers all three.
     */
    private CompletableFuture<Suggestions> suggestPerspectives(SuggestionsBuilder builder) {
        List<String> perspectiveOptions = Arrays.stream(PerspectiveType.values())
                .map(PerspectiveType::name)
                .map(String::toLowerCase)
                .toList();
        String input = builder.getRemaining().toLowerCase();
        perspectiveOptions.stream()
                .filter(option -> option.startsWith(input))
                .forEach(builder::suggest);
        return builder.buildFuture();
    }

}
