/*
 * Declares one inject method whose only argument is a BarCodeFromListActivity.
 */
package app.tabs;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.BarCodeFromListActivity;

public interface BarCodeFromListInjector {

    void inject(BarCodeFromListActivity barCodeFromListActivity);
}
