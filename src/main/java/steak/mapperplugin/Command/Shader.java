/*
 * Registers mp:shader, whose two subcommands send ShaderPayload messages to the invoking player.
 * add needs a Path identifier and sends ShaderPayload.Add. clear sends ShaderPayload.Clear, either
 * with a given Path and remove set to false, or with no Path, using
 * MapperPlugin.IdentifierMod("shaders/clear") and remove set to true. Both report success with the
 * player's name, and a source without a player gets ERROR_PLAYER_ONLY and result 0.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2232;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import steak.mapperplugin.CustomPayload.S2C.ShaderPayload;
import steak.mapperplugin.MapperPlugin;

public class Shader implements ICommand{
    private static final class_2561 ERROR_PLAYER_ONLY = class_2561.method_43471("command.target.player.only");

    @Override
    public CommandRegistrationCallback Init() {
        return (dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("mp:shader")
                        .requires(source -> source.method_9259(2))
                        .then(
                                class_2170.method_9247("clear")
                                        .then(class_2170.method_9244("Path", class_2232.method_9441())
                                                .executes(context -> clear(context,class_2232.method_9443(context, "Path"),false))).executes(context -> clear(context, MapperPlugin.IdentifierMod("shaders/clear"),true))
                        ).then(
                                class_2170.method_9247("add")
                                        .then(class_2170.method_9244("Path", class_2232.method_9441()).executes(Shader::add))
                        )
        );
    }

    /**
     * add has no executes of its own, so typing the add literal without a Path finds no command to
     * run and never reaches this method.
     */
    private static int add(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            class_2960 identifier = class_2232.method_9443(context, "Path");
            ServerPlayNetworking.send(player, new ShaderPayload.Add(identifier));
            context.getSource().method_9226(() -> class_2561.method_43469("commands.shader.apply", player.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
    /**
     * The two clear forms differ only in the identifier and remove flag they pass here, and both
     * go into ShaderPayload.Clear as given.
     */
    private static int clear(CommandContext<class_2168> context,class_2960 identifier,boolean remove) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            ServerPlayNetworking.send(player, new ShaderPayload.Clear(identifier,remove));
            context.getSource().method_9226(() -> class_2561.method_43469("commands.shader.clear", player.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

}
