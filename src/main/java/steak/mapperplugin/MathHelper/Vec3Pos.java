package steak.mapperplugin.MathHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_241;
import net.minecraft.class_243;

/**
 * Local-to-world conversions for the game's angles (degrees; yaw 0 faces +z and grows toward -x,
 * pitch grows downward). Local axes are as in "^x ^y ^z": x left, y up, z forward, so a yaw and
 * pitch of 0 leave a vector unchanged.
 */
public class Vec3Pos {

    /**
     * Turns a local offset into world axes for that yaw and pitch. Example: yaw 90 (facing -x)
     * turns (0, 0, 1) into (-1, 0, 0).
     */
    public static class_243 applyRotationToLocalPos(float yaw, float pitch, double x, double y, double z) {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        double sinYaw = Math.sin(yawRad), cosYaw = Math.cos(yawRad);
        double sinPitch = Math.sin(pitchRad), cosPitch = Math.cos(pitchRad);
        // left = (cosYaw, 0, sinYaw), up = (-sinYaw*sinPitch, cosPitch, cosYaw*sinPitch),
        // forward = (-sinYaw*cosPitch, -sinPitch, cosYaw*cosPitch)
        return new class_243(
                x * cosYaw - y * sinYaw * sinPitch - z * sinYaw * cosPitch,
                y * cosPitch - z * sinPitch,
                x * sinYaw + y * cosYaw * sinPitch + z * cosYaw * cosPitch);
    }

    /**
     * Same as applyRotationToLocalPos, with the rotation as the game's Vec2f: x pitch, y yaw.
     */
    public static class_243 toAbsolutePos(class_241 rotation, class_243 local) {
        return applyRotationToLocalPos(rotation.field_1342, rotation.field_1343, local.field_1352, local.field_1351, local.field_1350);
    }

    /**
     * Rotates each point around pos. axis holds degrees: x pitch, y yaw (as Command/Particle fills
     * them from the rotation argument) and z a roll around the forward axis, applied first. A
     * shape drawn facing +z around pos thus ends up facing the rotation's direction.
     */
    public static List<class_243> rotatePointsVec3(List<class_243> points, class_243 axis, class_243 pos) {
        double roll = Math.toRadians(axis.field_1350);
        double sinRoll = Math.sin(roll), cosRoll = Math.cos(roll);
        List<class_243> rotated = new ArrayList<>(points.size());
        for (class_243 point : points) {
            double x = point.field_1352 - pos.field_1352;
            double y = point.field_1351 - pos.field_1351;
            double z = point.field_1350 - pos.field_1350;
            class_243 offset = applyRotationToLocalPos((float) axis.field_1351, (float) axis.field_1352,
                    x * cosRoll - y * sinRoll, x * sinRoll + y * cosRoll, z);
            rotated.add(new class_243(pos.field_1352 + offset.field_1352, pos.field_1351 + offset.field_1351, pos.field_1350 + offset.field_1350));
        }
        return rotated;
    }
}
