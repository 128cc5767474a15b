// Stand-in for Minecraft's ConstantArgumentSerializer (command.argument.serialize.ConstantArgumentSerializer), 1.21.1 intermediary name class_2319.
// The serializer of an argument type that has no settings; nothing here sends argument types over a network.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import java.util.function.Supplier;

public class class_2319<A extends ArgumentType<?>> {
    private class_2319() {
    }

    /** of */
    public static <A extends ArgumentType<?>> class_2319<A> method_41999(Supplier<A> typeSupplier) {
        return new class_2319<>();
    }
}
