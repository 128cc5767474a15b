// Stand-in for CEF's Java application (org.cef.CefApp): keeps the scheme handler factories registered on it.
package org.cef;

import java.util.HashMap;
import java.util.Map;

import org.cef.callback.CefSchemeHandlerFactory;

public class CefApp {
    private final Map<String, CefSchemeHandlerFactory> schemeHandlerFactories = new HashMap<>();

    /** The factory then makes the handler for each request of that scheme (and domain, "" for any). */
    public boolean registerSchemeHandlerFactory(String schemeName, String domainName, CefSchemeHandlerFactory factory) {
        schemeHandlerFactories.put(schemeName + "://" + domainName, factory);
        return true;
    }

    public CefSchemeHandlerFactory getSchemeHandlerFactory(String schemeName, String domainName) {
        return schemeHandlerFactories.get(schemeName + "://" + domainName);
    }
}
