/*
 * Handles messages that a page in the browser sends through the CEF message router. A request
 * "command:<text>" sends the text as a chat command from the player, and "closeGUI" clears
 * GUI.BROWSER_FORCE and then closes the current screen, which lets BrowserScreen's method_25419
 * actually close it.
 */
package steak.mapperplugin.Screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.cef.browser.CefBrowser;
import org.cef.browser.CefFrame;
import org.cef.callback.CefQueryCallback;
import org.cef.handler.CefMessageRouterHandler;

import steak.mapperplugin.Network.GUI;

@Environment(EnvType.CLIENT)
public class MCJSQueryHandler implements CefMessageRouterHandler {
    private final class_310 client = class_310.method_1551();

    public boolean onQuery(CefBrowser cefBrowser, CefFrame cefFrame, long queryId, String request, boolean persistent, CefQueryCallback cefQueryCallback) {
        // Success is reported even when no player exists and nothing was sent.
        if (request.startsWith("command:")) {
            String command = request.substring("command:".length());
            if (client.field_1724 != null) {
                client.field_1724.field_3944.method_45730(command);
            }
            cefQueryCallback.success("");
            return true;
        } else if (request.equals("closeGUI")) {
            class_437 screen = client.field_1755;
            if (screen != null) {
                // The flag is cleared first because BrowserScreen ignores close requests while it
                // is set.
                GUI.BROWSER_FORCE = false;
                screen.method_25419();
            }
            cefQueryCallback.success("");
            return true;
        } else {
            return false;
        }
    }

    public void onQueryCanceled(CefBrowser cefBrowser, CefFrame cefFrame, long queryId) {
    }

    public void setNativeRef(String identifier, long nativeRef) {
    }

    public long getNativeRef(String identifier) {
        return 0;
    }
}
