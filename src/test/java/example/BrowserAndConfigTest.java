/*
 * Covers the browser screen commands, the CEF message router, the mc scheme and the mod's config
 * file, all through the shared host. open types a bare /mp:gui first, so any screen left by an
 * earlier test is closed, then creates a new screen and returns its browser. Order matters: the
 * @Order(1) test expects scripts sent before CefHandler.Init to be dropped, so it must run before
 * the @Order(2) test that calls Init, and tests without @Order run after both under the
 * OrderAnnotation orderer. Several tests change static GUI fields and the client's current screen,
 * which the next test's open resets.
 */
package example;

import static org.junit.jupiter.api.Assertions.*;

import com.cinemamod.mcef.MCEF;
import com.cinemamod.mcef.MCEFBrowser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2596;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_353;
import net.minecraft.class_437;
import org.cef.browser.CefMessageRouter;
import org.cef.callback.CefCallback;
import org.cef.handler.CefMessageRouterHandler;
import org.cef.handler.CefResourceHandler;
import org.cef.misc.IntRef;
import org.cef.misc.StringRef;
import org.cef.network.CefRequest;
import org.cef.network.CefResponse;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import steak.mapperplugin.CefHandler;
import steak.mapperplugin.ClientRegistry;
import steak.mapperplugin.CustomPayload.Both.CefBrowserPacketPayload;
import steak.mapperplugin.Network.GUI;
import steak.mapperplugin.Screen.BrowserScreen;
import steak.mapperplugin.Screen.ConfigScreen;
import steak.mapperplugin.Screen.MCJSQueryHandler;
import steak.mapperplugin.Screen.MCSchemeHandlerFactory;

