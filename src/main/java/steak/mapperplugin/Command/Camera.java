/*
 * Registers the "mp:camera" command tree for sources with permission level 2 and turns each
 * subcommand into one or more CameraPayload messages sent to the player who ran it. Every handler
 * has the same shape. It takes the executing player, reads the parsed arguments and sends payloads
 * over the Fabric play channel. It then sends translatable feedback with the broadcast flag set
 * and returns 1, or, with no player, sends the shared player-only error and returns 0. An option
 * literal typed with no arguments sends that option's reset payload, "set" alone releases the
 * camera, and the bare root runs reset, which sends every reset payload in one go.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2274;
import net.minecraft.class_2277;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import steak.mapperplugin.ArgumentType.EasingArgumentType;
import steak.mapperplugin.ArgumentType.StringPosVec3ArgumentType;
import steak.mapperplugin.CustomPayload.S2C.CameraPayload;
import steak.mapperplugin.MathHelper.EasingFunctions;

public class Camera implements ICommand {
    /**
     * Shared error text for every handler when the command source has no player, for example when
     * run from the console; handlers then return 0 so the command counts as failed.
     */
    private final static class_2561 ERROR_PLAYER_ONLY = class_2561.method_43471("command.target.player.only");

    @Override
    public CommandRegistrationCallback Init() {
        // Brigadier runs a node's executes only when the input ends at that node, so "option zoom"
        // alone hits zoomReset while "option zoom 2 1 <easing>" reaches zoomOption. Numeric bounds
        // are checked while parsing, so a zoom of 20 or an intensity of 5 is rejected before any
        // handler runs and handlers never re-check ranges.
        return (dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:camera")
                .requires(src -> src.method_9259(2))
                .then(
                        class_2170.method_9247("option")
                                .then(
                                        class_2170.method_9247("raycast")
                                                .then(
                                                        class_2170.method_9244("Distance", FloatArgumentType.floatArg())
                                                                .executes(Camera::raycastOption))
                                                .executes(Camera::raycastReset)
                                )
                                .then(
                                        class_2170.method_9247("restrict")
                                                .then(
                                                        class_2170.method_9244("FirstPos", class_2277.method_9737()).then(
                                                                class_2170.method_9244("SecondPos", class_2277.method_9737())
                                                                        .executes(Camera::restrictOption)
                                                        )
                                                )
                                                .executes(Camera::restrictReset))
                                .then(
                                        class_2170.method_9247("zoom")
                                                .then(
                                                        class_2170.method_9244("Zoom", FloatArgumentType.floatArg(0.1f, 16f))
                                                                .then(
                                                                        class_2170.method_9244("Duration", FloatArgumentType.floatArg(0f, 60f))
                                                                                .then(
                                                                                        class_2170.method_9244("Easing", EasingArgumentType.easing())
                                                                                                .executes(Camera::zoomOption)
                                                                                )
                                                                )
                                                )
                                                .executes(Camera::zoomReset)
                                )
                                .then(
                                        class_2170.method_9247("lock_rotation")
                                                .then(
                                                        class_2170.method_9244("LockYaw", BoolArgumentType.bool())
                                                                .then(
                                                                        class_2170.method_9244("LockPitch", BoolArgumentType.bool())
                                                                                .executes(Camera::lockRotationOption)
                                                                )
                                                )
                                                .executes(Camera::lockRotationReset)
                                )
                                .then(
                                        class_2170.method_9247("shake")
                                                .then(
                                                        class_2170.method_9244("Intensity", FloatArgumentType.floatArg(0f, 4f))
                                                                .then(
                                                                        class_2170.method_9244("Duration", FloatArgumentType.floatArg(0))
                                                                                .then(
                                                                                        class_2170.method_9244("ShakeType", StringArgumentType.string())
                                                                                                .suggests((context, builder) -> suggestShakeType(builder))
                                                                                                .executes(Camera::shakeOption)
                                                                                )
                                                                )
                                                )
                                                .executes(Camera::shakeReset)
                                )
                                .then(
                                        class_2170.method_9247("roll")
                                                .then(
                                                        class_2170.method_9244("Roll", FloatArgumentType.floatArg())
                                                                .then(
                                                                        class_2170.method_9244("Duration", FloatArgumentType.floatArg(0))
                                                                                .then(
                                                                                        class_2170.method_9244("Easing", EasingArgumentType.easing())
                                                                                                .executes(Camera::rollOption)
                                                                                )
                                                                )
                                                )
                                                .executes(Camera::rollReset)
                                )
                )
                .then(
                        class_2170.method_9247("set")
                                .then(
                                        class_2170.method_9244("Pos", StringPosVec3ArgumentType.cameraVec3())
                                                .then(
                                                        class_2170.method_9244("Rotation", class_2274.method_35802(false))
                                                                .then(
                                                                        class_2170.method_9244("EnableMoveX", BoolArgumentType.bool())
                                                                                .then(
                                                                                        class_2170.method_9244("EnableMoveY", BoolArgumentType.bool())
                                                                                                .then(
                                                                                                        class_2170.method_9244("EnableMoveZ", BoolArgumentType.bool())
                                                                                                                .then(
                                                                                                                        class_2170.method_9244("EnableMoveYaw", BoolArgumentType.bool())
                                                                                                                                .then(
                                                                                                                                        class_2170.method_9244("EnableMovePitch", BoolArgumentType.bool())
                                                                                                                                                .then(
                                                                                                                                                        class_2170.method_9244("Duration", FloatArgumentType.floatArg(0))
                                                                                                                                                                .then(
                                                                                                                                                                        class_2170.method_9244("Easing", EasingArgumentType.easing())
                                                                                                                                                                                .executes(Camera::setCamera)
                                                                                                                                                                )
                                                                                                                                                )
                                                                                                                                )
                                                                                                                )
                                                                                                )
                                                                                )
                                                                )
                                                )
                                )
                                .executes(Camera::setReset)
                )
                .executes(Camera::reset));
    }

    /**
     * Enables raycasting with the given distance. The distance argument is unbounded, so zero or
     * negative values are passed to the client unchanged.
     */
    private static int raycastOption(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            float distance = FloatArgumentType.getFloat(context, "Distance");
            ServerPlayNetworking.send(player, new CameraPayload.RaycastOptions(true, distance));
            context.getSource().method_9226(
                    () -> class_2561.method_43469("commands.camera.option.raycast.apply", player.method_5477(), distance),
                    true
            );
            return 1;
        }
        context.getSource().method_9213(ERROR_PLAYER_ONLY);
        return 0;
    }

    /**
     * Turns raycasting off; the distance of 0 only fills the field, since the enable flag is
     * false.
     */
    private static int raycastReset(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            ServerPlayNetworking.send(player, new CameraPayload.RaycastOptions(false, 0));
            context.getSource().method_9226(
                    () -> class_2561.method_43469("commands.camera.option.raycast.reset", player.method_5477()),
                    true
            );
            return 1;
        }
        context.getSource().method_9213(ERROR_PLAYER_ONLY);
        return 0;
    }

    /**
     * The two corners are sent exactly as parsed, with no sorting into min and max, so they may be
     * given in either order.
     */
    private static int restrictOption(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            class_243 firstPos = class_2277.method_9736(context, "FirstPos");
            class_243 secondPos = class_2277.method_9736(context, "SecondPos");
            ServerPlayNetworking.send(player, new CameraPayload.RestrictOptions(true, firstPos, secondPos));
            context.getSource().method_9226(
                    () -> class_2561.method_43469("commands.camera.option.restrict.apply", player.method_5477()),
                    true
            );
            return 1;
        }
        context.getSource().method_9213(ERROR_PLAYER_ONLY);
        return 0;
    }

    private static int restrictReset(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            // Disables the restriction, with the zero vector filling both corner fields; reset()
            // sends the identical payload.
            ServerPlayNetworking.send(player, new CameraPayload.RestrictOptions(false, class_243.field_1353, class_243.field_1353));
            context.getSource().method_9226(
                    () -> class_2561.method_43469("commands.camera.option.restrict.reset", player.method_5477()),
                    true
            );
            return 1;
        }
        context.getSource().method_9213(ERROR_PLAYER_ONLY);
        return 0;
    }

    /**
     * Zoom is limited to 0.1..16 and duration to 0..60 by the argument types.
     */
    private static int zoomOption(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            float zoom = FloatArgumentType.getFloat(context, "Zoom");
            float duration = FloatArgumentType.getFloat(context, "Duration");
            // The easing name is mapped to its EaseType constant and sent as its ordinal. For
            // example, the third constant in declaration order travels as byte 2, so the client
            // must decode with the same constant order, and reordering EaseType changes what
            // existing commands mean.
            byte animationType = (byte) EasingFunctions.EaseType.valueOf(EasingArgumentType.getEasing(context, "Easing")).ordinal();
            ServerPlayNetworking.send(player, new CameraPayload.ZoomOptions(true, zoom, duration, animationType));
            context.getSource().method_9226(
                    () -> class_2561.method_43469("commands.camera.option.zoom.apply", player.method_5477(), zoom),
                    true
            );
            return 1;
        }
        context.getSource().method_9213(ERROR_PLAYER_ONLY);
        return 0;
    }

    private static int zoomReset(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            // Restores a zoom factor of 1.0 with zero duration and easing ordinal 0; reset()
            // repeats these exact values, so a change here must be copied there.
            ServerPlayNetworking.send(player, new CameraPayload.ZoomOptions(false, 1.0f, 0.0f, (byte) 0));
            context.getSource().method_9226(
                    () -> class_2561.method_43469("commands.camera.option.zoom.reset", player.method_5477()),
                    true
            );
            return 1;
        }
        context.getSource().method_9213(ERROR_PLAYER_ONLY);
        return 0;
    }

    /**
     * Takes the two lock flags from the command and sends their negations.
     */
    private static int lockRotationOption(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            boolean lockYaw = BoolArgumentType.getBool(context, "LockYaw");
            boolean lockPitch = BoolArgumentType.getBool(context, "LockPitch");
            // The payload carries the inverted flags: LockYaw true and LockPitch false go out as
            // (false, true). That is why lockRotationReset sends (true, true), the state where
            // neither axis is locked.
            ServerPlayNetworking.send(player, new CameraPayload.LockRotationOptions(!lockYaw, !lockPitch));
            context.getSource().method_9226(
                    () -> class_2561.method_43469("commands.camera.option.lock_rotation.apply", player.method_5477()),
                    true
            );
            return 1;
        }
        context.getSource().method_9213(ERROR_PLAYER_ONLY);
        return 0;
    }

    /**
     * Sends (true, true), the inverted form of "lock nothing", which matches the values in
     * reset().
     */
    private static int lockRotationReset(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            ServerPlayNetworking.send(player, new CameraPayload.LockRotationOptions(true, true));
            context.getSource().method_9226(
                    () -> class_2561.method_43469("commands.camera.option.lock_rotation.reset", player.method_5477()),
                    true
            );
            return 1;
        }
        context.getSource().method_9213(ERROR_PLAYER_ONLY);
        return 0;
    }

    /**
     * Unlike the other handlers this one can throw CommandSyntaxException, which Brigadier reports
     * to the sender as a command error instead of a 0 result.
     */
    private static int shakeOption(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            float intensity = FloatArgumentType.getFloat(context, "Intensity");
            float duration = FloatArgumentType.getFloat(context, "Duration");
            byte shakeType;
            String shakeTypeString = StringArgumentType.getString(context, "ShakeType");
            try {
                // Matching ignores case because the input is uppercased with the root locale
                // before the enum lookup, so "rotational" becomes ROTATIONAL and is sent as byte
                // 1. Any name that is not a constant makes valueOf throw IllegalArgumentException.
                shakeType = (byte) ShakeType.valueOf(shakeTypeString.toUpperCase(Locale.ROOT)).ordinal();
            } catch (IllegalArgumentException e) {
                // Turns an unknown shake name into a syntax error that shows the offending text,
                // so nothing is sent to the client.
                throw new SimpleCommandExceptionType(
                        class_2561.method_43469("commands.camera.option.shake.invalid", shakeTypeString.toUpperCase())
                ).create();
            }

            // ShakeOptions has no enable flag, so turning shake off is expressed by shakeReset
            // sending zero intensity and zero duration.
            ServerPlayNetworking.send(player, new CameraPayload.ShakeOptions(intensity, duration, shakeType));
            context.getSource().method_9226(
                    () -> class_2561.method_43469("commands.camera.option.shake.apply", player.method_5477()),
                    true
            );
            return 1;
        }
        context.getSource().method_9213(ERROR_PLAYER_ONLY);
        return 0;
    }

    private static int shakeReset(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            // Zero intensity, zero duration and type ordinal 0 (POSITIONAL); reset() sends the
            // same values.
            ServerPlayNetworking.send(player, new CameraPayload.ShakeOptions(0, 0, (byte) 0));
            context.getSource().method_9226(
                    () -> class_2561.method_43469("commands.camera.option.shake.reset", player.method_5477()),
                    true
            );
            return 1;
        }
        context.getSource().method_9213(ERROR_PLAYER_ONLY);
        return 0;
    }

    /**
     * Roll is unbounded and duration only has to be non-negative; the easing is encoded as an
     * ordinal in the same way as in zoomOption.
     */
    private static int rollOption(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            float roll = FloatArgumentType.getFloat(context, "Roll");
            float duration = FloatArgumentType.getFloat(context, "Duration");
            byte animationType = (byte) EasingFunctions.EaseType.valueOf(EasingArgumentType.getEasing(context, "Easing")).ordinal();
            ServerPlayNetworking.send(player, new CameraPayload.RollOptions(roll, duration, animationType));
            context.getSource().method_9226(
                    () -> class_2561.method_43469("commands.camera.option.roll.apply", player.method_5477()),
                    true
            );
            return 1;
        }
        context.getSource().method_9213(ERROR_PLAYER_ONLY);
        return 0;
    }

    private static int rollReset(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            // Unlike the other resets, this one sends a duration of -1, a value the duration
            // argument's lower bound of 0 keeps commands from ever producing. reset() uses the
            // same -1, so the two must stay in step.
            ServerPlayNetworking.send(player, new CameraPayload.RollOptions(0, -1, (byte) 0));
            context.getSource().method_9226(
                    () -> class_2561.method_43469("commands.camera.option.roll.reset", player.method_5477()),
                    true
            );
            return 1;
        }
        context.getSource().method_9213(ERROR_PLAYER_ONLY);
        return 0;
    }

    /**
     * Reads all nine arguments of the "set" branch, then takes over the camera and applies the
     * position, rotation, per-axis movement flags and easing in two payloads.
     */
    private static int setCamera(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            // The position stays the raw string produced by StringPosVec3ArgumentType and is
            // forwarded to the client without being resolved to coordinates on the server.
            String pos = StringPosVec3ArgumentType.getCameraVec3(context, "Pos");
            class_241 rotation = class_2274.method_9724(context, "Rotation");
            boolean enableMoveX = BoolArgumentType.getBool(context, "EnableMoveX");
            boolean enableMoveY = BoolArgumentType.getBool(context, "EnableMoveY");
            boolean enableMoveZ = BoolArgumentType.getBool(context, "EnableMoveZ");
            boolean enableMoveYaw = BoolArgumentType.getBool(context, "EnableMoveYaw");
            boolean enableMovePitch = BoolArgumentType.getBool(context, "EnableMovePitch");
            float duration = FloatArgumentType.getFloat(context, "Duration");
            byte easing = (byte) EasingFunctions.EaseType.valueOf(EasingArgumentType.getEasing(context, "Easing")).ordinal();
            // CameraUsing(true) is sent before CameraSetting over the same connection, so the
            // client receives the switch to the custom camera before the setting that goes with
            // it.
            ServerPlayNetworking.send(player, new CameraPayload.CameraUsing(true));
            // The two components of the parsed rotation are passed in field_1343, field_1342 order
            // to match the payload's constructor.
            ServerPlayNetworking.send(player, new CameraPayload.CameraSetting(
                    pos, rotation.field_1343, rotation.field_1342,
                    enableMoveX, enableMoveY, enableMoveZ,
                    enableMoveYaw, enableMovePitch, duration, easing));
            context.getSource().method_9226(
                    () -> class_2561.method_43469("commands.camera.set.apply", player.method_5477()),
                    true
            );
            return 1;
        }
        context.getSource().method_9213(ERROR_PLAYER_ONLY);
        return 0;
    }

    /**
     * Only releases the camera with CameraUsing(false). Zoom, restriction, raycast, lock, shake
     * and roll keep whatever values they had; reset() is the handler that clears those too.
     */
    private static int setReset(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            ServerPlayNetworking.send(player, new CameraPayload.CameraUsing(false));
            context.getSource().method_9226(
                    () -> class_2561.method_43469("commands.camera.set.reset", player.method_5477()),
                    true
            );
            return 1;
        }
        context.getSource().method_9213(ERROR_PLAYER_ONLY);
        return 0;
    }

    /**
     * Runs for the bare "mp:camera" and sends, in one go, the same payloads as setReset and every
     * option's reset handler, with identical values.
     */
    private static int reset(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            ServerPlayNetworking.send(player, new CameraPayload.CameraUsing(false));
            ServerPlayNetworking.send(player, new CameraPayload.ZoomOptions(false, 1.0f, 0.0f, (byte) 0));
            ServerPlayNetworking.send(player, new CameraPayload.RestrictOptions(false, class_243.field_1353, class_243.field_1353));
            ServerPlayNetworking.send(player, new CameraPayload.RaycastOptions(false, 0.0f));
            ServerPlayNetworking.send(player, new CameraPayload.LockRotationOptions(true, true));
            ServerPlayNetworking.send(player, new CameraPayload.ShakeOptions(0.0f, 0.0f, (byte) 0));
            ServerPlayNetworking.send(player, new CameraPayload.RollOptions(0, -1, (byte) 0));
            context.getSource().method_9226(
                    () -> class_2561.method_43469("commands.camera.reset", player.method_5477()),
                    true
            );
            return 1;
        }
        context.getSource().method_9213(ERROR_PLAYER_ONLY);
        return 0;
    }

    /**
     * Each constant's ordinal is the byte sent in ShakeOptions, POSITIONAL as 0 and ROTATIONAL as
     * 1. New constants must be appended to keep existing values, and suggestShakeType picks them
     * up automatically.
     */
    public enum ShakeType {
        POSITIONAL,
        ROTATIONAL,
    }

    /**
     * Suggests the lowercased names of all ShakeType constants that start with what has been typed
     * so far. The lowercase suggestions still parse, because shakeOption uppercases its input
     * before the lookup.
     */
    private CompletableFuture<Suggestions> suggestShakeType(SuggestionsBuilder builder) {
        List<String> shakeTypeOptions = Arrays.stream(ShakeType.values())
                .map(Enum::name)
                .map(String::toLowerCase)
                .toList();

        // The typed text is lowercased before the prefix test, so typing "RO" or "ro" suggests
        // "rotational", and an empty remainder suggests every constant.
        String remaining = builder.getRemaining().toLowerCase();
        shakeTypeOptions.stream()
                .filter(option -> option.startsWith(remaining))
                .forEach(builder::suggest);

        return builder.buildFuture();
    }
}
