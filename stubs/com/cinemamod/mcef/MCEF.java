// Stand-in for MCEF's entry point (com.cinemamod.mcef.MCEF). CEF can't run here, so it reports
// itself initialised and hands out plain browsers, one client and one app.
package com.cinemamod.mcef;

public final class MCEF {
    private static final MCEFClient CLIENT = new MCEFClient();
    private static final MCEFApp APP = new MCEFApp();

    private MCEF() {}

    public static boolean isInitialized() {
        return true;
    }

    public static MCEFClient getClient() {
        return CLIENT;
    }

    public static MCEFApp getApp() {
        return APP;
    }

    public static MCEFBrowser createBrowser(String url, boolean transparent, int width, int height) {
        return new MCEFBrowser(url, transparent, width, height);
    }
}
