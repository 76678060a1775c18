/*
 * Declares one inject method whose only argument is a MainHomeLauncherActivity.
 */
package app.tabs;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.MainHomeLauncherActivity;

public interface MainHomeLauncherInjector{

    void inject(MainHomeLauncherActivity activity);

}
