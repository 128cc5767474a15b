// Stand-in for Minecraft's ClientCommonNetworkHandler (client.network.ClientCommonNetworkHandler), 1.21.1 intermediary name class_8673.
// There is no connection in the stand-in, so sending does nothing.
package net.minecraft;

public abstract class class_8673 {
    public void method_52787(class_2596<?> packet) {
    }
}
