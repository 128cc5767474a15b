// Stand-in for CEF's string out-parameter holder (org.cef.misc.StringRef).
package org.cef.misc;

public class StringRef {
    private String value;

    public void set(String value) {
        this.value = value;
    }

    public String get() {
        return value;
    }
}
