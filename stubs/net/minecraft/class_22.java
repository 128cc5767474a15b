// Stand-in for Minecraft's MapState (item.map.MapState), 1.21.1 intermediary name class_22.
// A map's scale, lock, dimension and its 128x128 colour bytes.
package net.minecraft;

public class class_22 {
    /** scale */
    public final byte field_119;
    /** colors */
    public byte[] field_122 = new byte[16384];
    private final boolean locked;
    private final class_5321<class_1937> dimension;

    private class_22(byte scale, boolean locked, class_5321<class_1937> dimension) {
        this.field_119 = scale;
        this.locked = locked;
        this.dimension = dimension;
    }

    /** of: a fresh state with blank colours. */
    public static class_22 method_32362(byte scale, boolean locked, class_5321<class_1937> dimension) {
        return new class_22(scale, locked, dimension);
    }
}
