// Stand-in for Minecraft's GameOptionsScreen (client.gui.screen.option.GameOptionsScreen),
// 1.21.1 intermediary name class_4667.
package net.minecraft;

public abstract class class_4667 extends class_437 {
    private final class_437 parent;
    private final class_315 gameOptions;
    protected class_353 field_51824;

    public class_4667(class_437 parent, class_315 gameOptions, class_2561 title) {
        super(title);
        this.parent = parent;
        this.gameOptions = gameOptions;
    }

    @Override
    protected void method_25426() {
        this.field_51824 = this.method_37063(new class_353(this.gameOptions));
        this.method_60325();
    }

    protected abstract void method_60325();

    /**
     * Options are never written on removal here, unlike Minecraft, which saves them then.
     */
    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }
}
