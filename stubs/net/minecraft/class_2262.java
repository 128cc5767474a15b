// Stand-in for Minecraft's BlockPosArgumentType (command.argument.BlockPosArgumentType), 1.21.1 intermediary name class_2262.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2262 implements ArgumentType<class_2267> {
    /** blockPos */
    public static class_2262 method_9698() {
        return new class_2262();
    }

    /** getBlockPos: the block the position falls in. */
    public static class_2338 method_48299(CommandContext<class_2168> context, String name) {
        class_243 pos = context.getArgument(name, class_2267.class).method_9708(context.getSource());
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    @Override
    public class_2267 parse(StringReader reader) throws CommandSyntaxException {
        // Accepts decimal absolute coordinates, floored when resolved, unlike Minecraft, where
        // this argument reads them as whole numbers.
        return class_2267.parsePos(reader, false);
    }
}
