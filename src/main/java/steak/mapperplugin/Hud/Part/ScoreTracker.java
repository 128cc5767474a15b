/*
 * Supplies one number for a HUD part, either a fixed integer from JSON or the live score of a
 * named objective read through LayerDraw. At least one of the two must be given.
 */
package steak.mapperplugin.Hud.Part;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import steak.mapperplugin.Hud.LayerDraw;

@Environment(EnvType.CLIENT)
public record ScoreTracker(String objective, Integer value) {

    public int getObjectiveScore(){
        // A fixed value wins: the objective is consulted only when no "value" was configured.
        return value == null ? LayerDraw.getScore(objective) : value;
    }

    @Environment(EnvType.CLIENT)
    public static class Serializer implements JsonDeserializer<ScoreTracker>
    {

        @Override
        public ScoreTracker deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
        {
            try
            {
                JsonObject jsonObject = json.getAsJsonObject();
                String objective = jsonObject.has("objective") ? jsonObject.get("objective").getAsString() : null;
                Integer value = jsonObject.has("value") ? jsonObject.get("value").getAsInt() : null;

                // When both keys are present, both are kept and getObjectiveScore uses the fixed
                // value. Even this explicit JsonParseException leaves the method wrapped in a
                // RuntimeException by the catch below.
                if (objective == null && value == null)
                {
                    throw new JsonParseException("Missing both 'objective' and 'value' in ScoreTracker");
                }

                return new ScoreTracker(objective, value);
            }
            catch (Exception e)
            {
                throw new RuntimeException("Failed to deserialize JSON into ScoreTracker: ", e);
            }
        }
    }
}
