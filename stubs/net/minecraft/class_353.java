// Stand-in for Minecraft's OptionListWidget (client.gui.widget.OptionListWidget), 1.21.1 intermediary name class_353.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_353 {
    private final List<class_7172<?>> options = new ArrayList<>();

    public void method_20406(class_7172<?> option) {
        this.options.add(option);
    }
}
