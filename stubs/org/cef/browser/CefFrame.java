// Stand-in for CEF's frame interface (org.cef.browser.CefFrame); the mod only passes it along.
package org.cef.browser;

public interface CefFrame {
}
