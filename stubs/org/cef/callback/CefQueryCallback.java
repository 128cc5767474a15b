// Stand-in for CEF's JS-query reply callback (org.cef.callback.CefQueryCallback): the page's query is answered through it.
package org.cef.callback;

public interface CefQueryCallback {
    void success(String response);
}
