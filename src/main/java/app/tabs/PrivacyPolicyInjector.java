/*
 * Declares the inject call that BaseInjectedActivity makes on its generated component.
 */
package app.tabs;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.PrivacyPolicyActivity;

public interface PrivacyPolicyInjector{
    void inject(PrivacyPolicyActivity activity);
}
