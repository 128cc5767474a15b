// Stand-in for CEF's network request (org.cef.network.CefRequest): carries its URL.
package org.cef.network;

public class CefRequest {
    private final String url;

    public CefRequest(String url) {
        this.url = url;
    }

    public String getURL() {
        return url;
    }
}
