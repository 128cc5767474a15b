/*
 * Registers the mp:aimassist command, which turns what the command runner types into an
 * AimAssistPayload sent only to that runner's own serverplayer. Typing the full argument chain
 * reaches execute, which reads the angle and distance floats, maps TargetMode to an enum ordinal
 * and adds an optional FocusTime. Typing the bare command reaches reset, which sends zeros with a
 * mode of -1. Both paths refuse a source with no serverplayer.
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

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import steak.mapperplugin.CustomPayload.S2C.AimAssistPayload;

public class AimAssist implements ICommand
{
    /// 获取错误
    private static final class_2561 ERROR_PLAYER_ONLY = class_2561.method_43471("command.target.player.only");

    /// 注册命令
    @Override
    public CommandRegistrationCallback Init()
    {
        // The lambda does nothing until the callback is invoked with a dispatcher; only then is
        // the command tree registered.
        return ((dispatcher, registryAccess, environment) -> {
            // Arguments nest in the order YawAngle 5 to 180, PitchAngle 5 to 90, MaxDistance 1 to
            // 16, TargetMode, then optional FocusTime 0 to 2000, so Brigadier rejects out-of-range
            // numbers before execute runs. Stopping after TargetMode runs execute with a time of
            // 0, and the bare literal runs reset through the executes attached at the end of the
            // chain.
            dispatcher.register(
                class_2170.method_9247("mp:aimassist")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("YawAngle", FloatArgumentType.floatArg(5, 180))
                            .then(class_2170.method_9244("PitchAngle", FloatArgumentType.floatArg(5, 90))
                                .then(class_2170.method_9244("MaxDistance", FloatArgumentType.floatArg(1, 16))
                                    .then(class_2170.method_9244("TargetMode", StringArgumentType.string())
                                            .suggests((context, builder) -> suggestTargetMode(builder))
                                            .executes((context)-> execute(context, 0))
                                            .then(class_2170.method_9244("FocusTime", LongArgumentType.longArg(0, 2000))
                                                .executes((context)-> execute(context, LongArgumentType.getLong(context, "FocusTime")))
                                            )
                                    )
                                )
                            )
                        )
                .executes(AimAssist::reset)
                )
            ;
        }
        );
    }

    /**
     * AssistTime is the FocusTime value, or 0 when that argument was left off; returns 1 after
     * sending, 0 when the source has no serverplayer.
     */
    private static int execute(CommandContext<class_2168> context, long AssistTime) throws CommandSyntaxException {
        class_3222 serverplayer = context.getSource().method_44023();
        if (serverplayer != null)
        {
            float YawAngle = FloatArgumentType.getFloat(context,"YawAngle");
            float PitchAngle = FloatArgumentType.getFloat(context,"PitchAngle");
            float MaxDistance = FloatArgumentType.getFloat(context,"MaxDistance");
            String Option = StringArgumentType.getString(context, "TargetMode");
            byte ModeIndex;
            try {
                // Matching ignores case because the input is uppercased with Locale.ROOT, and the
                // byte sent is the enum ordinal: for example "distance" becomes DISTANCE and is
                // sent as 1, while an unknown word makes valueOf throw.
                ModeIndex = (byte)TargetMode.valueOf(Option.toUpperCase(Locale.ROOT)).ordinal();
            } catch (IllegalArgumentException e) {
                // The failure becomes a command syntax error carrying the uppercased input, so the
                // command aborts before any payload is sent.
                throw new SimpleCommandExceptionType(class_2561.method_43469
                        ("commands.aimassist.invalid",Option.toUpperCase())).create();
            }

            // Only the executing serverplayer receives the payload, with values in the order yaw,
            // pitch, distance, mode, time.
            ServerPlayNetworking.send(serverplayer, new AimAssistPayload(YawAngle,PitchAngle,MaxDistance,ModeIndex,AssistTime));
            context.getSource().method_9226(() -> class_2561.method_43469("commands.aimassist.apply", new Object[]{serverplayer.method_5477()}), true);
            return 1;
        }
        else
        {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    private static int reset(CommandContext<class_2168> context)
    {
        class_3222 serverplayer = context.getSource().method_44023();
        if (serverplayer != null)
        {
            // A mode of -1 lies outside the TargetMode ordinals 0 and 1, and every other field is
            // zero, so receivers get a combination no execute call can produce.
            ServerPlayNetworking.send(serverplayer, new AimAssistPayload(0,0,0,(byte)-1,0));
            context.getSource().method_9226(() -> class_2561.method_43469("commands.aimassist.reset", new Object[]{serverplayer.method_5477()}), true);
            return 1;
        }
        else
        {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /// 目标选择模式
    public enum TargetMode{
        /**
         * Declaration order fixes the ordinals sent in the payload, ANGLE as 0 and DISTANCE as 1,
         * so reordering or inserting constants changes the bytes receivers get.
         */
        ANGLE,
        DISTANCE
    }

    private CompletableFuture<Suggestions> suggestTargetMode(SuggestionsBuilder builder)
    {
        List<String> Option = Arrays.stream(TargetMode.values()).map(Enum::name).map(String::toLowerCase).toList();
        String remaining = builder.getRemaining().toLowerCase(); // 用户已输入的部分（小写）
        // Offers the lowercase enum names that start with what was typed: "di" offers only
        // "distance", and empty input offers both.
        Option.stream().filter(option -> option.startsWith(remaining)).forEach(builder::suggest);
        return builder.buildFuture();
    }
}
