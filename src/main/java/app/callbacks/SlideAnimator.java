/*
 * Starts an endless horizontal slide on an image view: it moves 40 pixels right over 950 ms and
 * then back, so one round trip takes 1900 ms. Starting it again replaces the running animation.
 */
package app.callbacks;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class SlideAnimator {
    public static final SlideAnimator instance = new SlideAnimator();

    public final void startSlideAnimation(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        TranslateAnimation translateAnimation = new TranslateAnimation(
          0.0f,
          40.0f,
          0.0f,
          0.0f
        );
        translateAnimation.setDuration(950);
        // REVERSE makes each pass run back the way it came.
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        imageView.startAnimation(translateAnimation);
    }
}
