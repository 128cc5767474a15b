/*
 * Registers "mp:chatclear" for sources with permission level 2. It sends an empty ChatClearPayload
 * to the executing player and broadcasts feedback, returning 1. A source with no player gets the
 * player-only error and 0 instead.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import steak.mapperplugin.CustomPayload.S2C.ChatClearPayload;

public class ChatClear implements ICommand {
    private final static class_2561 ERROR_PLAYER_ONLY = class_2561.method_43471("command.target.player.only");

    @Override
    public CommandRegistrationCallback Init() {
        return (dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:chatclear")
                .requires(src -> src.method_9259(2))
                .executes(ChatClear::execute)
        );
    }

    private static int execute(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            // The payload has no fields, so the message arriving at the client is itself the whole
            // instruction.
            ServerPlayNetworking.send(player, new ChatClearPayload());
            context.getSource().method_9226(
                    () -> class_2561.method_43469("commands.chatclear.apply", player.method_5477()),
                    true
            );
            return 1;
        }
        context.getSource().method_9213(ERROR_PLAYER_ONLY);
        return 0;
    }
}
