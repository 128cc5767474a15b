// Stand-in for Minecraft's PacketByteBuf (network.PacketByteBuf), 1.21.1 intermediary name class_2540.
// A view of a netty buffer (same bytes, its own read/write positions); the plain reads and writes
// (readInt, readFloat, readBoolean...) are netty's, the game's own formats are added here.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    public class_2540(ByteBuf parent) {
        super(parent);
    }

    /** writeVarInt: 7 bits a byte, low bits first, high bit set while more follow. */
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    private int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    /** writeString: UTF-8 bytes after their count as a VarInt. */
    public class_2540 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        writeBytes(bytes);
        return this;
    }

    /** readString */
    public String method_19772() {
        int length = readVarInt();
        String s = toString(readerIndex(), length, StandardCharsets.UTF_8);
        readerIndex(readerIndex() + length);
        return s;
    }

    /** writeIdentifier */
    public class_2540 method_10812(class_2960 id) {
        return method_10814(id.toString());
    }

    /** readIdentifier */
    public class_2960 method_10810() {
        return class_2960.method_60654(method_19772());
    }

    /** writeByteArray: the length as a VarInt, then the bytes. */
    public class_2540 method_10813(byte[] array) {
        method_10804(array.length);
        writeBytes(array);
        return this;
    }

    /** readByteArray */
    public byte[] method_10795() {
        int length = readVarInt();
        byte[] array = new byte[length];
        readBytes(array);
        return array;
    }

    /** writeUuid: most then least significant bits. */
    public class_2540 method_10797(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    /** readUuid */
    public UUID method_10790() {
        return new UUID(readLong(), readLong());
    }

    /** writeNbt: null is written as an empty (end) tag. */
    public class_2540 method_10794(class_2520 nbt) {
        class_2487.write(this, nbt);
        return this;
    }

    /** readNbt: null for an empty tag. */
    public class_2487 method_10798() {
        return (class_2487) class_2487.read(this);
    }

    /** writeVec3d: x, y, z as doubles. */
    public void method_52955(class_243 vec) {
        writeDouble(vec.field_1352);
        writeDouble(vec.field_1351);
        writeDouble(vec.field_1350);
    }

    /** readVec3d */
    public class_243 method_52996() {
        return new class_243(readDouble(), readDouble(), readDouble());
    }

    /** readList: a VarInt count, then that many entries read by the given reader. */
    public <T> List<T> method_34066(class_9141<? super class_2540, T> reader) {
        int count = readVarInt();
        List<T> list = new ArrayList<>();
        for (int i = 0; i < count; i++) list.add(reader.decode(this));
        return list;
    }

    /** writeFloat */
    public class_2540 method_52941(float value) {
        writeFloat(value);
        return this;
    }

    /** writeBoolean */
    public class_2540 method_52964(boolean value) {
        writeBoolean(value);
        return this;
    }

    /** writeLong */
    public class_2540 method_52974(long value) {
        writeLong(value);
        return this;
    }

    /** writeByte */
    public class_2540 method_52997(int value) {
        writeByte(value);
        return this;
    }

    /** writeInt */
    public class_2540 method_53002(int value) {
        writeInt(value);
        return this;
    }
}
