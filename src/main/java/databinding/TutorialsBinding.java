/*
 * Binds the tutorial screen's layout: the top bar with its back button, the pager, four indicator
 * dots and the skip button. Unlike the other bindings here, it calls findChildViewById directly. A
 * missing id therefore leaves its field null instead of throwing, so callers get a binding even
 * from a partial layout. Only a parentless inflate is offered.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * View binding of layout tutorials (TutorialsActivity: the pager, its four dots, back and skip),
 * written by hand like the ones in app.databinding.
 */
public final class TutorialsBinding {
  /**
   * Kept private, unlike the other bindings' public root field; getRoot is the only way to reach
   * it.
   */
  private final ConstraintLayout rootView;
  public final ConstraintLayout topLayout;
  public final ImageView backButton;
  public final ViewPager2 viewPager;
  public final LinearLayout bottomLayout;
  public final View indicator0;
  public final View indicator1;
  public final View indicator2;
  public final View indicator3;
  public final TextView skipButton;

  private TutorialsBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    // No null check here: any of these fields is null when its id is absent from the layout, and
    // the first use of it then fails.
    topLayout = ViewBindings.findChildViewById(rootView, R.id.topLayout);
    backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
    viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
    bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
    indicator0 = ViewBindings.findChildViewById(rootView, R.id.indicator0);
    indicator1 = ViewBindings.findChildViewById(rootView, R.id.indicator1);
    indicator2 = ViewBindings.findChildViewById(rootView, R.id.indicator2);
    indicator3 = ViewBindings.findChildViewById(rootView, R.id.indicator3);
    skipButton = ViewBindings.findChildViewById(rootView, R.id.skipButton);
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TutorialsBinding bind(View rootView) {
    // The root must be a ConstraintLayout, or the cast throws.
    return new TutorialsBinding((ConstraintLayout) rootView);
  }

  public static TutorialsBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes are not applied and the view is
    // never attached here.
    return bind(inflater.inflate(R.layout.tutorials, null, false));
  }
}
