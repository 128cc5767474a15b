// Stand-in for Minecraft's ServerPlayerEntity (server.network.ServerPlayerEntity), 1.21.1 intermediary name class_3222.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /** networkHandler */
    public class_3244 field_13987;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.field_13987 = new class_3244(server, this);
    }

    /** The permission level the server gives this player; the host sets it (4 for single player's host). */
    public int permissionLevel;

    /** hasPermissionLevel */
    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return (class_3218) world;
    }
}
