/*
 * Registers mp:hud, whose add, clear and send branches push HUDPayload variants to the executing
 * player. HudManager's static addedCount map counts, per score-holder name, how many HUDs that
 * player has added. add raises the count and first pushes the player's objective scores as
 * PrivateScorePayload messages. clear lowers or zeroes the count and, at zero or below, drops the
 * holder from addedCount and scoreHolders. send forwards a compound argument without touching the
 * count.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2179;
import net.minecraft.class_2232;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_2960;
import net.minecraft.class_2995;
import net.minecraft.class_3222;
import net.minecraft.class_9015;

import steak.mapperplugin.CustomPayload.S2C.HUDPayload;
import steak.mapperplugin.CustomPayload.S2C.PrivateScorePayload;
import steak.mapperplugin.GlobalRegistry;
import steak.mapperplugin.Manager.HudManager;
import steak.mapperplugin.MapperPlugin;

public class Hud implements ICommand {
    private static final class_2561 ERROR_PLAYER_ONLY = class_2561.method_43471("command.target.player.only");
    /**
     * Set in the static block from GlobalRegistry, so the registry must hold its HudManager before
     * this class is first initialised. It is used here only for add's suggestions.
     */
    private static final HudManager hudManager;

    @Override
    public CommandRegistrationCallback Init() {
        // Path suggestions on add are hints only, so any identifier parses. Bare clear uses the
        // mod-namespaced hud/clear path with reset true, while clear with a Path lowers the count
        // by one.
        return (dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:hud")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("add")
                        .then(class_2170.method_9244("Path", class_2232.method_9441())
                            .suggests((context1, builder) -> suggestHud(builder))
                            .executes(Hud::add)
                        ))
                .then(class_2170.method_9247("clear")
                        .executes(context ->
                                clear(context, MapperPlugin.IdentifierMod("hud/clear"), true))

                        .then(class_2170.method_9244("Path", class_2232.method_9441())
                                .executes(context -> clear(context, class_2232.method_9443(context, "Path"),false))
                        )


                )
                .then(class_2170.method_9247("send")
                        .then(class_2170.method_9244("Path", class_2232.method_9441())
                            .then(class_2170.method_9244("Argument", class_2179.method_9284())
                                .executes(Hud::send)
                            )))


        );
    }
    static {
        hudManager = GlobalRegistry.getInstance().getHudManager();
    }

    private static int add(CommandContext<class_2168> context) {
        class_3222 serverPlayer = context.getSource().method_44023();
        if (serverPlayer != null) {

            class_2960 path = class_2232.method_9443(context, "Path");
            // Counts are keyed by the name of a score holder built from the player's method_7334;
            // clear derives the key the same way, and the two must match.
            class_9015 scoreHolder = class_9015.method_55420(serverPlayer.method_7334());
            String sh = scoreHolder.method_5820();
            HudManager.addedCount.put(sh, HudManager.addedCount.getOrDefault(sh,0) + 1);

            //更新score到client
            updateScore2Client(serverPlayer, context.getSource().method_9211().method_3845());
            // Sent after the score messages, so the client gets current scores ahead of the Add
            // payload.
            ServerPlayNetworking.send(serverPlayer, new HUDPayload.Add(path));

            context.getSource().method_9226(() -> class_2561.method_43469("commands.hud.apply", serverPlayer.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
    /**
     * reset true stores 0 outright, while false subtracts one. Example: a count of 2 becomes 1 and
     * stays; a second clear makes 0, which removes the holder and sends PrivateScorePayload("", 0,
     * true). A clear with no prior add stores -1, which the same check removes at once.
     */
    private static int clear(CommandContext<class_2168> context,class_2960 path,boolean reset) {
        class_3222 serverPlayer = context.getSource().method_44023();

        if (serverPlayer != null) {
            class_9015 scoreHolder = class_9015.method_55420(serverPlayer.method_7334());
            String sh = scoreHolder.method_5820();
            HudManager.addedCount.put(sh, reset ?
                    0 : HudManager.addedCount.getOrDefault(sh,0) - 1);
            if (HudManager.addedCount.containsKey(sh) && HudManager.addedCount.get(sh)<=0) {
                HudManager.scoreHolders.remove(sh);
                HudManager.addedCount.remove(sh);
                ServerPlayNetworking.send(serverPlayer, new PrivateScorePayload("", 0,true));
            }

            // Clear is sent whether or not the count reached zero.
            ServerPlayNetworking.send(serverPlayer, new HUDPayload.Clear(path, reset));
            String message = reset ? "commands.hud.reset" : "commands.hud.clear";
            context.getSource().method_9226(() -> class_2561.method_43469(message, serverPlayer.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
    /**
     * Forwards the parsed Argument compound for Path without changing addedCount or sending
     * scores.
     */
    private static int send(CommandContext<class_2168> context) {
        class_3222 serverPlayer = context.getSource().method_44023();
        if (serverPlayer != null) {
            class_2960 path = class_2232.method_9443(context, "Path");
            class_2487 compoundTag = class_2179.method_9285(context, "Argument");
            ServerPlayNetworking.send(serverPlayer, new HUDPayload.Send(path, compoundTag)
            );

            context.getSource().method_9226(() -> class_2561.method_43469("commands.hud.send", serverPlayer.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
    /**
     * method_1166 gives the objectives that score the player's holder. One PrivateScorePayload
     * goes per entry, named by the objective's method_1113 text with flag false. An empty map
     * sends nothing.
     */
    private static void updateScore2Client(class_3222 player, class_2995 scoreboard) {
        Object2IntMap<class_266> objectives =
                scoreboard.method_1166(class_9015.method_55420(player.method_7334()));
        objectives.forEach((obj, score) -> {
            //为该计分板去寻找相应的计分板Score
            ServerPlayNetworking.send(player,
                    new PrivateScorePayload(obj.method_1113(), score, false)
            );
        });
    }

    private static CompletableFuture<Suggestions> suggestHud(SuggestionsBuilder builder) {
        // getIdentifiers is called again on each completion request; nothing is cached here.
        return class_2172.method_9270(hudManager.getIdentifiers(), builder);
    }
}
