/*
 * Registers mp:pose, which sets or resets a class_4050 pose for the invoking player, records it in
 * the shared static entityPoseMap, and sends its index to that player in a PosePayload. With a
 * Pose argument, execute looks up the constant by its upper-cased name. With no argument, reset
 * removes the player's entry and sends index 0. The map is public and static, so every run of the
 * command reads and writes the same entries, keyed by player. An unknown name raises
 * commands.pose.invalid, and a source without a player gets ERROR_PLAYER_ONLY with result 0.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_4050;

import steak.mapperplugin.CustomPayload.S2C.PosePayload;

public class Pose implements ICommand {
    private static final class_2561 ERROR_PLAYER_ONLY = class_2561.method_43471("command.target.player.only");
    /**
     * Holds an entry only for a player whose last pose set here differs from field_18076. Setting
     * field_18076, or calling reset, removes the entry instead of storing it.
     */
    public static HashMap<class_1657,class_4050> entityPoseMap = new HashMap<>();
    @Override
    public CommandRegistrationCallback Init() {
        return (dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("mp:pose")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("Pose", StringArgumentType.string()).suggests((ctx, builder) -> suggestPoses(builder)).executes(Pose::execute))
                        .executes(Pose::reset)
        );
    }

    private static int execute(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            String poseStr = StringArgumentType.getString(context, "Pose");
            int poseIndex = 0;
            try {
                // The index comes from method_56081 rather than ordinal() and is then used to
                // index values(). The two numberings must agree for the stored and sent pose to be
                // the one named.
                poseIndex = class_4050.valueOf(poseStr.toUpperCase(Locale.ROOT)).method_56081();
            } catch (IllegalArgumentException e) {
                throw new SimpleCommandExceptionType(class_2561.method_43469("commands.pose.invalid", poseStr.toUpperCase())).create();
            }

            class_4050 pose = class_4050.values()[poseIndex];

            if (pose != class_4050.field_18076) {
                entityPoseMap.put(player, pose);
            } else {
                entityPoseMap.remove(player);
            }
            // The payload is sent in both branches, so the player also receives the index when the
            // entry was just removed.
            ServerPlayNetworking.send(player, new PosePayload(poseIndex));
            context.getSource().method_9226(() -> class_2561.method_43469("commands.pose.success", player.method_5477(),pose.toString()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
    private static int reset(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            entityPoseMap.remove(player);
            // reset sends the fixed index 0 without looking up any class_4050 constant.
            ServerPlayNetworking.send(player, new PosePayload(0));
            context.getSource().method_9226(() -> class_2561.method_43469("commands.pose.reset", player.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
    /**
     * Unlike the other commands' suggestions, this lists every constant in lower case and
     * declaration order, whatever prefix has been typed.
     */
    private CompletableFuture<Suggestions> suggestPoses(SuggestionsBuilder builder) {

        class_4050[] poseOptions = class_4050.values();
        for (class_4050 pose : poseOptions) {
            builder.suggest(pose.name().toLowerCase());
        }
        return builder.buildFuture();
    }
}
