/*
 * Registers the mp:kick command, which takes a single Reason argument and acts on the player
 * behind the command source, not on a named target. The parsed reason is passed to method_52396 on
 * that player's field_13987. Feedback repeats the player's name and the same reason. A source
 * without a player gets ERROR_PLAYER_ONLY instead.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2178;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class Kick implements ICommand {

    private static final class_2561 ERROR_PLAYER_ONLY = class_2561.method_43471("command.target.player.only");

    @Override
    public CommandRegistrationCallback Init() {
        return ((dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:kick").requires((source) -> source.method_9259(2))
                .then(class_2170.method_9244("Reason", class_2178.method_9281(registryAccess))
                        .executes(Kick::execute))
        ));
    }

    /**
     * Returns 1 after the player branch and 0 when method_44023 yields null; Brigadier treats this
     * as the command's result count.
     */
    private static int execute(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            class_2561 reason = class_2178.method_9280(context, "Reason");
            player.field_13987.method_52396(reason);
            // The feedback text is built in a supplier, so it is only created if method_9226 asks
            // for it.
            context.getSource().method_9226(() -> class_2561.method_43469("commands.kick.success", player.method_5477(), reason), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
}
