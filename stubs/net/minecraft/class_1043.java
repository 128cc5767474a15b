// Stand-in for Minecraft's NativeImageBackedTexture (client.texture.NativeImageBackedTexture),
// 1.21.1 intermediary name class_1043.
package net.minecraft;

public class class_1043 {
    private class_1011 image;

    public class_1043(class_1011 image) {
        this.image = image;
    }

    public class_1011 method_4525() {
        return image;
    }

    // Uploading to the GPU is not rebuilt.
    public void method_4524() {
    }
}
