// Stand-in for Minecraft's RegistryByteBuf (network.RegistryByteBuf), 1.21.1 intermediary name class_9129.
// A PacketByteBuf that also carries the registries (may be null where no world is loaded).
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_9129 extends class_2540 {
    private final class_5455 registryManager;

    public class_9129(ByteBuf parent, class_5455 registryManager) {
        super(parent);
        this.registryManager = registryManager;
    }
}
