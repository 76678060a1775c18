/*
 * Declares one inject method whose only argument is a ResultScanActivity.
 */
package app.tabs;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.ResultScanActivity;

public interface ResultScanInjector{
    void inject(ResultScanActivity activity);

}
