// Stand-in for MCEF's client wrapper (com.cinemamod.mcef.MCEFClient): holds the CEF client.
package com.cinemamod.mcef;

import org.cef.CefClient;

public class MCEFClient {
    private final CefClient handle = new CefClient();

    public CefClient getHandle() {
        return handle;
    }
}
