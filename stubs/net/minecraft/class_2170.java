// Stand-in for Minecraft's CommandManager (server.command.CommandManager), 1.21.1 intermediary name class_2170.
// The helpers that build command nodes for ServerCommandSource.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Predicate;

public class class_2170 {
    /** literal */
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /** argument */
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** getCommandValidator: accepts the strings the parser reads without error. */
    public static Predicate<String> method_9238(class_2171 parser) {
        return string -> {
            try {
                parser.parse(new StringReader(string));
                return true;
            } catch (CommandSyntaxException e) {
                return false;
            }
        };
    }

    /** CommandManager.CommandParser */
    @FunctionalInterface
    public interface class_2171 {
        void parse(StringReader reader) throws CommandSyntaxException;
    }

    /** CommandManager.RegistrationEnvironment: which kind of server the commands are registered for. */
    public enum class_5364 {
        ALL, DEDICATED, INTEGRATED
    }
}
