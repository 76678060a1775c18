package app.tabs;

import app.ads.AppOpenAdManager;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.MainHomeLauncherActivity;

import app.adapter.TabPagerAdapter;

public abstract class MainHomeLauncherInjections{
    /**
     * Both setters assign fields directly. appOpenAdManager and pagerMainAdapter must stay public
     * because the activity is in another package.
     */
    public static void injectAppOpenAdManager(MainHomeLauncherActivity instance, AppOpenAdManager appOpenAdManager) {
        instance.appOpenAdManager = appOpenAdManager;
    }
      public static void injectPagerMainAdapter(MainHomeLauncherActivity instance, TabPagerAdapter pagerMainAdapter) {
        instance.pagerMainAdapter = pagerMainAdapter;
    }
}
