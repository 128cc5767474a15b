// Stand-in for Minecraft's ClientAdvancementManager (client.network.ClientAdvancementManager), 1.21.1 intermediary name class_632.
// The mod only hands it to the advancements screen.
package net.minecraft;

public class class_632 {
}
