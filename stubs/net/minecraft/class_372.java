// Stand-in for Minecraft's TutorialToast (client.toast.TutorialToast), 1.21.1 intermediary name class_372.
package net.minecraft;

public class class_372 {
}
