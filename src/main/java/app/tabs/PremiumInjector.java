/*
 * Declares one inject method whose only argument is a PremiumActivity.
 */
package app.tabs;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.PremiumActivity;

public interface PremiumInjector{
    void inject(PremiumActivity activity);
}
