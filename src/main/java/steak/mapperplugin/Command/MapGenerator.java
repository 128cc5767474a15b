/*
 * Registers mp:mapgenerator create with a URL, a width and height each from 1 to 16, and a mode
 * whose suggestions are drawn from MapGeneratorType. create resolves the mode without regard to
 * case. It then adds width times height to the caller's entry in the shared
 * ServerMapGenerator.requestedTiles map and sends a MapGeneratorPayload to that player alone. An
 * unknown mode throws before the map or the network is touched.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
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

import steak.mapperplugin.CustomPayload.S2C.MapGeneratorPayload;
import steak.mapperplugin.Network.ServerMapGenerator;

public class MapGenerator implements ICommand {

    private static final class_2561 ERROR_PLAYER_ONLY = class_2561.method_43471("command.target.player.only");

    @Override
    public CommandRegistrationCallback Init() {
        // Only the innermost Mode node has executes, so URL, Width, Height and Mode are all
        // required, in that order. Brigadier rejects a Width or Height outside 1 to 16 while
        // parsing, so create never sees such values.
        return ((dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:mapgenerator").requires((source) -> source.method_9259(2))
                .then(class_2170.method_9247("create")
                        .then(class_2170.method_9244("URL", StringArgumentType.string())
                                .then(class_2170.method_9244("Width", IntegerArgumentType.integer(1, 16))
                                        .then(class_2170.method_9244("Height", IntegerArgumentType.integer(1, 16))
                                                .then(class_2170.method_9244("Mode", StringArgumentType.string()).suggests((context, builder) -> suggestTypes(builder))
                                                        .executes(MapGenerator::create)
                                                ))))))
        );
    }

    /**
     * Returns 1 after sending the payload and 0 for a source without a player. An unknown mode
     * escapes as a CommandSyntaxException rather than a return value.
     */
    private static int create(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            String url = StringArgumentType.getString(context, "URL");
            int width = IntegerArgumentType.getInteger(context, "Width");
            int height = IntegerArgumentType.getInteger(context, "Height");
            String typeStr = StringArgumentType.getString(context, "Mode");
            MapGeneratorType type;
            try {
                // Upper-casing with Locale.ROOT lets input in any case match a constant; for
                // example "minecraft_common" resolves to MINECRAFT_COMMON.
                type = MapGeneratorType.valueOf(typeStr.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                // valueOf throws IllegalArgumentException for a name with no constant. Rethrowing
                // it as a CommandSyntaxException shows the caller the upper-cased input as a
                // command error.
                throw new SimpleCommandExceptionType(class_2561.method_43469("commands.mapgenerator.invalid", typeStr.toUpperCase())).create();
            }

            // The mode is sent as its ordinal in one byte, so the receiver must use the same
            // constant order. For example, MINECRAFT_GRAYSCALE goes out as 2. The payload goes
            // only to the player running the command, whose client may then send that many tiles.
            ServerMapGenerator.requestedTiles.merge(player.method_5667(), width * height, Integer::sum);
            // Since Width and Height are at most 16, the merged amount is at most 256 per call.
            // Repeated calls add up: a 3 by 2 request followed by a 4 by 4 one leaves 6 plus 16,
            // or 22, for that player's method_5667 key.
            ServerPlayNetworking.send(player, new MapGeneratorPayload(
                    url,
                    width,
                    height,
                    (byte) type.ordinal()
                    )
            );

            // The feedback echoes the mode exactly as typed, only upper-cased, not the resolved
            // constant's name.
            context.getSource().method_9226(() -> class_2561.method_43469("commands.mapgenerator.apply", typeStr.toUpperCase()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Appending a constant keeps existing bytes stable. Inserting or reordering constants shifts
     * the ordinals of every constant after the change.
     */
    public enum MapGeneratorType {
        MOD_FIX_COMPRESS,
        MINECRAFT_COMMON,
        MINECRAFT_GRAYSCALE
    }

    /**
     * Offers the lower-cased constant names that start with the typed text, also lower-cased.
     * Empty input suggests all three names, and "min" suggests minecraft_common and
     * minecraft_grayscale.
     */
    private CompletableFuture<Suggestions> suggestTypes(SuggestionsBuilder builder) {
        // 获取所有 MapGeneratorType 的名称
        List<String> options = Arrays.stream(MapGeneratorType.values())
                .map(MapGeneratorType::name)
                .map(String::toLowerCase)
                .toList();


        // 获取用户当前输入的内容
        String remaining = builder.getRemaining().toLowerCase();

        // 只保留用户输入前缀匹配的选项
        options.stream()
                .filter(option -> option.startsWith(remaining))
                .forEach(builder::suggest);

        return builder.buildFuture();
    }
}
