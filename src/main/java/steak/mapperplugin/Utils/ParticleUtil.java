/*
 * Turns shape parameters into lists of positions and spawns one particle per position, either at
 * once or spread over a time span. Each public generator builds its points, rotates them with
 * Vec3Pos.rotatePointsVec3 using axis and pos, converts extraSpeed with Vec3Pos.toAbsolutePos from
 * the axis's field_1352 and field_1351, and passes everything to particleTaskGenerator. That
 * method gives each point either a moving particle, with a velocity from point minus pos or its
 * reverse, or a still particle at the point. Every spawn ends in the public onParticle, which
 * hands the work to client.method_40000.
 */
package steak.mapperplugin.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2394;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_5819;

import steak.mapperplugin.Command.Particle;
import steak.mapperplugin.MathHelper.Vec3Pos;

@Environment(EnvType.CLIENT)
public class ParticleUtil {
    /**
     * Shared by all calls; random supplies the position offsets in onParticle.
     */
    private final static class_310 client = class_310.method_1551();
    private static final class_5819 random = class_5819.method_43047();


    /**
     * delta goes through method_1021 with 0.09 before queuing, and each velocity component is that
     * result plus extraSpeed. The runnable passed to client.method_40000 checks field_1687 for
     * null when it runs, not when it is queued, so a spawn with no field_1687 at that moment is
     * dropped.
     */
    public static void onParticle(class_2394 particleEffect, boolean forceView, class_243 pos, class_243 extraSpeed, float offset, class_243 delta){
        class_243 scaledDelta = delta.method_1021(0.09f);
        client.method_40000(() -> {
            if (client.field_1687 != null){
                double offsetX = 0;
                double offsetY = 0;
                double offsetZ = 0;
                // With offset above zero, each axis gets its own random.method_43059() times
                // offset, drawn inside the runnable; a zero or negative offset places the particle
                // exactly at pos.
                if (offset > 0){
                    offsetX += ((random.method_43059() * offset));
                    offsetY += ((random.method_43059() * offset));
                    offsetZ += ((random.method_43059() * offset));
                }
                client.field_1687.method_8466(particleEffect, forceView, pos.field_1352 + offsetX, pos.field_1351 + offsetY, pos.field_1350 + offsetZ, scaledDelta.field_1352 + extraSpeed.field_1352, scaledDelta.field_1351 + extraSpeed.field_1351, scaledDelta.field_1350 + extraSpeed.field_1350);
            }
        });


    }



    /**
     * delta is point minus pos, component by component. With invert, delta goes through
     * method_22882 and the particle starts at point instead of pos. forceView is always true and
     * offset is 0 here, so these particles get no random shift.
     */
    private static void onParticle(class_2394 particleEffect, class_243 pos, class_243 extraSpeed, class_243 point, boolean invert){
        double velX = point.field_1352 - pos.field_1352;
        double velY = point.field_1351 - pos.field_1351;
        double velZ = point.field_1350 - pos.field_1350;
        class_243 delta = new class_243(velX,velY,velZ);
        delta = invert ? delta.method_22882() : delta;
        pos = invert ? point : pos;
        onParticle(particleEffect,true,pos,extraSpeed,0.0f,delta);
    }


    /**
     * Branches on substrings of motionStyle.getStr(): "spread" is tested first, so it wins over
     * "shrink" when both appear, and any other string spawns still particles at each point with
     * the given offset and a field_1353 delta.
     */
    private static void particleTaskGenerator(class_2394 particleEffect, List<class_243> finalVec3dList, class_243 pos, class_243 extraSpeed, long animationTime, Particle.ParticleMotionStyle motionStyle, float offset){
        if (motionStyle.isIncomplete()){
            // Shuffles the passed list in place, so points are scheduled and spawned in random
            // order.
            Collections.shuffle(finalVec3dList);
        }
        if (animationTime > 0){
            // Spawns are spaced evenly. Example: an animationTime of 1000 with 40 points gives a
            // delay of 25, so the last spawn is scheduled at 975. When animationTime is smaller
            // than the point count, every delay is 0. An empty list schedules nothing.
            long delay = (animationTime / Math.max(finalVec3dList.size(), 1));
            // try-with-resources calls close on the scheduler right after the last schedule call.
            try (var scheduleTask = new SimpleScheduleTask()){
                for (int i = 0; i < finalVec3dList.size(); i++){
                    // i changes on each pass, so the lambda needs an effectively final copy; the
                    // lambda reads the list only when it runs, so the list must stay unchanged
                    // until the last task has fired.
                    int finalI = i;
                    Runnable task;
                    if (motionStyle.getStr().contains("spread")){
                        task = () -> onParticle(particleEffect,pos,extraSpeed,finalVec3dList.get(finalI),false);
                    }else if (motionStyle.getStr().contains("shrink")){
                        task = () -> onParticle(particleEffect,pos,extraSpeed,finalVec3dList.get(finalI),true);
                    } else {
                        task = () -> onParticle(particleEffect,true,finalVec3dList.get(finalI),extraSpeed,offset,class_243.field_1353);
                    }
                    // Task i is due at delay * i, so the first spawn has a delay of 0.
                    scheduleTask.schedule(task,delay * i);
                }
            }
        } else {
            // Without an animation every point is spawned during this call, in list order.
            if (motionStyle.getStr().contains("spread")){
                finalVec3dList.forEach(point -> onParticle(particleEffect,pos,extraSpeed, point,false));
            } else if (motionStyle.getStr().contains("shrink")){
                finalVec3dList.forEach(point -> onParticle(particleEffect,pos,extraSpeed, point,true));
            } else {
                finalVec3dList.forEach(point -> onParticle(particleEffect,true, point,extraSpeed,offset,class_243.field_1353));
            }
        }
    }


