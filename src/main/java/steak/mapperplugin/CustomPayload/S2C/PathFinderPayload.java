/*
 * Sends a list of positions to the client under the pathfinder ID. Write emits the list size and
 * then each vector, and the buffer constructor reads them back into a list.
 */
package steak.mapperplugin.CustomPayload.S2C;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;

public record PathFinderPayload(List<class_243> vec3dList) implements class_8710 {
    public static final class_8710.class_9154<PathFinderPayload> ID =
            new class_8710.class_9154<>(MapperPlugin.IdentifierMod("pathfinder"));
    public static final class_9139<class_2540, PathFinderPayload>
            CODEC = class_9139.method_56438(
            (payload, buf) -> payload.write(buf), // 写入方法
            PathFinderPayload::new                    // 读取方法引用
    );

    // 读取构造函数（供 CODEC 使用）
    private PathFinderPayload(class_2540 buf) {
        this(buf.method_34066(class_2540::method_52996));
    }

    // 写入方法
    private void write(class_2540 buf) {
        buf.method_10804(vec3dList.size());
        vec3dList.forEach(buf::method_52955);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * alter the payload. A null list throws NullPointerException here. The buffer constructor also
     * passes through this constructor.
     */
    public PathFinderPayload(List<class_243> vec3dList) {
        this.vec3dList = new ArrayList<>(vec3dList);
    }
}
