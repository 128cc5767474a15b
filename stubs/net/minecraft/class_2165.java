// Stand-in for Minecraft's CommandOutput (server.command.CommandOutput), 1.21.1 intermediary name class_2165.
package net.minecraft;

public interface class_2165 {
    /** sendMessage */
    void method_43496(class_2561 message);
}
