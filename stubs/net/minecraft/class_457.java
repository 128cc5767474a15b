// Stand-in for Minecraft's AdvancementsScreen (client.gui.screen.advancement.AdvancementsScreen),
// 1.21.1 intermediary name class_457.
package net.minecraft;

public class class_457 extends class_437 {
    private final class_632 advancementHandler;

    public class_457(class_632 advancementHandler) {
        super(class_2561.method_43471("gui.advancements"));
        this.advancementHandler = advancementHandler;
    }
}
