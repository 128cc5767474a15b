// Stand-in for Minecraft's ConstantArgumentSerializer (command.argument.serialize.ConstantArgumentSerializer), 1.21.1 intermediary name class_2319.
// Makes an argument type that has no settings.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import java.util.function.Supplier;

public class class_2319<A extends ArgumentType<?>> {
    private final Supplier<A> typeSupplier;

    private class_2319(Supplier<A> typeSupplier) {
        this.typeSupplier = typeSupplier;
    }

    /** of */
    public static <A extends ArgumentType<?>> class_2319<A> method_41999(Supplier<A> typeSupplier) {
        return new class_2319<>(typeSupplier);
    }

    /** A fresh argument type of the kind this serializer stands for. */
    public A createType() {
        return typeSupplier.get();
    }
}
