// Stand-in for Minecraft's TutorialManager (client.tutorial.TutorialManager), 1.21.1 intermediary name class_1156.
// Tutorial steps and toasts are UI only, so both calls do nothing here.
package net.minecraft;

public class class_1156 {
    public void method_4912() {
    }

    public void method_31364(class_372 toast) {
    }
}
