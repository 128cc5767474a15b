/*
 * Shows a score as a row of cells from a texture resource, where each cell holds up to one unit
 * per frame of that resource. An optional container, made of a second texture and a second score,
 * draws a background row whose length comes from that second score and limits how much of the main
 * score is shown. render and getSize use the same cell arithmetic, so the reported width matches
 * the drawn row. The Serializer builds the part from the JSON "value" object and reads "sort" from
 * the outer object.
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
import net.minecraft.class_332;
import net.minecraft.class_3532;

import org.joml.Vector2i;

import steak.mapperplugin.Hud.LayerDraw;
import steak.mapperplugin.Hud.TextureResource;

@Environment(EnvType.CLIENT)
public record FettersPart(TextureResource resource, ScoreTracker scoreTracker, FettersPart.Container container, Sort sort) implements PartContext {

    @Override
    public void render(class_332 context, int offsetX, int offsetY) {
        int resWidth = this.resource.outerWidth();
        int resourceSize = this.resource.getSize();
        // Without a container, Integer.MAX_VALUE makes the Math.min below leave the score
        // unchanged.
        int maxScore = this.container == null ? Integer.MAX_VALUE : this.container.scoreTracker().getObjectiveScore();
        int score = Math.min(this.getObjectiveScore(), maxScore);
        // Example: with 4 frames and score 10, length is 2 and remainder is 2, so frame 3 is drawn
        // twice and frame 1 is drawn at x = 2 × outerWidth.
        int length = score / resourceSize;
        int remainder = score % resourceSize;
        if (this.container != null) {
            // The container cell count uses the main resource's frame count, e.g. 4 frames and
            // maxScore 10 gives 3 background cells, each drawn with the container's frame 0.
            for (int j = 0; j < Math.ceil((double) maxScore / resourceSize); ++j) {
                this.container.resource().draw(context, 0, offsetX + j * resWidth, offsetY);
            }
        }
        for (int i = 0; i < length; ++i) {
            this.resource.draw(context, resourceSize - 1, offsetX + i * resWidth, offsetY);
        }
        if (remainder > 0) {
            this.resource.draw(context, remainder - 1, offsetX + length * resWidth, offsetY);
        }
    }

    @Override
    public Vector2i getSize() {
        // The width follows the container score when there is a container, so the part reserves
        // room for the whole background row even when the main score is lower.
        int score = this.container == null ? this.getObjectiveScore(): this.container.scoreTracker().getObjectiveScore();
        double cells = Math.ceil((double) score / this.resource.getSize());
        return new Vector2i((int) (this.resource.outerWidth() * cells), this.resource.outerHeight());
    }

    @Override
    public PartTypes getType() {
        return PartTypes.FETTERS;
    }

    @Override
    public Sort getSort() {
        return this.sort;
    }

    private int getObjectiveScore() {
        // The tracked score is passed with bounds 0 and 50 × frame count, which keeps the main row
        // to at most 50 cells.
        return class_3532.method_15340(this.scoreTracker.getObjectiveScore(), 0, 50 * this.resource.getSize());
    }

    @Environment(EnvType.CLIENT)
    private record Container(TextureResource resource, ScoreTracker scoreTracker) {}

    @Environment(EnvType.CLIENT)
    public record Serializer(LayerDraw layerDraw) implements JsonDeserializer<FettersPart> {
        public FettersPart deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                JsonObject jsonValue = json.getAsJsonObject().get("value").getAsJsonObject();
                ScoreTracker.Serializer serializer = new ScoreTracker.Serializer();

                ScoreTracker scoreTracker = serializer.deserialize(jsonValue, ScoreTracker.class, context);
                // The "container" object is read twice, once as a score tracker and once for its
                // "id" field below.
                ScoreTracker containerTracker = jsonValue.has("container") ? serializer.deserialize(jsonValue.get("container"), ScoreTracker.class, context) : null;

                TextureResource resource = TextureResource.getFromId(jsonValue.get("id").getAsString(), this.layerDraw);
                TextureResource containerResource = jsonValue.has("container") ?
                        TextureResource.getFromId(jsonValue.get("container").getAsJsonObject().get("id").getAsString(), this.layerDraw) : null;

                // An unknown container id still yields MISSING_RESOURCE rather than null, so a
                // present "container" key always produces a Container.
                Container container = containerResource != null && containerTracker != null ? new Container(containerResource, containerTracker) : null;

                Sort sort = Sort.getSortFromJson(json.getAsJsonObject().get("sort"));

                return new FettersPart(resource, scoreTracker, container, sort);
            } catch (Exception e) {
                // Any parse failure, such as a missing "value" or "id", is rethrown wrapped with
                // the part name.
                throw new RuntimeException("Failed to deserialize JSON into FettersPart: ", e);
            }
        }
    }
}
