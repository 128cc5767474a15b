// Stand-in for MCEF's application wrapper (com.cinemamod.mcef.MCEFApp): holds the CEF app.
package com.cinemamod.mcef;

import org.cef.CefApp;

public class MCEFApp {
    private final CefApp handle = new CefApp();

    public CefApp getHandle() {
        return handle;
    }
}
