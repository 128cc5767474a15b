/*
 * Holds three client-bound particle payloads, for lines, spheres and arcs, that share a leading
 * layout: a particle effect encoded through class_2398.field_48456, then start position, axis and
 * extra speed vectors. Each shape then adds its own floats and a long duration. Sphere and arc end
 * with a motionStyle byte, while lines end with a variable-length vector list. Every record's
 * buffer constructor reads fields in exactly the order its write method emits them, and CODEC
 * links the two.
 */
package steak.mapperplugin.CustomPayload.S2C;

import java.util.List;

import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;

public class ParticlePayload {
    //直线粒子
    public record LinesPayload(
            class_2394 particleEffect,//粒子
            class_243 pos,                   //开始位置
            class_243 axis,                   //指定长度，指定位置轴
            class_243 extraSpeed,              //粒子额外速度
            float offset,                 //轴偏移
            float space,                 //间隔
            long duration,               //持续时间
            List<class_243> vec3dList
    ) implements class_8710 {
        public static final class_8710.class_9154<LinesPayload> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("particle_lines"));
        public static final class_9139<class_2540, LinesPayload> CODEC = class_9139.method_56438(LinesPayload::write, LinesPayload::new);

        private LinesPayload(class_2540 buf) {
            // Arguments are evaluated left to right, so the three method_52996 calls fill pos,
            // axis and extraSpeed in that order. The cast requires the buffer to be a class_9129
            // instance, or it throws ClassCastException.
            this(class_2398.field_48456.decode((class_9129) buf), buf.method_52996(), buf.method_52996(), buf.method_52996(), buf.readFloat(), buf.readFloat(), buf.readLong(), buf.method_34066(class_2540::method_52996));
        }

        private void write(class_2540 buf) {
            // Uses the same cast and the same codec as the constructor, so both directions need a
            // class_9129 buffer.
            class_2398.field_48456.encode((class_9129) buf, particleEffect());
            buf.method_52955(pos);
            buf.method_52955(axis);
            buf.method_52955(extraSpeed);
            buf.method_52941(offset());
            buf.method_52941(space());
            buf.method_52974(duration());
            // The count is written before the elements so that the constructor's method_34066 call
            // knows how many vectors to read. An empty list sends only a zero count.
            buf.method_10804(vec3dList.size());
            vec3dList.forEach(buf::method_52955);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    //球体粒子
    public record SpherePayload(
            class_2394 particleEffect,//粒子
            class_243 pos,                   //开始位置
            class_243 axis,                   //指定长度，指定位置轴
            class_243 extraSpeed,              //粒子额外速度
            float radiusX,                 //X 半径
            float radiusY,                 //Y 半径
            float radiusZ,                 //Z 半径
            float space,                 //间隔
            long duration,               //持续时间
            byte motionStyle

    ) implements class_8710 {
        public static final class_8710.class_9154<SpherePayload> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("particle_sphere"));
        public static final class_9139<class_2540, SpherePayload> CODEC = class_9139.method_56438(SpherePayload::write, SpherePayload::new);

        private SpherePayload(class_2540 buf) {
            // Reads four floats in the order radiusX, radiusY, radiusZ and space, then the
            // duration long and the motionStyle byte.
            this(class_2398.field_48456.decode((class_9129) buf), buf.method_52996(), buf.method_52996(), buf.method_52996(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readLong(), buf.readByte());
        }

        private void write(class_2540 buf) {
            class_2398.field_48456.encode((class_9129) buf, particleEffect());
            buf.method_52955(pos());
            buf.method_52955(axis());
            buf.method_52955(extraSpeed());
            // The three radii are written as separate floats rather than as one vector, so
            // non-uniform sizes such as 1, 2, 1 travel unchanged.
            buf.method_52941(radiusX());
            buf.method_52941(radiusY());
            buf.method_52941(radiusZ());
            buf.method_52941(space());
            buf.method_52974(duration());
            buf.method_52997(motionStyle());
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    //扇形粒子
    public record ArcPayload(
            class_2394 particleEffect,//粒子
            class_243 pos,                   //开始位置
            class_243 axis,                   //指定轴
            class_243 extraSpeed,              //粒子额外速度
            float radius,                 //半径
            float angle,                 //角度
            float space,                 //间隔
            long duration,               //持续时间
            byte motionStyle
    ) implements class_8710 {
        public static final class_8710.class_9154<ArcPayload> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("particle_arc"));
        public static final class_9139<class_2540, ArcPayload> CODEC = class_9139.method_56438(ArcPayload::write, ArcPayload::new);

        private ArcPayload(class_2540 buf) {
            // Uses the same prefix as the sphere, followed by only three floats: radius, angle and
            // space.
            this(class_2398.field_48456.decode((class_9129) buf), buf.method_52996(), buf.method_52996(), buf.method_52996(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readLong(), buf.readByte());
        }

        private void write(class_2540 buf) {
            class_2398.field_48456.encode((class_9129) buf, particleEffect());
            buf.method_52955(pos());
            buf.method_52955(axis());
            buf.method_52955(extraSpeed());
            // Radius, angle and space are written in the order that the constructor's three
            // readFloat calls expect. Swapping angle and space on one side would not fail, but it
            // would mix up the values.
            buf.method_52941(radius());
            buf.method_52941(angle());
            buf.method_52941(space());
            buf.method_52974(duration());
            buf.method_52997(motionStyle());
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
