/*
 * Finds a living entity for client-side aim assist and turns the player toward it. aimAssistHandle
 * stores a cone of yaw and pitch half-widths, a maximum eye distance, a target mode and a lock
 * time in static fields. getNearestEntityInSight filters world entities through
 * collectRangeEntities and picks one by the smallest summed angle deviation or the smallest eye
 * distance. aimAssistManager then faces that target and sets aimAssistInteracting, which clears
 * only when unlockAimAssistManager is called after focusTime milliseconds have passed.
 */
package steak.mapperplugin.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2183;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_746;

import steak.mapperplugin.Command.AimAssist;

@Environment(EnvType.CLIENT)
public class AimAssistUtil {
    private static final class_310 client = class_310.method_1551();
    public static boolean aimAssistState = false;
    /**
     * The limits are half-widths compared with absolute deviations, so 30 allows 30 degrees either
     * side of the view.
     */
    private static float yawAngle = 0;
    private static float pitchAngle = 0;
    private static float maxDistance = 0;
    /**
     * Null until a mode other than -1 is received; while it is null, getNearestEntityInSight
     * matches neither branch and returns null.
     */
    private static AimAssist.TargetMode targetMode;

    public static boolean aimAssistInteracting = false;
    private static long unlockSystemTime = 0;
    private static long focusTime = 150;

    /**
     * Returns null when there is no world, player, candidate or target mode. Both loops replace
     * the best entity only on a strictly smaller value, so ties keep the entity seen first.
     */
    public static class_1297 getNearestEntityInSight() {
        if (client.field_1687 == null) {
            return null;
        }
        if (client.field_1724 != null) {
            class_746 player = client.field_1724;

            class_243 playerPos = player.method_33571();

            List<class_1297> entitiesInSight = collectRangeEntities(player, yawAngle, pitchAngle, maxDistance,
                    (candidate) -> candidate != client.field_1724 && candidate instanceof class_1309);
            if (entitiesInSight != null) {
                class_1297 resultEntity = null;
                if (targetMode == AimAssist.TargetMode.ANGLE) {
                    // 用于记录角度差最小的实体
                    double minAngleDifference = Double.MAX_VALUE;
                    class_1297 closestEntity = null;

                    for (class_1297 entity : entitiesInSight) {
                        // Example: deviations of -10 yaw and 4 pitch score 14 and beat an entity
                        // at 8 and 8, which scores 16.
                        double yawDeviation = calculateYawDeviation(player, entity);
                        double pitchDeviation = calculatePitchDeviation(player, entity);
                        // 计算角度差（偏航角差和俯仰角差的绝对值之和）
                        double angleDifference = Math.abs(yawDeviation) + Math.abs(pitchDeviation);

                        if (angleDifference < minAngleDifference) {
                            minAngleDifference = angleDifference;
                            closestEntity = entity;
                        }
                    }
                    resultEntity = closestEntity;
                } else if (targetMode == AimAssist.TargetMode.DISTANCE) {
                    // 用于记录最近距离和最近的实体
                    double minDistance = Double.MAX_VALUE;
                    class_1297 closestEntity = null;

                    for (class_1297 entity : entitiesInSight) {
                        // 计算实体与玩家的距离
                        double distance = playerPos.method_1022(entity.method_33571());

                        // 比较并更新最小距离和最近的实体
                        if (distance < minDistance) {
                            minDistance = distance;
                            closestEntity = entity;
                        }
                    }
                    resultEntity = closestEntity;
                }
                return resultEntity;
            }
        }
        return null;
    }

    /**
     * Returns an empty list when nothing matches and null only when there is no world. The locals
     * yawAngle and pitchAngle hide the static fields, whose values arrive here as yawLimit and
     * pitchLimit.
     */
    private static List<class_1297> collectRangeEntities(class_746 player, float yawLimit, float pitchLimit, float maxDistance, Predicate<? super class_1297> predicate) {
        if (client.field_1687 == null) {
            return null;
        }
        List<class_1297> rangeEntities = new ArrayList<>();
        Iterable<class_1297> allEntities = client.field_1687.method_18112();
        class_243 playerPos = player.method_33571();

        for (class_1297 entity : allEntities) {// 遍历世界实体
            if (!predicate.test(entity)) {
                continue;
            }
            double distance = playerPos.method_1022(entity.method_33571());// 获取玩家与实体的眼部距离
            if (distance <= maxDistance) {
                double yawAngle = calculateYawDeviation(player, entity);
                double pitchAngle = calculatePitchDeviation(player, entity);
                if (Math.abs(yawAngle) <= yawLimit && Math.abs(pitchAngle) <= pitchLimit) {
                    // 在角度和距离的限制内，将实体添加到集合中
                    rangeEntities.add(entity);
                }
            }
        }
        return rangeEntities;
    }

