/*
 * Connects the mod to the MCEF embedded browser and runs server-sent scripts in it. Init first
 * checks that MCEF is initialized, then attaches a message router bound to MCJSQueryHandler and
 * registers MCSchemeHandlerFactory for the "mc" scheme. The static loaded flag records that setup
 * succeeded, and CefBrowserPacketHandler does nothing until it is set and a browser exists.
 * updateCefMessageRouter keeps one router attached by detaching the previous one before adding a
 * fresh one, so it can be called again later.
 */
package steak.mapperplugin;

import com.cinemamod.mcef.MCEF;
import com.cinemamod.mcef.MCEFBrowser;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.cef.browser.CefMessageRouter;

import steak.mapperplugin.Screen.BrowserScreen;
import steak.mapperplugin.Screen.MCJSQueryHandler;
import steak.mapperplugin.Screen.MCSchemeHandlerFactory;

@Environment(EnvType.CLIENT)
public class CefHandler {
    /**
     * Set only by a successful Init, so packets that arrive before setup are ignored.
     */
    private static boolean loaded = false;
    /**
     * Router currently attached to the MCEF client; kept so the next update can remove it before
     * adding another.
     */
    private static CefMessageRouter messageRouter = null;

    /**
     * If MCEF is not initialized this only logs a warning, and loaded stays false, so every later
     * browser packet is dropped.
     */
    public static void Init() {
        boolean mcefInitialized = getMCEFInitState();
        if (mcefInitialized) {
            updateCefMessageRouter();
            MCEF.getApp().getHandle().registerSchemeHandlerFactory("mc", "", new MCSchemeHandlerFactory());
            MapperPlugin.LOGGER.info("Initialized MCEF.");
            loaded = true;
        } else {
            MapperPlugin.LOGGER.warn("MCEF is not initialized.");
        }
    }

    public static boolean getMCEFInitState() {
        return MCEF.isInitialized();
    }

    /**
     * Uses MCEF's client handle, so MCEF must already be set up; on the first call the field is
     * null and the router is only added.
     */
    public static void updateCefMessageRouter() {
        if (messageRouter != null) {
            MCEF.getClient().getHandle().removeMessageRouter(messageRouter);
        }
        messageRouter = CefMessageRouter.create(new MCJSQueryHandler());
        MCEF.getClient().getHandle().addMessageRouter(messageRouter);
        MapperPlugin.LOGGER.info("CefMessageRouter has been reconfigured.");
    }

    private static boolean isBrowserCreated() {
        return loaded && BrowserScreen.getBrowserCreated();
    }

    public static void CefBrowserPacketHandler(class_310 client, String fileName, String contextString, byte all) {
        if (!isBrowserCreated()){
            return;
        }
        class_437 screen = client.field_1755;
        if (screen instanceof BrowserScreen browserScreen) {
            MCEFBrowser  browser = browserScreen.getBrowser();
            try {
                URI uri = new URI(browser.getURL());
                String path = uri.toURL().getPath();
                // When the path has no slash, lastIndexOf returns -1 and the whole path is used; a
                // path ending in "/" yields an empty name.
                String pageFileName = path.substring(path.lastIndexOf("/") + 1);
                if (fileName.equals(pageFileName) || all == 1) {
                    browser.executeJavaScript(contextString, browser.getURL(),0);
                }
            } catch (URISyntaxException | MalformedURLException | IllegalArgumentException e) {
                // An address with no file name to read still runs a script sent to every page
                if (all == 1) browser.executeJavaScript(contextString, browser.getURL(), 0);
            }
        }
    }
}
