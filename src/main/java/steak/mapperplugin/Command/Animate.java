/*
 * Registers mp:animate with play and stop subcommands that broadcast AnimatePayload messages about
 * the executing player to each entry of the server's method_3760().method_14571() list. play
 * accepts an identifier only if the shared AnimationManager lists it, and that same identifier set
 * feeds the tab suggestions. stop delegates to a public stop(player) overload, so other code can
 * send the same stop broadcast without a command context. Each path returns 1 on success and 0
 * when there is no player, no server or an unknown animation.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2232;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import steak.mapperplugin.CustomPayload.S2C.AnimatePayload;
import steak.mapperplugin.GlobalRegistry;
import steak.mapperplugin.Manager.AnimationManager;

public class Animate implements ICommand
{
    /// 获取错误
    private static final class_2561 ERROR_PLAYER_ONLY = class_2561.method_43471("command.target.player.only");
    /**
     * Fetched once, when the class is initialised, and shared by play's check and
     * suggestAnimation, so both read the same identifier set.
     */
    private static final AnimationManager animationManager = GlobalRegistry.getInstance().getAnimationManager();

    @Override
    public CommandRegistrationCallback Init() {
        return ((dispatcher, registryAccess, environment) -> {
            // play takes an identifier with an optional Interrupted flag that is false when
            // omitted; stop takes no arguments.
            dispatcher.register(
                    class_2170.method_9247("mp:animate")
                            .requires(source -> source.method_9259(2))
                                    .then(
                                class_2170.method_9247("play")
                                   .then(class_2170.method_9244("Animation", class_2232.method_9441())
                                           .suggests((context, builder) -> suggestAnimation(builder))
                                           .executes(context -> play(context,false))
                                            .then(class_2170.method_9244("Interrupted", BoolArgumentType.bool())
                                                    .executes(context -> play(context,BoolArgumentType.getBool(context, "Interrupted")))
                                   )
                            )
                    )
                    .then(class_2170.method_9247("stop")
                                .executes(Animate::stop)
                    )
            );
        });
    }

    private static int play(CommandContext<class_2168> context, boolean Interrupted)
    {
        final class_3222 player = context.getSource().method_44023();
        if(player != null){
            final class_2960 path = class_2232.method_9443(context, "Animation");
            final MinecraftServer server = player.method_5682();
            // A player without a server ends the command with 0 and sends no message.
            if(server == null)return 0;
            // Only identifiers the manager already lists are broadcast; any other path is reported
            // back in the error and no payload goes out.
            if(!animationManager.getIdentifiers().contains(path)){
                context.getSource().method_9213(class_2561.method_43469("commands.animate.invalid",path));
                return 0;
            }
            for(class_3222 player1 : server.method_3760().method_14571())
            {
                // Each recipient gets the executing player's method_5667 value along with the
                // path, so clients learn which player to animate as well as which animation.
                ServerPlayNetworking.send(player1, new AnimatePayload.Play(player.method_5667(),path, Interrupted));
            }
            context.getSource().method_9226(() -> class_2561.method_43469("commands.animate.play", player.method_5477()), true);
            return 1;
        }else{
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    private static int stop(CommandContext<class_2168> context)
    {
        final class_3222 player = context.getSource().method_44023();
        // Delegates the broadcast; a result of 1 only comes with a non-null player, while 0 is
        // reported as ERROR_PLAYER_ONLY whether the player or its server was missing.
        int result = stop(player);
        if (result == 1) {
            if (player != null) {
                context.getSource().method_9226(() -> class_2561.method_43469("commands.animate.stop", new Object[]{player.method_5477()}), true);
                return 1;
            }
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
        }
        return 0;
    }

    /**
     * Public, so code outside the command can stop a given player's animation: it sends an
     * AnimatePayload.Stop with its flag false to every listed player and returns 1, or 0 for a
     * null player or one with no server.
     */
    public static int stop(class_3222 player)
    {
        if(player != null){
            final MinecraftServer server = player.method_5682();
            if(server == null)return 0;
            for(class_3222 player1 : server.method_3760().method_14571())
            {
                ServerPlayNetworking.send(player1,new AnimatePayload.Stop(player.method_5667(),false));
            }
            return 1;
        }
        return 0;
    }

    private static CompletableFuture<Suggestions> suggestAnimation(SuggestionsBuilder builder) {
        // Suggestions are drawn from the same manager identifiers that play checks against.
        return class_2172.method_9270(animationManager.getIdentifiers(), builder);
    }
}
