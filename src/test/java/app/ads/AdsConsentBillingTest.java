/*
 * Runs the ad, consent and billing controllers under Robolectric, each test on one plain activity
 * and its preferences. Time is advanced by idling the main looper, so delayed shows, timeouts and
 * failed loads run inside the test. Interstitial tests count how often the close callback runs
 * through the closed field. Billing tests feed purchase updates straight into QrRepository and
 * read the paid flag back from PrefHelper.
 */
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

import app.ads2.InterstitialController;
import app.banner.BannerAdController;
import app.billing.BillingProduct;
import app.billing.QrRepository;
import app.callbacks.PrefHelper;
import app.controllers.ConsentManager;
import app.controllers.InternetController;
import app.nativeads.NativeAdController;
import consent.AdsConsent;
import consent.ConsentError;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsConsentBillingTest {
    /**
     * JUnit builds a new test instance per method, so the activity, prefs and the closed counter
     * start fresh in each test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PrefHelper prefs = new PrefHelper(activity);
    private final InternetController net = new InternetController(activity.getSystemService(ConnectivityManager.class));
    /** Consent as a user who gave it: the stand-in itself never gets an answer. */
    private final ConsentManager consented = new ConsentManager(activity) {
        @Override
        public boolean canRequestAds() {
            return true;
        }
    };
    /**
     * Counts runs of the close callback passed to the interstitial controller.
     */
    private int closed;

    /** An interstitial the test hands the controller, as if a load had succeeded. */
    private static final class LoadedAd extends InterstitialAd {
        /**
         * Kept so a test can fire the dismissal itself, as the ad SDK would after the user closes
         * the ad.
         */
        FullScreenContentCallback callback;
        int shows;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            // show only counts, so no real full-screen ad is drawn.
            shows++;
        }
    }

    private static void idle(long millis) {
        // idleFor moves the main looper's clock forward and runs every task that falls due, such
        // as delayed shows or timeouts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theCounterShowsTheAdOnlyOnceItReachesItsLimit() {
        InterstitialController controller = new InterstitialController(net, prefs, consented);
        LoadedAd ad = new LoadedAd();
        // The loaded ad is set straight into the controller's field, so no network load is needed.
        controller.interstitialAd = ad;
        // With a limit of 2, the first two calls under key "scan" only count up; the ad stays
        // hidden and the close callback runs at once, giving closed = 2.
        controller.showInterstitialWithCounter(activity, true, () -> closed++, "scan", 2, false);
        controller.showInterstitialWithCounter(activity, true, () -> closed++, "scan", 2, false);
        assertEquals(0, ad.shows);
        assertEquals(2, closed);

        // The third call reaches the limit: within 1000 ms the ad is shown once and the "scan"
        // counter is reset to 0.
        controller.showInterstitialWithCounter(activity, true, () -> closed++, "scan", 2, false);
        idle(1000);
        assertEquals(1, ad.shows);
        assertEquals(0, prefs.getInt("scan", -1));
        // Here the close callback waits for dismissal, so closed only reaches 3 once the ad is
        // dismissed.
        ad.callback.onAdDismissedFullScreenContent();
        assertEquals(3, closed);
    }

    @Test
    public void aPurchasedUserGetsNoAdRequest() {
        InterstitialController unpaid = new InterstitialController(net, prefs, consented);
        unpaid.loadAd(activity);
        // loadAllowed is false while a load is in flight.
        assertFalse("an unpaid user's request is in flight", unpaid.loadAllowed);

        // Set before the second controller exists; that controller then starts no load and closes
        // the flow without waiting.
        prefs.setAppPurchased(true);
        InterstitialController paid = new InterstitialController(net, prefs, consented);
        paid.loadAd(activity);
        paid.startInterstitialFlow(activity, true, () -> closed++);
        // loadAllowed still true shows no request was made for the paid user, and closePending
        // false shows nothing is waiting on an ad.
        assertTrue(paid.loadAllowed);
        assertFalse(paid.closePending);
        idle(1000);
        assertEquals(1, closed);
    }

    @Test
    public void anInterstitialThatCannotLoadStillEndsTheFlow() {
        InterstitialController controller = new InterstitialController(net, prefs, consented);
        // No ad is loaded, so the flow marks a close as pending instead of running it right away.
        controller.startInterstitialFlow(activity, true, () -> closed++);
        assertTrue(controller.closePending);
        idle(100);
        assertEquals(1, closed);
        // Idling well past any timeout shows the pending close runs exactly once.
        idle(10000);
        assertEquals("the timeout does not close it a second time", 1, closed);
    }

    @Test
    public void consentThatCannotBeGatheredLetsTheAppGoOn() {
        // A real ConsentManager with no overrides, so gathering reports an error in this
        // environment.
        ConsentManager consentManager = new ConsentManager(activity);
        ConsentError[] ended = new ConsentError[1];
        consentManager.gatherConsent(activity, error -> ended[0] = error);
        idle(100);
        assertNotNull(ended[0]);
        // Even after the error, the consent SDK counts as initialized and ads are still refused.
        assertTrue(AdsConsent.isInitialized());
        assertFalse(consentManager.canRequestAds());
        InterstitialController controller = new InterstitialController(net, prefs, consentManager);
        controller.startInterstitialFlow(activity, true, () -> closed++);
        idle(1000);
        assertEquals(1, closed);
        // Without consent no load is started, so loadAllowed stays true while the flow still
        // closes once.
        assertTrue(controller.loadAllowed);
    }

    @Test
    public void aBannerShowsInTheScreensContainerAndAFailedLoadHidesIt() {
        BannerAdController controller = new BannerAdController(net, prefs, consented);
        FrameLayout container = new FrameLayout(activity);
        controller.setContainer(container);
        // No banner can load here, so within 100 ms the failure hides the container.
        controller.loadBanner(activity, true);
        idle(100);
        assertEquals(View.GONE, container.getVisibility());

        AdView banner = new AdView(activity);
        // The banner is set first and the container again afterwards; the container is shown, and
        // the banner becomes its first child.
        controller.setBannerAd(banner);
        controller.setContainer(container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(banner, container.getChildAt(0));
    }

    @Test
    public void aNativeAdShowsInTheScreensContainerAndAFailedLoadHidesIt() {
        NativeAdController controller = new NativeAdController(net, prefs, consented);
        FrameLayout container = new FrameLayout(activity);
        controller.setContainer(container);
        controller.loadNativeAd(activity, true);
        idle(100);
        assertEquals(View.GONE, container.getVisibility());

        // The headline is filled in; the null body must hide the body view rather than show an
        // empty line.
        controller.setNativeAd(new NativeAd() {
            @Override
            public String getHeadline() {
                return "Scan faster";
            }

            @Override
            public String getBody() {
                return null;
            }

            @Override
            public String getCallToAction() {
                return "Open";
            }

            @Override
            public Image getIcon() {
                return null;
            }

            @Override
            public void destroy() {
            }
        });
        controller.setContainer(container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Scan faster", ((TextView) container.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.GONE, container.findViewById(R.id.ad_body).getVisibility());
    }

    private static Purchase purchase(int state) throws Exception {
        // The billing library reads purchaseState 4 from this JSON as pending and 0 as purchased;
        // the signature is empty.
        return new Purchase("{\"productId\":\"premium\",\"purchaseState\":" + state + ",\"purchaseToken\":\"t\"}", "");
    }

    @Test
    public void onlyACompletedPurchaseMakesTheUserPaidAndHidesThePremiumEntries() throws Exception {
        // The repository's billing client is never connected here, so it is still not ready after
        // idling.
        QrRepository repository = new QrRepository(activity, net, prefs);
        idle(100);
        assertFalse(repository.isReady());
        // hidden[0] counts onPremiumInactive and hidden[1] counts the purchase callback's onError;
        // both hide the premium entries.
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
        // A cancelled result with a null list, then a pending purchase, must neither mark the user
        // paid nor fire either callback.
        repository.onPurchasesUpdated(canceled, null);
        repository.onPurchasesUpdated(ok, Collections.singletonList(purchase(4)));
        assertFalse("cancelled or pending is not paid", prefs.isAppPurchased());
        assertEquals(0, hidden[0] + hidden[1]);

        // A completed purchase sets the paid flag and fires each hiding callback exactly once.
        repository.onPurchasesUpdated(ok, Collections.singletonList(purchase(0)));
        assertTrue(prefs.isAppPurchased());
        assertEquals(1, hidden[0]);
        assertEquals(1, hidden[1]);
    }
}
