/*
 * Two static setters write an InputMethodManager and a LanguageAdapter straight into a
 * LanguageActivity's fields. Each replaces the earlier value, and neither checks its argument for
 * null.
 */
package app.tabs;

import android.view.inputmethod.InputMethodManager;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.LanguageActivity;

import app.adapter.LanguageAdapter;

public abstract class LanguageInjections {
    public static void injectInputMethodManager(LanguageActivity instance, InputMethodManager inputMethodManager) {
        instance.inputMethodManager = inputMethodManager;
    }

    public static void injectLanguageAdapter(LanguageActivity instance, LanguageAdapter languageAdapter) {
        instance.languageAdapter = languageAdapter;
    }
}
