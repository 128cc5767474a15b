/*
 * Registers mp:motion, which reads three doubles and two flags and applies them to the entity
 * behind the command source. runCommand passes the vector to method_60491 either as entered in
 * world axes or, when IsLocal is set, after rotating it through Vec3Pos.applyRotationToLocalPos
 * with the source's two rotation components. ConsiderAxisY decides whether the Y component takes
 * part in that rotation. Both paths end by setting field_6037.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1297;
import net.minecraft.class_2170;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2561;

import steak.mapperplugin.MathHelper.Vec3Pos;

public class Motion implements ICommand {

    @Override
    public CommandRegistrationCallback Init() {
        // Only the innermost ConsiderAxisY node has executes, so all three components and both
        // flags must be given every time.
        return ((dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:motion").requires((source) -> source.method_9259(2))
                .then(class_2170.method_9244("vecX", DoubleArgumentType.doubleArg())
                        .then(class_2170.method_9244("vecY", DoubleArgumentType.doubleArg())
                                .then(class_2170.method_9244("vecZ", DoubleArgumentType.doubleArg())
                                        .then(class_2170.method_9244("IsLocal", BoolArgumentType.bool())
                                                .then(class_2170.method_9244("ConsiderAxisY", BoolArgumentType.bool())
                                                .executes((context) -> {
                                                    class_1297 entity = context.getSource().method_9228();
                                                    if (entity != null) {
                                                        // method_9210's field_1342 and field_1343 are passed
                                                        // to runCommand as yaw and pitch, in that order.
                                                        class_241 vec2f = context.getSource().method_9210();
                                                        double vecX = DoubleArgumentType.getDouble(context, "vecX");
                                                        double vecY = DoubleArgumentType.getDouble(context, "vecY");
                                                        double vecZ = DoubleArgumentType.getDouble(context, "vecZ");
                                                        boolean isLocal = BoolArgumentType.getBool(context, "IsLocal");
                                                        boolean considerAxisY = BoolArgumentType.getBool(context, "ConsiderAxisY");
                                                        this.runCommand(entity, vec2f.field_1342, vec2f.field_1343, vecX, vecY, vecZ, isLocal, considerAxisY);
                                                        context.getSource().method_9226(() -> class_2561.method_43469("commands.motion.success", entity.method_5477()), true);
                                                        return 1;
                                                    } else {
                                                        // A source without an entity gets this error and
                                                        // result 0, and runCommand is not called.
                                                        context.getSource().method_9213(class_2561.method_43471("command.target.entity.only"));
                                                        return 0;
                                                    }
                                                })
                        ))))))
        );
    }

    public void runCommand(class_1297 entity, float yaw, float pitch, double vecX, double vecY, double vecZ, boolean isLocal, boolean considerAxisY) {
        if (isLocal) {
            // With ConsiderAxisY false, the local Y is zeroed before rotating, so only X and Z are
            // turned. The entered vecY is then used unchanged as the final Y; for example, vecY
            // 0.5 yields a Y of exactly 0.5 whatever the pitch. With it true, all three components
            // are rotated and the rotated Y is used.
            class_243 vec = Vec3Pos.applyRotationToLocalPos(yaw, pitch, vecX, considerAxisY ? vecY : 0, vecZ);
            entity.method_60491(new class_243(vec.field_1352, considerAxisY ? vec.field_1351 : vecY, vec.field_1350));
        } else {
            // Without IsLocal, the rotation and ConsiderAxisY are both ignored, and the three
            // values go in as world X, Y and Z.
            entity.method_60491(new class_243(vecX, vecY, vecZ));
        }
        // Set on both branches, after method_60491 has been called.
        entity.field_6037 = true;
    }
}
