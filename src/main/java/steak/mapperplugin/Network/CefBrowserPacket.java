/*
 * Registers the server receiver that relays a client's CEF browser packet through
 * method_3760().method_14581. The GUI client receiver for the same ID then passes it on to
 * CefHandler.
 */
package steak.mapperplugin.Network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2658;

import steak.mapperplugin.CustomPayload.Both.CefBrowserPacketPayload;

public class CefBrowserPacket {
    
    public static void NetWorkRegister() {
        // 注册CEF的Evaluate()方法启动传输
        ServerPlayNetworking.registerGlobalReceiver(
            CefBrowserPacketPayload.ID,
            (payload, context) -> {
                // Only a player who may run mp:gui send has every player's browser run a script
                if (!context.player().method_5687(2)) return;
                String fileName = payload.fileName();
                String contextString = payload.contextString();
                byte all = payload.all();
                // A new payload is built from the three fields that were read and wrapped in
                // class_2658, so only those fields are sent on.
                context.server().method_3760().method_14581(new class_2658(new CefBrowserPacketPayload(fileName, contextString, all)));
            }
        );
    }
}
