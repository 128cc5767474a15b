// Stand-in for Minecraft's HoglinBrain (entity.mob.HoglinBrain), 1.21.1 intermediary name class_4835.
// Only named as the target of the mod's HoglinBrainInvoker mixin.
package net.minecraft;

public class class_4835 {
}
