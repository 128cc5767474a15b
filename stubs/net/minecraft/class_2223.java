// Stand-in for Minecraft's ParticleEffectArgumentType (command.argument.ParticleEffectArgumentType), 1.21.1 intermediary name class_2223.
// A particle type id, then an optional {...} SNBT compound of parameters (read as NbtCompoundArgumentType reads it),
// decoded through the type's codec as plain Java values. Types without parameters are their own effect.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JavaOps;
import java.util.Map;

public class class_2223 implements ArgumentType<class_2394> {
    private final class_7157 registries;

    private class_2223(class_7157 registries) {
        this.registries = registries;
    }

    /** particleEffect */
    public static class_2223 method_9417(class_7157 registryAccess) {
        return new class_2223(registryAccess);
    }

    /** getParticle */
    public static class_2394 method_9421(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2394.class);
    }

    @Override
    public class_2394 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        class_2960 id = class_2232.readIdentifier(reader);
        class_2396<?> type = class_7923.field_41180.method_17966(id).orElse(null);
        if (type == null) {
            reader.setCursor(start);
            throw new SimpleCommandExceptionType(class_2561.method_43469("particle.notFound", id.toString())).createWithContext(reader);
        }
        int paramsStart = reader.getCursor();
        @SuppressWarnings("unchecked")
        Map<String, Object> params = reader.canRead() && reader.peek() == '{' ? (Map<String, Object>) class_2487.plain(class_2179.method_9284().parse(reader)) : Map.of();
        // Decodes plain Java maps through JavaOps and never reads the stored registries, unlike
        // Minecraft, which decodes the parsed NBT with registry-aware NBT ops.
        DataResult<? extends class_2394> effect = type.method_29138().decode(JavaOps.INSTANCE, params);
        if (effect.isError()) {
            reader.setCursor(paramsStart);
            throw new SimpleCommandExceptionType(class_2561.method_43470("Invalid particle options for " + id + ": " + effect.message().orElse(""))).createWithContext(reader);
        }
        return effect.getOrThrow();
    }
}
