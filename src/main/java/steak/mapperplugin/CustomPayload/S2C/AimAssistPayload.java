/*
 * Packs yawAngle, pitchAngle, maxDistance, byteTargetMode and focusTime into one payload under the
 * id aimassist. write encodes it and the private constructor paired with it in CODEC decodes it.
 */
package steak.mapperplugin.CustomPayload.S2C;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;

public record AimAssistPayload(float yawAngle, float pitchAngle, float maxDistance, byte byteTargetMode, long focusTime) implements class_8710 {

    public static final class_9154<AimAssistPayload> ID = new class_9154(MapperPlugin.IdentifierMod("aimassist"));
    public static final class_9139<class_2540, AimAssistPayload> CODEC = class_9139.method_56438(
            (payload, buf) -> payload.write(buf),
            AimAssistPayload::new
    );

    /**
     * Decoding consumes 21 bytes: three 4-byte floats, one byte for byteTargetMode and an 8-byte
     * long for focusTime, read in the order write emits them.
     */
    private AimAssistPayload(class_2540 buf) {
        this(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readByte(), buf.readLong());
    }

    private void write(class_2540 buf) {
        buf.method_52941(this.yawAngle);
        buf.method_52941(this.pitchAngle);
        buf.method_52941(this.maxDistance);
        buf.method_52997(this.byteTargetMode);
        buf.method_52974(this.focusTime);
    }

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
