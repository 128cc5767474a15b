// Stand-in for Minecraft's PostEffectProcessor (client.gl.PostEffectProcessor), 1.21.1 intermediary name class_279.
// Built from the JSON file at its id in the client's resources: {"targets": [names...], "passes": [{"name": program,
// "intarget": target, "outtarget": target}...]}, where a target is "minecraft:main" or one of the named targets. A
// missing or broken file throws IOException. No shader pipeline is loaded or run.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class class_279 implements AutoCloseable {
    private static final String MAIN = "minecraft:main";

    private final class_2960 id;
    private boolean closed;

    public class_279(class_1060 textureManager, class_5912 resourceFactory, class_276 framebuffer, class_2960 id)
            throws IOException {
        this.id = id;
        class_3298 resource = resourceFactory.method_14486(id).orElseThrow(() -> new FileNotFoundException(id.toString()));
        try (InputStream in = resource.method_14482()) {
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Set<String> targets = new HashSet<>(Set.of(MAIN));
            if (json.has("targets")) json.getAsJsonArray("targets").forEach(target -> targets.add(target.getAsString()));
            JsonArray passList = json.getAsJsonArray("passes");
            if (passList == null) throw new IOException("No passes in " + id);
            for (JsonElement element : passList) {
                JsonObject pass = element.getAsJsonObject();
                for (String key : new String[]{"intarget", "outtarget"}) {
                    String target = pass.get(key).getAsString();
                    if (!targets.contains(target)) throw new IOException("Unknown target " + target + " in " + id);
                }
                pass.get("name").getAsString();
            }
        } catch (JsonParseException | IllegalStateException | NullPointerException | UnsupportedOperationException e) {
            throw new IOException("Broken post effect " + id + ": " + e.getMessage(), e);
        }
    }

    /** Whether it has been closed (its buffers freed); a closed processor is not drawn. */
    public boolean isClosed() {
        return closed;
    }

    public void method_1259(int width, int height) {
    }

    public void method_1258(float tickDelta) {
    }

    @Override
    public void close() {
        closed = true;
    }
}
