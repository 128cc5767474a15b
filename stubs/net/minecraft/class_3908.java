// Stand-in for Minecraft's NamedScreenHandlerFactory (screen.NamedScreenHandlerFactory), 1.21.1 intermediary name class_3908.
package net.minecraft;

public interface class_3908 {
    /** getDisplayName */
    class_2561 method_5476();
}
