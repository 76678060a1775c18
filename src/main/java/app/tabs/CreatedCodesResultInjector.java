/*
 * Declares one inject method whose only argument is a CreatedCodesResultActivity.
 */
package app.tabs;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.CreatedCodesResultActivity;

public interface CreatedCodesResultInjector{
    void inject(CreatedCodesResultActivity activity);
}
