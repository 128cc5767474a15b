// Stand-in for Minecraft's Vec3ArgumentType (command.argument.Vec3ArgumentType), 1.21.1 intermediary name class_2277.
// "x y z" with absolute, ~relative or ^local coordinates; whole x and z mean the block centre when centred.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2277 implements ArgumentType<class_2267> {
    private final boolean centerIntegers;

    private class_2277(boolean centerIntegers) {
        this.centerIntegers = centerIntegers;
    }

    /** vec3 */
    public static class_2277 method_9737() {
        return new class_2277(true);
    }

    /** vec3(centerIntegers) */
    public static class_2277 method_9735(boolean centerIntegers) {
        return new class_2277(centerIntegers);
    }

    /** getVec3 */
    public static class_243 method_9736(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2267.class).method_9708(context.getSource());
    }

    /** parse */
    public class_2267 method_9738(StringReader reader) throws CommandSyntaxException {
        return class_2267.parsePos(reader, centerIntegers);
    }

    @Override
    public class_2267 parse(StringReader reader) throws CommandSyntaxException {
        return method_9738(reader);
    }
}
