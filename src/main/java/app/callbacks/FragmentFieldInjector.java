/*
 * Writes injected services into a BaseFragment, with one static setter per field. Each setter
 * stores its argument as given, with no null check. The setters cover every service field of
 * BaseFragment. The activity and viewModel fields are set in BaseFragment.onCreate, not here.
 * BaseFragment's getters throw for any field these setters never filled.
 */
package app.callbacks;

import app.ads2.InterstitialController;
import app.banner.BannerAdController;
import app.billing.QrRepository;
import app.controllers.InternetController;
import app.nativeads.NativeAdController;
import app.network.AddressDao;
import app.network.FavoritesRepository;
import app.network.QrScannedDao;

public abstract class FragmentFieldInjector {
  public static void setQrCreatedDao(BaseFragment baseFragment, AddressDao qrCreatedDao) {
    baseFragment.qrCreatedDao = qrCreatedDao;
  }

  public static void setQrFavoriteDao(BaseFragment baseFragment, FavoritesRepository qrFavoriteDao) {
    baseFragment.qrFavoriteDao = qrFavoriteDao;
  }

  public static void setQrScannedDao(BaseFragment baseFragment, QrScannedDao qrScannedDao) {
    baseFragment.qrScannedDao = qrScannedDao;
  }

  /**
   * Writes interstitialAdController, whose getter's error message calls it
   * interstitialNewController.
   */
  public static void setInterstitialAdController(BaseFragment baseFragment,
      InterstitialController interstitialAdController) {
    baseFragment.interstitialAdController = interstitialAdController;
  }

  public static void setNativeAdController(BaseFragment baseFragment, NativeAdController nativeAdController) {
    baseFragment.nativeAdController = nativeAdController;
  }

  public static void setProductsPurchaseHelper(BaseFragment baseFragment, QrRepository productsPurchaseHelper) {
    baseFragment.productsPurchaseHelper = productsPurchaseHelper;
  }

  /**
   * Unlike ActivityFieldInjector.setNetworkHelper, this name matches the field it writes.
   */
  public static void setInternetController(BaseFragment baseFragment, InternetController internetController) {
    baseFragment.internetController = internetController;
  }

  public static void setPrefHelper(BaseFragment baseFragment, PrefHelper prefHelper) {
    baseFragment.prefHelper = prefHelper;
  }

  public static void setBannerAdController(BaseFragment baseFragment, BannerAdController bannerAdController) {
    baseFragment.bannerAdController = bannerAdController;
  }

}
