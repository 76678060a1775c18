/*
 * Declares one inject method whose only argument is a LanguageActivity.
 */
package app.tabs;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.LanguageActivity;

public interface LanguageInjector {
    void inject(LanguageActivity languageActivity);
}
