// Stand-in for CEF's JS-query message router (org.cef.browser.CefMessageRouter): keeps its handler.
package org.cef.browser;

import org.cef.handler.CefMessageRouterHandler;

public class CefMessageRouter {
    /**
     * Keeps one fixed handler, unlike JCEF, which adds handlers through addHandler.
     */
    private final CefMessageRouterHandler handler;

    private CefMessageRouter(CefMessageRouterHandler handler) {
        this.handler = handler;
    }

    public static CefMessageRouter create(CefMessageRouterHandler handler) {
        return new CefMessageRouter(handler);
    }

    public CefMessageRouterHandler getHandler() {
        return handler;
    }
}
