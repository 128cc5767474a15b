// Stand-in for CEF's network response (org.cef.network.CefResponse): keeps the MIME type set on it.
package org.cef.network;

public class CefResponse {
    private String mimeType;

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
