// Stand-in for Minecraft's PlayerEntity (entity.player.PlayerEntity), 1.21.1 intermediary name class_1657.
// A living entity with a game profile (its UUID and name) and an inventory.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
    private final GameProfile gameProfile;
    private final class_1661 inventory = new class_1661(this);
    protected boolean creative;
    protected boolean spectator;

    public class_1657(class_1937 world, GameProfile gameProfile) {
        super(null, world);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
        this.standingEyeHeight = 1.62F;
    }

    /** getGameProfile */
    public GameProfile method_7334() {
        return gameProfile;
    }

    /** getName: the profile's name. */
    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(gameProfile.getName());
    }

    /** getNameForScoreboard: the profile's name. */
    @Override
    public String method_5820() {
        return gameProfile.getName();
    }

    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** giveItemStack: puts the stack in the inventory; false if it's full. */
    public boolean method_7270(class_1799 stack) {
        return inventory.insertStack(stack);
    }

    /** isCreative */
    public boolean method_7337() {
        return creative;
    }

    @Override
    public boolean method_7325() {
        return spectator;
    }

    /** sendMessage: a plain player has nowhere to show it. */
    public void method_7353(class_2561 message, boolean overlay) {
    }
}
