package example;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_10;
import net.minecraft.class_1799;
import net.minecraft.class_22;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_279;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_4002;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9209;
import net.minecraft.class_9334;
import org.joml.Vector4f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import steak.mapperplugin.CustomPayload.S2C.PathFinderPayload;
import steak.mapperplugin.Network.Shader;
import steak.mapperplugin.Particle.AbstractCustomParticle;
import steak.mapperplugin.Particle.AbstractCustomParticleEffect;
import steak.mapperplugin.Utils.ParticleUtil;
import steak.mapperplugin.Utils.PathFinderUtil;

/** Client effects from the world: mp:particle, mp:pathfinder, mp:shader, mp:mapgenerator. */
class WorldEffectsTest {
    private static final ExampleHost HOST = Game.HOST;

    private static List<class_638.AddedParticle> particlesSince(int start) {
        List<class_638.AddedParticle> all = HOST.clientWorld.addedParticles;
        return List.copyOf(all.subList(start, all.size()));
    }

    private static class_243 playerPos() {
        return HOST.player.method_19538();
    }

    @Test
    void particleShapesReachTheClientWorld() throws InterruptedException {
        class_243 p = playerPos();
        // lines: from ~ to ~2 along x, one point each 0.5, all at once and where they are drawn
        int start = HOST.clientWorld.addedParticles.size();
        HOST.type("/mp:particle minecraft:end_rod lines 0.0 0.0 0.0 0 0 0 0.0 0.5 0 ~ ~ ~ ~2 ~ ~");
        List<class_638.AddedParticle> lines = particlesSince(start);
        assertEquals(4, lines.size());
        for (int i = 0; i < 4; i++) {
            assertEquals("minecraft:end_rod", lines.get(i).effect().toString());
            assertEquals(p.field_1352 + 0.5 * i, lines.get(i).pos().field_1352, 1e-6);
            assertEquals(p.field_1351, lines.get(i).pos().field_1351, 1e-6);
            assertEquals(0, lines.get(i).velocity().method_1022(class_243.field_1353), 1e-9);
        }

        // sphere with one zero radius: a ring of ceil(2π / 0.5) = 13 points; shrink starts on the ring, moving inward
        start = HOST.clientWorld.addedParticles.size();
        HOST.type("/mp:particle minecraft:end_rod sphere ~ ~2 ~ 0.0 0.0 0.0 0.0 0.0 0.0 1.0 1.0 0.0 0.5 0 shrink");
        List<class_638.AddedParticle> ring = particlesSince(start);
        assertEquals(13, ring.size());
        class_243 centre = p.method_1031(0, 2, 0);
        for (class_638.AddedParticle particle : ring) {
            assertEquals(1, particle.pos().method_1022(centre), 1e-4);
            assertEquals(0, particle.pos().method_1019(particle.velocity().method_1021(1 / 0.09)).method_1022(centre), 1e-4);
        }

        // arc of 90° at radius 2 spread over 300 ms: 7 points leaving the centre, not all there at once
        start = HOST.clientWorld.addedParticles.size();
        HOST.type("/mp:particle minecraft:end_rod arc ~ ~2 ~ 0.0 0.0 0.0 0.0 0.0 0.0 2.0 90 0.5 300 spread");
        assertTrue(particlesSince(start).size() < 7);
        for (int i = 0; i < 50 && particlesSince(start).size() < 7; i++) {
            Thread.sleep(100);
            HOST.tick();
        }
        List<class_638.AddedParticle> arc = particlesSince(start);
        assertEquals(7, arc.size());
        for (class_638.AddedParticle particle : arc) {
            assertEquals(0, particle.pos().method_1022(centre), 1e-6);
            assertEquals(2 * 0.09, particle.velocity().method_1022(class_243.field_1353), 1e-4);
        }

        // the custom particle's parameters survive its codec and its packet codec
        start = HOST.clientWorld.addedParticles.size();
        HOST.type("/mp:particle mapperplugin:abstract_custom_particle{name:\"minecraft:end_rod\",scale:1.5,from_color:[1.0,0.0,0.0,1.0],"
                + "to_color:[0.0,0.0,1.0,0.5],light_sky:15,light_block:7,life_time:20,min_life_time:5,gravity:-0.5} "
                + "sphere ~ ~1 ~ 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.5 0 none");
        List<class_638.AddedParticle> custom = particlesSince(start);
        assertEquals(1, custom.size());
        assertEquals(new AbstractCustomParticleEffect("minecraft:end_rod", 1.5f, new Vector4f(1, 0, 0, 1), new Vector4f(0, 0, 1, 0.5f),
                15, 7, 20, 5, -0.5f), custom.getFirst().effect());
        // light_block is packed from bit 4 and light_sky from bit 20, as the host's lightmap reads them
        assertEquals(7 << 4 | 15 << 20, new AbstractCustomParticle<>(HOST.clientWorld, 0, 0, 0, 0, 0, 0,
                (AbstractCustomParticleEffect) custom.getFirst().effect(), new class_4002() {}) {}.method_3068(0));

        start = HOST.clientWorld.addedParticles.size();
        assertTrue(HOST.type("/mp:particle minecraft:end_rod sphere ~ ~ ~ 0.0 0.0 0.0 0.0 0.0 0.0 1.0 1.0 1.0 0.5 0 wobble")
                .contains("[chat] Invalid option: WOBBLE"));
        // scale is limited to 0.01..10 by the effect's codec
        HOST.type("/mp:particle mapperplugin:abstract_custom_particle{name:\"minecraft:end_rod\",scale:20.0,from_color:[1.0,0.0,0.0,1.0],"
                + "to_color:[0.0,0.0,1.0,0.5],light_sky:15,light_block:7,life_time:20,min_life_time:5,gravity:-0.5} "
                + "sphere ~ ~1 ~ 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.5 0 none");
        assertEquals(List.of(), particlesSince(start));

        // a fold line of one point over 300 ms has no segment and spawns nothing
        assertDoesNotThrow(() -> ParticleUtil.foldLineGenerator(class_2398.field_11207, p, List.of(p), class_243.field_1353, 0, 0.5f, 300, class_243.field_1353));
    }

