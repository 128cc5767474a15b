// Stand-in for CEF's generic continuation callback (org.cef.callback.CefCallback).
package org.cef.callback;

public interface CefCallback {
    void Continue();

    void cancel();
}
