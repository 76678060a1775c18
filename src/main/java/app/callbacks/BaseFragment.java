/*
 * Gives its subclasses a common base of injected services, the host activity, a ViewModel shared
 * across the host, and a set of theme colors. Injection fills the service fields first:
 * InjectingFragment.onAttach calls inject, and FragmentFieldInjector writes the fields. onCreate
 * then sets the activity and ViewModel and resolves the colors, reading the app color from
 * PrefHelper. Subclasses read everything through the getters, which throw instead of returning
 * null. They call showNativeAd to place an ad, and onDestroyView detaches both ad controllers.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.ads2.InterstitialController;
import app.banner.BannerAdController;
import app.billing.QrRepository;
import app.controllers.InternetController;
import app.nativeads.NativeAdController;
import app.network.AddressDao;
import app.network.FavoritesRepository;
import app.network.QrScannedDao;
import app.viewmodel.AppViewModel;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment base that holds injected services and theme colors. Each getter hands missing fields to
 * Intrinsics.throwUninitializedPropertyAccessException instead of returning them as null.
 */
public abstract class BaseFragment extends InjectingFragment {

    /**
     * Set in onCreate from requireActivity(); FragmentFieldInjector has no setter for it, unlike
     * the service fields below.
     */
    public Activity activity;

    public BannerAdController bannerAdController;

    public InternetController internetController;

    public InterstitialController interstitialAdController;

    public NativeAdController nativeAdController;

    /**
     * Supplies the color string that onCreate parses, so it must be injected before onCreate runs.
     */
    public PrefHelper prefHelper;

    public QrRepository productsPurchaseHelper;

    public AddressDao qrCreatedDao;

    public FavoritesRepository qrFavoriteDao;

    public QrScannedDao qrScannedDao;
    /**
     * The colors stay 0 until onCreate resolves them. Any read before then gets 0, not a real color.
     */
    public int appColor;
    public int backgroundColor;
    public int dividerColor;
    public AppViewModel viewModel;
    public int textColor;
    public int accentColor;

    public final int getAppColor() {
        return this.appColor;
    }

    public final BannerAdController getBannerAdController() {
        BannerAdController banner = this.bannerAdController;
        if (banner != null) {
            return banner;
        } else {
            // The call throws for an unset field, so the return null after it is never reached;
            // Java still needs a return on that path. The same holds for each object getter below.
            Intrinsics.throwUninitializedPropertyAccessException("bannerAdController");
            return null;
        }
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final int getAccentColor() {
        return this.accentColor;
    }

    public final InternetController getInternetController() {
        InternetController internetController = this.internetController;
        if (internetController != null) {
            return internetController;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("internetController");
            return null;
        }
    }

    public final InterstitialController getInterstitialAdController() {
        InterstitialController interstitialAdController = this.interstitialAdController;
        if (interstitialAdController != null) {
            return interstitialAdController;
        } else {
            // The message names interstitialNewController, not this field, so a crash log shows
            // that name.
            Intrinsics.throwUninitializedPropertyAccessException("interstitialNewController");
            return null;
        }
    }

    public final Activity getHostActivity() {
        Activity activity = this.activity;
        if (activity != null) {
            return activity;
        } else {
            // The message names mContext rather than activity.
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            return null;
        }
    }

    public final PrefHelper getPrefHelper() {
        PrefHelper prefHelper = this.prefHelper;
        if (prefHelper != null) {
            return prefHelper;
        } else {
            // The message names mPrefHelper rather than prefHelper.
            Intrinsics.throwUninitializedPropertyAccessException("mPrefHelper");
            return null;
        }
    }

    public final NativeAdController getNativeAdController() {
        NativeAdController nativeAdController = this.nativeAdController;
        if (nativeAdController != null) {
            return nativeAdController;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("nativeAdController");
            return null;
        }
    }

    public final QrRepository getProductsPurchaseHelper() {
        QrRepository qrRepository = this.productsPurchaseHelper;
        if (qrRepository != null) {
            return qrRepository;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("productsPurchaseHelper");
            return null;
        }
    }

    public final AddressDao getQrCreatedDao() {
        AddressDao addressDao = this.qrCreatedDao;
        if (addressDao != null) {
            return addressDao;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("qrCreatedDao");
            return null;
        }
    }

    public final FavoritesRepository getQrFavoriteDao() {
        FavoritesRepository favoritesRepository = this.qrFavoriteDao;
        if (favoritesRepository != null) {
            return favoritesRepository;
        } else {
            // The message names qrFavriteDao rather than qrFavoriteDao.
            Intrinsics.throwUninitializedPropertyAccessException("qrFavriteDao");
            return null;
        }
    }

    public final QrScannedDao getQrScannedDao() {
        QrScannedDao qrScannedDao = this.qrScannedDao;
        if (qrScannedDao != null) {
            return qrScannedDao;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("qrScannedDao");
            return null;
        }
    }

    public final AppViewModel getViewModel() {
        AppViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            return null;
        }
    }

    public final int getDividerColor() {
        return this.dividerColor;
    }

    /**
     * onCreate overwrites appColor from PrefHelper, so a value set here before onCreate does not
     * survive.
     */
    public final void setAppColor(int i) {
        this.appColor = i;
    }

    /**
     * Rejects null with an exception through checkNotNullParameter; setViewModel does the same.
     */
    public final void setActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<set-?>");
        this.activity = activity;
    }

    public final void setViewModel(AppViewModel mainViewModel) {
        Intrinsics.checkNotNullParameter(mainViewModel, "<set-?>");
        this.viewModel = mainViewModel;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // By the time onCreate runs, onAttach has already called inject, so getPrefHelper below
        // finds its field set.
        super.onCreate(bundle);

        // requireActivity throws IllegalStateException when the fragment is not attached; onCreate
        // comes after attach, so here it returns the host.
        setActivity(requireActivity());
        FragmentActivity hostActivity = requireActivity();
        // Every fragment of the same host gets the same AppViewModel instance, so state placed
        // there is shared between them.
        Intrinsics.checkNotNullExpressionValue(hostActivity, "requireActivity(...)");

        // ViewModel initialization, scoped to the host activity
        setViewModel(new ViewModelProvider(hostActivity).get(AppViewModel.class));

        // Here we can initialize all our colors.
        this.backgroundColor = ContextCompat.getColor(getHostActivity(), R.color.dark_background);
        this.accentColor = ContextCompat.getColor(getHostActivity(), R.color.dark_surface);
        this.textColor = ContextCompat.getColor(getHostActivity(), R.color.text_dark);
        // Color.parseColor throws IllegalArgumentException for a malformed string; the stored
        // default "#0D99FF" yields the opaque color 0xFF0D99FF.
        this.appColor = Color.parseColor(getPrefHelper().getAppColor());
        this.dividerColor = ContextCompat.getColor(getHostActivity(), R.color.white_text);
    }

    /** Shows the native ad of this placement in the container, or hides the container. */
    public final void showNativeAd(boolean enabled, ViewGroup container) {
        // getHostActivity throws until onCreate has set the activity, so this must not be called
        // before onCreate.
        getNativeAdController().setContainer(container);
        getNativeAdController().loadNativeAd(getHostActivity(), enabled);
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView runs first; the getters below throw if either controller was never
        // injected.
        super.onDestroyView();

        // Passes null as the container to both ad controllers once this fragment's view is gone.
        getNativeAdController().setContainer(null);
        getBannerAdController().setContainer(null);
    }
}