    @Test
    void pathfinderMarksThePathOnceTheClientHasSettled() throws InterruptedException {
        // the client has to have been in its world for more than 3 s (real time) before paths are shown
        long deadline = System.currentTimeMillis() + 10_000;
        while (!PathFinderUtil.outTime && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            HOST.tick();
        }
        assertTrue(PathFinderUtil.outTime);

        class_243 p = playerPos();
        int start = HOST.clientWorld.addedParticles.size();
        // each run spawns a marker at a path point about 1 time in 30, as a repeating command block would run it
        for (int i = 0; i < 200 && particlesSince(start).isEmpty(); i++) HOST.type("/mp:pathfinder ~ ~ ~ ~6 ~ ~");
        List<class_638.AddedParticle> markers = particlesSince(start);
        assertFalse(markers.isEmpty());
        for (class_638.AddedParticle marker : markers) {
            assertEquals("minecraft:end_rod", marker.effect().toString());
            assertTrue(marker.pos().field_1352 >= p.field_1352 - 1e-9 && marker.pos().field_1352 <= p.field_1352 + 6, marker.toString());
            assertTrue(marker.pos().field_1351 >= p.field_1351 && marker.pos().field_1351 <= p.field_1351 + 1, marker.toString());
            assertEquals(p.field_1350, marker.pos().field_1350, 1e-9);
        }

        // 300 blocks is over the 256 limit: the path is dropped
        start = HOST.clientWorld.addedParticles.size();
        for (int i = 0; i < 30; i++) HOST.type("/mp:pathfinder ~ ~ ~ ~300 ~ ~");
        assertEquals(List.of(), particlesSince(start));
    }

