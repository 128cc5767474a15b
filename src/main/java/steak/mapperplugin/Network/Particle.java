/*
 * Client-side receivers for three particle payload types (lines, ellipsoid surface and arc), each
 * unpacking its fields and passing them straight to the matching ParticleUtil generator. The class
 * holds no state, and no payload is handled until NetWorkRegister has run. Sphere and arc payloads
 * carry the motion style as a byte that is turned back into a ParticleMotionStyle by its ordinal,
 * so both sides must share the same enum order.
 */
package steak.mapperplugin.Network;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2394;
import net.minecraft.class_243;

import steak.mapperplugin.Command.Particle.ParticleMotionStyle;
import steak.mapperplugin.CustomPayload.S2C.ParticlePayload;
import steak.mapperplugin.Utils.ParticleUtil;

@Environment(EnvType.CLIENT)
public class Particle {

    public static void NetWorkRegister() {
        ClientPlayNetworking.registerGlobalReceiver(ParticlePayload.LinesPayload.ID, (payload, context) -> {
            class_2394 particleEffect = payload.particleEffect();
            class_243 pos = payload.pos();
            List<class_243> vec3dList = payload.vec3dList();
            class_243 axis = payload.axis();
            class_243 extraSpeed = payload.extraSpeed();
            float offset = payload.offset();
            float space = payload.space();
            long animationTime = payload.duration();
            // The argument order differs from the payload: axis goes last here, after the
            // duration, while offset and space sit between extraSpeed and the duration.
            ParticleUtil.foldLineGenerator(particleEffect, pos,vec3dList, extraSpeed, offset, space, animationTime, axis);
        });
        ClientPlayNetworking.registerGlobalReceiver(ParticlePayload.SpherePayload.ID, (payload, context) -> {
            class_2394 particleEffect = payload.particleEffect();
            class_243 pos = payload.pos();
            class_243 axis = payload.axis();
            class_243 extraSpeed = payload.extraSpeed();
            float radiusX = payload.radiusX();
            float radiusY = payload.radiusY();
            float radiusZ = payload.radiusZ();
            float space = payload.space();
            long animationTime = payload.duration();
            byte index = payload.motionStyle();
            // The byte indexes ParticleMotionStyle.values() directly, so any byte outside that
            // range, including a negative one, throws ArrayIndexOutOfBoundsException.
            ParticleMotionStyle motionStyle = ParticleMotionStyle.values()[index];
            ParticleUtil.ellipsoidSurfaceGenerator(particleEffect, pos, extraSpeed, radiusX, radiusY, radiusZ, space, animationTime, motionStyle, axis);
        });
        ClientPlayNetworking.registerGlobalReceiver(ParticlePayload.ArcPayload.ID, (payload, context) -> {
            class_2394 particleEffect = payload.particleEffect();
            class_243 pos = payload.pos();
            class_243 axis = payload.axis();
            class_243 extraSpeed = payload.extraSpeed();
            float radius = payload.radius();
            float angle = payload.angle();
            float space = payload.space();
            long animationTime = payload.duration();
            byte index = payload.motionStyle();
            ParticleMotionStyle motionStyle = ParticleMotionStyle.values()[index];
            // Unlike the other two generators, arcGenerator takes the axis right after the
            // position, and the motion style comes last.
            ParticleUtil.arcGenerator(particleEffect, pos, axis, extraSpeed, radius, angle, space, animationTime, motionStyle);
        });
    }
}
