/*
 * Declares one inject method whose only argument is a ShowQrActivity.
 */
package app.tabs;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.ShowQrActivity;

public interface ShowQrInjector {
    void inject(ShowQrActivity showQrActivity);
}