    /**
     * Worlds of their own, solid below y 64 and at x < 0 (but where said): paths keep to the
     * blocks that hold their points, and a goal that can't be reached is given up.
     */
    @Test
    void pathfinderKeepsToOpenBlocksAndGivesUpOnAnUnreachableGoal() throws ReflectiveOperationException {
        // block column x = -1 solid, x = -2 open: a path along x = -0.5 would run inside the wall
        List<class_243> path = findPath(pos -> pos.method_10263() != -1, new class_243(-0.5, 64, 0.5), new class_243(-0.5, 64, 6.5));
        assertFalse(path.isEmpty());
        for (class_243 point : path.subList(0, path.size() - 1)) assertTrue(point.field_1352 != -0.5, point.toString());

        // the goal's air pocket at x = -20 is closed off from the open half x >= 0
        assertTimeoutPreemptively(Duration.ofSeconds(30), () -> assertEquals(List.of(),
                findPath(pos -> pos.method_10263() >= 0 || pos.method_10263() == -20, new class_243(-19.5, 64, 0.5), new class_243(0.5, 64, 0.5))));
    }

    /** The path (its points from the end back to the start) that the client finds between two points in a world open where said above y 64. */
    @SuppressWarnings("unchecked")
    private static List<class_243> findPath(Predicate<class_2338> open, class_243 from, class_243 to) throws ReflectiveOperationException {
        class_2680 solid = new class_2680(Set.of());
        class_2680 air = new class_2680(Set.of(class_10.field_50));
        class_638 world = new class_638(new class_2874(class_2960.method_60655("minecraft", "overworld")), HOST.world.method_30349()) {
            @Override
            public class_2680 method_8320(class_2338 pos) {
                return pos.method_10264() >= 64 && (pos.method_10263() >= 0 || open.test(pos)) ? air : solid;
            }
        };
        class_746 player = new class_746(world, new GameProfile(UUID.randomUUID(), "Walker"), new class_634() {});
        player.method_5808(from.field_1352, from.field_1351, from.field_1350, 0, 0);
        PathFinderUtil.pathFinderHandle(new PathFinderPayload(List.of(from, to)), player);
        Field tempPath = PathFinderUtil.class.getDeclaredField("tempPath");
        tempPath.setAccessible(true);
        return List.copyOf((List<class_243>) tempPath.get(null));
    }

    @Test
    void shadersAreBuiltFromTheClientResourcesKeptToTenAndClosedWhenCleared() {
        class_2960 blur = class_2960.method_60654("mapperplugin:shaders/post/blur.json");
        HOST.type("/mp:shader clear");
        assertTrue(Shader.postEffectProcessors.isEmpty());

        HOST.type("/mp:shader add mapperplugin:shaders/post/blur.json");
        assertEquals(1, Shader.postEffectProcessors.size());
        class_279 first = Shader.postEffectProcessors.getFirst().get(blur);
        assertNotNull(first);
        // a missing file and a broken one are logged and change nothing
        HOST.type("/mp:shader add mapperplugin:shaders/post/missing.json");
        HOST.type("/mp:shader add mapperplugin:shaders/post/broken.json");
        assertEquals(1, Shader.postEffectProcessors.size());

        for (int i = 0; i < 10; i++) HOST.type("/mp:shader add mapperplugin:shaders/post/blur.json");
        assertEquals(10, Shader.postEffectProcessors.size());
        assertTrue(first.isClosed());
        List<class_279> kept = Shader.postEffectProcessors.stream().map(map -> map.get(blur)).toList();
        assertFalse(kept.contains(first));

        HOST.type("/mp:shader clear mapperplugin:shaders/post/blur.json");
        assertEquals(9, Shader.postEffectProcessors.size());
        assertTrue(kept.getFirst().isClosed());
        assertFalse(kept.get(1).isClosed());

        HOST.type("/mp:shader clear");
        assertTrue(Shader.postEffectProcessors.isEmpty());
        assertTrue(kept.stream().allMatch(class_279::isClosed));
    }

