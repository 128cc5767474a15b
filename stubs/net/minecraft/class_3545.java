// Stand-in for Minecraft's Pair (util.Pair), 1.21.1 intermediary name class_3545.
package net.minecraft;

import java.util.Objects;

public class class_3545<A, B> {
    /**
     * Final here, unlike the game's Pair, which also has setters for both sides.
     */
    private final A left;
    private final B right;

    public class_3545(A left, B right) {
        this.left = left;
        this.right = right;
    }

    /** getLeft */
    public A method_15442() {
        return left;
    }

    /** getRight */
    public B method_15441() {
        return right;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_3545<?, ?> p && Objects.equals(p.left, left) && Objects.equals(p.right, right);
    }

    @Override
    public int hashCode() {
        return Objects.hash(left, right);
    }

    @Override
    public String toString() {
        return "(" + left + ", " + right + ")";
    }
}
