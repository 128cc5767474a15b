// Stand-in for Minecraft's EntityArgumentType (command.argument.EntityArgumentType), 1.21.1 intermediary name class_2186.
// One entity: @s (the source's entity), @p (the nearest player), a player name or an entity UUID (in any of the server's worlds).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_2186 implements ArgumentType<String> {
    private static final SimpleCommandExceptionType NOT_FOUND = new SimpleCommandExceptionType(class_2561.method_43471("argument.entity.notfound.entity"));
    private static final SimpleCommandExceptionType PLAYER_NOT_FOUND = new SimpleCommandExceptionType(class_2561.method_43471("argument.entity.notfound.player"));
    private static final SimpleCommandExceptionType INVALID = new SimpleCommandExceptionType(class_2561.method_43471("argument.entity.invalid"));
    private static final SimpleCommandExceptionType UNKNOWN_SELECTOR = new SimpleCommandExceptionType(class_2561.method_43471("argument.entity.selector.unknown"));

    /** entity */
    public static class_2186 method_9309() {
        return new class_2186();
    }

    /** getEntity: finds the entity the argument names, seen from the command's source. */
    public static class_1297 method_9313(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        class_2168 source = context.getSource();
        MinecraftServer server = source.method_9211();
        switch (selector) {
            case "@s" -> {
                if (source.method_9228() == null) throw NOT_FOUND.create();
                return source.method_9228();
            }
            case "@p" -> {
                class_3222 nearest = null;
                double best = Double.MAX_VALUE;
                if (server != null) {
                    for (class_3222 player : server.method_3760().method_14571()) {
                        if (player.method_37908() != source.method_9225()) continue;
                        double d = player.method_19538().method_1022(source.method_9222());
                        if (d < best) {
                            best = d;
                            nearest = player;
                        }
                    }
                }
                if (nearest == null) throw PLAYER_NOT_FOUND.create();
                return nearest;
            }
            default -> {
                UUID uuid = parseUuid(selector);
                if (uuid != null) {
                    if (server != null) {
                        for (class_3218 world : server.getWorlds()) {
                            if (world.method_14190(uuid) != null) return world.method_14190(uuid);
                        }
                    }
                    throw NOT_FOUND.create();
                }
                if (server != null) {
                    for (class_3222 player : server.method_3760().method_14571()) {
                        if (player.method_7334().getName().equalsIgnoreCase(selector)) return player;
                    }
                }
                throw PLAYER_NOT_FOUND.create();
            }
        }
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            // Only @s and @p are recognised here, and nothing after them is read, so @r or
            // @p[distance=..5] is refused; the public argument type also parses @r and selectors
            // with bracketed options.
            if (!reader.canRead() || (reader.peek() != 's' && reader.peek() != 'p')) {
                reader.setCursor(start);
                throw UNKNOWN_SELECTOR.createWithContext(reader);
            }
            reader.skip();
            return reader.getString().substring(start, reader.getCursor());
        }
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        String token = reader.getString().substring(start, reader.getCursor());
        if (token.isEmpty() || (token.length() > 16 && parseUuid(token) == null)) {
            reader.setCursor(start);
            throw INVALID.createWithContext(reader);
        }
        return token;
    }

    private static UUID parseUuid(String text) {
        try {
            // Only 36-character text is tried as a UUID here; the public selector reader passes
            // any word to UUID.fromString, so a short form such as 1-2-3-4-5 names an entity there
            // but a player here.
            return text.length() == 36 ? UUID.fromString(text) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