    /**
     * Segments join consecutive points, so fewer than two points give an empty list and nothing
     * spawns. The points are rotated about pos, but particleTaskGenerator gets
     * class_243.field_1353 as its pos, ParticleMotionStyle.NONE and the caller's offset, while the
     * ellipsoid and arc generators pass 0.
     */
    public static void foldLineGenerator(class_2394 particleEffect, class_243 pos, List<class_243> points, class_243 extraSpeed, float offset, float space, long animationTime, class_243 axis){
        List<class_243> linePoints = new ArrayList<>();
        for (int i = 0; i < points.size() - 1; i++) {
            List<class_243> lines = SimpleLinePainter(points.get(i),points.get(i + 1),space);
            linePoints.addAll(lines);
        }
        List<class_243> rotatedLinePoints = Vec3Pos.rotatePointsVec3(linePoints,axis,pos);
        extraSpeed = Vec3Pos.toAbsolutePos(new class_241((float) axis.field_1352, (float) axis.field_1351), extraSpeed);
        particleTaskGenerator(particleEffect,rotatedLinePoints,class_243.field_1353,extraSpeed,animationTime,Particle.ParticleMotionStyle.NONE,offset);
    }




    /**
     * Emits (int)(distance / space) points at start plus direction times space * i, where
     * direction is end minus start put through method_1029. Example: a segment of length 1.0 with
     * space 0.3 gives 3 points, at 0, 0.3 and 0.6. end itself is never emitted, though the next
     * segment starts with it.
     */
    private static List<class_243> SimpleLinePainter(class_243 start, class_243 end, float space){
        List<class_243> points = new ArrayList<>();
        class_243 direction = end.method_1020(start).method_1029();
        double distance = end.method_1022(start);
        int counts = (int) (distance / space);
        for (int i = 0; i < counts; i++){
            class_243 point = start.method_1019(direction.method_1021(space * i));
            points.add(point);
        }
        return points;
    }

    public static void ellipsoidSurfaceGenerator(class_2394 particleEffect, class_243 pos, class_243 extraSpeed, float radiusX, float radiusY, float radiusZ, float space, long animationTime, Particle.ParticleMotionStyle motionStyle, class_243 axis){
        List<class_243> points = ellipsoidSurfacePainter(pos,radiusX,radiusY,radiusZ,space);
        List<class_243> rotatedPoints = Vec3Pos.rotatePointsVec3(points,axis,pos);
        extraSpeed = Vec3Pos.toAbsolutePos(new class_241((float) axis.field_1352,(float) axis.field_1351),extraSpeed);
        particleTaskGenerator(particleEffect,rotatedPoints,pos,extraSpeed,animationTime,motionStyle,0f);
    }


