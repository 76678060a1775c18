package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/** The overlay shown for a moment before an app-open ad: the ad-loading layout, which nothing can cancel. */
public final class LoadingOverlay extends Dialog {
    public LoadingOverlay(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_ad_loading2);
        setCancelable(false);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
