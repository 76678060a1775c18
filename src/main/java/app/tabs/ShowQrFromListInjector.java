/*
 * Declares one inject method whose only argument is a ShowQrFromListActivity.
 */
package app.tabs;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.ShowQrFromListActivity;

public interface ShowQrFromListInjector {
    void inject(ShowQrFromListActivity showQrActivity);
}