    /**
     * The shape depends on which radii are exactly zero: two or three zeros give the single point
     * pos, one zero gives a flat ellipse in the plane of the other two radii, and none gives the
     * full surface.
     */
    private static List<class_243> ellipsoidSurfacePainter(class_243 pos, float radiusX, float radiusY, float radiusZ, float space) {
        List<class_243> points = new ArrayList<>();
        if ((radiusY == 0.0F && radiusZ == 0.0F) ||
                (radiusX == 0.0F && radiusZ == 0.0F) ||
                (radiusX == 0.0F && radiusY == 0.0F)) {
            return List.of(pos);
        } else if (radiusX == 0.0F) {
            return ellipsoidalSurfacePainter(pos, radiusY, radiusZ, space, 0);
        } else if (radiusY == 0.0F) {
            return ellipsoidalSurfacePainter(pos, radiusX, radiusZ, space, 1);
        } else if (radiusZ == 0.0F) {
            return ellipsoidalSurfacePainter(pos, radiusX, radiusY, space, 2);
        }
        // theta and phi advance by space radians, so points are even in angle, not in distance,
        // and crowd toward the poles; at theta 0 every phi lands on the same pole before jitter.
        // Example: space 0.5 gives theta 0 to 3.0 (7 rows) and phi 0 to 6.0 (13 columns), 91
        // points.
        for (float theta = 0; theta <= Math.PI; theta += space) {
            for (float phi = 0; phi < 2 * Math.PI; phi += space) {
                double x = pos.field_1352 + radiusX * Math.sin(theta) * Math.cos(phi);
                double y = pos.field_1351 + radiusY * Math.sin(theta) * Math.sin(phi);
                double z = pos.field_1350 + radiusZ * Math.cos(theta);

                double selfSpace = space/2;

                // Each coordinate shifts by a uniform amount in [-space / 2, space / 2), so with
                // space 0.2 each moves by at most 0.1.
                x += Math.random() * space - selfSpace;
                y += Math.random() * space - selfSpace;
                z += Math.random() * space - selfSpace;

                points.add(new class_243(x, y, z));
            }
        }
        return points;
    }


    /**
     * numPhi = ceil(2 * pi * max(a, b) / space) angles, evenly spaced, so neighbouring points
     * along the larger radius are at most about space apart. Example: a 2, b 1 and space 0.5 give
     * ceil(25.13) = 26 points. axis 0 keeps field_1352 fixed, 1 keeps field_1351 and 2 keeps
     * field_1350; no jitter is added here.
     */
    private static List<class_243> ellipsoidalSurfacePainter(class_243 pos, float a, float b, float space, int axis) {
        List<class_243> points = new ArrayList<>();
        int numPhi = (int) Math.ceil(2 * Math.PI / (space / Math.max(a, b)));
        for (int i = 0; i < numPhi; i++) {
            double angle = 2 * i * Math.PI / numPhi;
            float vec1 = (float) (a * Math.cos(angle));
            float vec2 = (float) (b * Math.sin(angle));

            if (axis == 0) {
                points.add(new class_243(pos.field_1352, pos.field_1351 + vec1, pos.field_1350 + vec2));
            }
            if (axis == 1) {
                points.add(new class_243(pos.field_1352 + vec1, pos.field_1351, pos.field_1350 + vec2));
            }
            if (axis == 2) {
                points.add(new class_243(pos.field_1352 + vec1, pos.field_1351 + vec2, pos.field_1350));
            }
        }
        return points;
    }


    public static void arcGenerator(class_2394 particleEffect, class_243 pos, class_243 axis, class_243 extraSpeed, float radius, float angle, float space, long animationTime, Particle.ParticleMotionStyle motionStyle){
        List<class_243> points = arcPainter(pos,radius,angle,space);
        List<class_243> rotatedPoints = Vec3Pos.rotatePointsVec3(points,axis,pos);
        extraSpeed = Vec3Pos.toAbsolutePos(new class_241((float) axis.field_1352,(float) axis.field_1351),extraSpeed);
        particleTaskGenerator(particleEffect,rotatedPoints,pos,extraSpeed,animationTime,motionStyle,0f);
    }


    /**
     * angle is in degrees and the arc is centred on it: the walk runs from -angle / 2 to angle / 2
     * inclusive in steps of toDegrees(space / radius), so neighbouring points are space apart
     * along the arc. The +90 puts angle 0 at field_1350 + radius, and field_1351 stays at pos.
     * Example: radius 2, angle 90 and space 0.5 step by about 14.32 degrees from -45, stop near
     * 40.94 and give 7 points.
     */
    private static List<class_243> arcPainter(class_243 pos, float radius, float angle, float space){
        List<class_243> points = new ArrayList<>();
        float startAngle = angle / -2f;
        float degreeSpace = (float) Math.toDegrees(space / radius);
        for (float currentAngle = startAngle; currentAngle <= angle / 2f; currentAngle += degreeSpace) {
            double radian = Math.toRadians(currentAngle + 90);
            double x = pos.field_1352 + radius * Math.cos(radian);
            double z = pos.field_1350 + radius * Math.sin(radian);
            points.add(new class_243(x, pos.field_1351, z));
        }
        return points;
    }

}
