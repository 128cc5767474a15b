// Stand-in for Minecraft's NbtCompound (nbt.NbtCompound), 1.21.1 intermediary name class_2487.
// Named NBT elements in insertion order, plus the binary form PacketByteBuf writes and reads.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    /** A number or string element (the host's NbtByte, NbtInt, NbtString...). */
    record Prim(Object value) implements class_2520 {
        @Override
        public String toString() {
            return switch (value) {
                case Byte b -> b + "b";
                case Short s -> s + "s";
                case Long l -> l + "L";
                case Float f -> f + "f";
                case Double d -> d + "d";
                // Always double-quotes and escapes inner quotes, unlike Minecraft, which switches
                // to single quotes when the text holds a double quote but no single quote.
                case String s -> '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
                default -> String.valueOf(value);
            };
        }
    }

    /** put: returns the element it replaced, or null. */
    public class_2520 method_10566(String key, class_2520 element) {
        if (element == null) throw new NullPointerException("Invalid null NBT value with key " + key);
        return entries.put(key, element);
    }

    /** putByte */
    public void method_10567(String key, byte value) {
        entries.put(key, new Prim(value));
    }

    /** putShort */
    public void method_10575(String key, short value) {
        entries.put(key, new Prim(value));
    }

    /** putInt */
    public void method_10569(String key, int value) {
        entries.put(key, new Prim(value));
    }

    /** putLong */
    public void method_10544(String key, long value) {
        entries.put(key, new Prim(value));
    }

    /** putFloat */
    public void method_10548(String key, float value) {
        entries.put(key, new Prim(value));
    }

    /** putDouble */
    public void method_10549(String key, double value) {
        entries.put(key, new Prim(value));
    }

    /** putString */
    public void method_10582(String key, String value) {
        method_10566(key, new Prim(value));
    }

    /** putBoolean: stored as a byte, 1 or 0. */
    public void method_10556(String key, boolean value) {
        method_10567(key, (byte) (value ? 1 : 0));
    }

    /** contains */
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** getString: "" unless the key holds a string. */
    public String method_10558(String key) {
        return entries.get(key) instanceof Prim(String s) ? s : "";
    }

    /** getBoolean: true if the key holds a non-zero number. */
    public boolean method_10577(String key) {
        return entries.get(key) instanceof Prim(Number n) && n.byteValue() != 0;
    }

    /** getList: the list under the key if its elements have that type (or it is empty), else an empty list. */
    class_2499 getList(String key, int type) {
        return entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.elementType() == type) ? list : new class_2499();
    }

    /** isEmpty */
    public boolean method_33133() {
        return entries.isEmpty();
    }

    /** copyFrom: copies every entry of source in; compounds present on both sides are merged. */
    public class_2487 method_10543(class_2487 source) {
        for (Map.Entry<String, class_2520> e : source.entries.entrySet()) {
            if (e.getValue() instanceof class_2487 from && entries.get(e.getKey()) instanceof class_2487 to) {
                to.method_10543(from);
            } else {
                entries.put(e.getKey(), copy(e.getValue()));
            }
        }
        return this;
    }

    /** The element as plain Java values: a compound as a Map, a list as a List, a number or string as itself. */
    static Object plain(class_2520 element) {
        if (element instanceof class_2487 compound) {
            Map<String, Object> map = new LinkedHashMap<>();
            compound.entries.forEach((k, v) -> map.put(k, plain(v)));
            return map;
        }
        if (element instanceof class_2499 list) return list.stream().map(class_2487::plain).toList();
        return ((Prim) element).value();
    }

    static class_2520 copy(class_2520 element) {
        if (element instanceof class_2487 compound) {
            class_2487 result = new class_2487();
            compound.entries.forEach((k, v) -> result.entries.put(k, copy(v)));
            return result;
        }
        if (element instanceof class_2499 list) {
            class_2499 result = new class_2499();
            list.forEach(v -> result.add(copy(v)));
            return result;
        }
        return element;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && c.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        entries.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }

    // ---- binary form: a type byte, then the payload (0 = end/none) ----

    static byte typeOf(class_2520 element) {
        if (element == null) return 0;
        if (element instanceof class_2499) return 9;
        if (element instanceof class_2487) return 10;
        return switch (((Prim) element).value) {
            case Byte b -> 1;
            case Short s -> 2;
            case Integer i -> 3;
            case Long l -> 4;
            case Float f -> 5;
            case Double d -> 6;
            case String s -> 8;
            // Only these types are handled here, so byte, int and long arrays (types 7, 11 and 12
            // in Minecraft's NBT) fail in this stub.
            default -> throw new IllegalStateException();
        };
    }

    static void write(ByteBuf out, class_2520 element) {
        byte type = typeOf(element);
        out.writeByte(type);
        if (type != 0) writePayload(out, type, element);
    }

    /**
     * Reads with no size or depth limit, unlike Minecraft's packet reader, which caps both.
     */
    static class_2520 read(ByteBuf in) {
        byte type = in.readByte();
        return type == 0 ? null : readPayload(in, type);
    }

    private static void writePayload(ByteBuf out, byte type, class_2520 element) {
        switch (type) {
            case 9 -> {
                class_2499 list = (class_2499) element;
                byte elementType = list.elementType();
                out.writeByte(elementType);
                out.writeInt(list.size());
                for (class_2520 e : list) writePayload(out, elementType, e);
            }
            case 10 -> {
                for (Map.Entry<String, class_2520> e : ((class_2487) element).entries.entrySet()) {
                    byte t = typeOf(e.getValue());
                    out.writeByte(t);
                    writeString(out, e.getKey());
                    writePayload(out, t, e.getValue());
                }
                out.writeByte(0);
            }
            default -> {
                switch (((Prim) element).value) {
                    case Byte b -> out.writeByte(b);
                    case Short s -> out.writeShort(s);
                    case Integer i -> out.writeInt(i);
                    case Long l -> out.writeLong(l);
                    case Float f -> out.writeFloat(f);
                    case Double d -> out.writeDouble(d);
                    case String s -> writeString(out, s);
                    default -> throw new IllegalStateException();
                }
            }
        }
    }

    private static class_2520 readPayload(ByteBuf in, byte type) {
        return switch (type) {
            case 1 -> new Prim(in.readByte());
            case 2 -> new Prim(in.readShort());
            case 3 -> new Prim(in.readInt());
            case 4 -> new Prim(in.readLong());
            case 5 -> new Prim(in.readFloat());
            case 6 -> new Prim(in.readDouble());
            case 8 -> new Prim(readString(in));
            case 9 -> {
                byte elementType = in.readByte();
                int size = in.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < size; i++) list.add(readPayload(in, elementType));
                yield list;
            }
            case 10 -> {
                class_2487 compound = new class_2487();
                byte t;
                while ((t = in.readByte()) != 0) {
                    String key = readString(in);
                    compound.entries.put(key, readPayload(in, t));
                }
                yield compound;
            }
            default -> throw new IllegalArgumentException("Unknown NBT type " + type);
        };
    }

    /**
     * Writes standard UTF-8 with no length check, unlike Minecraft, which uses Java's modified
     * UTF-8 (writeUTF): that encodes NUL and characters outside the basic plane differently and
     * rejects strings over 65535 bytes.
     */
    private static void writeString(ByteBuf out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.writeShort(bytes.length);
        out.writeBytes(bytes);
    }

    private static String readString(ByteBuf in) {
        byte[] bytes = new byte[in.readUnsignedShort()];
        in.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
