package app.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Collections;
import java.util.List;

import app.callbacks.PrefHelper;
import app.controllers.InternetController;

/**
 * The one-time premium purchase, one per app, on the Play Billing library. Only a completed
 * purchase of the premium product sets the purchased pref that the ad code reads; until then the
 * user is unpaid. The home screen (setCallbacks) and the settings screen (setPurchaseCallbacks) are
 * told when the offer can be shown and when the user has bought it.
 */
public final class QrRepository implements PurchasesUpdatedListener {
    public static final String PREMIUM_PRODUCT_ID = "premium";

    public final PrefHelper prefHelper;
    public final BillingClient billingClient;
    public ProductDetails premiumDetails;

    private Callback callback;
    private PremiumCallback premiumCallback;
    private LoadCallback loadCallback;
    private ItemCallback itemCallback;

    /** Home screen: the offer can be bought (onPremiumActive), or the user has bought it (onPremiumInactive). */
    public interface Callback {
        void onPremiumActive();

        void onPremiumInactive();
    }

    public interface PremiumCallback {
        void onDetailsLoaded(ProductDetails details);
    }

    /** Settings screen: the offer can be bought (onDataLoaded), or the user has bought it (onError). */
    public interface LoadCallback {
        void onDataLoaded();

        void onError();
    }

    public interface ItemCallback {
        void onItemLoaded(BillingProduct item);
    }

    public QrRepository(Context context, InternetController internetController, PrefHelper prefHelper) {
        this.prefHelper = prefHelper;
        this.billingClient = BillingClient.newBuilder(context).setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        if (internetController.isConnected()) connect();
    }

    /** Reaches the store; once there, restores a completed purchase and loads the product's details. */
    private void connect() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP).build(), QrRepository.this::onPurchasesUpdated);
                billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                        .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(PREMIUM_PRODUCT_ID).setProductType(BillingClient.ProductType.INAPP).build()))
                        .build(), (detailsResult, details) -> {
                    if (detailsResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !details.isEmpty()) {
                        premiumDetails = details.get(0);
                        notifyState();
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public boolean isReady() {
        return billingClient.isReady();
    }

    public void setCallbacks(Callback callback, PremiumCallback premiumCallback) {
        this.callback = callback;
        this.premiumCallback = premiumCallback;
        notifyState();
    }

    public void setPurchaseCallbacks(LoadCallback loadCallback, ItemCallback itemCallback) {
        this.loadCallback = loadCallback;
        this.itemCallback = itemCallback;
        notifyState();
    }

    /** Tells the screens what they may show: nothing to buy once purchased, else the offer when its details are loaded. */
    private void notifyState() {
        if (prefHelper.isAppPurchased()) {
            if (callback != null) callback.onPremiumInactive();
            if (loadCallback != null) loadCallback.onError();
        } else if (premiumDetails != null) {
            if (callback != null) callback.onPremiumActive();
            if (premiumCallback != null) premiumCallback.onDetailsLoaded(premiumDetails);
            if (loadCallback != null) loadCallback.onDataLoaded();
            if (itemCallback != null) itemCallback.onItemLoaded(new BillingProduct(premiumDetails));
        }
    }

    public void launchPurchase(Activity activity, ProductDetails details) {
        if (details == null) return;
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
                .build());
    }

    public void launchPurchase(Activity activity, BillingProduct product) {
        if (product != null) launchPurchase(activity, product.productDetails);
    }

    /** The store's answer to a purchase (or to the restore query): a completed premium purchase makes the user paid. */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) return;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && purchase.getProducts().contains(PREMIUM_PRODUCT_ID)) {
                prefHelper.setAppPurchased(true);
                if (!purchase.isAcknowledged()) {
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build(), ackResult -> { });
                }
                notifyState();
            }
        }
    }
}
