/*
 * Wraps an AlertDialog built from the ad loading layout. show and dismiss each check the dialog's
 * visibility and the activity's state before acting, and they log any exception instead of
 * throwing it.
 */
package app.ads2;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

import org.jetbrains.annotations.NotNull;

public final class AdLoadingDialog {
    public final AlertDialog dialog;

    public AdLoadingDialog(@NotNull Activity activity) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        // The view is inflated with no parent, so the dialog's own frame hosts it.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ad_loading2, null);
        alertBuilder.setView(view);
        AlertDialog alertDialog = alertBuilder.create();
        // The back button can cancel the dialog, but taps outside it cannot.
        alertDialog.setCancelable(true);
        android.view.Window window = alertDialog.getWindow();
        // A transparent window background leaves only the inflated layout visible.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        this.dialog = alertDialog;
    }


    public final void show(Activity activity) {
        try {
            AlertDialog alertDialog = this.dialog;
            // A dialog that is already visible is not shown again, and a finishing or destroyed
            // activity gets no new dialog.
            if (alertDialog != null && !alertDialog.isShowing() && activity != null && !activity.isFinishing() && !activity.isDestroyed())
                alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void dismiss(Activity activity) {
        try {
            AlertDialog alertDialog = this.dialog;
            // A finishing activity still has its window, so the dialog is dismissed then too; only
            // a destroyed one is skipped, as its window is already gone.
            if (alertDialog != null && alertDialog.isShowing() && activity != null && !activity.isDestroyed())
                alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
