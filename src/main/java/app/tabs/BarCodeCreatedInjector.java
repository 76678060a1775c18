/*
 * Declares one inject method whose only argument is a BarCodeCreatedActivity.
 */
package app.tabs;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.BarCodeCreatedActivity;

public interface BarCodeCreatedInjector {
    void inject(BarCodeCreatedActivity activity);
}
