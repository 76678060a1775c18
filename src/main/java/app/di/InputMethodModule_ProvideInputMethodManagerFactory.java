package app.di;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Provides the InputMethodManager system service to DaggerAppComponent; hands on to AppModule.
 */
public final class InputMethodModule_ProvideInputMethodManagerFactory {
    public static InputMethodManager provideInputMethodManager(Context context) {
        return AppModule.INSTANCE.getInputMethodManager(context);
    }
}
