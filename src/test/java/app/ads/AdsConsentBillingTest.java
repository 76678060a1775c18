package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

import app.billing.BillingProduct;
import app.billing.QrRepository;
import app.callbacks.PrefHelper;
import app.controllers.ConsentManager;
import app.controllers.InternetController;
import consent.AdsConsent;
import consent.ConsentError;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsConsentBillingTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PrefHelper prefs = new PrefHelper(activity);
    private final InternetController net = new InternetController(activity.getSystemService(ConnectivityManager.class));

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void consentThatCannotBeGatheredLetsTheAppGoOn() {
        ConsentManager consentManager = new ConsentManager(activity);
        ConsentError[] ended = new ConsentError[1];
        consentManager.gatherConsent(activity, error -> ended[0] = error);
        idle(100);
        assertNotNull(ended[0]);
        assertTrue(AdsConsent.isInitialized());
        assertFalse(consentManager.canRequestAds());
    }

    private static Purchase purchase(int state) throws Exception {
        return new Purchase("{\"productId\":\"premium\",\"purchaseState\":" + state + ",\"purchaseToken\":\"t\"}", "");
    }

    @Test
    public void onlyACompletedPurchaseMakesTheUserPaidAndHidesThePremiumEntries() throws Exception {
        QrRepository repository = new QrRepository(activity, net, prefs);
        idle(100);
        assertFalse(repository.isReady());
        int[] hidden = new int[2];
        repository.setCallbacks(new QrRepository.Callback() {
            @Override
            public void onPremiumActive() {
            }

            @Override
            public void onPremiumInactive() {
                hidden[0]++;
            }
        }, (ProductDetails details) -> { });
        repository.setPurchaseCallbacks(new QrRepository.LoadCallback() {
            @Override
            public void onDataLoaded() {
            }

            @Override
            public void onError() {
                hidden[1]++;
            }
        }, (BillingProduct item) -> { });
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        BillingResult canceled = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build();
        repository.onPurchasesUpdated(canceled, null);
        repository.onPurchasesUpdated(ok, Collections.singletonList(purchase(4)));
        assertFalse("cancelled or pending is not paid", prefs.isAppPurchased());
        assertEquals(0, hidden[0] + hidden[1]);

        repository.onPurchasesUpdated(ok, Collections.singletonList(purchase(0)));
        assertTrue(prefs.isAppPurchased());
        assertEquals(1, hidden[0]);
        assertEquals(1, hidden[1]);
    }
}
