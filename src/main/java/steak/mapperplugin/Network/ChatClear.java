/*
 * Registers a client receiver that, on a chat clear packet, calls method_1808(true) on the
 * client's field_1705.method_1743(). The payload carries no data, so any packet with this ID
 * triggers it.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import steak.mapperplugin.CustomPayload.S2C.ChatClearPayload;

@Environment(EnvType.CLIENT)
public class ChatClear {
    
    @SuppressWarnings("resource")
    public static void NetWorkRegister() {
        // 注册清除聊天栏的网络数据包
        ClientPlayNetworking.registerGlobalReceiver(
            ChatClearPayload.ID,
            (payload, context) -> {
                context.client().field_1705.method_1743().method_1808(true);
            }
        );
    }
}
