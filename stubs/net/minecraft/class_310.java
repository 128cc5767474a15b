// Stand-in for Minecraft's MinecraftClient (client.MinecraftClient), 1.21.1 intermediary name class_310.
// One client per process: building one makes it the instance getInstance returns. Game actions
// (attack, use, pick, block breaking) are not simulated and do nothing.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_310 extends class_1255<Runnable> {
    private static class_310 field_1700;
    private static final class_2561 field_26841 = class_2561.method_43471("multiplayer.socialInteractions.not_available");

    public final class_315 field_1690 = new class_315();
    public final class_702 field_1713 = new class_702();
    public final class_312 field_1729 = new class_312();
    public final class_327 field_1772 = new class_327();
    public final class_329 field_1705;
    public final class_757 field_1773 = new class_757();
    public final class_761 field_1769 = new class_761();
    @Nullable public class_638 field_1687;
    @Nullable public class_746 field_1724;
    @Nullable public class_636 field_1761;
    @Nullable public class_437 field_1755;
    public int field_1771;
    private int field_1752;
    @Nullable private class_372 field_26843;
    @Nullable private class_4071 overlay;
    public class_3300 resourceManager;
    private final class_1041 window = new class_1041(854, 480, 1.0);
    private final class_1060 textureManager = new class_1060();
    private final class_276 framebuffer = new class_276();
    private final class_1071 skinProvider = new class_1071();
    private final class_1156 tutorialManager = new class_1156();
    private final class_333 narratorManager = new class_333();

    public class_310() {
        field_1700 = this;
        this.field_1705 = new class_329(this);
    }

    public static class_310 method_1551() { return field_1700; }

    /** Makes the screen current and sizes it to the window; null closes the current one. */
    public void method_1507(@Nullable class_437 screen) {
        if (this.field_1755 != null) {
            this.field_1755.method_25432();
        }
        this.field_1755 = screen;
        if (screen != null) {
            int width = (int) Math.ceil(window.method_4489() / window.method_4495());
            int height = (int) Math.ceil(window.method_4506() / window.method_4495());
            screen.method_25410(this, width, height);
        }
    }

    @Nullable
    public class_4071 method_18506() { return overlay; }

    public class_3300 method_1478() { return resourceManager; }

    public class_1041 method_22683() { return window; }

    public class_1060 method_1531() { return textureManager; }

    public class_276 method_1522() { return framebuffer; }

    public class_1071 method_1582() { return skinProvider; }

    public class_1156 method_1577() { return tutorialManager; }

    public class_333 method_44713() { return narratorManager; }

    /** The camera follows the local player. */
    @Nullable
    public class_1297 method_1560() { return field_1724; }

    @Nullable
    public class_634 method_1562() { return field_1724 == null ? null : field_1724.field_3944; }

    public boolean method_31321() { return method_1562() != null; }

    /** Opens the chat with the given text; the chat screen is not part of the stand-in. */
    public void method_29041(String text) {
    }

    public boolean method_1536() { return false; }

    public void method_1583() {
    }

    public void method_1511() {
    }

    public void method_1590(boolean breaking) {
    }
}
