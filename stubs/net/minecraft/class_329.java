// Stand-in for Minecraft's InGameHud (client.gui.hud.InGameHud), 1.21.1 intermediary name class_329.
package net.minecraft;

public class class_329 {
    private final class_310 field_2035;
    /**
     * Unlike the game's debug HUD, this one is built without the client.
     */
    private final class_340 field_2026 = new class_340();
    private final class_338 chatHud = new class_338();
    private final class_365 spectatorHud = new class_365();

    public class_329(class_310 client) {
        this.field_2035 = client;
    }

    public class_338 method_1743() {
        return chatHud;
    }

    public class_365 method_1739() {
        return spectatorHud;
    }
}
