/*
 * Registers the mp:target command and runs its two branches for the mob given as Executor: entity
 * sets, forces or resets that mob's target, and navigation starts or stops a path toward a block
 * position or another entity's position. Static collections hold the shared state:
 * mobTargetEntityMap maps a mob UUID to a forced target, or to null after a reset;
 * mobTargetPathMap maps the mob itself to its MaxTimeouts; and mobEntitySet collects UUIDs seen by
 * updateTarget. The entity branch prunes mobTargetEntityMap with clearTargetMap before writing to
 * it, then applies the target through the public updateTarget.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_11;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1408;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_4760;
import net.minecraft.class_5354;

import steak.mapperplugin.mixin.HoglinBrainInvoker;

public class Target implements ICommand {
    /*
        target entity map
     */
    public static HashMap<UUID, class_1309> mobTargetEntityMap = new HashMap<>();
    /**
     * Keyed by the mob instance rather than its UUID; navigation stores its MaxTimeouts value (0
     * to 600) here and navigationReset removes it.
     */
    public static HashMap<class_1308, Long> mobTargetPathMap = new HashMap<>();
    /**
     * A HashSet, so targeting the same mob again still leaves a single UUID entry.
     */
    public static HashSet<UUID> mobEntitySet = new HashSet<>();

    @Override
    public CommandRegistrationCallback Init() {
        // Usage: mp:target <Executor> entity [<Target> [force]] or mp:target <Executor> navigation
        // [<EntityTarget>|<BlockPos> <MaxTimeouts>]. A bare navigation runs navigationReset, and
        // Brigadier rejects a MaxTimeouts outside 0 to 600, such as 601, before any handler runs.
        return (dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("mp:target").requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("Executor", class_2186.method_9309())
                                .then(class_2170.method_9247("entity")
                                        .executes(context -> target(context, null, false))
                                        .then(class_2170.method_9244("Target", class_2186.method_9309())
                                                .executes(context -> target(context, class_2186.method_9313(context, "Target"), false))
                                                .then(class_2170.method_9247("force")
                                                        .executes(context -> target(context, class_2186.method_9313(context, "Target"), true))
                                                )
                                        )
                                )
                                .then(class_2170.method_9247("navigation")
                                        .then(class_2170.method_9244("EntityTarget", class_2186.method_9309())
                                                .then(class_2170.method_9244("MaxTimeouts", IntegerArgumentType.integer(0, 600))
                                                        .executes(context -> navigation(context, class_2186.method_9313(context, "EntityTarget").method_24515(), IntegerArgumentType.getInteger(context, "MaxTimeouts")))
                                                )
                                        )
                                        .then(class_2170.method_9244("BlockPos", class_2262.method_9698())
                                                .then(class_2170.method_9244("MaxTimeouts", IntegerArgumentType.integer(0, 600))
                                                        .executes(context -> navigation(context, class_2262.method_48299(context, "BlockPos"), IntegerArgumentType.getInteger(context, "MaxTimeouts")))
                                                )
                                        )
                                        .executes(Target::navigationReset)
                                )
                        )
        );
    }

    /**
     * Returns 1 whenever Executor is a class_1308, even in the self and invalid-target branches
     * that only send an error, and 0 otherwise; a null target means the form without a Target
     * argument.
     */
    private static int target(CommandContext<class_2168> context, class_1297 target, boolean force) throws CommandSyntaxException {
        class_1297 entity = class_2186.method_9313(context, "Executor");
        if (entity instanceof class_1308 mob) {
            if (target == null) {
                //reset
                clearTargetMap(context.getSource().method_9225());
                // The reset keeps the UUID as a key with a null value instead of removing it.
                mobTargetEntityMap.put(mob.method_5667(), null);
                mob.method_5980(null);
                context.getSource().method_9226(() -> class_2561.method_43469("commands.target.entity.reset", mob.method_5477()), true);
            } else {
                //check active
                if (mob.equals(target)) {
                    context.getSource().method_9213(class_2561.method_43471("commands.target.entity.self"));
                } else if (target instanceof class_1309 livingTarget && mob.method_18395(livingTarget)) {
                    clearTargetMap(context.getSource().method_9225());
                    // With force, the target is stored under the mob's UUID; without force, any
                    // earlier entry is removed, so a plain command also ends an earlier forced
                    // target.
                    if (force) {
                        mobTargetEntityMap.put(mob.method_5667(), livingTarget);
                    } else {
                        mobTargetEntityMap.remove(mob.method_5667());
                    }
                    updateTarget(mob, livingTarget);
                    context.getSource().method_9226(() -> class_2561.method_43471("commands.target.entity.success"), true);
                } else {
                    context.getSource().method_9213(class_2561.method_43469("commands.target.invalid", target.method_5477()));
                }
            }
            return 1;
        } else {
            context.getSource().method_9213(class_2561.method_43469("commands.target.invalid", entity.method_5477()));
        }
        return 0;
    }

    /**
     * For the EntityTarget form the caller passes that entity's method_24515 result, so only its
     * position at the moment the command runs is used.
     */
    private static int navigation(CommandContext<class_2168> context, class_2338 target, long maxTimeout) throws CommandSyntaxException {
        class_1297 entity = class_2186.method_9313(context, "Executor");
        if (entity instanceof class_1308 mobEntity) {
            class_1408 navigation = mobEntity.method_5942();
            navigation.method_6340();
            class_11 path = navigation.method_6348(target, 0);
            navigation.method_6334(path, 1.0);
            // Overwrites any earlier value, so running with 50 and then 200 leaves 200 stored for
            // this mob.
            mobTargetPathMap.put(mobEntity, maxTimeout);
            context.getSource().method_9226(() -> class_2561.method_43469("commands.target.navigation.success", mobEntity.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(class_2561.method_43469("commands.target.invalid", entity.method_5477()));
        }
        return 0;
    }

    /**
     * Removing a mob that is absent from mobTargetPathMap changes nothing, so this still returns 1
     * for a mob that never navigated.
     */
    private static int navigationReset(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_1297 entity = class_2186.method_9313(context, "Executor");
        if (entity instanceof class_1308 mobEntity) {
            class_1408 navigation = mobEntity.method_5942();
            navigation.method_6340();
            mobTargetPathMap.remove(mobEntity);
            context.getSource().method_9226(() -> class_2561.method_43469("commands.target.navigation.reset", mobEntity.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(class_2561.method_43469("commands.target.invalid", entity.method_5477()));
        }
        return 0;
    }


    /**
     * Each UUID is looked up in the command source's world through method_14190; the isEmpty guard
     * skips the scan when there are no entries.
     */
    private static void clearTargetMap(class_3218 world) {
        if (!mobTargetEntityMap.isEmpty()) {
            // drop entries whose mob no longer exists in the world
            mobTargetEntityMap.keySet().removeIf(uuid -> world.method_14190(uuid) == null);
        }
    }

    /**
     * The UUID is recorded in mobEntitySet before anything else. The method_5643 call uses a
     * source built from target and an amount of -1.0f. Only class_5354 and class_4760 mobs get an
     * extra step: the target UUID plus 1000 for class_5354, or HoglinBrainInvoker for class_4760.
     */
    public static void updateTarget(class_1308 mob, class_1309 target) {
        mobEntitySet.add(mob.method_5667());
        mob.method_5643(mob.method_37908().method_48963().method_48812(target), -1.0f);
        mob.method_5980(target);
        if (mob instanceof class_5354 angerable) {
            angerable.method_29513(target.method_5667());
            angerable.method_29514(1000);
        } else if (mob instanceof class_4760 hoglin) {
            HoglinBrainInvoker.setAttackTarget(hoglin, target);
        }
    }
}
