// Stand-in for Minecraft's Vec2ArgumentType (command.argument.Vec2ArgumentType), 1.21.1 intermediary name class_2274.
// "x z", each absolute or ~relative to the source position; whole numbers mean the block centre when centred.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2274 implements ArgumentType<class_2267> {
    private final boolean centerIntegers;

    private class_2274(boolean centerIntegers) {
        this.centerIntegers = centerIntegers;
    }

    /** vec2(centerIntegers) */
    public static class_2274 method_35802(boolean centerIntegers) {
        return new class_2274(centerIntegers);
    }

    /** getVec2 */
    public static class_241 method_9724(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2267.class).resolveXZ(context.getSource());
    }

    @Override
    public class_2267 parse(StringReader reader) throws CommandSyntaxException {
        return class_2267.parseTwo(reader, centerIntegers, false);
    }
}
