// Stand-in for CEF's browser interface (org.cef.browser.CefBrowser).
package org.cef.browser;

public interface CefBrowser {
    String getURL();

    void executeJavaScript(String code, String url, int line);

    void setFocus(boolean enable);

    boolean isLoading();
}