/** Issue 8: the browser screen (mp:gui, mp:reconfig_cef, the mc scheme) and the mod's config. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BrowserAndConfigTest {
    private static final ExampleHost host = Game.HOST;

    /**
     * Fails the calling test at once if the create command does not report an opened
     * BrowserScreen.
     */
    private static MCEFBrowser open(String args) {
        host.type("/mp:gui");
        assertTrue(host.type("/mp:gui create " + args).contains("[screen] opened BrowserScreen"));
        return ((BrowserScreen) host.client.field_1755).getBrowser();
    }

    @Test
    void createOpensABrowserScreenWithTheCommandsSettings() {
        // With only a URL, the offsets default to 0px, force to false and blur to true, and the
        // browser takes the whole 854 by 480 window.
        MCEFBrowser browser = open("\"https://example.com/web/index.html\"");
        assertEquals("https://example.com/web/index.html", browser.getURL());
        assertEquals(List.of("0px", "0px", false, true), List.of(GUI.BROWSER_DRAW_OFFSET_X, GUI.BROWSER_DRAW_OFFSET_Y, GUI.BROWSER_FORCE, GUI.BROWSER_BLUR));
        assertEquals(List.of(854, 480), List.of(browser.getWidth(), browser.getHeight()));

        browser = open("\"mc:///web/index.html\" 10px 20v true false");
        assertEquals(host.gameDir.toString().replace('\\', '/') + "/web/index.html", browser.getURL());
        assertEquals(List.of("10.0px", "20.0v", true, false), List.of(GUI.BROWSER_DRAW_OFFSET_X, GUI.BROWSER_DRAW_OFFSET_Y, GUI.BROWSER_FORCE, GUI.BROWSER_BLUR));
        // 10px off each side of 854, 20v (a tenth of 480) off the top and the bottom
        assertEquals(List.of(834, 384), List.of(browser.getWidth(), browser.getHeight()));
    }

    @Test
    void bareGuiClosesTheScreenAndItsBrowserForcedOrNot() {
        MCEFBrowser browser = open("\"https://example.com/a.html\"");
        assertTrue(host.type("/mp:gui").contains("[screen] closed"));
        // Closing the screen must close its browser too.
        assertTrue(browser.isClosed());

        // The third argument, true, makes this screen forced.
        browser = open("\"https://example.com/a.html\" 0px 0px true true");
        class_437 forced = host.client.field_1755;
        forced.method_25404(256, 0, 0); // escape does not close a forced screen
        assertSame(forced, host.client.field_1755);
        assertTrue(host.type("/mp:gui").contains("[screen] closed"));
        // A bare /mp:gui closes even a forced screen and clears the created flag and the force
        // flag.
        assertTrue(browser.isClosed() && !BrowserScreen.getBrowserCreated() && !GUI.BROWSER_FORCE);
    }

    @Test
    @Order(1)
    void sendRunsTheScriptOnceCefIsInitialisedAndTheFileNameMatches() {
        MCEFBrowser browser = open("\"https://example.com/web/index.html\"");
        host.type("/mp:gui send direct early()");
        // Init has not run yet, so the script is dropped rather than queued: nothing runs now or
        // later.
        assertEquals(List.of(), browser.getExecutedScripts());

        CefHandler.Init(); // what MinecraftClientMixin runs at the first title screen
        assertTrue(host.type("/mp:gui send direct show('a b')").contains("[chat] Sent a script to the browser GUI of Player"));
        // filename sends run only for a browser whose page matches: index.html runs, other.html
        // does not, leaving two scripts in order.
        host.type("/mp:gui send filename index.html go()");
        host.type("/mp:gui send filename other.html no()");
        assertEquals(List.of("show('a b')", "go()"), browser.getExecutedScripts());
    }

    /** A client's script for every player's browser is passed on only from a player who may run mp:gui. */
    @Test
    void aClientsScriptForEveryBrowserNeedsThePermission() {
        // Replaces the host player's connection with one that records sent packets, so relays can
        // be counted; the finally block puts the real one back for later tests.
        List<class_2596<?>> relayed = new ArrayList<>();
        class_3244 connection = host.player.field_13987;
        host.player.field_13987 = new class_3244(host.server, host.player) {
            @Override
            public void method_14364(class_2596 packet) {
                relayed.add(packet);
            }
        };
        try {
            // Encoded once as raw bytes so the same data can be received from two different
            // players below.
            byte[] data = PayloadTypeRegistry.playC2S().encode(new CefBrowserPacketPayload("", "go()", (byte) 1));
            // A fresh player with a random UUID is expected to lack the permission, so nothing is
            // relayed.
            ServerPlayNetworking.receive(new class_3222(host.server, host.world, new GameProfile(UUID.randomUUID(), "Guest")), CefBrowserPacketPayload.ID, data);
            assertEquals(List.of(), relayed);
            ServerPlayNetworking.receive(host.player, CefBrowserPacketPayload.ID, data);
            // The host player may run mp:gui, so one packet goes out, recorded by the swapped
            // connection.
            assertEquals(1, relayed.size());
        } finally {
            host.player.field_13987 = connection;
        }
    }

    @Test
    void reconfigCefRebuildsTheRouterWhoseHandlerRunsCommandsAndClosesTheScreen() {
        // The newest router is at the end of the client's list.
        assertTrue(host.type("/mp:reconfig_cef").contains("[chat] Reconfigured the CEF message router"));
        List<CefMessageRouter> routers = MCEF.getClient().getHandle().getMessageRouters();
        CefMessageRouter first = routers.get(routers.size() - 1);
        host.type("/mp:reconfig_cef");
        // A second reconfiguration must replace the old router rather than add another: one
        // MCJSQueryHandler router remains and it is a new object.
        assertEquals(1, routers.stream().filter(r -> r.getHandler() instanceof MCJSQueryHandler).count());
        assertNotSame(first, routers.get(routers.size() - 1));

        CefMessageRouterHandler handler = routers.get(routers.size() - 1).getHandler();
        host.type("/mp:gui");
        // A query starting with command: runs the rest as a command; this one opens a forced
        // screen.
        assertTrue(handler.onQuery(null, null, 1, "command:mp:gui create \"https://example.com/q.html\" 0px 0px true true", false, response -> {}));
        // The screen is read only after a tick, so the query's command takes effect by then.
        host.tick();
        MCEFBrowser browser = ((BrowserScreen) host.client.field_1755).getBrowser();
        assertEquals("https://example.com/q.html", browser.getURL());
        // closeGUI closes even the forced screen opened above, along with its browser.
        assertTrue(handler.onQuery(null, null, 2, "closeGUI", false, response -> {}));
        assertNull(host.client.field_1755);
        assertTrue(browser.isClosed());
    }

    @Test
    @Order(2)
    void initRegistersTheMcSchemeWhichServesClientResources() throws IOException {
        // Runs Init a second time; the scheme factory must be in place afterwards.
        CefHandler.Init();
        var factory = MCEF.getApp().getHandle().getSchemeHandlerFactory("mc", "");
        assertInstanceOf(MCSchemeHandlerFactory.class, factory);
        // An mc URL of the form namespace:path is expected to serve the client resource under
        // assets/namespace/path, here the particle texture also bundled with the tests.
        CefRequest request = new CefRequest("mc://mapperplugin:textures/particle/abstract_custom_particle.png");
        CefResourceHandler handler = factory.create(null, null, "mc", request);
        CefCallback callback = new CefCallback() {
            public void Continue() {}
            public void cancel() {}
        };
        assertTrue(handler.processRequest(request, callback));
        IntRef length = new IntRef();
        handler.getResponseHeaders(new CefResponse(), length, new StringRef());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] chunk = new byte[32];
        // Reads 32 bytes at a time until readResponse returns false; read.get() gives how many
        // bytes each call filled.
        for (IntRef read = new IntRef(); handler.readResponse(chunk, chunk.length, read, callback); ) body.write(chunk, 0, read.get());
        try (InputStream png = getClass().getResourceAsStream("/assets/mapperplugin/textures/particle/abstract_custom_particle.png")) {
            byte[] expected = png.readAllBytes();
            // The length header must equal the file size, and the body must match it byte for
            // byte.
            assertEquals(expected.length, length.get());
            assertArrayEquals(expected, body.toByteArray());
        }
        // A missing resource is refused by processRequest.
        assertFalse(factory.create(null, null, "mc", null).processRequest(new CefRequest("mc://mapperplugin:missing.png"), callback));
        // no namespace: minecraft's
        assertFalse(factory.create(null, null, "mc", null).processRequest(new CefRequest("mc://textures/missing.png"), callback));
    }

    @Test
    void configIsReadAtStartListedByTheModMenuScreenAndSaved() throws Exception {
        // src/test/resources/run/config/mapperplugin.config.json sets false and 24
        assertEquals(false, ClientRegistry.renderEndGatewayBeam.method_41753());
        // Both values come from the config file, not from the defaults.
        assertEquals(24, ClientRegistry.maxParticleCount.method_41753());

        // The Mod Menu entry point class is taken from fabric.mod.json, so the test follows
        // whatever class that file names.
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
        String entry = mod.getAsJsonObject("entrypoints").getAsJsonArray("modmenu").get(0).getAsString();
        host.type("/mp:gui");
        // The parent screen is null, so closing the config screen later leaves no screen open.
        host.client.method_1507(((ModMenuApi) ExampleHost.instantiate(entry)).getModConfigScreenFactory().create(null));
        assertInstanceOf(ConfigScreen.class, host.client.field_1755);
        // Finds the first option list widget among the screen's children; both options must be
        // listed in it.
        class_353 list = (class_353) host.client.field_1755.method_25396().stream().filter(e -> e instanceof class_353).findFirst().orElseThrow();
        assertNotNull(list.method_31046(ClientRegistry.renderEndGatewayBeam));
        assertNotNull(list.method_31046(ClientRegistry.maxParticleCount));
        host.client.field_1755.method_25419();
        assertNull(host.client.field_1755);

        ClientRegistry.renderEndGatewayBeam.method_41748(true);
        ClientRegistry.maxParticleCount.method_41748(40);
        ClientRegistry.getInstance().saveConfig();
        // saveConfig writes under the game directory's config folder, where the new values must
        // show up.
        JsonObject saved = JsonParser.parseString(Files.readString(host.gameDir.resolve("config/mapperplugin.config.json"))).getAsJsonObject();
        assertTrue(saved.get("renderEndGatewayBeam").getAsBoolean());
        assertEquals(40, saved.get("maxParticleCount").getAsInt());
    }

    @Test
    void offsetsFollowTheWebSizeRulesAndTooLargeOnesCloseTheScreen() {
        host.type("/mp:gui");
        // An offset with no unit, 5, is expected to be stored as 5v, and 120v to be capped at
        // 100.0v.
        String out = host.type("/mp:gui create \"https://example.com/\" 5 120v false true");
        assertEquals(List.of("5v", "100.0v"), List.of(GUI.BROWSER_DRAW_OFFSET_X, GUI.BROWSER_DRAW_OFFSET_Y));
        assertTrue(out.contains("[chat] §c提供了意外的参数！"), out); // 100v leaves no height
        // The failed fit also closes the screen.
        assertNull(host.client.field_1755);

        // A negative offset is raised to 0.0px.
        host.type("/mp:gui create \"https://example.com/\" -3px 0px false true");
        assertEquals("0.0px", GUI.BROWSER_DRAW_OFFSET_X);
        // An unknown unit such as pt gets the time argument's invalid unit error.
        assertTrue(host.type("/mp:gui create \"https://example.com/\" 5pt 0px false true").contains("argument.time.invalid_unit"));
    }
}
