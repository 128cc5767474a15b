// Stand-in for Minecraft's ShaderProgram (client.gl.ShaderProgram), 1.21.1 intermediary name class_5944.
package net.minecraft;

public class class_5944 {
}
