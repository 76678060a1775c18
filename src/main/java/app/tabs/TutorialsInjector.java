/*
 * Declares one inject method whose only argument is a TutorialsActivity.
 */
package app.tabs;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.TutorialsActivity;

public interface TutorialsInjector{
    void inject(TutorialsActivity activity);

}
