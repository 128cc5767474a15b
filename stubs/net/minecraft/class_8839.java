// Stand-in for Minecraft's AbstractServerCommandSource (server.command.AbstractServerCommandSource), 1.21.1 intermediary name class_8839.
package net.minecraft;

public interface class_8839<T extends class_8839<T>> {
    /** hasPermissionLevel */
    boolean method_9259(int level);
}
