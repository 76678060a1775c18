/*
 * Writes injected dependencies into the fields of a BaseActivity, with one static setter per
 * field. Each setter stores its argument as given, with no null check, so a null argument leaves
 * the field null. The setters hold no state of their own, so whatever calls them must do so before
 * the activity reads those fields. Several method names do not match the field they write, so
 * search by field name when tracing a value.
 */
package app.callbacks;

import android.app.Activity;

import app.ads2.InterstitialController;
import app.banner.BannerAdController;
import app.billing.QrRepository;
import app.controllers.ConsentManager;
import app.controllers.InternetController;
import app.nativeads.NativeAdController;
import app.network.AddressDao;
import app.network.FavoritesRepository;
import app.network.QrScannedDao;
import app.scanner2.ScanInputHelper;

public abstract class ActivityFieldInjector {
  /**
   * Writes mContext rather than a field named activity.
   */
  public static void setActivity(BaseActivity baseActivity, Activity activity) {
    baseActivity.mContext = activity;
  }

  public static void setBannerAdController(BaseActivity baseActivity, BannerAdController bannerAdController) {
    baseActivity.bannerAdController = bannerAdController;
  }

  public static void setQrCreatedDao(BaseActivity baseActivity, AddressDao qrCreatedDao) {
    baseActivity.qrCreatedDao = qrCreatedDao;
  }

  public static void setQrFavoriteDao(BaseActivity baseActivity, FavoritesRepository qrFavoriteDao) {
    baseActivity.qrFavoriteDao = qrFavoriteDao;
  }

  public static void setQrScannedDao(BaseActivity baseActivity, QrScannedDao qrScannedDao) {
    baseActivity.qrScannedDao = qrScannedDao;
  }

  public static void setInterstitialAdController(BaseActivity baseActivity,
      InterstitialController interstitialNewController) {
    baseActivity.interstitialNewController = interstitialNewController;
  }

  public static void setNativeAdController(BaseActivity baseActivity, NativeAdController nativeAdController) {
    baseActivity.nativeAdController = nativeAdController;
  }

  public static void setProductsPurchaseHelper(BaseActivity baseActivity, QrRepository productsPurchaseHelper) {
    baseActivity.productsPurchaseHelper = productsPurchaseHelper;
  }

  /**
   * Despite the method name, this writes internetController.
   */
  public static void setNetworkHelper(BaseActivity baseActivity, InternetController internetController) {
    baseActivity.internetController = internetController;
  }

  /**
   * Writes googleMobileAdsConsentManager; neither the method name nor the field name matches the
   * other.
   */
  public static void setConnectionController(BaseActivity baseActivity,
      ConsentManager googleMobileAdsConsentManager) {
    baseActivity.googleMobileAdsConsentManager = googleMobileAdsConsentManager;
  }

  /**
   * Writes inputController, which neither the method name nor the parameter name refers to.
   */
  public static void setAdHelper(BaseActivity baseActivity, ScanInputHelper scannerManager) {
    baseActivity.inputController = scannerManager;
  }

  public static void setPrefHelper(BaseActivity baseActivity, PrefHelper mPrefHelper) {
    baseActivity.mPrefHelper = mPrefHelper;
  }

}
