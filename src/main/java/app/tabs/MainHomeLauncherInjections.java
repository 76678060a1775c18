package app.tabs;

import app.ads.AppOpenAdManager;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.MainHomeLauncherActivity;

import app.adapter.TabPagerAdapter;

public abstract class MainHomeLauncherInjections{
    /**
     * Both setters assign fields directly. appOpenAdManager and pagerMainAdapter must stay public
     * because the activity is in another package.
     */
    public static void injectConfig(MainHomeLauncherActivity instance, AppOpenAdManager config) {
        instance.appOpenAdManager = config;
    }
      public static void injectRemoteConfig(MainHomeLauncherActivity instance, TabPagerAdapter remoteConfig) {
        instance.pagerMainAdapter = remoteConfig;
    }
}
