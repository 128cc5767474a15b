/*
 * Registers mp:input, whose permission and cooldown branches turn text arguments into enum
 * ordinals. The ordinals go to the executing player as InputPayload.Permission or
 * InputPayload.Cooldown. Names are matched against PermissionType and CooldownTarget regardless of
 * case, and an unknown name raises a command syntax error. The bare branches send -1 values to
 * reset. The enums also hold group constants whose children list the constants they cover, and
 * three helpers suggest lower-case enum names matching the typed prefix.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import steak.mapperplugin.CustomPayload.S2C.InputPayload;

public class Input implements ICommand{
    private static final class_2561 ERROR_PLAYER_ONLY = class_2561.method_43471("command.target.player.only");

    @Override
    public CommandRegistrationCallback Init() {
        // permission runs only with both a name and a State, and bare permission resets. Target
        // alone passes maxCooldown -1, which MaxCooldown's 0..10000 range can never produce, so -1
        // only marks the omitted case. Bare cooldown resets.
        return (dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:input")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("permission")
                        .then(class_2170.method_9244("Permission", StringArgumentType.string())
                                .suggests((context1, builder) -> suggestPermissionType(builder))
                                .then(class_2170.method_9244("State", StringArgumentType.string())
                                        .suggests((context1, builder) -> suggestStateType(builder))
                                        .executes(Input::permissionSet
                                        ))
                        )
                        // 根目录-重置
                        .executes(Input::permissionReset)

                )
                .then(class_2170.method_9247("cooldown")
                        .then(class_2170.method_9244("Target", StringArgumentType.string())
                                .suggests((context1, builder) -> suggestCooldownTargetType(builder))
                                .executes(context -> cooldownSet(context, -1))
                                .then(class_2170.method_9244("MaxCooldown", IntegerArgumentType.integer(0,10000))
                                        .executes(context -> cooldownSet(context, IntegerArgumentType.getInteger(context,"MaxCooldown")))
                                ))

                        .executes(Input::cooldownReset)
                )


        );
    }
    /**
     * An unknown permission name throws CommandSyntaxException, which Brigadier reports to the
     * source in place of feedback.
     */
    private static int permissionSet(CommandContext<class_2168> context)throws CommandSyntaxException {
        class_3222 serverPlayer = context.getSource().method_44023();
        if (serverPlayer != null) {
            var permission = StringArgumentType.getString(context, "Permission");
            var state = StringArgumentType.getString(context, "State");

            byte permissionType;
            boolean stateBool;
            try{
                PermissionType type = PermissionType.valueOf(permission.toUpperCase(Locale.ROOT));
                // The ordinal is the value sent, so reordering or inserting PermissionType
                // constants changes what each byte means. Example: jump gives JUMP, ordinal 4, and
                // all gives 24.
                permissionType = (byte) type.ordinal();
                // any state other than "enabled" counts as disabled
                stateBool = state.toUpperCase().equals(StateType.ENABLED.toString());
            }catch (IllegalArgumentException e) {
                // Only valueOf can throw here, so reaching this means an unknown permission name.
                // The message still quotes both words, e.g. fly enabled yields FLY ENABLED.
                String err = permission.toUpperCase() + " " + state.toUpperCase();
                throw new SimpleCommandExceptionType(class_2561.method_43469("commands.input.invalid", err)).create();
            }

            ServerPlayNetworking.send(serverPlayer, new InputPayload.Permission(permissionType, stateBool));
            // The feedback key follows the parsed state, so a misspelt state is reported as
            // disabled.
            String apply = stateBool ? "commands.input.permission.apply.enabled" : "commands.input.permission.apply.disabled";
            context.getSource().method_9226(() -> class_2561.method_43469(apply, serverPlayer.method_5477(), permission.toUpperCase()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
    private static int permissionReset(CommandContext<class_2168> context) {
        class_3222 serverPlayer = context.getSource().method_44023();
        if (serverPlayer != null) {
            // Byte -1 lies outside every ordinal and marks a reset; the state true is sent with
            // it.
            ServerPlayNetworking.send(serverPlayer, new InputPayload.Permission((byte)-1, true));
            context.getSource().method_9226(() -> class_2561.method_43469("commands.input.permission.reset", serverPlayer.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
    /**
     * Same lookup as permissionSet, but against CooldownTarget: attack 0, use 1, space 2, all 3.
     * Unknown names throw, showing the target in upper case.
     */
    private static int cooldownSet(CommandContext<class_2168> context,int maxCooldown)throws CommandSyntaxException {
        class_3222 serverPlayer = context.getSource().method_44023();
        if (serverPlayer != null) {
            var target = StringArgumentType.getString(context, "Target");
            byte cooldownTarget;
            try{
                CooldownTarget type = CooldownTarget.valueOf(target.toUpperCase(Locale.ROOT));
                cooldownTarget = (byte) type.ordinal();
            }catch (IllegalArgumentException e) {
                throw new SimpleCommandExceptionType(class_2561.method_43469("commands.input.invalid", target.toUpperCase())).create();
            }

            ServerPlayNetworking.send(serverPlayer, new InputPayload.Cooldown(cooldownTarget, maxCooldown));
            context.getSource().method_9226(() -> class_2561.method_43469("commands.input.cooldown.apply", serverPlayer.method_5477(), target.toUpperCase()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
    private static int cooldownReset(CommandContext<class_2168> context) {
        class_3222 serverPlayer = context.getSource().method_44023();
        if (serverPlayer != null) {
            // Both fields are -1, which is outside every ordinal and below MaxCooldown's minimum
            // of 0.
            ServerPlayNetworking.send(serverPlayer, new InputPayload.Cooldown((byte) -1, -1));
            context.getSource().method_9226(() -> class_2561.method_43469("commands.input.cooldown.reset", serverPlayer.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Constants before LATERAL_MOVE are single inputs with an empty child array; later ones are
     * groups listing what they cover. Groups can nest: ALL includes MOVEMENT, which includes
     * LATERAL_MOVE. Each group must be declared after its children, because enum constructor
     * arguments cannot refer to constants declared later.
     */
    public enum PermissionType {
        //single
        MOVE_FORWARD, MOVE_BACKWARD, MOVE_LEFT, MOVE_RIGHT, JUMP, SNEAK,
        ROTATION_HORIZONTAL, ROTATION_VERTICAL,
        MOUSE_ATTACK, MOUSE_USE,MOUSE_PICK_ITEM,
        PERSPECTIVE,SMOOTH_CAMERA,HOTBAR_KEYS,SOCIAL_INTERACTION,
        INVENTORY,ADVANCEMENT,SWAP_HAND,DROP_ITEM,
        CHAT,
        LATERAL_MOVE(MOVE_FORWARD,MOVE_BACKWARD,MOVE_LEFT,MOVE_RIGHT),
        ROTATION(ROTATION_HORIZONTAL,ROTATION_VERTICAL),
        MOVEMENT(LATERAL_MOVE,JUMP,SNEAK),
        MOUSE(MOUSE_ATTACK,MOUSE_USE,MOUSE_PICK_ITEM),
        //super
        ALL(MOVEMENT,ROTATION,MOUSE,
            PERSPECTIVE, SMOOTH_CAMERA, HOTBAR_KEYS, SOCIAL_INTERACTION,
            INVENTORY, ADVANCEMENT, SWAP_HAND, DROP_ITEM,
            CHAT
            );

        /**
         * For constants declared without arguments, the varargs constructor receives a zero-length
         * array, so this is empty, never null.
         */
        private final PermissionType[] child;
        PermissionType(PermissionType... child) {
            this.child = child;
        }

        /**
         * Returns the stored array itself, not a copy.
         */
        public PermissionType[] getChild() {
            return child;
        }
    }
    /**
     * Same layout as PermissionType, singles then a group: ALL covers the three single targets.
     */
    public enum CooldownTarget{
        ATTACK,USE,SPACE,
        ALL(ATTACK,USE,SPACE);

        private final CooldownTarget[] child;
        CooldownTarget(CooldownTarget... child) {
            this.child = child;
        }

        public CooldownTarget[] getChild() {
            return child;
        }
    }
    /**
     * Supplies the State suggestions and the ENABLED name that permissionSet compares against.
     */
    private enum StateType {
        DISABLED,ENABLED,
    }
    /**
     * Lower-cases the enum names and keeps those starting with the lower-cased remaining input; an
     * empty remainder offers all of them. Example: mo suggests the four move_ entries, movement,
     * the three mouse_ entries and mouse.
     */
    private CompletableFuture<Suggestions> suggestPermissionType(SuggestionsBuilder builder) {
        var permissionOptions = Arrays.stream(PermissionType.values())
                .map(Enum::name)
                .map(String::toLowerCase)
                .toList();
        String remaining = builder.getRemaining().toLowerCase();
        permissionOptions.stream()
                .filter(option -> option.startsWith(remaining))
                .forEach(builder::suggest);

        return builder.buildFuture();
    }
    /**
     * Same prefix filtering over CooldownTarget; for example, a offers attack and all.
     */
    private CompletableFuture<Suggestions> suggestCooldownTargetType(SuggestionsBuilder builder) {
        var targetOptions = Arrays.stream(CooldownTarget.values())
                .map(Enum::name)
                .map(String::toLowerCase)
                .toList();
        String remaining = builder.getRemaining().toLowerCase();
        targetOptions.stream()
                .filter(option -> option.startsWith(remaining))
                .forEach(builder::suggest);

        return builder.buildFuture();
    }
    /**
     * Same filtering over StateType, so only disabled and enabled are offered, although
     * permissionSet accepts any State text.
     */
    private CompletableFuture<Suggestions> suggestStateType(SuggestionsBuilder builder) {
        var stateOptions = Arrays.stream(StateType.values())
                .map(Enum::name)
                .map(String::toLowerCase)
                .toList();
        String remaining = builder.getRemaining().toLowerCase();
        stateOptions.stream()
                .filter(option -> option.startsWith(remaining))
                .forEach(builder::suggest);

        return builder.buildFuture();
    }
}
