// Stand-in for CEF's int out-parameter holder (org.cef.misc.IntRef).
package org.cef.misc;

public class IntRef {
    private int value;

    public void set(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }
}
