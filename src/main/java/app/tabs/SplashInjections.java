package app.tabs;

import app.ads.AppOpenAdManager;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.SplashActivity;

public abstract class SplashInjections {
    /**
     * Writes appOpenAdManager directly, so that field must stay public across packages.
     */
    public static void injectAppOpenAdManager(SplashActivity instance, AppOpenAdManager appOpenAdManager) {
        instance.appOpenAdManager = appOpenAdManager;
    }
}
