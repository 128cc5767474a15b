// Stand-in for CEF's network response (org.cef.network.CefResponse): there is no browser to send its headers to.
package org.cef.network;

public class CefResponse {
    public void setMimeType(String mimeType) {
    }
}
