package app.tabs;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.BarCodeFromListActivity;

import app.callbacks.PrefHelper;

public abstract class BarCodeFromListInjections {
    /**
     * Assigns appPreferences directly; the field must stay public across packages.
     */
    public static void injectAnalytics(BarCodeFromListActivity instance, PrefHelper analytics) {
        instance.appPreferences = analytics;
    }
}
