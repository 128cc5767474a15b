/*
 * Registers mp:nbt, which takes a compound argument and applies it to the entity behind the
 * command source. The entity's current data is written into a fresh compound by method_5647, and
 * the argument is merged into it by method_10543. The result is then loaded back with method_5651.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2179;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

public class NBT implements ICommand {
    private static final class_2561 ERROR_PLAYER_ONLY = class_2561.method_43471("command.target.player.only");

    @Override
    public CommandRegistrationCallback Init() {
        return ((dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:nbt").requires((source) -> source.method_9259(2))
                .then(class_2170.method_9244("NBT", class_2179.method_9284()).executes(NBT::execute))
        ));
    }

    private static int execute(CommandContext<class_2168> context) {
        class_1297 entity = context.getSource().method_9228();
        if (entity != null) {
            class_2487 nbt = class_2179.method_9285(context, "NBT");

            // Starting from the entity's full current data means method_5651 receives that data
            // combined with the argument, not the argument alone.
            class_2487 befNBT = entity.method_5647(new class_2487());
            befNBT.method_10543(nbt);

            entity.method_5651(befNBT);
            context.getSource().method_9226(() -> class_2561.method_43469("commands.data.entity.modified", entity.method_5477()), true);
            return 1;
        } else {
            // A source without an entity gets ERROR_PLAYER_ONLY and result 0, and its data is left
            // unread.
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
}
