// Stand-in for Minecraft's ButtonWidget (client.gui.widget.ButtonWidget), 1.21.1 intermediary name class_4185,
// with its PressAction (class_4241) and Builder (class_7840).
package net.minecraft;

public class class_4185 implements class_364, class_4068 {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_2561 message;
    private final class_4241 onPress;
    private class_7919 tooltip;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    // A left click inside the button runs its press action.
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Unlike the game, this has no active or visible check and plays no click sound, so any
        // left click in bounds presses.
        if (button == 0 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height) {
            this.onPress.onPress(this);
            return true;
        }
        return false;
    }

    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private class_7919 tooltip;
        private int x;
        private int y;
        /**
         * Unlike the game's 150 by 20, size defaults to 0 here, so a button built without a size
         * covers no area and can never be clicked.
         */
        private int width;
        private int height;

        public class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_7840 method_46436(class_7919 tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public class_4185 method_46431() {
            class_4185 button = new class_4185(x, y, width, height, message, onPress);
            button.tooltip = tooltip;
            return button;
        }
    }
}
