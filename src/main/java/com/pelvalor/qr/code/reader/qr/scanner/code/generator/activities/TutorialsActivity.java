/*
 * Shows a four-page tutorial pager with a row of four indicators, plus back and skip buttons that
 * both close the screen. onCreate inflates and attaches the binding, wires the buttons, creates
 * the pager adapter, and calls setupViewPager to fill and attach it. It then registers a page
 * callback that records the position and retints the indicators, and finally applies colors based
 * on the saved theme mode. The binding and viewPagerAdapter fields are shared between onCreate and
 * setupViewPager, so both must be assigned before setupViewPager runs.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

import databinding.TutorialsBinding;

import app.favorites.TutorialPageProvider;

import app.scanner2.AppHelper;
import app.scanner2.TutorialPagerAdapter;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

public final class TutorialsActivity extends TutorialsActivityBase {
    /**
     * Assigned in onCreate. Reads through this field are checked, and a null value throws an
     * uninitialized-property exception naming "binding".
     */
    public TutorialsBinding binding;
    /**
     * Index of the last selected page, written only by the page callback through
     * setCurrentPosition.
     */
    public int currentPosition;
    /**
     * Created in onCreate before setupViewPager. setupViewPager does nothing while this is null.
     */
    public TutorialPagerAdapter viewPagerAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate must run first, because the base class's context-available listener
        // performs injection during it. Members set by injection are then ready for the code
        // below.
        super.onCreate(bundle);
        TutorialsBinding inflate = TutorialsBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        TutorialsBinding tutorialsBinding = null;
        // A null inflation result throws here, naming "binding", before setContentView is reached.
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        TutorialsBinding tutorialsBinding2 = this.binding;
        if (tutorialsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            tutorialsBinding = tutorialsBinding2;
        }
        // Final local copy so the anonymous listeners below can capture the binding.
        final TutorialsBinding tutorialsBinding3 = tutorialsBinding;
        tutorialsBinding3.backButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Back goes through onSetup, which this class overrides to finish the activity.
                TutorialsActivity.onBackClick(TutorialsActivity.this, view);
            }
        });
        // Default skip color from the app theme; the dark branch at the end overrides it.
        tutorialsBinding3.skipButton.setTextColor(AppHelper.INSTANCE.getThemeIndex());
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
        // The adapter is tied to this activity's fragment manager and lifecycle, so the tutorial
        // page fragments follow the activity's lifecycle.
        this.viewPagerAdapter = new TutorialPagerAdapter(fragmentManager, lifecycle);
        // Must follow the adapter assignment, or setupViewPager adds no pages and attaches no
        // adapter.
        setupViewPager();
        tutorialsBinding3.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                // Stores the position before any indicator is retinted.
                TutorialsActivity.setCurrentPosition(TutorialsActivity.this, i);
                // The selected page's indicator gets the theme color and the other three get
                // color_on_boarding_indicator. For example, selecting page 2 tints indicator2 with
                // the theme color and indicators 0, 1 and 3 with the default. Any index outside 0
                // to 3 falls to default and leaves every tint unchanged.
                switch (i) {
                    case 0:
                        tutorialsBinding3.indicator0.setBackgroundTintList(ColorStateList.valueOf(AppHelper.INSTANCE.getThemeIndex()));
                        tutorialsBinding3.indicator1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(TutorialsActivity.this.getMContext(), R.color.color_on_boarding_indicator)));
                        tutorialsBinding3.indicator2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(TutorialsActivity.this.getMContext(), R.color.color_on_boarding_indicator)));
                        tutorialsBinding3.indicator3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(TutorialsActivity.this.getMContext(), R.color.color_on_boarding_indicator)));
                        return;
                    case 1:
                        tutorialsBinding3.indicator0.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(TutorialsActivity.this.getMContext(), R.color.color_on_boarding_indicator)));
                        tutorialsBinding3.indicator1.setBackgroundTintList(ColorStateList.valueOf(AppHelper.INSTANCE.getThemeIndex()));
                        tutorialsBinding3.indicator2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(TutorialsActivity.this.getMContext(), R.color.color_on_boarding_indicator)));
                        tutorialsBinding3.indicator3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(TutorialsActivity.this.getMContext(), R.color.color_on_boarding_indicator)));
                        return;
                    case 2:
                        tutorialsBinding3.indicator0.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(TutorialsActivity.this.getMContext(), R.color.color_on_boarding_indicator)));
                        tutorialsBinding3.indicator1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(TutorialsActivity.this.getMContext(), R.color.color_on_boarding_indicator)));
                        tutorialsBinding3.indicator2.setBackgroundTintList(ColorStateList.valueOf(AppHelper.INSTANCE.getThemeIndex()));
                        tutorialsBinding3.indicator3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(TutorialsActivity.this.getMContext(), R.color.color_on_boarding_indicator)));
                        return;
                    case 3:
                        tutorialsBinding3.indicator0.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(TutorialsActivity.this.getMContext(), R.color.color_on_boarding_indicator)));
                        tutorialsBinding3.indicator1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(TutorialsActivity.this.getMContext(), R.color.color_on_boarding_indicator)));
                        tutorialsBinding3.indicator2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(TutorialsActivity.this.getMContext(), R.color.color_on_boarding_indicator)));
                        tutorialsBinding3.indicator3.setBackgroundTintList(ColorStateList.valueOf(AppHelper.INSTANCE.getThemeIndex()));
                        return;
                    default:
                        return;
                }
            }
        });
        tutorialsBinding3.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TutorialsActivity.onSkipClick(TutorialsActivity.this, view);
            }
        });
        // "light" paints the top with the accent and the bottom with the status bar color. "dark"
        // uses primary and dark and recolors the skip text to the accent. Intrinsics.areEqual
        // accepts null, so a null or unknown mode skips both branches and keeps the layout colors
        // and the theme-colored skip text.
        String themeMode = getMPrefHelper().getThemeMode();
        if (Intrinsics.areEqual(themeMode, "light")) {
            tutorialsBinding3.topLayout.setBackgroundColor(getColorAccent());
            tutorialsBinding3.bottomLayout.setBackgroundColor(getStatusBarColor());
        } else if (Intrinsics.areEqual(themeMode, "dark")) {
            tutorialsBinding3.topLayout.setBackgroundColor(getColorPrimary());
            tutorialsBinding3.bottomLayout.setBackgroundColor(getColorDark());
            tutorialsBinding3.skipButton.setTextColor(getColorAccent());
        }
    }

    /**
     * Static entry point the page callback uses to write currentPosition on the outer instance.
     */
    public static final void setCurrentPosition(TutorialsActivity tutorialsActivity, int position) {
        tutorialsActivity.currentPosition = position;
    }

    public static final void onBackClick(TutorialsActivity tutorialsActivity, View view) {
        // Throws if the activity reference is null, then delegates to onSetup rather than
        // finishing directly.
        Intrinsics.checkNotNullParameter(tutorialsActivity, "this$0");
        tutorialsActivity.onSetup();
    }

    public static final void onSkipClick(TutorialsActivity tutorialsActivity, View view) {
        Intrinsics.checkNotNullParameter(tutorialsActivity, "this$0");
        // Skip closes the tutorial at once, whatever page is showing.
        tutorialsActivity.finish();
    }

    /**
     * Overridden to finish, so the back button closes the screen just as skip does.
     */
    @Override
    public void onSetup() {
        finish();
    }

    /**
     * Adds four tutorial pages, built by TutorialPageProvider.Companion.create for indices 0 to 3
     * and titled "0" to "3", then attaches the adapter to the pager. Pages are added in index
     * order so that pager position n matches indicator n in the page callback.
     */
    public final void setupViewPager() {
        TutorialPagerAdapter tutorialPagerAdapter = this.viewPagerAdapter;
        // Precondition: onCreate must have created the adapter, otherwise the pager keeps no
        // adapter.
        if (tutorialPagerAdapter != null) {
            TutorialPagerAdapter tutorialPagerAdapter2 = null;
            if (tutorialPagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                tutorialPagerAdapter = null;
            }
            TutorialPageProvider.Companion companion = TutorialPageProvider.Companion;
            // The index passed to create and the title string are kept equal for each page.
            tutorialPagerAdapter.addFragment(companion.create(0), "0");
            TutorialPagerAdapter tutorialPagerAdapter3 = this.viewPagerAdapter;
            if (tutorialPagerAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                tutorialPagerAdapter3 = null;
            }
            tutorialPagerAdapter3.addFragment(companion.create(1), "1");
            TutorialPagerAdapter tutorialPagerAdapter4 = this.viewPagerAdapter;
            if (tutorialPagerAdapter4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                tutorialPagerAdapter4 = null;
            }
            tutorialPagerAdapter4.addFragment(companion.create(2), "2");
            TutorialPagerAdapter tutorialPagerAdapter5 = this.viewPagerAdapter;
            if (tutorialPagerAdapter5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                tutorialPagerAdapter5 = null;
            }
            tutorialPagerAdapter5.addFragment(companion.create(3), "3");
            // The binding must already be inflated, or this throws an uninitialized-property
            // exception naming "binding".
            TutorialsBinding tutorialsBinding = this.binding;
            if (tutorialsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                tutorialsBinding = null;
            }
            ViewPager2 viewPager2 = tutorialsBinding.viewPager;
            TutorialPagerAdapter tutorialPagerAdapter6 = this.viewPagerAdapter;
            if (tutorialPagerAdapter6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            } else {
                tutorialPagerAdapter2 = tutorialPagerAdapter6;
            }
            // The adapter is attached only after all four pages are added, so the pager first sees
            // the full page list.
            viewPager2.setAdapter(tutorialPagerAdapter2);
        }
    }
}
