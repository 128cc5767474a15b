// Stand-in for Minecraft's NbtList (nbt.NbtList), 1.21.1 intermediary name class_2499.
// A list of NBT elements that all have the same type.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    static final int FLOAT = 5, DOUBLE = 6;
    private final List<class_2520> elements = new ArrayList<>();

    static class_2499 ofDoubles(double... values) {
        class_2499 list = new class_2499();
        for (double v : values) list.add(new class_2487.Prim(v));
        return list;
    }

    static class_2499 ofFloats(float... values) {
        class_2499 list = new class_2499();
        for (float v : values) list.add(new class_2487.Prim(v));
        return list;
    }

    /** getDouble: 0 unless the element is a double. */
    double getDouble(int index) {
        // An index outside the list throws here; Minecraft's NbtList gives 0 for it, as it does
        // for an element of another type.
        return elements.get(index) instanceof class_2487.Prim(Double d) ? d : 0.0;
    }

    /** getFloat: 0 unless the element is a float. */
    float getFloat(int index) {
        // Same here: an out-of-range index throws, where Minecraft's NbtList returns 0.
        return elements.get(index) instanceof class_2487.Prim(Float f) ? f : 0.0F;
    }

    @Override
    public class_2520 get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        checkType(element);
        return elements.set(index, element);
    }

    @Override
    public void add(int index, class_2520 element) {
        checkType(element);
        elements.add(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        return elements.remove(index);
    }

    /** The tag type of the elements (0 while empty). */
    byte elementType() {
        return elements.isEmpty() ? 0 : class_2487.typeOf(elements.get(0));
    }

    private void checkType(class_2520 element) {
        byte type = class_2487.typeOf(element);
        if (type == 0) throw new IllegalArgumentException("Lists cannot hold null or end tags");
        byte listType = elementType();
        if (listType != 0 && listType != type)
            throw new UnsupportedOperationException("Trying to add tag of type " + type + " to list of " + listType);
    }
}
