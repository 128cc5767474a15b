/*
 * Registers the client receivers that open and close the MCEF browser screen and deliver script
 * packets to it. A GUI packet whose url is the string "null" closes the current screen. Any other
 * url is stored, with its offsets and its force and blur flags, in the public static fields. A
 * BrowserScreen is then opened if the MCEF class exists, MCEF is initialized and field_1755 is
 * null. The CEF packet receiver passes its three fields to CefHandler only when the MCEF class
 * exists.
 */
package steak.mapperplugin.Network;

import java.nio.file.Path;
import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;

import steak.mapperplugin.CefHandler;
import steak.mapperplugin.CustomPayload.Both.CefBrowserPacketPayload;
import steak.mapperplugin.CustomPayload.S2C.GUIPayload;
import steak.mapperplugin.MapperPluginClient;
import steak.mapperplugin.Screen.BrowserScreen;

@Environment(EnvType.CLIENT)
public class GUI {

    /**
     * These fields are written by the GUI receiver and left for other code to read. They keep the
     * values from the last open packet until the next one arrives, and BROWSER_FORCE is also reset
     * on close.
     */
    public static String URL = null;
    public static String BROWSER_DRAW_OFFSET_X = "0px";
    public static String BROWSER_DRAW_OFFSET_Y = "0px";
    public static Boolean BROWSER_FORCE = false;
    public static Boolean BROWSER_BLUR = true;

    public static void NetWorkRegister() {

        ClientPlayNetworking.registerGlobalReceiver(
            GUIPayload.ID,
            (payload, context) -> {
                String url = payload.url();
                // The close request is the literal text null, not a null reference.
                if (Objects.equals(url, "null")) {
                    context.client().execute(() -> {
                        // The server's close is not the player's Esc: a forced screen's browser closes too.
                        BROWSER_FORCE = false;
                        if (context.client().field_1755 != null) context.client().field_1755.method_25419();
                        context.client().method_1507(null);
                    });
                } else {
                    if (url.startsWith("mc://")) {
                        // 获取MC目录
                        Path path = FabricLoader.getInstance().getGameDir();
                        url = url.replace("mc://", path.toString().replaceAll("\\\\", "/"));
                    }

                    // These fields are set before the MCEF checks, so they change even when no
                    // screen can be opened.
                    URL = url;
                    BROWSER_DRAW_OFFSET_X = payload.offsetX();
                    BROWSER_DRAW_OFFSET_Y = payload.offsetY();
                    BROWSER_FORCE = payload.force();
                    BROWSER_BLUR = payload.blur();

                    // 加载MCEF
                    if (MapperPluginClient.isClassExists("com.cinemamod.mcef.MCEF")) {
                        if (CefHandler.getMCEFInitState()) {
                            // When field_1755 is not null, no new BrowserScreen is made, but the
                            // stored URL and options have still been replaced.
                            if (context.client().field_1755 == null) {
                                // 创建网页
                                context.client().execute(() -> context.client().method_1507(new BrowserScreen(class_2561.method_43470("MC_EF Browser"))));
                            }
                        } else {
                            context.player().method_43496(class_2561.method_43470("MCEF 尚未初始化！").method_54663(0xFFDF5050));
                        }
                    } else {
                        context.player().method_43496(class_2561.method_43471("client.mcef.error").method_54663(0xFFDF5050));
                    }
                }
            }
        );

        // 注册CEF的Evaluate()方法启动传输
        ClientPlayNetworking.registerGlobalReceiver(
            CefBrowserPacketPayload.ID,
            (payload, context) -> {
                String fileName = payload.fileName();
                String contextString = payload.contextString();
                byte all = payload.all();

                if (MapperPluginClient.isClassExists("com.cinemamod.mcef.MCEF")) {
                    CefHandler.CefBrowserPacketHandler(context.client(), fileName, contextString, all);
                }
            }
        );
    }    
}
