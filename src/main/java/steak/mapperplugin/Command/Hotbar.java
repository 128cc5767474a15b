/*
 * Registers mp:hotbar, which sends the executing player a HotbarPayload holding a selected slot
 * and a lock flag. The bare command sends slot -1 with lock false instead. Non-player sources get
 * ERROR_PLAYER_ONLY and result 0.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import steak.mapperplugin.CustomPayload.S2C.HotbarPayload;

public class Hotbar implements ICommand{
    private static final class_2561 ERROR_PLAYER_ONLY = class_2561.method_43471("command.target.player.only");

    @Override
    public CommandRegistrationCallback Init() {
        // The argument type limits SelectedItem to 1..9, so -1 can only come from the bare form
        // and marks a reset. SelectedItem has no executes of its own, so IsLock must always follow
        // it.
        return (dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:hotbar")
                .requires(source -> source.method_9259(2))
                // 根目录-重置
                .executes(context -> execute(context, -1,false))
                //参数
                .then(class_2170.method_9244("SelectedItem", IntegerArgumentType.integer(1,9))
                        .then(class_2170.method_9244("IsLock", BoolArgumentType.bool())
                                .executes(context ->
                                        execute(context,
                                                IntegerArgumentType.getInteger(context, "SelectedItem"),
                                                BoolArgumentType.getBool(context, "IsLock"))
                                )
                        )
                )

        );
    }
    /**
     * Returns 1 after sending the payload and broadcasting feedback. Example: mp:hotbar 3 true
     * sends HotbarPayload(3, true).
     */
    private static int execute(CommandContext<class_2168> context, int SelectedItem,boolean IsLock) {
        class_3222 serverPlayer = context.getSource().method_44023();
        if (serverPlayer != null) {
            ServerPlayNetworking.send(serverPlayer, new HotbarPayload(SelectedItem,IsLock));
            context.getSource().method_9226(() -> class_2561.method_43469("commands.hotbar.apply", serverPlayer.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
}
