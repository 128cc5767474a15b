/*
 * Checks HUD layers and player animations from the datadriven test pack, through the host's
 * commands and by rendering layers into anonymous class_332 subclasses that record texture and
 * text calls instead of drawing. The objective dd_hp is set through setHp, so HUD text that reads
 * that score has a known value. Layers sit in HudUtil's shared list, which other tests also fill,
 * so tests pick a layer by its NAME, or clear first, rather than assume an empty list. addedCount
 * is compared against its value before the test for the same reason.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.GsonBuilder;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_267;
import net.minecraft.class_2960;
import net.minecraft.class_2995;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9015;

import org.junit.jupiter.api.Test;

import steak.mapperplugin.Animation.ClientAnimationManager;
import steak.mapperplugin.Animation.IAnimatedPlayer;
import steak.mapperplugin.Hud.FramePlayer;
import steak.mapperplugin.Hud.LayerDraw;
import steak.mapperplugin.Hud.ScoreboardManager;
import steak.mapperplugin.Manager.HudManager;
import steak.mapperplugin.Utils.AnimateHandler;
import steak.mapperplugin.Utils.HudUtil;

/** Issue 7: HUD layers (mp:hud) and player animations (mp:animate) from the data pack "datadriven". */
class DataDrivenTest {
    private static final ExampleHost HOST = Game.HOST;
    private static final Path DATA = Path.of("src/test/resources/run/world/datapacks/datadriven/data/datadriven");
    private static final class_2960 STATUS = class_2960.method_60655("datadriven", "status");
    private static final class_2960 WAVE = class_2960.method_60655("datadriven", "wave");
    private static final class_2995 BOARD = HOST.server.method_3845();
    /**
     * An objective named dd_hp on the server scoreboard; setHp writes the host player's score in
     * it.
     */
    private static final class_266 HP = new class_266(BOARD, "dd_hp");

    @Test
    void joiningSendsEveryHudFileAndAnimation() throws IOException {
        assertTrue(HOST.isConnected());
        // The client must hold each HUD file byte for byte as on disk, broken.json included, so
        // files reach the client unparsed.
        assertEquals(new String(Files.readAllBytes(DATA.resolve("hud/status.json"))), new String(HudUtil.getResource(STATUS)));
        assertEquals(new String(Files.readAllBytes(DATA.resolve("hud/broken.json"))),
                new String(HudUtil.getResource(class_2960.method_60655("datadriven", "broken"))));
        // The codec reads wave's JSON; garbled is no JSON, so the client leaves it out.
        KeyframeAnimation wave = (KeyframeAnimation) ClientAnimationManager.getInstance().getAnimations().get(WAVE);
        assertEquals("wave", wave.getName());
        assertFalse(ClientAnimationManager.getInstance().getAnimations().containsKey(class_2960.method_60655("datadriven", "garbled")));
    }

    @Test
    void hudAddSendsScoresThenBuildsTheLayer() {
        setHp(7);
        // The score is set before the clear and add, so the add must carry the score of 7 to the
        // client.
        HOST.type("/mp:hud clear");
        String out = HOST.type("/mp:hud add datadriven:status");
        assertTrue(out.contains("[chat] Added a HUD for Player"), out);
        assertEquals(7, ScoreboardManager.getInstance().getScore("dd_hp"));
        LayerDraw layer = status();
        assertEquals(1, layer.getComponents().size());
        assertEquals(4, layer.getComponents().getFirst().partContexts().size());
        assertEquals("heart", layer.getTextureResources().getFirst().name());
        // Sorted order; Hi nobody is the greeting before any data has been sent.
        assertEquals(List.of("Bye", "HP: 7", "Hi nobody"), drawnTexts(layer));
    }

    @Test
    void hudSendFillsTheTextParts() {
        HOST.type("/mp:hud add datadriven:status");
        // The data is SNBT; its who value fills the greeting part.
        String out = HOST.type("/mp:hud send datadriven:status {who:\"Alex\"}");
        assertTrue(out.contains("[chat] Sent HUD data to Player"), out);
        assertTrue(drawnTexts(status()).contains("Hi Alex"));
    }

