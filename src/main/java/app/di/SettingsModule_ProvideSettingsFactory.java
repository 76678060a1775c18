package app.di;

import android.content.Context;

import app.callbacks.PrefHelper;

/**
 * Provides the app-wide PrefHelper to DaggerAppComponent; hands on to AppModule.
 */
public final class SettingsModule_ProvideSettingsFactory {
    public static PrefHelper provideSettings(Context context) {
        return AppModule.INSTANCE.provideAppPreferences(context);
    }
}
