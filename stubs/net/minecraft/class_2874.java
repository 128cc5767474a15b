// Stand-in for Minecraft's DimensionType (world.dimension.DimensionType), 1.21.1 intermediary name class_2874.
// Only the effects id is kept.
package net.minecraft;

public record class_2874(class_2960 comp_655) {
}
