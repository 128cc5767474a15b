package steak.mapperplugin.MathHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.util.Locale;
import java.util.function.DoubleUnaryOperator;

/**
 * Easing curves for camera moves, zooms, rolls and HUD animations. Every curve maps 0 to 0 and
 * 1 to 1; the back and elastic curves overshoot in between.
 */
public class EasingFunctions {
    private static final double BACK = 1.70158;
    private static final double ELASTIC = 2 * Math.PI / 3;

    /**
     * The ordinal travels in packets as a byte and LINEAR is 0, the default easing byte, so new
     * constants go at the end. Commands and HUD files name them case-insensitively, e.g.
     * "ease_in_out_cubic".
     */
    public enum EaseType {
        LINEAR(t -> t, Mode.IN),
        EASE_IN_SINE(EasingFunctions::sine, Mode.IN),
        EASE_OUT_SINE(EasingFunctions::sine, Mode.OUT),
        EASE_IN_OUT_SINE(EasingFunctions::sine, Mode.IN_OUT),
        EASE_IN_QUAD(t -> t * t, Mode.IN),
        EASE_OUT_QUAD(t -> t * t, Mode.OUT),
        EASE_IN_OUT_QUAD(t -> t * t, Mode.IN_OUT),
        EASE_IN_CUBIC(t -> t * t * t, Mode.IN),
        EASE_OUT_CUBIC(t -> t * t * t, Mode.OUT),
        EASE_IN_OUT_CUBIC(t -> t * t * t, Mode.IN_OUT),
        EASE_IN_QUART(t -> t * t * t * t, Mode.IN),
        EASE_OUT_QUART(t -> t * t * t * t, Mode.OUT),
        EASE_IN_OUT_QUART(t -> t * t * t * t, Mode.IN_OUT),
        EASE_IN_QUINT(t -> t * t * t * t * t, Mode.IN),
        EASE_OUT_QUINT(t -> t * t * t * t * t, Mode.OUT),
        EASE_IN_OUT_QUINT(t -> t * t * t * t * t, Mode.IN_OUT),
        EASE_IN_EXPO(EasingFunctions::expo, Mode.IN),
        EASE_OUT_EXPO(EasingFunctions::expo, Mode.OUT),
        EASE_IN_OUT_EXPO(EasingFunctions::expo, Mode.IN_OUT),
        EASE_IN_CIRC(EasingFunctions::circ, Mode.IN),
        EASE_OUT_CIRC(EasingFunctions::circ, Mode.OUT),
        EASE_IN_OUT_CIRC(EasingFunctions::circ, Mode.IN_OUT),
        EASE_IN_BACK(EasingFunctions::back, Mode.IN),
        EASE_OUT_BACK(EasingFunctions::back, Mode.OUT),
        EASE_IN_OUT_BACK(EasingFunctions::back, Mode.IN_OUT),
        EASE_IN_ELASTIC(EasingFunctions::elastic, Mode.IN),
        EASE_OUT_ELASTIC(EasingFunctions::elastic, Mode.OUT),
        EASE_IN_OUT_ELASTIC(EasingFunctions::elastic, Mode.IN_OUT),
        EASE_IN_BOUNCE(EasingFunctions::bounce, Mode.IN),
        EASE_OUT_BOUNCE(EasingFunctions::bounce, Mode.OUT),
        EASE_IN_OUT_BOUNCE(EasingFunctions::bounce, Mode.IN_OUT);

        /**
         * The ease-in form of the curve; the out and in-out forms are mirrored from it.
         */
        private final DoubleUnaryOperator in;
        private final Mode mode;

        EaseType(DoubleUnaryOperator in, Mode mode) {
            this.in = in;
            this.mode = mode;
        }

        private double apply(double t) {
            return switch (mode) {
                case IN -> in.applyAsDouble(t);
                case OUT -> 1 - in.applyAsDouble(1 - t);
                case IN_OUT -> t < 0.5 ? in.applyAsDouble(2 * t) / 2 : 1 - in.applyAsDouble(2 - 2 * t) / 2;
            };
        }
    }

    private enum Mode { IN, OUT, IN_OUT }

    /**
     * The eased progress of the current time between two System.currentTimeMillis() times: 0
     * before startTime, 1 from endTime on.
     */
    public static double easingResolver(EaseType easeType, long startTime, long endTime) {
        long now = System.currentTimeMillis();
        if (now >= endTime) return 1;
        if (now <= startTime) return 0;
        return easingResolver(easeType, (double) (now - startTime) / (endTime - startTime));
    }

    /**
     * The curve's value at t, with t clamped to 0..1.
     */
    public static double easingResolver(EaseType easeType, double t) {
        return easeType.apply(Math.min(1, Math.max(0, t)));
    }

    /**
     * Reads an easing name from a HUD file; an absent or null value gives LINEAR, an unknown name
     * fails the parse.
     */
    public static EaseType getEaseTypeFromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) return EaseType.LINEAR;
        String name = json.getAsString();
        try {
            return EaseType.valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            throw new JsonParseException("Unknown easing: " + name, e);
        }
    }

    private static double sine(double t) {
        return 1 - Math.cos(t * Math.PI / 2);
    }

    private static double expo(double t) {
        return t == 0 ? 0 : Math.pow(2, 10 * t - 10);
    }

    private static double circ(double t) {
        return 1 - Math.sqrt(1 - t * t);
    }

    private static double back(double t) {
        return (BACK + 1) * t * t * t - BACK * t * t;
    }

    private static double elastic(double t) {
        return t == 0 || t == 1 ? t : -Math.pow(2, 10 * t - 10) * Math.sin((10 * t - 10.75) * ELASTIC);
    }

    /**
     * Ease-in bounce, mirrored from the usual bounce-out: four parabolic hops of shrinking height.
     */
    private static double bounce(double t) {
        double u = 1 - t;
        double out;
        if (u < 1 / 2.75) {
            out = 7.5625 * u * u;
        } else if (u < 2 / 2.75) {
            u -= 1.5 / 2.75;
            out = 7.5625 * u * u + 0.75;
        } else if (u < 2.5 / 2.75) {
            u -= 2.25 / 2.75;
            out = 7.5625 * u * u + 0.9375;
        } else {
            u -= 2.625 / 2.75;
            out = 7.5625 * u * u + 0.984375;
        }
        return 1 - out;
    }
}
