/*
 * Registers mp:particle with three shapes, lines, sphere and arc, each following the particle Name
 * with a fixed chain of arguments. Each executor resolves its arguments against the command source
 * and folds the Rotation argument and ZAxis into one rotation vector. It then sends the matching
 * ParticlePayload record to the player running the command; no particle is spawned in this file.
 * Sphere and arc also take a MotionStyle name, which getMotionStyleOrdinal turns into a one-byte
 * ordinal or rejects with a command error. Sources without a player get ERROR_PLAYER_ONLY and
 * result 0.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2223;
import net.minecraft.class_2267;
import net.minecraft.class_2270;
import net.minecraft.class_2277;
import net.minecraft.class_2394;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import steak.mapperplugin.ArgumentType.Vec3dListArgumentType;
import steak.mapperplugin.CustomPayload.S2C.ParticlePayload;

public class Particle implements ICommand {

    private static final class_2561 ERROR_PLAYER_ONLY = class_2561.method_43471("command.target.player.only");

    @Override
    public CommandRegistrationCallback Init() {
        // Each shape has executes only on its last argument, so every argument in its chain is
        // required. Brigadier checks the bounds while parsing: Offset, the radii, Radius and
        // Duration must be at least 0, Space at least 0.01, and Angle between 0 and 360. An
        // out-of-range value never reaches the executors.
        return ((dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:particle").requires((source) -> source.method_9259(2))
                .then(class_2170.method_9244("Name", class_2223.method_9417(registryAccess))
                                .then(class_2170.method_9247("lines")
                                                .then(class_2170.method_9244("Rotation", class_2270.method_9717())
                                                        .then(class_2170.method_9244("ZAxis", FloatArgumentType.floatArg())
                                                        .then(class_2170.method_9244("ExtraSpeed", class_2277.method_9735(false))
                                                                .then(class_2170.method_9244("Offset", FloatArgumentType.floatArg(0))
                                                                        .then(class_2170.method_9244("Space", FloatArgumentType.floatArg(0.01F))
                                                                                .then(class_2170.method_9244("Duration", LongArgumentType.longArg(0))
                                                                                    .then(class_2170.method_9244("PosList", Vec3dListArgumentType.vec3dList())
                                                                                        .executes(Particle::lines)
                                        ))))))))
                                .then(class_2170.method_9247("sphere")
                                                .then(class_2170.method_9244("Pos", class_2277.method_9737())
                                                        .then(class_2170.method_9244("Rotation", class_2270.method_9717())
                                                                .then(class_2170.method_9244("ZAxis", FloatArgumentType.floatArg())
                                                                        .then(class_2170.method_9244("ExtraSpeed", class_2277.method_9735(false))
                                                                                .then(class_2170.method_9244("RadiusX", FloatArgumentType.floatArg(0))
                                                                                        .then(class_2170.method_9244("RadiusY", FloatArgumentType.floatArg(0))
                                                                                                .then(class_2170.method_9244("RadiusZ", FloatArgumentType.floatArg(0))
                                                                                                        .then(class_2170.method_9244("Space", FloatArgumentType.floatArg(0.01F))
                                                                                                                .then(class_2170.method_9244("Duration", LongArgumentType.longArg(0))
                                                                                                                        .then(class_2170.method_9244("MotionStyle", StringArgumentType.string())
                                                                                                                                .suggests((context, builder) -> suggestMotionStyle(builder))
                                                                                                                                .executes(Particle::sphere)
                                )))))))))))
                                .then(class_2170.method_9247("arc")
                                                .then(class_2170.method_9244("Pos", class_2277.method_9737())
                                                        .then(class_2170.method_9244("Rotation", class_2270.method_9717())
                                                                .then(class_2170.method_9244("ZAxis", FloatArgumentType.floatArg())
                                                                        .then(class_2170.method_9244("ExtraSpeed", class_2277.method_9735(false))
                                                                                .then(class_2170.method_9244("Radius", FloatArgumentType.floatArg(0))
                                                                                        .then(class_2170.method_9244("Angle", FloatArgumentType.floatArg(0, 360))
                                                                                                .then(class_2170.method_9244("Space", FloatArgumentType.floatArg(0.01F))
                                                                                                        .then(class_2170.method_9244("Duration", LongArgumentType.longArg(0))
                                                                                                                .then(class_2170.method_9244("MotionStyle", StringArgumentType.string())
                                                                                                                        .suggests((context, builder) -> suggestMotionStyle(builder))
                                                                                                                        .executes(Particle::arc)
                                ))))))))))
        )));
    }

    /**
     * Unlike sphere and arc, lines takes no Pos argument and uses the command source's own
     * position as the origin. It returns 1 once the payload is sent.
     */
    private static int lines(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            class_2394 particleEffect = class_2223.method_9421(context, "Name");
            class_243 pos = context.getSource().method_9222(); // 原位置
            // The Rotation argument is resolved against the source, so the resulting pair depends
            // on who or what runs the command.
            class_241 vec2f = class_2270.method_9716(context, "Rotation").method_9709(context.getSource());
            float zAxis = FloatArgumentType.getFloat(context, "ZAxis");
            // The vector stores field_1343 first and field_1342 second. ZAxis is reduced with
            // Java's remainder, which keeps the sign: 450 becomes 90, -450 becomes -90, and 360
            // becomes 0.
            class_243 axis_rotation = new class_243(vec2f.field_1343, vec2f.field_1342, zAxis % 360);
            class_243 extraSpeed = class_2277.method_9736(context, "ExtraSpeed");
            float offset = FloatArgumentType.getFloat(context, "Offset");
            float space = FloatArgumentType.getFloat(context, "Space");
            long duration = LongArgumentType.getLong(context, "Duration");
            // PosList entries come back unresolved and are resolved one by one against the same
            // source below.
            List<class_2267> vec3Arguments = Vec3dListArgumentType.getVec3dList(context, "PosList");
            List<class_243> posList = new ArrayList<>();
            // forEach keeps the order the positions were typed in. An entry that fails to resolve
            // aborts the command before anything is sent.
            vec3Arguments.forEach(vec3d -> posList.add(vec3d.method_9708(context.getSource())));

            // The record's fields follow the order in which the arguments were read. The origin is
            // the source position captured above, not one of the typed positions.
            ParticlePayload.LinesPayload payload = new ParticlePayload.LinesPayload(
                    particleEffect,
                    pos,
                    axis_rotation,
                    extraSpeed,
                    offset,
                    space,
                    duration,
                    posList
            );
            // The payload goes only to the executing player, so other players receive nothing from
            // this command.
            ServerPlayNetworking.send(player, payload);
            context.getSource().method_9226(() -> class_2561.method_43469("commands.particle.success", player.method_5477()), true);

            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Differs from lines by taking its origin from the Pos argument, by having three separate
     * radii, and by adding a MotionStyle. It throws CommandSyntaxException for an unknown style.
     */
    private static int sphere(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            class_2394 particleEffect = class_2223.method_9421(context, "Name");
            class_243 vec3d = class_2277.method_9736(context, "Pos"); // 原位置
            class_241 vec2f = class_2270.method_9716(context, "Rotation").method_9709(context.getSource());
            float zAxis = FloatArgumentType.getFloat(context, "ZAxis");
            // Built the same way as in lines: the two rotation components are swapped, and ZAxis
            // is taken modulo 360 with its sign kept.
            class_243 axis_rotation = new class_243(vec2f.field_1343, vec2f.field_1342, zAxis % 360);
            class_243 extraSpeed = class_2277.method_9736(context, "ExtraSpeed");
            float radiusX = FloatArgumentType.getFloat(context, "RadiusX");
            float radiusY = FloatArgumentType.getFloat(context, "RadiusY");
            float radiusZ = FloatArgumentType.getFloat(context, "RadiusZ");
            float space = FloatArgumentType.getFloat(context, "Space");
            long duration = LongArgumentType.getLong(context, "Duration");
            String styleStr = StringArgumentType.getString(context, "MotionStyle");
            // Resolving the style before building the payload means an unknown name throws here,
            // and nothing is sent.
            int styleOrdinal = getMotionStyleOrdinal(styleStr);

            // There are six style constants, so the ordinal fits in the byte without loss; for
            // example, SHRINK is sent as 2.
            ServerPlayNetworking.send(player, new ParticlePayload.SpherePayload(
                            particleEffect,
                            vec3d,
                            axis_rotation,
                            extraSpeed,
                            radiusX,
                            radiusY,
                            radiusZ,
                            space,
                            duration,
                            (byte) styleOrdinal
                    )
            );
            context.getSource().method_9226(() -> class_2561.method_43469("commands.particle.success", player.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Like sphere, but with one Radius and an Angle limited to 0 through 360 in place of three
     * radii. Unknown styles throw the same way.
     */
    private static int arc(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            class_2394 particleEffect = class_2223.method_9421(context, "Name");
            class_243 vec3d = class_2277.method_9736(context, "Pos"); // 原位置
            class_241 vec2f = class_2270.method_9716(context, "Rotation").method_9709(context.getSource());
            float zAxis = FloatArgumentType.getFloat(context, "ZAxis");
            // The same folding as in lines and sphere: the rotation components are swapped, and
            // ZAxis is reduced with a sign-keeping remainder.
            class_243 axis_rotation = new class_243(vec2f.field_1343, vec2f.field_1342, zAxis % 360);
            class_243 extraSpeed = class_2277.method_9736(context, "ExtraSpeed");
            float radius = FloatArgumentType.getFloat(context, "Radius");
            float angle = FloatArgumentType.getFloat(context, "Angle");
            float space = FloatArgumentType.getFloat(context, "Space");
            long duration = LongArgumentType.getLong(context, "Duration");
            String styleStr = StringArgumentType.getString(context, "MotionStyle");
            // Called before the payload is constructed, so a bad style leaves the player without
            // any packet.
            int styleOrdinal = getMotionStyleOrdinal(styleStr);

            // Angle is forwarded exactly as parsed; a value of 360 is not reduced to 0, unlike
            // ZAxis.
            ServerPlayNetworking.send(player, new ParticlePayload.ArcPayload(
                            particleEffect,
                            vec3d,
                            axis_rotation,
                            extraSpeed,
                            radius,
                            angle,
                            space,
                            duration,
                            (byte) styleOrdinal
                    )
            );
            context.getSource().method_9226(() -> class_2561.method_43469("commands.particle.success", player.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }


    /**
     * Upper-casing with Locale.ROOT makes matching ignore case; for example, "Incomplete_Spread"
     * resolves to INCOMPLETE_SPREAD, whose ordinal is 4. The error reuses the
     * commands.mapgenerator.invalid key and shows the upper-cased input.
     */
    private static int getMotionStyleOrdinal(String motionStyle) throws CommandSyntaxException {
        ParticleMotionStyle styleType;
        try {
            styleType = ParticleMotionStyle.valueOf(motionStyle.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            throw new SimpleCommandExceptionType(class_2561.method_43469("commands.mapgenerator.invalid", motionStyle.toUpperCase())).create();
        }

        return styleType.ordinal();
    }

    /**
     * Ordinals follow declaration order, 0 for NONE through 5 for INCOMPLETE_SHRINK, and are sent
     * as bytes, so reordering the constants changes the meaning of the bytes sent. Each
     * INCOMPLETE_ constant repeats a base constant's str with incomplete set to true.
     */
    public enum ParticleMotionStyle {
        NONE(false, "none"),
        SPREAD(false, "spread"),
        SHRINK(false, "shrink"),
        INCOMPLETE_NONE(true, "none"),
        INCOMPLETE_SPREAD(true, "spread"),
        INCOMPLETE_SHRINK(true, "shrink");

        /**
         * Set to true only for the three INCOMPLETE_ constants.
         */
        private final boolean incomplete;
        /**
         * Holds one of three base names shared in pairs; for example, both SHRINK and
         * INCOMPLETE_SHRINK hold "shrink".
         */
        private final String str;

        ParticleMotionStyle(boolean incomplete, String str) {
            this.incomplete = incomplete;
            this.str = str;
        }

        public boolean isIncomplete() {
            return incomplete;
        }

        public String getStr() {
            return str;
        }
    }

    /**
     * Suggests the lower-cased constant names that start with the typed text, compared in lower
     * case. "s" yields spread and shrink, "incomplete_s" yields incomplete_spread and
     * incomplete_shrink, and empty input lists all six.
     */
    private CompletableFuture<Suggestions> suggestMotionStyle(SuggestionsBuilder builder) {
        // 获取所有 ParticleMotionStyle 的名称
        List<String> options = Arrays.stream(ParticleMotionStyle.values())
                .map(ParticleMotionStyle::name)
                .map(String::toLowerCase)
                .toList();


        // 获取用户当前输入的内容
        String remaining = builder.getRemaining().toLowerCase();

        // 只保留用户输入前缀匹配的选项
        options.stream()
                .filter(option -> option.startsWith(remaining))
                .forEach(builder::suggest);

        return builder.buildFuture();
    }
}
