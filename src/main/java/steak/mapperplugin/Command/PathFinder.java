/*
 * Registers the mp:pathfinder command, which needs a PathStart position and a PathNode list, and
 * sends both to the invoking player as one PathFinderPayload. Init returns a callback that builds
 * the Brigadier tree. Only the full two-argument form has an executes, so execute runs only when
 * both arguments parse. execute resolves each node against the command source, sends the start
 * followed by the nodes, and then reports success. When method_44023 on the source gives null, it
 * sends ERROR_PLAYER_ONLY and returns 0.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2267;
import net.minecraft.class_2277;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import steak.mapperplugin.ArgumentType.Vec3dListArgumentType;
import steak.mapperplugin.CustomPayload.S2C.PathFinderPayload;

public class PathFinder implements ICommand{
    private static final class_2561 ERROR_PLAYER_ONLY = class_2561.method_43471("command.target.player.only");
    @Override
    public CommandRegistrationCallback Init() {
        return (dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("mp:pathfinder")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("PathStart", class_2277.method_9737())
                                .then(class_2170.method_9244("PathNode", Vec3dListArgumentType.vec3dList())
                                        .executes(PathFinder::execute)
                                )
                        )
        );
    }

    private static int execute(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            class_243 pathStart = class_2277.method_9736(context, "PathStart");
            List<class_2267> posArguments = Vec3dListArgumentType.getVec3dList(context,"PathNode");
            // The start is added before the nodes, so index 0 is always PathStart and the nodes
            // follow in the order typed. For example, one start and two nodes give a list of three
            // entries.
            List<class_243> vec3dList = new ArrayList<>();
            vec3dList.add(pathStart);
            // Each class_2267 becomes a class_243 through method_9708, which is given the current
            // command source, so the resolved value comes from that source as well as from the
            // typed argument.
            posArguments.forEach(vec3d-> vec3dList.add(vec3d.method_9708(context.getSource())));
            ServerPlayNetworking.send(player, new PathFinderPayload(vec3dList));
            context.getSource().method_9226(() -> class_2561.method_43471("commands.pathfinder.apply"), false);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
}
