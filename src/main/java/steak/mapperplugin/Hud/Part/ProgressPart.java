/*
 * Draws a score-driven bar with three layers: a full-length background, the shown progress, and an
 * "alter" segment covering the stretch the bar is still easing through after the score changes.
 * The JSON serializer builds the layers, the score sources and the easing, and seeds a recorder
 * with the current fill so the first frame does not animate from zero. Each render reads the
 * scores, scales them to the bar length and compares the scoreboard manager's changelog entry with
 * the last one seen. The mutable recorder carries the shown position from frame to frame.
 */
package steak.mapperplugin.Hud.Part;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3545;

import org.joml.Vector2i;

import steak.mapperplugin.Hud.LayerDraw;
import steak.mapperplugin.Hud.ScoreboardManager;
import steak.mapperplugin.MathHelper.EasingFunctions;

@Environment(EnvType.CLIENT)
public record ProgressPart(ScoreTracker valueScore,
                           ScoreTracker maxValueScore,
                           int width,
                           int height,
                           ProgressPart.Progress currentProgress,
                           ProgressPart.Progress alterProgress,
                           ProgressPart.Progress backgroundProgress,
                           ProgressPart.Transition transition,
                           ProgressPart.ProgressRecorder recorder,
                           Sort sort) implements PartContext {
    /**
     * Fetched once, when the class is first initialized, and shared by every progress part.
     */
    private static final ScoreboardManager scoreboardManager = LayerDraw.getScoreboardManager();

    @Override
    public void render(class_332 context, int offsetX, int offsetY) {
        // goal is the bar length in pixels along the fill direction: the height for vertical bars,
        // the width otherwise.
        int goal = transition.vertical ? height : width;

        int progress = getCoveredProgress(goal, valueScore, maxValueScore);

        // The background goes first over the whole 0..goal span, so the current and alter layers
        // drawn afterwards paint over it.
        backgroundProgress.draw(context, width, height, offsetX, offsetY, 0, goal, transition.vertical);
        renderAlterableProgress(context, offsetX, offsetY, progress);
    }

    /**
     * Scales value/maxValue into 0..goal and limits the result to that range. Raising maxValue to
     * at least value keeps the ratio at or below 1 when the score overshoots its maximum. Example:
     * value 30, max 60, goal 100 gives 0.5, so 50 pixels; value 90 with max 60 makes maxValue 90,
     * so the full 100.
     */
    private static int getCoveredProgress(int goal, ScoreTracker valueScore, ScoreTracker maxValueScore) {
        float value = valueScore.getObjectiveScore();
        float maxValue = maxValueScore.getObjectiveScore();
        maxValue = Math.max(value, maxValue);
        int progress = class_3532.method_53063(value / maxValue, 0, goal);
        return class_3532.method_15340(progress, 0, goal);
    }

    private void renderAlterableProgress(class_332 context, int offsetX, int offsetY, int endProgress) {
        // The lookup is keyed by the value tracker's objective name. A tracker built only from a
        // fixed "value" has a null objective here.
        class_3545<Integer, Long> scoreChangelog = scoreboardManager.getScoreChangelog(valueScore.objective());
        boolean vertical = transition.vertical;
        // A new changelog entry starts a fresh transition from the currently shown progress
        if (recorder.lastRecord == null || !recorder.lastRecord.equals(scoreChangelog)) {
            // lastRecordP becomes the start of the new animation. Copying currentRecordP means a
            // change that arrives mid-animation continues from wherever the bar is drawn, not from
            // the old target.
            recorder.lastRecordP = recorder.currentRecordP;
            recorder.lastRecord = scoreChangelog;
        }

        if (scoreChangelog != null) {
            // The Long half of the changelog entry is passed as the transition start time.
            double present = transition.getCurrentProgress(scoreChangelog.method_15441());

            // Once the easing reaches 1 the entry is removed, so later frames take the branch
            // without a changelog and keep the bar at the last computed position.
            if (present >= 1) {
                scoreboardManager.removeChangelog(valueScore.objective());
            }

            // Moves from lastRecordP toward endProgress by the eased fraction. Example:
            // lastRecordP 20, endProgress 80, present 0.25 gives round(60 * 0.25) = 15, so the
            // current layer covers 0..35 and the alter layer 35..80. For a falling score (80 to 10
            // at 0.5) delta is -35, giving 45, and the alter segment runs backwards from 45 to 10.
            int delta = (int) Math.round((endProgress - recorder.lastRecordP) * present);
            recorder.currentRecordP = recorder.lastRecordP + delta;
            currentProgress.draw(context, width, height, offsetX, offsetY, 0, recorder.currentRecordP, vertical);
            alterProgress.draw(context, width, height, offsetX, offsetY, recorder.currentRecordP, endProgress, vertical);
        } else {
            // With no changelog entry, currentRecordP is left unchanged and the bar stays where
            // the last animation ended.
            currentProgress.draw(context, width, height, offsetX, offsetY, 0, recorder.currentRecordP, vertical);
        }
    }

    @Override
    public Vector2i getSize() {
        return new Vector2i(width, height);
    }

    @Override
    public PartTypes getType() {
        return PartTypes.PROGRESS;
    }

    @Override
    public Sort getSort(){
        return sort;
    }

    @Environment(EnvType.CLIENT)
    private static class ProgressRecorder {
        private class_3545<Integer, Long> lastRecord;
        private int lastRecordP = 0;
        private int currentRecordP = 0;
    }

    @Environment(EnvType.CLIENT)
    private record Progress(class_2960 texture, int color) {

        /**
         * Start and end are distances along the bar. Horizontal bars grow rightwards from offsetX,
         * and vertical bars grow upwards from the bottom edge. Example of a vertical colour fill
         * with height 50, start 0 and end 20: the rectangle spans from offsetY + 50 up to offsetY
         * + 30.
         */
        public void draw(class_332 context, int width, int height, int offsetX, int offsetY, int startProgress, int endProgress, boolean vertical) {
            if (texture == null) {
                if (vertical) {
                    context.method_25294(offsetX, offsetY + height - startProgress, offsetX + width, offsetY + height - endProgress, color);
                } else {
                    context.method_25294(offsetX + startProgress, offsetY, offsetX + endProgress, offsetY + height, color);
                }
            } else {
                // region is negative when start lies past end. The branches swap the edges so the
                // drawn size stays positive, and a region of zero draws nothing. A vertical bar
                // takes the texture rows that lie under its screen rows, counted from the top.
                int region = endProgress - startProgress;
                if (vertical) {
                    if (region > 0) {
                        context.method_25293(
                                texture, offsetX, offsetY + height - endProgress, width, region, 0, height - endProgress,
                                width, region, width, height);
                    } else if (region < 0) {
                        context.method_25293(
                                texture, offsetX, offsetY + height - startProgress, width, -region, 0, height - startProgress,
                                width, -region, width, height);
                    }
                } else {
                    if (region > 0) {
                        context.method_25293(
                                texture, offsetX + startProgress, offsetY, region, height, startProgress, 0,
                                region, height, width, height);
                    } else if (region < 0) {
                        context.method_25293(
                                texture, offsetX + endProgress, offsetY, -region, height, endProgress, 0,
                                -region, height, width, height);
                    }
                }
            }
        }

        @Environment(EnvType.CLIENT)
        public static class Serializer implements JsonDeserializer<Progress> {

            /**
             * A JSON string becomes a texture identifier and a JSON number becomes a color. Any
             * other primitive yields no texture and color 0, a transparent fill. A non-primitive
             * element fails getAsJsonPrimitive and is reported as a parse error.
             */
            @Override
            public Progress deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                try {
                    JsonPrimitive jsonProgress = json.getAsJsonPrimitive();
                    class_2960 texture = null;
                    int color = 0;
                    if (jsonProgress.isString()) {
                        class_2960.class_2961 identifierSerializer = new class_2960.class_2961();
                        // Turning the string into an identifier is handed to the identifier type's
                        // own nested deserializer.
                        texture = identifierSerializer.method_12840(jsonProgress, class_2960.class, context);
                    } else if (jsonProgress.isNumber()) {
                        color = jsonProgress.getAsNumber().intValue();
                    }
                    return new Progress(texture, color);
                } catch (IllegalStateException | JsonParseException e) {
                    throw new JsonParseException("Invalid goal style: ", e);
                }
            }
        }
    }

    @Environment(EnvType.CLIENT)
    private record Transition(long delay, EasingFunctions.EaseType easing, boolean vertical) {

        public double getCurrentProgress(long startTime) {
            // Eases over the window from startTime to startTime + delay. The caller treats a
            // result of 1 or more as finished.
            return EasingFunctions.easingResolver(easing, startTime, startTime + delay);
        }

        @Environment(EnvType.CLIENT)
        private static class Serializer implements JsonDeserializer<Transition> {

            @Override
            public Transition deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                JsonObject jsonObject = json.getAsJsonObject();
                try {
                    // A missing "delay" makes get return null, and the resulting
                    // NullPointerException is not one of the caught types. It escapes to the
                    // ProgressPart serializer, which wraps every exception. "vertical" is optional
                    // and defaults to false.
                    long delay = jsonObject.get("delay").getAsLong();
                    EasingFunctions.EaseType easing = EasingFunctions.getEaseTypeFromJson(jsonObject.get("easing"));
                    boolean vertical = jsonObject.has("vertical") && jsonObject.get("vertical").getAsBoolean();
                    return new Transition(delay, easing, vertical);
                } catch (IllegalStateException | JsonParseException e) {
                    throw new JsonParseException("Invalid goal transition: ", e);
                }
            }
        }
    }

    @Environment(EnvType.CLIENT)
    public record Serializer(LayerDraw layerDraw) implements JsonDeserializer<ProgressPart> {

        @Override
        public ProgressPart deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Expected shape: the top object holds "sort" plus a "value" object. That object holds
            // the "value" and "max_value" trackers, "width", "height", a "progress" object with
            // "current", "alter" and "background" styles, and "transition". Any failure is
            // rethrown as a RuntimeException.
            try {
                JsonObject jsonObject = json.getAsJsonObject();
                JsonObject jsonValue = jsonObject.get("value").getAsJsonObject();

                JsonObject progressValue = jsonValue.get("progress").getAsJsonObject();

                ScoreTracker.Serializer scoreTrackerSerializer = new ScoreTracker.Serializer();
                ScoreTracker valueScore = scoreTrackerSerializer.deserialize(jsonValue.get("value"), ScoreTracker.class, context);
                ScoreTracker maxValueScore = scoreTrackerSerializer.deserialize(jsonValue.get("max_value"), ScoreTracker.class, context);

                int width = jsonValue.get("width").getAsInt();
                int height = jsonValue.get("height").getAsInt();

                Progress.Serializer progressSerializer = new Progress.Serializer();
                Progress currentProgress = progressSerializer.deserialize(progressValue.get("current"), Progress.class, context);
                Progress alterProgress = progressSerializer.deserialize(progressValue.get("alter"), Progress.class, context);
                Progress backgroundProgress = progressSerializer.deserialize(progressValue.get("background"), Progress.class, context);

                Transition.Serializer transitionSerializer = new Transition.Serializer();
                Transition transition = transitionSerializer.deserialize(jsonValue.get("transition"), Transition.class, context);

                ProgressRecorder recorder = new ProgressRecorder();
                int goal = transition.vertical ? height : width;
                // Seeding the recorder with the current scaled score makes the first frame show
                // the real fill. Without this it would start at 0 and jump on the first changelog
                // entry.
                recorder.currentRecordP = getCoveredProgress(goal, valueScore, maxValueScore);
                Sort sort = Sort.getSortFromJson(jsonObject.get("sort"));

                return new ProgressPart(valueScore, maxValueScore, width, height, currentProgress, alterProgress, backgroundProgress, transition, recorder,sort);
            } catch (Exception e) {
                throw new RuntimeException("Failed to deserialize JSON into ProgressPart: ", e);
            }
        }
    }
}
