/*
 * Registers the mp:gui command tree, where each branch finds the executing player and sends one
 * custom payload to that player. A bare call sends a GUIPayload reset. create sends a GUIPayload
 * built from a URL, offsets and flags, and send forwards a script string in a
 * CefBrowserPacketPayload. All three handlers work the same way: a null player means the source is
 * not a player, so they report ERROR_PLAYER_ONLY and return 0.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import steak.mapperplugin.ArgumentType.WebSizeArgumentType;
import steak.mapperplugin.CustomPayload.Both.CefBrowserPacketPayload;
import steak.mapperplugin.CustomPayload.S2C.GUIPayload;

public class GUI implements ICommand {
    /**
     * Built once and shared by all three handlers for the non-player case.
     */
    private static final class_2561 ERROR_PLAYER_ONLY = class_2561.method_43471("command.target.player.only");
    @Override
    public CommandRegistrationCallback Init() {
        // The requires predicate sits on the root, so it gates every branch. jsString is a greedy
        // string, so it must stay the last argument on both send paths. create with only a URL
        // uses "0px" offsets, Force false and isBlur true. The long form has no executes before
        // isBlur, so all four extra arguments must be given together. URL is a Brigadier string,
        // so a URL containing ':' or '/' must be quoted.
        return (dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:gui")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("send")
                        .then(class_2170.method_9247("direct")
                        .then(class_2170.method_9244("jsString", StringArgumentType.greedyString())
                        .executes(context -> send(context,"",(byte) 1))))
                        .then(class_2170.method_9247("filename")
                        .then(class_2170.method_9244("FileName", StringArgumentType.string())
                        .then(class_2170.method_9244("jsString", StringArgumentType.greedyString())
                        .executes(context -> send(context, StringArgumentType.getString(context, "FileName"), (byte) 0)))))
                )
                .executes(GUI::close)
                .then(class_2170.method_9247("create")
                        .then(class_2170.method_9244("URL", StringArgumentType.string()
                        ).executes(context -> create(context,"0px","0px",false,true))
                        .then(class_2170.method_9244("offsetX", WebSizeArgumentType.webSize())
                        .then(class_2170.method_9244("offsetY", WebSizeArgumentType.webSize())
                        .then(class_2170.method_9244("Force", BoolArgumentType.bool())
                        .then(class_2170.method_9244("isBlur", BoolArgumentType.bool())
                        .executes(context -> create(context,
                                WebSizeArgumentType.getWebString(context, "offsetX"),
                                WebSizeArgumentType.getWebString(context, "offsetY"),
                                BoolArgumentType.getBool(context, "Force"),
                                BoolArgumentType.getBool(context, "isBlur")))))))))
        );
    }
    /**
     * Serves both send paths: all is 1 for direct, where fileName is empty, and 0 for filename.
     */
    private static int send(CommandContext<class_2168> context, String fileName, byte all) {
        class_3222 serverPlayer = context.getSource().method_44023();
        if (serverPlayer != null) {
            String jsString = StringArgumentType.getString(context, "jsString");
            context.getSource().method_9226(() -> class_2561.method_43469("commands.gui.send.apply", serverPlayer.method_5477()), true);
            ServerPlayNetworking.send(serverPlayer, new CefBrowserPacketPayload(fileName, jsString,all));
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }

    }
    /**
     * offsetX and offsetY come already converted to text by WebSizeArgumentType.getWebString, or
     * are the literal "0px" defaults. They go into GUIPayload unchanged, together with the URL.
     */
    private static int create(CommandContext<class_2168> context, String offsetX, String offsetY, boolean Force, boolean isBlur) {
        class_3222 serverPlayer = context.getSource().method_44023();
        if (serverPlayer != null) {
            String URL = StringArgumentType.getString(context, "URL");
            ServerPlayNetworking.send(serverPlayer, new GUIPayload(URL, offsetX, offsetY, Force, isBlur)
            );

            context.getSource().method_9226(() -> class_2561.method_43469("commands.gui.create.apply", serverPlayer.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
    private static int close(CommandContext<class_2168> context) {
        class_3222 serverPlayer = context.getSource().method_44023();
        if (serverPlayer != null) {
            // The reset is not a separate payload type but a GUIPayload whose URL is the literal
            // text "null", with empty offsets and both flags true.
            ServerPlayNetworking.send(serverPlayer, new GUIPayload("null", "", "",true,true));
            context.getSource().method_9226(() -> class_2561.method_43469("commands.gui.reset", serverPlayer.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

}
