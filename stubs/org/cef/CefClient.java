// Stand-in for CEF's Java client (org.cef.CefClient): keeps the message routers added to it.
package org.cef;

import java.util.ArrayList;
import java.util.List;

import org.cef.browser.CefMessageRouter;

public class CefClient {
    private final List<CefMessageRouter> messageRouters = new ArrayList<>();

    public void addMessageRouter(CefMessageRouter router) {
        messageRouters.add(router);
    }

    public void removeMessageRouter(CefMessageRouter router) {
        messageRouters.remove(router);
    }

    public List<CefMessageRouter> getMessageRouters() {
        return messageRouters;
    }
}
