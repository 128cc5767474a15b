// Stand-in for Minecraft's MapRenderer (client.render.MapRenderer), 1.21.1 intermediary name class_330,
// with its MapTexture (class_331).
package net.minecraft;

public class class_330 {
    public static final class class_331 {
        private class_22 field_2046;
        private final class_1043 field_2048;

        public class_331(class_22 state, class_1043 texture) {
            this.field_2046 = state;
            this.field_2048 = texture;
        }
    }
}
