// Stand-in for MCEF's off-screen browser (com.cinemamod.mcef.MCEFBrowser). Nothing is rendered: it
// remembers its URL, size, the scripts it was asked to run and whether it was closed.
package com.cinemamod.mcef;

import java.util.ArrayList;
import java.util.List;

import org.cef.browser.CefBrowser;

public class MCEFBrowser implements CefBrowser {
    private final String url;
    private final MCEFRenderer renderer = new MCEFRenderer();
    private final List<String> executedScripts = new ArrayList<>();
    private int width;
    private int height;
    private boolean closed;

    public MCEFBrowser(String url, boolean transparent, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    public String getURL() {
        return url;
    }

    /**
     * Only the script text is recorded; url and line are ignored and nothing executes, unlike
     * MCEF.
     */
    @Override
    public void executeJavaScript(String code, String url, int line) {
        executedScripts.add(code);
    }

    @Override
    public void setFocus(boolean enable) {
    }

    /**
     * Always false, unlike MCEF, which reports real page loading.
     */
    @Override
    public boolean isLoading() {
        return false;
    }

    public MCEFRenderer getRenderer() {
        return renderer;
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void close() {
        closed = true;
    }

    /**
     * The input events are dropped here; MCEF forwards them to CEF.
     */
    public void sendMousePress(int x, int y, int button) {}

    public void sendMouseRelease(int x, int y, int button) {}

    public void sendMouseMove(int x, int y) {}

    public void sendMouseWheel(int x, int y, double amount, int modifiers) {}

    public void sendKeyPress(int keyCode, long scanCode, int modifiers) {}

    public void sendKeyRelease(int keyCode, long scanCode, int modifiers) {}

    public void sendKeyTyped(char c, int modifiers) {}

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isClosed() {
        return closed;
    }

    public List<String> getExecutedScripts() {
        return executedScripts;
    }
}
