// Stand-in for Minecraft's Camera (client.render.Camera), 1.21.1 intermediary name class_4184.
// Position and rotation are plain values; moves follow the current yaw/pitch.
package net.minecraft;

public class class_4184 {
    private class_243 pos = new class_243(0.0, 0.0, 0.0);
    private class_1297 field_18711;
    private float field_18717;
    private float field_18718;

    public class_243 method_19326() {
        return pos;
    }

    protected void method_19322(class_243 pos) {
        this.pos = pos;
    }

    public float method_19329() {
        return field_18717;
    }

    public float method_19330() {
        return field_18718;
    }

    protected void method_19325(float yaw, float pitch) {
        this.field_18718 = yaw;
        this.field_18717 = pitch;
    }

    // Moves x along the view direction, y along the camera's up and z to its left.
    protected void method_19324(float x, float y, float z) {
        double yaw = Math.toRadians(field_18718);
        double pitch = Math.toRadians(field_18717);
        double sinYaw = Math.sin(yaw), cosYaw = Math.cos(yaw);
        double sinPitch = Math.sin(pitch), cosPitch = Math.cos(pitch);
        double dx = -sinYaw * cosPitch * x - sinYaw * sinPitch * y + cosYaw * z;
        double dy = -sinPitch * x + cosPitch * y;
        double dz = cosYaw * cosPitch * x + cosYaw * sinPitch * y + sinYaw * z;
        this.pos = this.pos.method_1031(dx, dy, dz);
    }

    // No world is ray-cast here, so the whole distance is free.
    protected float method_19318(float desiredCameraDistance) {
        return desiredCameraDistance;
    }
}
