// Stand-in for CEF's JS-query reply callback (org.cef.callback.CefQueryCallback); the mod only passes it along.
package org.cef.callback;

public interface CefQueryCallback {
}
