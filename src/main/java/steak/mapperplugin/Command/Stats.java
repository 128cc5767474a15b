/*
 * Registers mp:stats, which takes a Stats name, matches it to a StatsType without regard to case,
 * and sends that constant's ordinal, cast to a byte, to the invoking player in a StatsPaylod.
 * Suggestions list the lowercase constant names that begin with the typed text. An unknown name
 * throws a command error built from commands.mapgenerator.invalid. A source without a player gets
 * ERROR_PLAYER_ONLY and result 0.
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

import steak.mapperplugin.CustomPayload.S2C.StatsPaylod;

public class Stats implements ICommand{
    private static final class_2561 ERROR_PLAYER_ONLY = class_2561.method_43471("command.target.player.only");

    @Override
    public CommandRegistrationCallback Init() {
        return (dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("mp:stats")
                        .requires(source -> source.method_9259(2))
                        .then(
                                class_2170.method_9244("Stats",StringArgumentType.string()).suggests((ctx, builder) -> suggestStats(builder)).executes(Stats::execute)

                        )
        );
    }

    private static int execute(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            String stats = StringArgumentType.getString(context, "Stats");
            int index;
            try {
                // With JUMP as the only constant, "jump" or "Jump" gives index 0. Any other text
                // ends in the catch, so index is always assigned before it is used.
                index = StatsType.valueOf(stats.toUpperCase(Locale.ROOT)).ordinal();
            } catch (IllegalArgumentException e) {
                throw new SimpleCommandExceptionType(class_2561.method_43469("commands.mapgenerator.invalid", stats.toUpperCase())).create();
            }
            // The byte cast keeps ordinals from 0 to 127 unchanged. A 129th constant, ordinal 128,
            // would wrap to -128.
            ServerPlayNetworking.send(player, new StatsPaylod((byte) index));
            context.getSource().method_9226(() -> class_2561.method_43469("commands.status.apply", player.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Declaration order fixes the byte value sent for each constant.
     */
    public enum StatsType {
        JUMP
    }

    /**
     * Matches by prefix against the remaining input in lower case. "j" or empty input suggests
     * jump, and "x" suggests nothing.
     */
    private CompletableFuture<Suggestions> suggestStats(SuggestionsBuilder builder) {
        List<String> statsOptions = Arrays.stream(StatsType.values())
                .map(StatsType::name)
                .map(String::toLowerCase)
                .toList();
        String input = builder.getRemaining().toLowerCase();
        statsOptions.stream()
                .filter(option -> option.startsWith(input))
                .forEach(builder::suggest);
        return builder.buildFuture();
    }

}
