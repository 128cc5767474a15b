/*
 * Draws a square player head, either from a player profile's skin or from a fixed texture
 * identifier. The Serializer chooses the source from the "player" field. "@s" means the local
 * player, a name matching a texture resource uses that resource's first identifier, and anything
 * else is treated as a UUID or player name. For that last case the profile is stored in an
 * AtomicReference and replaced later by an asynchronous callback, while render reads the reference
 * on every frame, so the head can change once the lookup completes.
 */
package steak.mapperplugin.Hud.Part;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.authlib.properties.PropertyMap;

import java.lang.reflect.Type;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1068;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_7532;
import net.minecraft.class_9296;

import org.joml.Vector2i;

import steak.mapperplugin.Hud.LayerDraw;
import steak.mapperplugin.Hud.TextureResource;

@Environment(EnvType.CLIENT)
public record PlayerHeadPart(AtomicReference<class_9296> profileComponent, class_2960 identifier, int size, boolean playerHat, Sort sort) implements PartContext {

    @Override
    public void render(class_332 context, int offsetX, int offsetY) {
        // With no profile, the stored identifier is drawn; otherwise the identifier comes from the
        // client's skin lookup for the profile on each frame.
        class_2960 identifier = this.profileComponent == null || this.profileComponent.get() == null ? this.identifier : client.method_1582().method_52862(this.profileComponent.get().comp_2413()).comp_1626();
        class_7532.method_44445(context, identifier, offsetX, offsetY, this.size, this.playerHat, false);
    }

    @Override
    public Vector2i getSize() {
        return new Vector2i(this.size, this.size);
    }

    @Override
    public PartTypes getType() {
        return PartTypes.PLAYER_HEAD;
    }

    @Override
    public Sort getSort() {
        return this.sort;
    }

    @Environment(EnvType.CLIENT)
    public record Serializer(LayerDraw layerDraw) implements JsonDeserializer<PlayerHeadPart> {
        public PlayerHeadPart deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                JsonObject jsonValue = json.getAsJsonObject().get("value").getAsJsonObject();
                String id = jsonValue.get("player").getAsString();

                // This default identifier remains when no other source sets one, e.g. "@s" while
                // no player exists, which leaves the profile null.
                class_2960 identifier = class_1068.method_4649();
                // An AtomicReference lets the async callback below publish a new profile that
                // render can see on another thread.
                final AtomicReference<class_9296> finalProfileComponent = new AtomicReference<>(null);

                if (id.equals("@s")) {
                    if (client.field_1724 != null) {
                        class_9296 profileComponent = new class_9296(client.field_1724.method_7334());
                        finalProfileComponent.set(profileComponent);
                    }
                } else {
                    TextureResource textureResource = TextureResource.getFromId(id, this.layerDraw);
                    // Only ids that match no texture resource name are treated as player
                    // identities.
                    if (textureResource.equals(TextureResource.MISSING_RESOURCE)) {
                        class_9296 profileComponent;

                        // Treat the id as a UUID first, falling back to a player name
                        try {
                            // UUID.fromString throws IllegalArgumentException for non-UUID text,
                            // which routes plain names to the catch branch.
                            profileComponent = new class_9296(Optional.empty(), Optional.of(UUID.fromString(id)), new PropertyMap());
                        } catch (IllegalArgumentException e) {
                            profileComponent = new class_9296(Optional.of(id), Optional.empty(), new PropertyMap());
                        }

                        // The partial profile is set at once so render has something to use before
                        // the future completes.
                        finalProfileComponent.set(profileComponent);
                        // When the future from method_57507 completes, its result replaces the
                        // reference's content.
                        profileComponent.method_57507().thenAcceptAsync(finalProfileComponent::set);
                    } else {
                        identifier = textureResource.identifiers().getFirst();
                    }
                }

                int size = jsonValue.get("size").getAsInt();
                // The hat layer is on unless "playerHat" is present and false.
                boolean playerHat = !jsonValue.has("playerHat") || jsonValue.get("playerHat").getAsBoolean();

                Sort sort = Sort.getSortFromJson(json.getAsJsonObject().get("sort"));

                return new PlayerHeadPart(finalProfileComponent, identifier, size, playerHat, sort);
            } catch (Exception e) {
                throw new RuntimeException("Failed to deserialize JSON into PlayerHeadPart: ", e);
            }
        }
    }
}
