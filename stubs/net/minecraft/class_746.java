// Stand-in for Minecraft's ClientPlayerEntity (client.network.ClientPlayerEntity), 1.21.1 intermediary name class_746.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    public final class_634 field_3944;
    public class_744 field_3913 = new class_744();

    public class_746(class_638 world, GameProfile profile, class_634 networkHandler) {
        super(world, profile);
        this.field_3944 = networkHandler;
    }

    /** sendMessage: shown in the client's chat. */
    @Override
    public void method_43496(class_2561 message) {
        class_310.method_1551().field_1705.method_1743().method_1812(message);
    }

    /** sendMessage: to the chat; an overlay message goes above the hotbar, which is not shown here. */
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        if (!overlay) method_43496(message);
    }

    /** Asks the server to open the vehicle's inventory; no server here. */
    public void method_3132() {
    }

    /** Drops are made by the server, which is not part of the stand-in, so nothing is dropped. */
    public boolean method_7290(boolean entireStack) {
        return false;
    }
}
