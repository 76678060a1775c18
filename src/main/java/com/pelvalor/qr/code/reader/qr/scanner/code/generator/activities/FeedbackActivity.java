/*
 * Screen where the user ticks feedback categories (scan issue, camera issue, app crash, other
 * issues with free text) and sends them as an email draft. onCreate inflates the binding, colours
 * it by the saved theme mode, sets it as the content view and wires the listeners. Tapping a row
 * toggles its checkbox, and ticking "other" shows the text box with the keyboard. labelThree
 * submits and labelOne cancels. Submit checks the input and joins the chosen categories with
 * newlines. sendFeedbackEmail then opens a mailto chooser with that text as the body. The back
 * icon and onSetup both just finish the activity.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

import app.databinding.OptionsListBinding;
import app.scanner2.ScanInputHelper;
import app.toast.ToastUtils;

import androidx.core.content.ContextCompat;

import androidx.core.widget.CompoundButtonCompat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatEditText;

public final class FeedbackActivity extends FeedbackActivityBase {
    /**
     * Assigned in onCreate; any method that reads it before then throws through
     * throwUninitializedPropertyAccessException.
     */
    public OptionsListBinding binding;

    /**
     * Colours the panel, labels, text box and checkboxes for the "light" or "dark" theme mode; any
     * other mode value leaves the layout's own colours untouched.
     */
    private final void applyThemeColors() {
        OptionsListBinding optionsListBinding = this.binding;
        if (optionsListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            optionsListBinding = null;
        }
        String theme = getMPrefHelper().getThemeMode();
        // In light mode, labelFive first gets the status-bar colour and later Gray; the second
        // call wins, so it ends up Gray.
        if (Intrinsics.areEqual(theme, "light")) {
            optionsListBinding.panel.setBackgroundColor(getStatusBarColor());
            optionsListBinding.labelFive.setTextColor(getStatusBarColor());
            optionsListBinding.container.setBackgroundColor(getColorAccent());
            optionsListBinding.labelThree.setTextColor(getStatusBarColor());
            CheckBox appCrashCheckbox = optionsListBinding.appCrashCheckbox;
            Intrinsics.checkNotNullExpressionValue(appCrashCheckbox, "appCrashCheckbox");
            // Light mode tints checkbox buttons with the status-bar colour and sets their text to
            // Gray.
            applyCheckBoxTint(appCrashCheckbox, getStatusBarColor(), ContextCompat.getColor(getMContext(), R.color.Gray));
            CheckBox scanIssueCheckbox = optionsListBinding.scanIssueCheckbox;
            Intrinsics.checkNotNullExpressionValue(scanIssueCheckbox, "scanIssueCheckbox");
            applyCheckBoxTint(scanIssueCheckbox, getStatusBarColor(), ContextCompat.getColor(getMContext(), R.color.Gray));
            CheckBox cameraIssueCheckbox = optionsListBinding.cameraIssueCheckbox;
            Intrinsics.checkNotNullExpressionValue(cameraIssueCheckbox, "cameraIssueCheckbox");
            applyCheckBoxTint(cameraIssueCheckbox, getStatusBarColor(), ContextCompat.getColor(getMContext(), R.color.Gray));
            CheckBox otherIssuesCheckbox = optionsListBinding.otherIssuesCheckbox;
            Intrinsics.checkNotNullExpressionValue(otherIssuesCheckbox, "otherIssuesCheckbox");
            applyCheckBoxTint(otherIssuesCheckbox, getStatusBarColor(), ContextCompat.getColor(getMContext(), R.color.Gray));
            optionsListBinding.labelFive.setTextColor(ContextCompat.getColor(getMContext(), R.color.Gray));
            optionsListBinding.issuesBox.setTextColor(ContextCompat.getColor(getMContext(), R.color.Gray));
            return;
        }
        if (Intrinsics.areEqual(theme, "dark")) {
            optionsListBinding.panel.setBackgroundColor(getColorDark());
            optionsListBinding.labelFive.setTextColor(getStatusBarColor());
            optionsListBinding.container.setBackgroundColor(getColorPrimary());
            optionsListBinding.labelThree.setTextColor(getColorLight());
            optionsListBinding.issuesBox.setTextColor(ContextCompat.getColor(getMContext(), R.color.white_text));
            CheckBox appCrashCheckbox = optionsListBinding.appCrashCheckbox;
            Intrinsics.checkNotNullExpressionValue(appCrashCheckbox, "appCrashCheckbox");
            // Dark mode uses the accent colour for both the checkbox button tint and the checkbox
            // text.
            applyCheckBoxTint(appCrashCheckbox, getColorAccent(), getColorAccent());
            CheckBox scanIssueCheckbox = optionsListBinding.scanIssueCheckbox;
            Intrinsics.checkNotNullExpressionValue(scanIssueCheckbox, "scanIssueCheckbox");
            applyCheckBoxTint(scanIssueCheckbox, getColorAccent(), getColorAccent());
            CheckBox cameraIssueCheckbox = optionsListBinding.cameraIssueCheckbox;
            Intrinsics.checkNotNullExpressionValue(cameraIssueCheckbox, "cameraIssueCheckbox");
            applyCheckBoxTint(cameraIssueCheckbox, getColorAccent(), getColorAccent());
            CheckBox otherIssuesCheckbox = optionsListBinding.otherIssuesCheckbox;
            Intrinsics.checkNotNullExpressionValue(otherIssuesCheckbox, "otherIssuesCheckbox");
            applyCheckBoxTint(otherIssuesCheckbox, getColorAccent(), getColorAccent());
            optionsListBinding.labelFive.setTextColor(ContextCompat.getColor(getMContext(), R.color.white_text));
        }
    }

    /**
     * Runs onSetup, which in this class only finishes the activity.
     */
    public static final void onBackClicked(FeedbackActivity feedbackActivity, View view) {
        Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
        feedbackActivity.onSetup();
    }

    /**
     * Lets a tap anywhere on the row flip the checkbox, not only a tap on the box itself.
     */
    public static final void toggleScanIssue(OptionsListBinding optionsListBinding, View view) {
        Intrinsics.checkNotNullParameter(optionsListBinding, "$this_apply");
        boolean checked = optionsListBinding.scanIssueCheckbox.isChecked();
        optionsListBinding.scanIssueCheckbox.setChecked(!checked);
    }

    public static final void toggleCameraIssue(OptionsListBinding optionsListBinding, View view) {
        Intrinsics.checkNotNullParameter(optionsListBinding, "$this_apply");
        boolean checked = optionsListBinding.cameraIssueCheckbox.isChecked();
        optionsListBinding.cameraIssueCheckbox.setChecked(!checked);
    }

    public static final void toggleAppCrash(OptionsListBinding optionsListBinding, View view) {
        Intrinsics.checkNotNullParameter(optionsListBinding, "$this_apply");
        boolean checked = optionsListBinding.appCrashCheckbox.isChecked();
        optionsListBinding.appCrashCheckbox.setChecked(!checked);
    }

    /**
     * Flipping this checkbox also fires its change listener, so a row tap shows or hides the text
     * box too.
     */
    public static final void toggleOtherIssues(OptionsListBinding optionsListBinding, View view) {
        Intrinsics.checkNotNullParameter(optionsListBinding, "$this_apply");
        boolean checked = optionsListBinding.otherIssuesCheckbox.isChecked();
        optionsListBinding.otherIssuesCheckbox.setChecked(!checked);
    }

    /**
     * z is the new checked state: true shows the text box and opens the keyboard on it, false
     * hides both.
     */
    public static final void onOtherIssuesChecked(OptionsListBinding optionsListBinding, FeedbackActivity feedbackActivity, CompoundButton compoundButton, boolean z) {
        Intrinsics.checkNotNullParameter(optionsListBinding, "$this_apply");
        Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
        if (z) {
            optionsListBinding.issuesBox.setVisibility(View.VISIBLE);
            ScanInputHelper inputController = feedbackActivity.getInputController();
            AppCompatEditText appCompatEditText = optionsListBinding.issuesBox;
            Intrinsics.checkNotNullExpressionValue(appCompatEditText, "issuesBox");
            inputController.show(appCompatEditText);
            return;
        }
        optionsListBinding.issuesBox.setVisibility(View.GONE);
        ScanInputHelper inputController2 = feedbackActivity.getInputController();
        AppCompatEditText appCompatEditText2 = optionsListBinding.issuesBox;
        Intrinsics.checkNotNullExpressionValue(appCompatEditText2, "issuesBox");
        inputController2.hide(appCompatEditText2);
    }

    public static final void onCancelClicked(FeedbackActivity feedbackActivity, View view) {
        Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
        feedbackActivity.finish();
    }

    /**
     * Builds the feedback text from the ticked boxes in a fixed order: scan, camera, crash, then
     * the trimmed free text.
     */
    public static final void onSubmitClicked(OptionsListBinding optionsListBinding, FeedbackActivity feedbackActivity, View view) {
        String message;
        Intrinsics.checkNotNullParameter(optionsListBinding, "$this_apply");
        Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
        // Blocks submission only when "other" is ticked and its text is blank after trimming; that
        // case skips to focusing the box and showing a toast.
        if (!optionsListBinding.otherIssuesCheckbox.isChecked() || StringsKt.trim(String.valueOf(optionsListBinding.issuesBox.getText())).toString().length() != 0) {
            if (optionsListBinding.scanIssueCheckbox.isChecked()) {
                message = "" + feedbackActivity.getString(R.string.feedback_scan_issue);
            } else {
                message = "";
            }
            // If scan is unticked but camera is ticked, the message starts with '\n'; for example
            // it is "\n<camera text>", and the final trim removes that newline.
            if (optionsListBinding.cameraIssueCheckbox.isChecked()) {
                message = message + '\n' + feedbackActivity.getString(R.string.feedback_camera_issue);
            }
            if (optionsListBinding.appCrashCheckbox.isChecked()) {
                message = message + '\n' + feedbackActivity.getString(R.string.app_crash);
            }
            if (optionsListBinding.otherIssuesCheckbox.isChecked()) {
                message = message + '\n' + StringsKt.trim(String.valueOf(optionsListBinding.issuesBox.getText())).toString();
            }
            // Nothing ticked leaves the message empty; prepending an empty string changes nothing,
            // so the toast shows only the prompt text.
            if (Intrinsics.areEqual(message, "")) {
                StringBuilder sb = new StringBuilder();
                sb.append((Object) message);
                sb.append("Select type of Feedback");
                ToastUtils.show(feedbackActivity, StringsKt.trim(sb.toString()).toString());
                return;
            }
            // Finishes even when no mail app is found, because sendFeedbackEmail shows its own
            // toast in that case.
            feedbackActivity.sendFeedbackEmail(StringsKt.trim(message).toString());
            feedbackActivity.finish();
            return;
        }
        optionsListBinding.issuesBox.requestFocus();
        ToastUtils.show(feedbackActivity, feedbackActivity.getString(R.string.feedback_other_empty));
    }

    /**
     * Opens a mailto draft whose subject holds the app name, a literal app version, the SDK level
     * and the device maker and model.
     */
    public final void sendFeedbackEmail(String feedbackText) {
        try {
            Intent intent = new Intent("android.intent.action.SENDTO");
            // The multi-line literal keeps its newlines and leading spaces, so they become part of
            // the subject.
            String subject = "Feedback: " + getString(R.string.app_name) + " \n                          App Version- 27 \n                          OS Version- " + Build.VERSION.SDK_INT + "\n                          Device Model-" + Build.MANUFACTURER + ' ' + Build.MODEL;
            // Both subject and body are URI-encoded, so spaces, newlines and '&' do not break the
            // mailto query.
            intent.setData(Uri.parse("mailto:feedback@mail.example?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(feedbackText)));
            startActivity(Intent.createChooser(intent, "Send email"));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(this, getString(R.string.no_mail_app));
        }
    }

    /**
     * Finishes the activity; the back icon reaches this through onBackClicked.
     */
    @Override
    public void onSetup() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before applyThemeColors, which reads the binding and would throw if it were
        // still null.
        this.binding = OptionsListBinding.inflate(getLayoutInflater());
        applyThemeColors();
        OptionsListBinding optionsListBinding = this.binding;
        OptionsListBinding optionsListBinding2 = null;
        if (optionsListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            optionsListBinding = null;
        }
        setContentView(optionsListBinding.getRoot());
        OptionsListBinding optionsListBinding3 = this.binding;
        if (optionsListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            optionsListBinding2 = optionsListBinding3;
        }
        // A non-null binding is needed by the listeners below, which hold onto it.
        final OptionsListBinding feedbackBinding = optionsListBinding2;
        feedbackBinding.iconOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackActivity.onBackClicked(FeedbackActivity.this, view);
            }
        });
        // Row-to-checkbox mapping: rowFour goes to scan issue, rowTwo to camera issue, rowOne to
        // app crash and rowThree to other issues.
        feedbackBinding.rowFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackActivity.toggleScanIssue(feedbackBinding, view);
            }
        });
        feedbackBinding.rowTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackActivity.toggleCameraIssue(feedbackBinding, view);
            }
        });
        feedbackBinding.rowOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackActivity.toggleAppCrash(feedbackBinding, view);
            }
        });
        feedbackBinding.rowThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackActivity.toggleOtherIssues(feedbackBinding, view);
            }
        });
        // Only "other issues" has a change listener, since it alone controls the text box.
        feedbackBinding.otherIssuesCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                FeedbackActivity.onOtherIssuesChecked(feedbackBinding, FeedbackActivity.this, compoundButton, z);
            }
        });
        feedbackBinding.labelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackActivity.onCancelClicked(FeedbackActivity.this, view);
            }
        });
        // labelThree is the submit control, and it is also the label that applyThemeColors
        // recolours per theme.
        feedbackBinding.labelThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackActivity.onSubmitClicked(feedbackBinding, FeedbackActivity.this, view);
            }
        });
    }

    /**
     * Gives the checkbox button the same tint when checked and unchecked, so ticking changes the
     * mark but not its colour; the text colour is set separately.
     */
    public final void applyCheckBoxTint(CheckBox checkBox, int buttonColor, int textColor) {
        // The -state_checked entry matches the unchecked state and comes first, so each state
        // takes its colour by position in the parallel colors array.
        int[][] states = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
        int[] colors = {buttonColor, buttonColor};
        CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(states, colors));
        checkBox.setTextColor(textColor);
    }
}
