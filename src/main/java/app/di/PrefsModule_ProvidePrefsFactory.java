package app.di;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Provides the InputMethodManager system service to DaggerAppComponent; hands on to AppModule.
 */
public final class PrefsModule_ProvidePrefsFactory {
    public static InputMethodManager providePrefs(Context context) {
        return AppModule.INSTANCE.getInputMethodManager(context);
    }
}
