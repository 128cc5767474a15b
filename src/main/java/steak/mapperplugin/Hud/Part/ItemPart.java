/*
 * Draws an item stack at half scale, with its count taken from a tracked score. The item is chosen
 * by a JSON selector: an inventory slot number, a slot-range string, "#selected", or an item id.
 * The selector keeps the raw JSON and resolves it against the current player's inventory on every
 * render, so slot-based parts follow inventory changes. The Serializer reads "item" and "count"
 * from the "value" object.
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
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_7923;
import net.minecraft.class_9348;
import net.minecraft.class_9349;

import org.joml.Vector2i;

import steak.mapperplugin.Hud.LayerDraw;

@Environment(EnvType.CLIENT)
public record ItemPart(ItemPart.ItemSelector itemSelector, ScoreTracker scoreTracker, Sort sort) implements PartContext {
    @Override
    public void render(class_332 context, int offsetX, int offsetY) {
        class_1799 itemStack = this.itemSelector.getItemStack().method_7972();
        // The count is set on the result of method_7972, not on the stack returned by the
        // selector, which can be a live inventory slot.
        itemStack.method_7939(this.scoreTracker.getObjectiveScore());
        class_4587 matrixStack = context.method_51448();
        // Two pushes are matched by two pops at the end, so later parts start from the matrix
        // state they had before this part.
        matrixStack.method_22903();
        matrixStack.method_22903();
        // Combined with the 0.5 scale below, an item drawn at (offsetX, offsetY) lands at offsetX
        // × 0.5 + offsetX × 0.5 = offsetX on screen. For example, an offset of 20 becomes 10 + 10.
        matrixStack.method_46416(offsetX * .5f, offsetY * .5f, 0);
        matrixStack.method_22905(0.5f, 0.5f, 0.5f);
        context.method_51427(itemStack, offsetX, offsetY);
        context.method_51431(textRenderer, itemStack, offsetX, offsetY);
        matrixStack.method_22909();
        matrixStack.method_22909();
    }

    @Override
    public Vector2i getSize() {
        // The fixed 8×8 size is the half-scale footprint of the item.
        return new Vector2i(8, 8);
    }

    @Override
    public PartTypes getType() {
        return PartTypes.ITEM;
    }

    @Override
    public Sort getSort() {
        return this.sort;
    }

    @Environment(EnvType.CLIENT)
    private record ItemSelector(JsonElement jsonElement) {
        private class_1799 getItemStack() {
            // With no player present, every selector falls through to class_1799.field_8037.
            if (client.field_1724 != null) {
                class_1661 playerInventory = client.field_1724.method_31548();
                // Strings name a slot range, "#selected" or an item id; numbers are a slot index
                if (this.jsonElement.isJsonPrimitive() && this.jsonElement.getAsJsonPrimitive().isString()) {
                    String itemString = this.jsonElement.getAsString();
                    class_9348 slotRange = class_9349.method_58080(itemString);
                    // "#selected" is checked after the slot-range parse but takes priority over
                    // it.
                    if (itemString.equals("#selected")) {
                        return playerInventory.method_7391();
                    }
                    // A matched range contributes only the single slot given by method_58077.
                    if (slotRange != null) {
                        return playerInventory.method_5438(slotRange.method_58077());
                    } else {
                        // An id missing from the registry leaves item null and falls through to
                        // field_8037.
                        class_1792 item = class_7923.field_41178.method_17966(class_2960.method_60654(itemString)).orElse(null);
                        if (item != null) {
                            return new class_1799(item);
                        }
                    }
                } else if (this.jsonElement.getAsJsonPrimitive().isNumber()) {
                    int slot = this.jsonElement.getAsJsonPrimitive().getAsInt();
                    return playerInventory.method_5438(slot);
                }
            }
            return class_1799.field_8037;
        }
    }

    @Environment(EnvType.CLIENT)
    public record Serializer(LayerDraw layerDraw) implements JsonDeserializer<ItemPart> {
        public ItemPart deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                JsonObject jsonValue = json.getAsJsonObject().get("value").getAsJsonObject();
                ScoreTracker.Serializer serializer = new ScoreTracker.Serializer();
                ScoreTracker scoreTracker = serializer.deserialize(jsonValue.get("count"), ScoreTracker.class, context);
                // The selector is stored unresolved, so which stack it names is decided at each
                // render.
                ItemSelector itemSelector = new ItemSelector(jsonValue.get("item"));

                Sort sort = Sort.getSortFromJson(json.getAsJsonObject().get("sort"));

                return new ItemPart(itemSelector, scoreTracker, sort);
            } catch (Exception e) {
                throw new RuntimeException("Failed to deserialize JSON into ItemPart: ", e);
            }
        }
    }
}
