// Stand-in for Minecraft's OptionListWidget (client.gui.widget.OptionListWidget), 1.21.1 intermediary name class_353.
// A list of one widget per option added; scrolling and drawing are not rebuilt.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_353 implements class_364, class_4068 {
    private final class_315 gameOptions;
    private final Map<class_7172<?>, class_339> widgets = new LinkedHashMap<>();

    public class_353(class_315 gameOptions) {
        this.gameOptions = gameOptions;
    }

    /** addSingleOptionEntry */
    public void method_20406(class_7172<?> option) {
        this.widgets.put(option, option.method_18520(gameOptions, 0, 0, 310));
    }

    /** getWidgetFor: the widget listed for that option, or null. */
    public class_339 method_31046(class_7172<?> option) {
        return this.widgets.get(option);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }
}