    /**
     * Wraps by whole turns, so 270 becomes -90 and -180 becomes 180.
     */
    private static double degreeYawNormalization(double angle) {
        // 规范化角度到(-180, 180]区间
        while (angle > 180) {
            angle -= 360;
        }
        while (angle <= -180) {
            angle += 360;
        }
        return angle;
    }

    /**
     * Clamps instead of wrapping, so a summed deviation of 120 becomes 90.
     */
    private static double degreePitchNormalization(double angle) {
        // 限制角度到[-90, 90]区间
        return Math.max(-90, Math.min(90, angle));
    }

    /**
     * The local dx holds the Z difference and dz the X difference, so atan2 gives the angle
     * measured from +X toward +Z. A yaw θ faces along (-sin θ, cos θ), which is θ + 90 in that
     * measure, hence the extra 90. Example: a target due +Z gives atan2(1, 0) = 90, and with yaw 0
     * the deviation is 90 - 0 - 90 = 0.
     */
    private static double calculateYawDeviation(class_1297 player, class_1297 entity) {
        class_243 playerPos = player.method_33571();
        class_243 entityPos = entity.method_33571();

        // 获取玩家当前朝向（偏航角）
        float playerYaw = player.method_36454();

        // 计算玩家与目标实体的方向向量
        double dx = entityPos.field_1350 - playerPos.field_1350; // Z 轴对应 Minecraft 的南北方向
        double dz = entityPos.field_1352 - playerPos.field_1352; // X 轴对应 Minecraft 的东西方向

        // MC 的偏航角以 +Z 方向为 0°，故需再减去 90°
        double entityYaw = Math.toDegrees(Math.atan2(dx, dz));

        double yawDeviation = entityYaw - playerYaw - 90;
        yawDeviation = degreeYawNormalization(yawDeviation);
        return yawDeviation;
    }


    /**
     * dxz is the straight-line eye distance, not a horizontal one, so dy / dxz is the sine of the
     * elevation; asin returns NaN outside [-1, 1], hence the clamp. Example: a target 30 degrees
     * above gives 30, and a player looking up at pitch -30 yields a deviation of 0.
     */
    private static double calculatePitchDeviation(class_1297 player, class_1297 entity) {
        class_243 playerPos = player.method_33571();
        class_243 entityPos = entity.method_33571();

        // 获取玩家当前朝向（俯仰角）
        float playerPitch = player.method_36455();

        // 计算实体的方向向量
        double dy = entityPos.field_1351 - playerPos.field_1351;
        double dxz = playerPos.method_1022(entityPos);

        // MC 的俯仰角向下为正，故与实体仰角相加即为偏差
        double entityPitch = Math.toDegrees(Math.asin(class_3532.method_15350(dy / dxz, -1.0, 1.0)));
        double pitchDeviation = entityPitch + playerPitch;
        pitchDeviation = degreePitchNormalization(pitchDeviation);
        return pitchDeviation;
    }

    /**
     * A mode byte of -1 turns aim assist off but still overwrites the limits and focus time, and
     * it keeps the old targetMode. Any other byte is used as an ordinal of TargetMode, so it must
     * be in range or the array access throws.
     */
    public static void aimAssistHandle(float yawAngle, float pitchAngle, float maxDistance, byte byteTargetMode, long focusTime) {
        aimAssistState = (byteTargetMode != (byte) -1);
        AimAssistUtil.yawAngle = yawAngle;
        AimAssistUtil.pitchAngle = pitchAngle;
        AimAssistUtil.maxDistance = maxDistance;
        AimAssistUtil.focusTime = focusTime;
        if (byteTargetMode != (byte) -1) {
            targetMode = AimAssist.TargetMode.values()[byteTargetMode];
        }
    }

    /**
     * Each call pushes the unlock deadline to now plus focusTime; a null player or target changes
     * nothing.
     */
    public static void aimAssistManager(class_746 player, class_1297 targetEntity) {
        if (player == null || targetEntity == null) {
            return;
        }
        long systemTime = System.currentTimeMillis();
        player.method_5702(class_2183.class_2184.field_9851, targetEntity.method_33571());
        aimAssistInteracting = true;
        unlockSystemTime = systemTime + focusTime;
    }

    /**
     * Clears the flag only when the current time is strictly past the deadline.
     */
    public static void unlockAimAssistManager() {
        long systemTime = System.currentTimeMillis();
        if (systemTime > unlockSystemTime) {
            aimAssistInteracting = false;
        }
    }

}
