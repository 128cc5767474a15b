/*
 * Registers mp:ride, which mounts a target entity on a vehicle entity, both given as class_2186
 * arguments. runCommand refuses the command when the two have different method_37908 results, and
 * refuses any mount that would form a loop, throwing a translated command exception in either
 * case. Only after both checks pass does it detach the target from its current mount and try the
 * new mount. Success sends feedback naming both entities and returns 1.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_2752;
import net.minecraft.class_3222;

public class Ride implements ICommand {
    @Override
    public CommandRegistrationCallback Init() {
        return (dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("mp:ride")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("target", class_2186.method_9309())
                                .then(class_2170.method_9244("vehicle", class_2186.method_9309())
                                        .executes(context -> {
                                            class_1297 target = class_2186.method_9313(context, "target");
                                            class_1297 vehicle = class_2186.method_9313(context, "vehicle");
                                            return runCommand(context.getSource(), target, vehicle);
                                        }))
                        )
        );
    }


    private static int runCommand(class_2168 source, class_1297 target, class_1297 vehicle) throws CommandSyntaxException {
        // entity is compared with vehicle in the loop check, and the target leaves it only once
        // both checks pass, so a refused command changes nothing.
        class_1297 entity = target.method_5854();

        // This is a reference comparison, so the two method_37908 results must be the very same
        // object, not just equal.
        if (target.method_37908() != vehicle.method_37908()) {
            throw new SimpleCommandExceptionType(class_2561.method_43471("commands.ride.mount.failure.wrong_dimension")).create();
        } else if (target == vehicle || entity == vehicle || target.method_24204().anyMatch((passenger) -> {
            return passenger == vehicle;
        })) {
            throw new SimpleCommandExceptionType(class_2561.method_43471("commands.ride.mount.failure.loop")).create();
        }
        if (entity != null) {
            target.method_5848();
        }
        // If method_5873 returns false, the target has already been detached by method_5848 above.
        // The command then fails with commands.ride.mount.failure.generic, built from the two
        // entities through Dynamic2CommandExceptionType.
        if (!target.method_5873(vehicle, true)) {
            throw (new Dynamic2CommandExceptionType((targetx, vehiclex) -> {
                return class_2561.method_54159("commands.ride.mount.failure.generic", new Object[]{targetx, vehiclex});
            })).create(target, vehicle);
        } else {
            source.method_9226(() -> class_2561.method_43469("commands.ride.mount.success", new Object[]{target.method_5476(), vehicle.method_5476()}), true);
            // A class_3222 vehicle is also sent a class_2752 through field_13987. Either way the
            // mount succeeded and the command returns 1.
            if (vehicle instanceof class_3222 serverPlayerEntity) {
                serverPlayerEntity.field_13987.method_14364(new class_2752(serverPlayerEntity));
            }
            return 1;
        }
    }
}
