// Stand-in for Minecraft's Perspective (client.option.Perspective), 1.21.1 intermediary name class_5498.
package net.minecraft;

public enum class_5498 {
    FIRST_PERSON(true),
    THIRD_PERSON_BACK(false),
    THIRD_PERSON_FRONT(false);

    public static final class_5498 field_26664 = FIRST_PERSON;
    public static final class_5498 field_26665 = THIRD_PERSON_BACK;

    private final boolean firstPerson;

    class_5498(boolean firstPerson) {
        this.firstPerson = firstPerson;
    }

    public boolean method_31034() { return firstPerson; }

    /** The next perspective in declaration order, wrapping around. */
    public class_5498 method_31036() {
        class_5498[] all = values();
        return all[(ordinal() + 1) % all.length];
    }
}
