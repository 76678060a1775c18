package app.callbacks;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import activityhost.FragmentHostActivity;
import app.ads2.InterstitialController;
import app.banner.BannerAdController;
import app.billing.QrRepository;
import app.controllers.InternetController;
import app.nativeads.NativeAdController;
import app.network.AddressDao;
import app.network.FavoritesRepository;
import app.network.QrScannedDao;
import app.viewmodel.MainViewModel;
import compat.ContextCompatHelper;
import runtime.NullChecks;

/**
 * Fragment base that holds injected services and theme colors. Each getter hands missing fields to
 * NullChecks.throwUninitialized instead of returning them as null.
 */
public abstract class BaseFragment extends InjectingFragment {

    public Activity activity;

    public BannerAdController bannerAdController;

    public InternetController internetController;

    public InterstitialController interstitialAdController;

    public NativeAdController nativeAdController;

    public PrefHelper prefHelper;

    public QrRepository productsPurchaseHelper;

    public AddressDao qrCreatedDao;

    public FavoritesRepository qrFavoriteDao;

    public QrScannedDao qrScannedDao;
    /**
     * The colors stay 0 until y0 resolves them. Any read before then gets 0, not a real color.
     */
    public int appColor;
    public int backgroundColor;
    public int dividerColor;
    public MainViewModel viewModel;
    public int textColor;
    public int accentColor;

    public final int getAppColor() {
        return this.appColor;
    }

    /**
     * The name passed to throwUninitialized is what the error reports, and it is not always the
     * field name, e.g. "mContext" for activity and "interstitialNewController" for
     * interstitialAdController.
     */
    public final BannerAdController getBannerAdController() {
        BannerAdController banner = this.bannerAdController;
        if (banner != null) {
            return banner;
        } else {
            NullChecks.throwUninitialized("bannerAdController");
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
            NullChecks.throwUninitialized("internetController");
            return null;
        }
    }

    public final InterstitialController getInterstitialAdController() {
        InterstitialController interstitialAdController = this.interstitialAdController;
        if (interstitialAdController != null) {
            return interstitialAdController;
        } else {
            NullChecks.throwUninitialized("interstitialNewController");
            return null;
        }
    }

    public final Activity getHostActivity() {
        Activity activity = this.activity;
        if (activity != null) {
            return activity;
        } else {
            NullChecks.throwUninitialized("mContext");
            return null;
        }
    }

    public final PrefHelper getPrefHelper() {
        PrefHelper prefHelper = this.prefHelper;
        if (prefHelper != null) {
            return prefHelper;
        } else {
            NullChecks.throwUninitialized("mPrefHelper");
            return null;
        }
    }

    public final NativeAdController getNativeAdController() {
        NativeAdController nativeAdController = this.nativeAdController;
        if (nativeAdController != null) {
            return nativeAdController;
        } else {
            NullChecks.throwUninitialized("nativeAdController");
            return null;
        }
    }

    public final QrRepository getProductsPurchaseHelper() {
        QrRepository qrRepository = this.productsPurchaseHelper;
        if (qrRepository != null) {
            return qrRepository;
        } else {
            NullChecks.throwUninitialized("productsPurchaseHelper");
            return null;
        }
    }

    public final AddressDao getQrCreatedDao() {
        AddressDao addressDao = this.qrCreatedDao;
        if (addressDao != null) {
            return addressDao;
        } else {
            NullChecks.throwUninitialized("qrCreatedDao");
            return null;
        }
    }

    public final FavoritesRepository getQrFavoriteDao() {
        FavoritesRepository favoritesRepository = this.qrFavoriteDao;
        if (favoritesRepository != null) {
            return favoritesRepository;
        } else {
            NullChecks.throwUninitialized("qrFavriteDao");
            return null;
        }
    }

    public final QrScannedDao getQrScannedDao() {
        QrScannedDao qrScannedDao = this.qrScannedDao;
        if (qrScannedDao != null) {
            return qrScannedDao;
        } else {
            NullChecks.throwUninitialized("qrScannedDao");
            return null;
        }
    }

    public final MainViewModel getViewModel() {
        MainViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        } else {
            NullChecks.throwUninitialized("viewModel");
            return null;
        }
    }

    public final int getDividerColor() {
        return this.dividerColor;
    }

    public final void setAppColor(int i) {
        this.appColor = i;
    }

    public final void setActivity(Activity activity) {
        NullChecks.checkParameter(activity, "<set-?>");
        this.activity = activity;
    }

    public final void setViewModel(MainViewModel mainViewModel) {
        NullChecks.checkParameter(mainViewModel, "<set-?>");
        this.viewModel = mainViewModel;
    }

    /**
     * Injection already ran during attach, so getPrefHelper can be used here. The order inside
     * this method matters.
     */
    @Override
    public void y0(Bundle bundle) {
        super.y0(bundle);

        // The host must be stored first, because every getHostActivity() call below depends on it.
        setActivity(requireActivity());
        FragmentHostActivity hostActivity = requireActivity();
        // Every fragment of the same host gets the same MainViewModel instance, so state placed
        // there is shared between them.
        NullChecks.checkExpression(hostActivity, "requireActivity(...)");

        // ViewModel initialization, scoped to the host activity
        setViewModel(new ViewModelProvider(hostActivity).get(MainViewModel.class));

        // Here we can initialize all our colors.
        this.backgroundColor = ContextCompatHelper.getColor(getHostActivity(), 2131034169);
        this.accentColor = ContextCompatHelper.getColor(getHostActivity(), 2131034171);
        this.textColor = ContextCompatHelper.getColor(getHostActivity(), 2131034147);
        // The color comes from the stored preference. Color.parseColor throws
        // IllegalArgumentException on a malformed value, e.g. "0D99FF" without the leading '#'.
        this.appColor = Color.parseColor(getPrefHelper().getAppColor());
        this.dividerColor = ContextCompatHelper.getColor(getHostActivity(), 2131034928);
    }

    @Override
    public void O0() {
        super.O0();

        // Passes null as the container to both ad controllers once this fragment reaches O0.
        getNativeAdController().setContainer(null);
        getBannerAdController().setContainer(null);
    }
}
