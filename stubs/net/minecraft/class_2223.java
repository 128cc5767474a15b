// Stand-in for Minecraft's ParticleEffectArgumentType (command.argument.ParticleEffectArgumentType), 1.21.1 intermediary name class_2223.
// A particle type id; types without parameters are their own effect.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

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
        if (!(type instanceof class_2394 effect)) {
            reader.setCursor(start);
            throw new SimpleCommandExceptionType(class_2561.method_43470("Particle options are not supported here: " + id)).createWithContext(reader);
        }
        return effect;
    }
}
