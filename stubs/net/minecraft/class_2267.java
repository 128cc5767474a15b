// Stand-in for Minecraft's PosArgument (command.argument.PosArgument), 1.21.1 intermediary name class_2267.
// Three parsed coordinates, absolute, relative (~) or local (^), resolved against a command source;
// also reads them from a command line for the position and rotation argument types.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public final class class_2267 {
    private static final SimpleCommandExceptionType INCOMPLETE = new SimpleCommandExceptionType(class_2561.method_43471("argument.pos3d.incomplete"));
    private static final SimpleCommandExceptionType MIXED = new SimpleCommandExceptionType(class_2561.method_43471("argument.pos.mixed"));
    private static final SimpleCommandExceptionType MISSING = new SimpleCommandExceptionType(class_2561.method_43471("argument.pos.missing.double"));

    private record Coord(boolean relative, double value) {
        double resolve(double base) {
            return relative ? base + value : value;
        }
    }

    private final boolean local;
    private final Coord x, y, z;

    private class_2267(boolean local, Coord x, Coord y, Coord z) {
        this.local = local;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** toAbsolutePos */
    public class_243 method_9708(class_2168 source) {
        class_243 pos = source.method_9222();
        if (!local) return new class_243(x.resolve(pos.field_1352), y.resolve(pos.field_1351), z.resolve(pos.field_1350));
        class_241 rot = source.method_9210();
        double yaw = Math.toRadians(rot.field_1342), pitch = Math.toRadians(rot.field_1343);
        // forward and up for the facing; left = up x forward
        double fx = -Math.sin(yaw) * Math.cos(pitch), fy = -Math.sin(pitch), fz = Math.cos(yaw) * Math.cos(pitch);
        double ux = -Math.sin(yaw) * Math.sin(pitch), uy = Math.cos(pitch), uz = Math.cos(yaw) * Math.sin(pitch);
        double lx = uy * fz - uz * fy, ly = uz * fx - ux * fz, lz = ux * fy - uy * fx;
        return new class_243(
                pos.field_1352 + lx * x.value + ux * y.value + fx * z.value,
                pos.field_1351 + ly * x.value + uy * y.value + fy * z.value,
                pos.field_1350 + lz * x.value + uz * y.value + fz * z.value);
    }

    /** toAbsoluteRotation: x is the pitch, y the yaw; local coordinates give no rotation. */
    public class_241 method_9709(class_2168 source) {
        if (local) return new class_241(0.0F, 0.0F);
        class_241 rot = source.method_9210();
        return new class_241((float) x.resolve(rot.field_1343), (float) y.resolve(rot.field_1342));
    }

    /** Three coordinates: all local (^) or each absolute or relative (~); whole numbers are block centres when centred. */
    static class_2267 parsePos(StringReader reader, boolean centerIntegers) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '^') {
            Coord[] c = new Coord[3];
            for (int i = 0; i < 3; i++) {
                if (i > 0) skipSeparator(reader, start, INCOMPLETE);
                if (!reader.canRead() || reader.peek() != '^') {
                    reader.setCursor(start);
                    throw MIXED.createWithContext(reader);
                }
                reader.skip();
                c[i] = new Coord(true, reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0.0);
            }
            return new class_2267(true, c[0], c[1], c[2]);
        }
        Coord cx = parseCoord(reader, centerIntegers);
        skipSeparator(reader, start, INCOMPLETE);
        Coord cy = parseCoord(reader, false);
        skipSeparator(reader, start, INCOMPLETE);
        Coord cz = parseCoord(reader, centerIntegers);
        return new class_2267(false, cx, cy, cz);
    }

    /** Two coordinates (x and z, or yaw and pitch), each absolute or relative; the third is a relative 0. */
    static class_2267 parseTwo(StringReader reader, boolean centerIntegers, boolean swap) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '^') throw MIXED.createWithContext(reader);
        // On empty input this fails with the missing-number error, unlike Minecraft's
        // two-coordinate and rotation arguments, which check for empty input first and report
        // their incomplete error.
        Coord a = parseCoord(reader, centerIntegers);
        skipSeparator(reader, start, new SimpleCommandExceptionType(class_2561.method_43471(swap ? "argument.rotation.incomplete" : "argument.pos2d.incomplete")));
        Coord b = parseCoord(reader, centerIntegers);
        Coord zero = new Coord(true, 0.0);
        return swap ? new class_2267(false, b, a, zero) : new class_2267(false, a, zero, b);
    }

    /** The x and z of a two-coordinate argument against the source position. */
    class_241 resolveXZ(class_2168 source) {
        class_243 pos = source.method_9222();
        return new class_241((float) x.resolve(pos.field_1352), (float) z.resolve(pos.field_1350));
    }

    private static void skipSeparator(StringReader reader, int start, SimpleCommandExceptionType incomplete) throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != ' ') {
            reader.setCursor(start);
            throw incomplete.createWithContext(reader);
        }
        reader.skip();
    }

    private static Coord parseCoord(StringReader reader, boolean center) throws CommandSyntaxException {
        if (!reader.canRead()) throw MISSING.createWithContext(reader);
        if (reader.peek() == '^') throw MIXED.createWithContext(reader);
        if (reader.peek() == '~') {
            reader.skip();
            return new Coord(true, reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0.0);
        }
        int begin = reader.getCursor();
        double value = reader.readDouble();
        boolean whole = reader.getString().substring(begin, reader.getCursor()).indexOf('.') < 0;
        return new Coord(false, center && whole ? value + 0.5 : value);
    }
}