    @Test
    void mapgeneratorGivesOneFilledMapPerTile(@TempDir Path dir) throws Exception {
        // a tile that no mp:mapgenerator asked the client for makes no map
        List<class_1799> before = inventory();
        ClientPlayNetworking.send(new steak.mapperplugin.CustomPayload.C2S.MapGeneratorPayload(new byte[128 * 128], (byte) 1));
        assertEquals(before, inventory());

        // left half pure red, right half white, served over http on this machine
        BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, 0xFFFF0000);
        image.setRGB(1, 0, 0xFFFFFFFF);
        Path png = dir.resolve("tiles.png");
        ImageIO.write(image, "png", png.toFile());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/tiles.png", exchange -> {
            exchange.sendResponseHeaders(200, Files.size(png));
            try (OutputStream body = exchange.getResponseBody()) {
                Files.copy(png, body);
            }
        });
        server.start();
        try {
            mapgeneratorTiles("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/", png);
        } finally {
            server.stop(0);
        }
    }

    private static void mapgeneratorTiles(String site, Path png) {
        String url = site + "tiles.png";
        List<class_1799> before = inventory();
        String out = HOST.type("/mp:mapgenerator create \"" + url + "\" 2 1 minecraft_common");
        assertTrue(out.contains("[item] received 1 minecraft:filled_map"), out);
        List<class_22> tiles = newMaps(before);
        assertEquals(2, tiles.size());
        // red is BRIGHT_RED (4) and white WHITE (8), each at full brightness (2): (colour << 2) | brightness
        assertEquals(0, tiles.get(0).field_119);
        assertTrue(allBytes(tiles.get(0).field_122, (byte) (4 << 2 | 2)));
        assertTrue(allBytes(tiles.get(1).field_122, (byte) (8 << 2 | 2)));

        // grayscale on one tile: the image is letterboxed in its middle rows; red turns grey 75, nearest GRAY (21) at full brightness
        before = inventory();
        HOST.type("/mp:mapgenerator create \"" + url + "\" 1 1 minecraft_grayscale");
        class_22 gray = newMaps(before).getFirst();
        assertEquals(0, gray.field_122[0]);
        assertEquals((byte) (21 << 2 | 2), gray.field_122[64 * 128 + 10]);
        assertEquals((byte) (8 << 2 | 2), gray.field_122[64 * 128 + 100]);

        // mod_fix_compress: scale 4, a 64x64 tile as four planes (alpha, bits 0-7, 8-15, 16-23 of each pixel)
        before = inventory();
        HOST.type("/mp:mapgenerator create \"" + url + "\" 1 1 mod_fix_compress");
        class_22 compressed = newMaps(before).getFirst();
        assertEquals(4, compressed.field_119);
        int red = 32 * 64;
        assertEquals(0, compressed.field_122[0]);
        assertEquals((byte) 0xFF, compressed.field_122[red]);
        assertEquals(0, compressed.field_122[red + 4096]);
        assertEquals((byte) 0xFF, compressed.field_122[red + 3 * 4096]);

        // a missing image, a file of this machine's and no URL at all are each reported
        before = inventory();
        for (String refused : List.of(site + "missing.png", png.toUri().toString(), "not a url")) {
            out = HOST.type("/mp:mapgenerator create \"" + refused + "\" 1 1 minecraft_common");
            assertTrue(out.contains("[chat] Failed to load the image from " + refused), out);
        }
        assertEquals(before, inventory());
    }

    private static List<class_1799> inventory() {
        List<class_1799> items = new ArrayList<>();
        for (int slot = 0; slot < 36; slot++) items.add(HOST.player.method_31548().method_5438(slot));
        return items;
    }

    /** The map states of the stacks that came into the inventory since, in map id order. */
    private static List<class_22> newMaps(List<class_1799> before) {
        List<class_1799> now = inventory();
        List<class_9209> ids = new ArrayList<>();
        for (int slot = 0; slot < now.size(); slot++) {
            if (now.get(slot) != before.get(slot)) ids.add(now.get(slot).method_57824(class_9334.field_49646));
        }
        ids.sort(Comparator.comparingInt(class_9209::id));
        return ids.stream().map(id -> HOST.world.method_17891(id)).toList();
    }

    private static boolean allBytes(byte[] bytes, byte value) {
        for (byte b : bytes) if (b != value) return false;
        return true;
    }
}
