/*
 * Client receiver that switches the camera perspective to the type a server payload names, first
 * saving the current value in the public prevPerspective.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_5498;

import steak.mapperplugin.Command.Perspective.PerspectiveType;
import steak.mapperplugin.CustomPayload.S2C.PerspectivePayload;

@Environment(EnvType.CLIENT)
public class Perspective {
    /**
     * Holds class_5498.field_26664 until the first payload; each payload overwrites it, so two
     * payloads in a row lose the value from before the first.
     */
    public static class_5498 prevPerspective = class_5498.field_26664;
    public static void NetWorkRegister() {
        ClientPlayNetworking.registerGlobalReceiver(PerspectivePayload.ID, (payload, context) -> {
            int index = payload.type();
            // 记录原视角
            prevPerspective = context.client().field_1690.method_31044();
            // 切换视角
            PerspectiveType perspectiveType = PerspectiveType.values()[index];
            // PerspectiveType is matched to class_5498 by constant name, so valueOf throws
            // IllegalArgumentException for a PerspectiveType with no same-named class_5498
            // constant.
            context.client().field_1690.method_31043(class_5498.valueOf(perspectiveType.name()));
        });
    }
}
