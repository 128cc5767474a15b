// Stand-in for Minecraft's Resource (resource.Resource), 1.21.1 intermediary name class_3298.
// The bytes of one resource file and the id of the pack it comes from.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class class_3298 {
    private final String packId;
    private final byte[] data;

    public class_3298(String packId, byte[] data) {
        this.packId = packId;
        this.data = data;
    }

    /** getPackId */
    public String method_14480() {
        return packId;
    }

    /** getInputStream */
    public InputStream method_14482() throws IOException {
        return new ByteArrayInputStream(data);
    }
}