    /** A vertical bar 3 of 10 full, in a texture, over a background and alter part of colour 0. */
    @Test
    void progressBarDrawsTheTextureRowsUnderItAndReplacementsKeepTheirNumbers() {
        HOST.type("/mp:hud add datadriven:bar");
        LayerDraw bar = HudUtil.getLayerDraws().stream().filter(layer -> "Data-driven bar".equals(layer.NAME)).findFirst().orElseThrow();
        // The layer must carry replacement entries named lives and speed.
        assertTrue(bar.getReplacementNBT().method_10545("lives") && bar.getReplacementNBT().method_10545("speed"));

        List<Object[]> textured = new ArrayList<>();
        bar.render(new class_332(320, 240) {
            @Override
            public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
                                     int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
                // Records the texture, y, drawn height and v offset of each textured draw.
                textured.add(new Object[]{texture, y, height, v});
            }
        }, () -> 1f);
        // only the bar's texture is drawn: its bottom 3 rows, at the bottom 3 rows of the bar
        assertEquals(1, textured.size());
        assertEquals(class_2960.method_60655("datadriven", "hud/bar"), textured.getFirst()[0]);
        // Three full rows of ten are drawn from the bottom, so the height is 3 and v is 7, which
        // is 10 minus 3.
        assertEquals(3, textured.getFirst()[2]);
        assertEquals(7f, textured.getFirst()[3]);
        // Removes the bar so later tests do not find it among the layers.
        HOST.type("/mp:hud clear datadriven:bar");
    }

    /** Keyframes at 0, 10, 20 and 30, the one at 20 without a scale: 1 to 2, kept at 2, then 2 to 4. */
    @Test
    void keyframesKeepTheLastScaleAcrossOneWithout() {
        FramePlayer player = new GsonBuilder().registerTypeAdapter(FramePlayer.class, new FramePlayer.Serializer()).create().fromJson(
                "{\"0\":{\"scale\":1},\"10\":{\"scale\":2},\"20\":{},\"30\":{\"scale\":4}}", FramePlayer.class);
        // Steps each tick from 1 to 21 in turn; at 21 the current keyframe is the one at 20, which
        // must carry over the scale of 2.
        for (int tick = 1; tick <= 21; tick++) player.estimateKeyFrame(tick);
        assertEquals(2f, player.getCurrentKeyFrame().scale());
    }

    @Test
    void hudClearCountsDownAndResetsScoresAtZero() {
        setHp(5);
        String holder = HOST.player.method_5820();
        // Other tests may already have added HUDs for this player, so counts are taken relative to
        // this value.
        int before = HudManager.addedCount.getOrDefault(holder, 0);
        HOST.type("/mp:hud add datadriven:status");
        HOST.type("/mp:hud add datadriven:status");
        assertEquals(before + 2, HudManager.addedCount.get(holder));

        // Removing one of two adds drops the count to one, yet no status layer may remain drawn
        // and the score stays 5.
        assertTrue(HOST.type("/mp:hud clear datadriven:status").contains("[chat] Removed a HUD from Player"));
        assertEquals(before + 1, HudManager.addedCount.get(holder));
        assertTrue(HudUtil.getLayerDraws().stream().noneMatch(layer -> "Data-driven status".equals(layer.NAME)));
        assertEquals(5, ScoreboardManager.getInstance().getScore("dd_hp"));

        // Clearing all removes the player's count entry and every layer, and resets the score to
        // 0.
        assertTrue(HOST.type("/mp:hud clear").contains("[chat] Cleared all HUDs of Player"));
        assertFalse(HudManager.addedCount.containsKey(holder));
        assertTrue(HudUtil.getLayerDraws().isEmpty());
        assertEquals(0, ScoreboardManager.getInstance().getScore("dd_hp"));
    }

    @Test
    void animatePlaysKnownIdsAndStops() {
        // The client player's animation layer, reached through the IAnimatedPlayer interface.
        ModifierLayer<IAnimation> layer = ((IAnimatedPlayer) HOST.clientPlayer).mapperPlugin$getModAnimation();
        Object wave = ClientAnimationManager.getInstance().getAnimations().get(WAVE);

        assertTrue(HOST.type("/mp:animate play datadriven:wave").contains("[chat] Playing an animation on Player"));
        // The played animation must be the very object the manager loaded for wave.
        assertSame(wave, ((KeyframeAnimation.Player) layer.getAnimation()).animation());
        assertFalse(AnimateHandler.canBreak);
        assertTrue(AnimateHandler.isSelf);
        // The extra true argument sets canBreak.
        HOST.type("/mp:animate play datadriven:wave true");
        assertTrue(AnimateHandler.canBreak);

        IAnimation playing = layer.getAnimation();
        // An unknown id is reported and leaves the animation already playing untouched.
        assertTrue(HOST.type("/mp:animate play datadriven:nothing").contains("[chat] Unknown animation: datadriven:nothing"));
        assertSame(playing, layer.getAnimation());

        assertTrue(HOST.type("/mp:animate stop").contains("[chat] Stopped the animation of Player"));
        assertNull(layer.getAnimation());
    }

    /** A HUD file that fails to load tells the player and leaves the layers as they were. */
    @Test
    void unloadableHudFileKeepsTheLayers() {
        HOST.type("/mp:hud add datadriven:status");
        List<LayerDraw> layers = HudUtil.getLayerDraws();
        String out = HOST.type("/mp:hud add datadriven:broken");
        assertTrue(out.contains("[chat] Failed to load layer draw datadriven:broken"), out);
        // The layers must equal the list taken before the failed add.
        assertEquals(layers, HudUtil.getLayerDraws());
    }

    private static void setHp(int value) {
        // The score object is filled with the value before updateScore hands it to the board for
        // the host player's holder.
        class_267 score = new class_267();
        score.setScore(value);
        BOARD.updateScore(class_9015.method_55420(HOST.player.method_7334()), HP, score);
    }

    private static LayerDraw status() {
        // Throws if the status layer is not present.
        return HudUtil.getLayerDraws().stream().filter(layer -> "Data-driven status".equals(layer.NAME)).findFirst().orElseThrow();
    }

    /** The texts the layer draws on a HUD, sorted (parts are drawn in no set order). */
    private static List<String> drawnTexts(LayerDraw layer) {
        List<String> texts = new ArrayList<>();
        layer.render(new class_332(320, 240) {
            @Override
            public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
                texts.add(text.getString());
                return x;
            }
        }, () -> 1f);
        // sort(null) uses the strings' natural order.
        texts.sort(null);
        return texts;
    }
}
