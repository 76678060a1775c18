/*
 * Declares one inject method whose only argument is a SplashActivity.
 */
package app.tabs;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.SplashActivity;

public interface SplashInjector{
    void inject(SplashActivity activity);
}
