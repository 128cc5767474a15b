// Stand-in for Minecraft's ProfileComponent (component.type.ProfileComponent), 1.21.1 intermediary name class_9296.
// A player profile given by name and/or UUID. There is no session service here, so getFuture
// completes at once with this component, unfilled.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.PropertyMap;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public final class class_9296 {
    private final Optional<String> name;
    private final Optional<UUID> id;
    private final PropertyMap properties;
    private final GameProfile gameProfile;

    public class_9296(Optional<String> name, Optional<UUID> id, PropertyMap properties) {
        this(name, id, properties, new GameProfile(id.orElse(new UUID(0L, 0L)), name.orElse("")));
    }

    public class_9296(GameProfile gameProfile) {
        this(Optional.of(gameProfile.getName()), Optional.of(gameProfile.getId()), gameProfile.getProperties(), gameProfile);
    }

    private class_9296(Optional<String> name, Optional<UUID> id, PropertyMap properties, GameProfile gameProfile) {
        this.name = name;
        this.id = id;
        this.properties = properties;
        this.gameProfile = gameProfile;
    }

    /** gameProfile */
    public GameProfile comp_2413() {
        return gameProfile;
    }

    /** getFuture */
    public CompletableFuture<class_9296> method_57507() {
        return CompletableFuture.completedFuture(this);
    }
}
