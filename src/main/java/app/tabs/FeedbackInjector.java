/*
 * Declares one public inject method that takes a FeedbackActivity.
 */
package app.tabs;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.FeedbackActivity;

public interface FeedbackInjector {

    public void inject(FeedbackActivity feedbackActivity);
}
