/*
 * Builds the app's object graph in five nested levels: an application component with shared
 * singletons, an activity-retained component, an activity component, a fragment component and a
 * view-model component. Each level comes from a builder that checks its required input and passes
 * down its parent implementations, so every child reads bindings from the AppComponentImpl it was
 * built from. Objects are made lazily by SwitchingProvider classes that pick a factory or
 * constructor by integer id, and DoubleCheck or SingleCheck wrappers cache the result. Inject
 * methods then pull those cached objects into field-setter helpers: twelve common fields for
 * activities, nine for fragments, plus extras for some screens.
 */
package app.callbacks;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import app.ads.AppOpenAdManager;
import app.ads2.InterstitialController;
import app.adapter.HistoryAdapter;
import app.adapter.LanguageAdapter;
import app.adapter.TabPagerAdapter;
import app.banner.BannerAdController;
import app.billing.QrRepository;
import app.controllers.ConsentManager;
import app.controllers.InternetController;
import app.di.FusedLocationModule_ProvideFusedLocationClientFactory;
import app.di.LocationRequestModule_ProvideLocationRequestFactory;
import app.di.LocationSettingsModule_ProvideSettingsClientFactory;
import app.di.AddressDaoModule_ProvideAddressDaoFactory;
import app.di.DatabaseModule_ProvideDatabaseFactory;
import app.di.ScannedDaoModule_ProvideScannedDaoFactory;
import app.di.BillingModule_ProvideBillingFactory;
import app.di.FavoritesDaoModule_ProvideFavoritesDaoFactory;
import app.di.ConnectivityManagerModule_ProvideConnectivityManagerFactory;
import app.di.NetworkModule_ProvideConnectivityFactory;
import app.di.InputMethodModule_ProvideInputMethodManagerFactory;
import app.di.SettingsModule_ProvideSettingsFactory;
import app.favorites.ExtraFragment;
import app.favorites.FavoritesFragment;
import app.favorites.FavoritesInjections;
import app.favorites.LocationSearchFragment;
import app.favorites.LocationSearchInjections;
import app.favorites.LocationsFragment;
import app.favorites.LocationsInjections;
import app.favorites.SettingsFragment;
import app.locations.LocationsRepository;
import app.locations.LocationsViewModel;
import app.nativead.BottomSheetFragment;
import app.nativeads.NativeAdController;
import app.network.AddressDao;
import app.network.FavoritesRepository;
import app.network.QrScannedDao;
import app.pages.ThirdTabFragment;
import app.scanner2.ScanInputHelper;
import app.tabs.BarCodeFromListInjections;
import app.tabs.CreateBarCodeInjections;
import app.tabs.CreatedCodesResultInjections;
import app.tabs.HomeTabsFragment;
import app.tabs.LanguageInjections;
import app.tabs.MainHomeLauncherInjections;
import app.tabs.SplashInjections;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.SettingsClient;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.AppClass;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.BarCodeCreatedActivity;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.BarCodeFromListActivity;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.CreateBarCodeActivity;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.CreatedCodesResultActivity;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.FeedbackActivity;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.LanguageActivity;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.MainHomeLauncherActivity;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.PremiumActivity;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.PrivacyPolicyActivity;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.ResultScanActivity;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.ShowQrActivity;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.ShowQrFromListActivity;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.SplashActivity;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.TutorialsActivity;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.db.QRAppDatabase;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

/**
 * Dependency graph of the app: application, retained, activity, view-model and fragment
 * components, each creating its bindings through an indexed provider.
 */
public abstract class DaggerAppComponent  {

    /**
     * Each call returns a fresh Builder that shares nothing with earlier ones, so every graph
     * starts only from the module passed to its own contextModule call.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the one required input, an ApplicationContextModule, and turns it into an
     * AppComponentImpl. Calling build() twice yields two separate graphs, each with its own cached
     * singletons, so two PrefHelper objects and two QRAppDatabase handles would then exist side by
     * side.
     */
    public static final class Builder {

        /**
         * Stays null until contextModule is called, and build() refuses that state rather than
         * creating a graph with no source for the application context.
         */
        public ApplicationContextModule applicationModule;


        public Builder() {
        }

        /**
         * Rejects null at once through checkNotNull, so a bad argument fails here with a
         * NullPointerException instead of later inside a provider that asks the module for a
         * context. Returns this for chaining; a second call replaces the module.
         */
        public Builder contextModule(ApplicationContextModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException when contextModule was never
         * called. Otherwise the module goes to AppComponentImpl, whose constructor creates all
         * fourteen application providers before the component is returned, so no caller can see a
         * half-wired graph.
         */
        public AppComponentBase build() {
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
            return new AppComponentImpl(applicationModule);
        }
    }

    /**
     * Builder for the activity-retained level. It is handed out by
     * AppComponentImpl.retainedComponentBuilder with the parent graph already fixed, so the caller
     * only supplies the SavedStateHandleHolder.
     */
    public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {

        /**
         * Final parent reference, so every retained component built from this builder reads
         * singletons from one and the same application component.
         */
        public final AppComponentImpl componentImpl;

        /**
         * Set by savedStateHandleHolder and null until then; build() checks it before constructing
         * anything.
         */
        public SavedStateHandleHolder activityRetainedModule;

        public ActivityRetainedCBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(
                SavedStateHandleHolder activityRetainedModule) {
            // A null holder is refused here with a NullPointerException rather than being deferred
            // to build().
            this.activityRetainedModule = Preconditions.checkNotNull(activityRetainedModule);
            return this;
        }

        @Override
        public ComponentBase build() {
            // Reads the module as last set by savedStateHandleHolder(); calling it again before build() replaces it.
            Preconditions.checkBuilderRequirement(activityRetainedModule, SavedStateHandleHolder.class);
            // Each build() creates a new retained component with its own cached lifecycle, so two
            // components built here never share an ActivityRetainedLifecycle.
            return new ActivityRetainedCImpl(componentImpl, activityRetainedModule);
        }
    }

    /**
     * Builder for one activity's component. It carries both ancestors so the new component can
     * reach application singletons and also create view-model builders tied to the retained level.
     */
    public static final class ActivityCBuilder implements ActivityComponentBuilder {

        public final AppComponentImpl componentImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Must be set through activity() before build(); it becomes the object given to every
         * setActivity call, to the location factories and to both adapters.
         */
        public Activity activity;

        public ActivityCBuilder(
                AppComponentImpl componentImpl,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.componentImpl = componentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // A null activity fails here with a NullPointerException; a second call replaces the
            // stored activity.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            // Throws IllegalStateException if activity() was skipped. Each successful build gives
            // a component whose four activity-scoped providers start empty and are filled for this
            // activity only.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(componentImpl, activityRetainedCImpl, activity);
        }
    }

    /**
     * Builder for a fragment's component. It holds all three ancestor implementations so the
     * fragment level can use the host activity for adapters and the application singletons for
     * fields.
     */
    public static final class FragmentCBuilder implements FragmentComponentBuilder {

        public final AppComponentImpl componentImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        /**
         * Required input; null until fragment() is called and checked in build().
         */
        public Fragment fragment;

        public FragmentCBuilder(
                AppComponentImpl componentImpl,
                ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl) {
            this.componentImpl = componentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            // A null fragment is refused at once with a NullPointerException.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponentBase build() {
            // Throws IllegalStateException when fragment() was not called; otherwise the fragment
            // and the three ancestors go to a new FragmentCImpl.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(componentImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    /**
     * Builder for the view-model level. Both a SavedStateHandle and a ViewModelLifecycle must be
     * set, in either order, before build() succeeds.
     */
    public static final class ViewModelCBuilder implements ViewModelComponentBuilder {

        public final AppComponentImpl componentImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Null until savedStateHandle is called; checked first in build().
         */
        public SavedStateHandle savedStateHandle;

        /**
         * Null until viewModelLifecycle is called; checked second in build().
         */
        public ViewModelLifecycle viewModelLifecycle;

        public ViewModelCBuilder(
                AppComponentImpl componentImpl,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.componentImpl = componentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(
                SavedStateHandle handle) {
            // A null handle is rejected at once with a NullPointerException.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(
                ViewModelLifecycle viewModelLifecycle) {
            // A null lifecycle is rejected at once with a NullPointerException.
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelComponentBase build() {
            // Both checks run before construction, so when neither setter was called the missing
            // handle is reported, not the missing lifecycle.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(componentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * Activity-retained level. It keeps one cached ActivityRetainedLifecycle and hands out
     * activity builders bound to itself, so activities built from it share this parent.
     */
    public static final class ActivityRetainedCImpl extends ComponentBase {

        public final AppComponentImpl componentImpl;

        /**
         * Self reference passed to children and providers, so they all hold this exact instance as
         * their retained parent.
         */
        public final ActivityRetainedCImpl impl = this;

        public ActivityRetainedCImpl(
                AppComponentImpl componentImpl,
                SavedStateHandleHolder activityRetainedModule) {
            this.componentImpl = componentImpl;

            // initialize has to run in the constructor so that singletonProvider is set before any
            // caller can reach getActivityRetainedLifecycle.
            initialize(activityRetainedModule);

        }

        /**
         * Cached provider for binding 0; assigned once in initialize and read by
         * getActivityRetainedLifecycle.
         */
        public Provider singletonProvider;

        public final void initialize(final SavedStateHandleHolder activityRetainedModule) {
            // DoubleCheck makes the lifecycle a single object for this retained component: the
            // first get() runs the switching provider, and every later call returns that same
            // object.
            this.singletonProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, impl, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // A new builder per call, but every ActivityCImpl it builds shares this retained
            // component and its application component.
            return new ActivityCBuilder(componentImpl, impl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The cast holds because binding 0 returns an ActivityRetainedLifecycle; pointing
            // singletonProvider at another id would make this line throw ClassCastException.
            return (ActivityRetainedLifecycle) singletonProvider.get();
        }

        // Only binding 0 (the retained lifecycle) exists at this level.
        public static final class SwitchingProvider<T> implements Provider {

            public final AppComponentImpl componentImpl;
            public final ActivityRetainedCImpl activityRetainedCImpl;
            /**
             * Fixed at construction; get() tests it on every call.
             */
            public final int providerId;

            public SwitchingProvider(
                    AppComponentImpl componentImpl,
                    ActivityRetainedCImpl activityRetainedCImpl, int providerId) {
                this.componentImpl = componentImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.providerId = providerId;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                final int id = providerId;
                if (id == 0) {
                    // Each call asks the factory anew; reuse of the result comes only from the
                    // DoubleCheck wrapper placed around this provider in initialize.
                    return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                }
                // Any id other than 0 is a wiring error and fails at once with an AssertionError
                // carrying the id.
                throw new AssertionError(providerId);
            }
        }
    }

    /**
     * View-model level. Both of its lookup maps are empty, so it supplies neither keyed nor
     * assisted view models.
     */
    public static final class ViewModelCImpl extends ViewModelComponentBase {

        public final AppComponentImpl componentImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ViewModelCImpl impl = this;

        public ViewModelCImpl(
                AppComponentImpl componentImpl,
                ActivityRetainedCImpl activityRetainedCImpl,

                SavedStateHandle savedStateHandleParam,
                ViewModelLifecycle viewModelLifecycleParam) {
            this.componentImpl = componentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;



        }

        @Override
        public Map getHiltViewModelMap() {
            // Empty map, so no view-model class is registered here and a lookup by key finds
            // nothing.
            return ImmutableMap.of();
        }

        @Override
        public Map getHiltViewModelAssistedMap() {
            // Also empty: no assisted view-model factories are contributed.
            return ImmutableMap.of();
        }


    }

    /**
     * Activity level. It owns four activity-scoped providers and one inject method per activity
     * type. Every inject method except the one for PrivacyPolicyActivity first sets the same
     * twelve common fields from application singletons, then adds whatever that screen needs.
     */
    public static final class ActivityCImpl extends ActivityComponentBase {

        public final AppComponentImpl componentImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl impl = this;

        /**
         * Holds id 0, the activity's FusedLocationProviderClient. The location inject steps hand
         * it to setFusedLocationClient.
         */
        public Provider fusedLocationClient;

        /**
         * Holds id 1, the activity's SettingsClient. It is handed to setSettingsClient.
         */
        public Provider settingsClient;

        /**
         * Holds id 2, a LocationRequest from provideLocationRequest, the only activity binding that does
         * not read the activity.
         */
        public Provider locationRequest;

        /**
         * Holds id 3, the activity as a FragmentActivity. getTabPagerAdapter casts it to that.
         */
        public Provider fragmentActivity;

        /**
         * The activity this component was built for. It is set once and then given to setActivity,
         * to the location factories, to the FragmentActivity binding and to LanguageAdapter.
         */
        public final Activity activity;

        public ActivityCImpl(
                AppComponentImpl componentImpl,
                ActivityRetainedCImpl activityRetainedCImpl,

                Activity activityParam) {
            this.componentImpl = componentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;

            this.activity = activityParam;

            // Runs after activity is assigned. The providers created here read
            // activityCImpl.activity only on their first get(), which happens inside an inject
            // method or an adapter call.
            initialize(activityParam);

        }

        /**
         * Fills the twelve common fields and nothing more. Each get() returns the application-wide
         * cached object, so every activity receives the same PrefHelper, controllers and DAOs. On
         * the very first injection in a process these calls also build the objects, in the order
         * traced below.
         */
        public final FeedbackActivity injectFeedbackActivity(FeedbackActivity feedbackActivity) {
            ActivityFieldInjector.setActivity(feedbackActivity, activity);
            // First call trace: settings runs id 0 and builds the PrefHelper; connectivity runs id
            // 1, which first asks fileStore for the ConnectivityManager (id 2), and the
            // setNetworkHelper call receives the resulting InternetController.
            ActivityFieldInjector.setPrefHelper(feedbackActivity,(PrefHelper) componentImpl.settings.get()); ActivityFieldInjector.setNetworkHelper(feedbackActivity, (InternetController) componentImpl.connectivity.get());
            // The setAdHelper call takes the ScanInputHelper held by inputMethod (id 4); building
            // it first pulls the InputMethodManager held by prefs (id 5).
            ActivityFieldInjector.setAdHelper(feedbackActivity, (ScanInputHelper) componentImpl.inputMethod.get());
            // barcodeRepository is id 6. On first use it reuses the cached InternetController and
            // PrefHelper and creates the ConsentManager (id 3), since nothing has asked for it
            // yet.
            ActivityFieldInjector.setInterstitialAdController(feedbackActivity, (InterstitialController) componentImpl.barcodeRepository.get());
            // billing is id 7, built from the application context together with the already cached
            // InternetController and PrefHelper.
            ActivityFieldInjector.setProductsPurchaseHelper(feedbackActivity, (QrRepository) componentImpl.billing.get());
            ActivityFieldInjector.setBannerAdController(feedbackActivity, (BannerAdController) componentImpl.historyStore.get());
            ActivityFieldInjector.setNativeAdController(feedbackActivity, (NativeAdController) componentImpl.scanRepository.get());
            // database holds id 10, the AddressDao. Its first get() obtains the QRAppDatabase
            // through adsProvider (id 11), and dao and backupStore reuse that same database on the
            // next two lines.
            ActivityFieldInjector.setQrCreatedDao(feedbackActivity,(AddressDao) componentImpl.database.get());
            ActivityFieldInjector.setQrFavoriteDao(feedbackActivity,(FavoritesRepository) componentImpl.dao.get());
            ActivityFieldInjector.setQrScannedDao(feedbackActivity,(QrScannedDao) componentImpl.backupStore.get());
            // By this point dataSource is already cached from building id 6, so the ConsentManager
            // set here is that same object.
            ActivityFieldInjector.setConnectionController(feedbackActivity, (ConsentManager) componentImpl.dataSource.get());
                                            return feedbackActivity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Builds a new ViewModelCBuilder on each call, tied to this activity's retained
            // component, and pairs it with an empty key map, so the factory knows of no keyed view
            // models.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ImmutableMap.of(), new ViewModelCBuilder(componentImpl, activityRetainedCImpl));
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Fragment builders receive this activity component, so every fragment inside the
            // activity shares its activity and its location providers.
            return new FragmentCBuilder(componentImpl, activityRetainedCImpl, impl);
        }

        /**
         * Creates the four activity-scoped providers. None of them builds its object here; that
         * waits for the first get() from an inject method or an adapter.
         */
        public final void initialize(final Activity activityParam) {
            // DoubleCheck caches one FusedLocationProviderClient per activity component, so the
            // location setters for this activity always receive the same client.
            this.fusedLocationClient = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, activityRetainedCImpl, impl, 0));
            // One SettingsClient per activity component, created from this activity on first use
            // and cached.
            this.settingsClient = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, activityRetainedCImpl, impl, 1));
            // Id 2 never reads the activity, yet it is still cached per activity component, so
            // each activity gets its own LocationRequest object.
            this.locationRequest = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, activityRetainedCImpl, impl, 2));
            // Unlike ids 0 to 2, this one is wrapped by SingleCheck. Any reuse of the activity
            // across getTabPagerAdapter calls depends on that wrapper, not on this class.
            this.fragmentActivity = SingleCheck.provider(new SwitchingProvider<>(componentImpl, activityRetainedCImpl, impl, 3));
        }

        /**
         * Each inject override delegates to a typed inject method that returns its argument; the
         * return value is dropped here.
         */
        @Override
        public void inject(CreatedCodesResultActivity createdCodesResultActivity) {
            injectCreatedCodesResultActivity(createdCodesResultActivity);
        }

        @Override
        public void inject(PremiumActivity premiumActivity) {
            injectPremiumActivity(premiumActivity);
        }

        @Override
        public void inject(LanguageActivity languageActivity) {
            injectLanguageActivity(languageActivity);
        }

        @Override
        public void inject(FeedbackActivity feedbackActivity) {
            injectFeedbackActivity(feedbackActivity);
        }

        @Override
        public void inject(ShowQrActivity showQrActivity) {
            injectShowQrActivity(showQrActivity);
        }

        /**
         * Has no statements, so a PrivacyPolicyActivity gets none of the twelve common fields, not
         * even the activity reference.
         */
        @Override
        public void inject(PrivacyPolicyActivity privacyPolicyActivity) {
        }

        @Override
        public void inject(TutorialsActivity tutorialsActivity) {
            injectTutorialsActivity(tutorialsActivity);
        }

        @Override
        public void inject(BarCodeFromListActivity barCodeFromListActivity) {
            injectBarCodeFromListActivity(barCodeFromListActivity);
        }

        @Override
        public void inject(ShowQrFromListActivity showQrFromListActivity) {
            injectShowQrFromListActivity(showQrFromListActivity);
        }

        @Override
        public void inject(BarCodeCreatedActivity barCodeCreatedActivity) {
            injectBarCodeCreatedActivity(barCodeCreatedActivity);
        }

        @Override
        public void inject(MainHomeLauncherActivity mainHomeLauncherActivity) {
            injectMainHomeLauncherActivity(mainHomeLauncherActivity);
        }

        @Override
        public void inject(CreateBarCodeActivity createBarCodeActivity) {
            injectCreateBarCodeActivity(createBarCodeActivity);
        }

        /**
         * BaseActivity arrives through injectActivity rather than an inject overload and receives
         * only the twelve common fields.
         */
        @Override
        public void injectActivity(BaseActivity baseActivity) {
            injectBaseActivity(baseActivity);
        }

        @Override
        public void inject(SplashActivity splashActivity) {
            injectSplashActivity(splashActivity);
        }

        @Override
        public void inject(ResultScanActivity resultScanActivity) {
            injectResultScanActivity(resultScanActivity);
        }

        /**
         * A LocationActivity is routed to injectBaseDialog, which adds the three location fields
         * to the common twelve.
         */
        @Override
        public void injectLocationActivity(LocationActivity locationDialogFragment) {
            injectBaseDialog(locationDialogFragment);
        }

        /**
         * Sets the twelve common fields, then the three location fields from this activity's
         * cached providers. Six inject methods share this shape: this one,
         * injectBarCodeFromListActivity, injectBaseDialog, injectResultScanActivity,
         * injectShowQrActivity and injectShowQrFromListActivity.
         */
        public final BarCodeCreatedActivity injectBarCodeCreatedActivity(
                BarCodeCreatedActivity barCodeCreatedActivity) {
            // The activity field comes from the component, not from the argument; the two are the
            // same object when the component was built for this very activity.
            ActivityFieldInjector.setActivity(barCodeCreatedActivity, activity);
            ActivityFieldInjector.setPrefHelper(barCodeCreatedActivity,(PrefHelper) componentImpl.settings.get());
            ActivityFieldInjector.setNetworkHelper(barCodeCreatedActivity, (InternetController) componentImpl.connectivity.get());
            ActivityFieldInjector.setAdHelper(barCodeCreatedActivity, (ScanInputHelper) componentImpl.inputMethod.get());
            ActivityFieldInjector.setInterstitialAdController(barCodeCreatedActivity, (InterstitialController) componentImpl.barcodeRepository.get());
            ActivityFieldInjector.setProductsPurchaseHelper(barCodeCreatedActivity, (QrRepository) componentImpl.billing.get());
            ActivityFieldInjector.setBannerAdController(barCodeCreatedActivity, (BannerAdController) componentImpl.historyStore.get());
            ActivityFieldInjector.setNativeAdController(barCodeCreatedActivity, (NativeAdController) componentImpl.scanRepository.get());
            ActivityFieldInjector.setQrCreatedDao(barCodeCreatedActivity,(AddressDao) componentImpl.database.get());
            ActivityFieldInjector.setQrFavoriteDao(barCodeCreatedActivity,(FavoritesRepository) componentImpl.dao.get());
            ActivityFieldInjector.setQrScannedDao(barCodeCreatedActivity,(QrScannedDao) componentImpl.backupStore.get());
            ActivityFieldInjector.setConnectionController(barCodeCreatedActivity, (ConsentManager) componentImpl.dataSource.get());
                        // The casts follow the ids: fusedLocationClient (id 0) feeds the fused-location
                        // setter and settingsClient (id 1) feeds the settings-client setter.
                        // Renaming the fields without moving the ids keeps this pairing intact.
                        LocationFieldInjector.setFusedLocationClient(barCodeCreatedActivity, (FusedLocationProviderClient) fusedLocationClient.get());
                         LocationFieldInjector.setSettingsClient(barCodeCreatedActivity, (SettingsClient) settingsClient.get());
                         // Id 2 is cached, so a second inject through the same component hands
                         // over the same LocationRequest object rather than a new one.
                         LocationFieldInjector.setLocationRequest(barCodeCreatedActivity, (LocationRequest) locationRequest.get());
            return barCodeCreatedActivity;
        }

        /**
         * Same fifteen fields as injectBarCodeCreatedActivity, plus one more PrefHelper hand-off
         * through injectAnalytics.
         */
        public final BarCodeFromListActivity injectBarCodeFromListActivity(
                BarCodeFromListActivity barCodeFromListActivity) {
            ActivityFieldInjector.setActivity(barCodeFromListActivity, activity);
            ActivityFieldInjector.setPrefHelper(barCodeFromListActivity,(PrefHelper) componentImpl.settings.get());
            ActivityFieldInjector.setNetworkHelper(barCodeFromListActivity, (InternetController) componentImpl.connectivity.get());
            ActivityFieldInjector.setAdHelper(barCodeFromListActivity, (ScanInputHelper) componentImpl.inputMethod.get());
            ActivityFieldInjector.setInterstitialAdController(barCodeFromListActivity, (InterstitialController) componentImpl.barcodeRepository.get());
            ActivityFieldInjector.setProductsPurchaseHelper(barCodeFromListActivity, (QrRepository) componentImpl.billing.get());
            ActivityFieldInjector.setBannerAdController(barCodeFromListActivity, (BannerAdController) componentImpl.historyStore.get());
            ActivityFieldInjector.setNativeAdController(barCodeFromListActivity, (NativeAdController) componentImpl.scanRepository.get());
            ActivityFieldInjector.setQrCreatedDao(barCodeFromListActivity,(AddressDao) componentImpl.database.get());
            ActivityFieldInjector.setQrFavoriteDao(barCodeFromListActivity,(FavoritesRepository) componentImpl.dao.get());
            ActivityFieldInjector.setQrScannedDao(barCodeFromListActivity,(QrScannedDao) componentImpl.backupStore.get());
            ActivityFieldInjector.setConnectionController(barCodeFromListActivity, (ConsentManager) componentImpl.dataSource.get());
                        LocationFieldInjector.setFusedLocationClient(barCodeFromListActivity, (FusedLocationProviderClient) fusedLocationClient.get());
                         LocationFieldInjector.setSettingsClient(barCodeFromListActivity, (SettingsClient) settingsClient.get());
                         LocationFieldInjector.setLocationRequest(barCodeFromListActivity, (LocationRequest) locationRequest.get());
            // The PrefHelper passed here is the same cached instance already given to
            // setPrefHelper above.
            BarCodeFromListInjections.injectAnalytics(barCodeFromListActivity, (PrefHelper) componentImpl.settings.get());
            return barCodeFromListActivity;
        }

        /**
         * Twelve common fields only; no location fields and no extras.
         */
        public final BaseActivity injectBaseActivity(BaseActivity baseActivity) {
            ActivityFieldInjector.setActivity(baseActivity, activity);
            ActivityFieldInjector.setPrefHelper(baseActivity,(PrefHelper) componentImpl.settings.get());
            ActivityFieldInjector.setNetworkHelper(baseActivity, (InternetController) componentImpl.connectivity.get());
            ActivityFieldInjector.setAdHelper(baseActivity, (ScanInputHelper) componentImpl.inputMethod.get());
            ActivityFieldInjector.setInterstitialAdController(baseActivity, (InterstitialController) componentImpl.barcodeRepository.get());
            ActivityFieldInjector.setProductsPurchaseHelper(baseActivity, (QrRepository) componentImpl.billing.get());
            ActivityFieldInjector.setBannerAdController(baseActivity, (BannerAdController) componentImpl.historyStore.get());
            ActivityFieldInjector.setNativeAdController(baseActivity, (NativeAdController) componentImpl.scanRepository.get());
            ActivityFieldInjector.setQrCreatedDao(baseActivity,(AddressDao) componentImpl.database.get());
            ActivityFieldInjector.setQrFavoriteDao(baseActivity,(FavoritesRepository) componentImpl.dao.get());
            ActivityFieldInjector.setQrScannedDao(baseActivity,(QrScannedDao) componentImpl.backupStore.get());
            ActivityFieldInjector.setConnectionController(baseActivity, (ConsentManager) componentImpl.dataSource.get());
                        return baseActivity;
        }

        /**
         * Takes a LocationActivity and sets the common twelve plus the three location fields, in
         * the same order as the other location-aware methods.
         */
        public final LocationActivity injectBaseDialog(LocationActivity baseDialog) {
            ActivityFieldInjector.setActivity(baseDialog, activity);
            ActivityFieldInjector.setPrefHelper(baseDialog,(PrefHelper) componentImpl.settings.get());
            ActivityFieldInjector.setNetworkHelper(baseDialog, (InternetController) componentImpl.connectivity.get());
            ActivityFieldInjector.setAdHelper(baseDialog, (ScanInputHelper) componentImpl.inputMethod.get());
            ActivityFieldInjector.setInterstitialAdController(baseDialog, (InterstitialController) componentImpl.barcodeRepository.get());
            ActivityFieldInjector.setProductsPurchaseHelper(baseDialog, (QrRepository) componentImpl.billing.get());
            ActivityFieldInjector.setBannerAdController(baseDialog, (BannerAdController) componentImpl.historyStore.get());
            ActivityFieldInjector.setNativeAdController(baseDialog, (NativeAdController) componentImpl.scanRepository.get());
            ActivityFieldInjector.setQrCreatedDao(baseDialog,(AddressDao) componentImpl.database.get());
            ActivityFieldInjector.setQrFavoriteDao(baseDialog,(FavoritesRepository) componentImpl.dao.get());
            ActivityFieldInjector.setQrScannedDao(baseDialog,(QrScannedDao) componentImpl.backupStore.get());
            ActivityFieldInjector.setConnectionController(baseDialog, (ConsentManager) componentImpl.dataSource.get());
                        LocationFieldInjector.setFusedLocationClient(baseDialog, (FusedLocationProviderClient) fusedLocationClient.get());
                         LocationFieldInjector.setSettingsClient(baseDialog, (SettingsClient) settingsClient.get());
                         LocationFieldInjector.setLocationRequest(baseDialog, (LocationRequest) locationRequest.get());
            return baseDialog;
        }

        /**
         * Adds the InputMethodManager held by prefs (id 5), the same object already wrapped inside
         * the ScanInputHelper that setAdHelper received.
         */
        public final CreateBarCodeActivity injectCreateBarCodeActivity(
                CreateBarCodeActivity createBarCodeActivity) {
            ActivityFieldInjector.setActivity(createBarCodeActivity, activity);
            ActivityFieldInjector.setPrefHelper(createBarCodeActivity,(PrefHelper) componentImpl.settings.get());
            ActivityFieldInjector.setNetworkHelper(createBarCodeActivity, (InternetController) componentImpl.connectivity.get());
            ActivityFieldInjector.setAdHelper(createBarCodeActivity, (ScanInputHelper) componentImpl.inputMethod.get());
            ActivityFieldInjector.setInterstitialAdController(createBarCodeActivity, (InterstitialController) componentImpl.barcodeRepository.get());
            ActivityFieldInjector.setProductsPurchaseHelper(createBarCodeActivity, (QrRepository) componentImpl.billing.get());
            ActivityFieldInjector.setBannerAdController(createBarCodeActivity, (BannerAdController) componentImpl.historyStore.get());
            ActivityFieldInjector.setNativeAdController(createBarCodeActivity, (NativeAdController) componentImpl.scanRepository.get());
            ActivityFieldInjector.setQrCreatedDao(createBarCodeActivity,(AddressDao) componentImpl.database.get());
            ActivityFieldInjector.setQrFavoriteDao(createBarCodeActivity,(FavoritesRepository) componentImpl.dao.get());
            ActivityFieldInjector.setQrScannedDao(createBarCodeActivity,(QrScannedDao) componentImpl.backupStore.get());
            ActivityFieldInjector.setConnectionController(createBarCodeActivity, (ConsentManager) componentImpl.dataSource.get());
                        // prefs is cached, so this is the same InputMethodManager every other
                        // activity and the ScanInputHelper share.
                        CreateBarCodeInjections.injectInputMethodManager(createBarCodeActivity, (InputMethodManager) componentImpl.prefs.get());
            return createBarCodeActivity;
        }

        /**
         * The same extra as CreateBarCodeActivity: the cached InputMethodManager after the twelve
         * common fields.
         */
        public final CreatedCodesResultActivity injectCreatedCodesResultActivity(
                CreatedCodesResultActivity createdCodesResultActivity) {
            ActivityFieldInjector.setActivity(createdCodesResultActivity, activity);
            ActivityFieldInjector.setPrefHelper(createdCodesResultActivity,(PrefHelper) componentImpl.settings.get());
            ActivityFieldInjector.setNetworkHelper(createdCodesResultActivity, (InternetController) componentImpl.connectivity.get());
            ActivityFieldInjector.setAdHelper(createdCodesResultActivity, (ScanInputHelper) componentImpl.inputMethod.get());
            ActivityFieldInjector.setInterstitialAdController(createdCodesResultActivity, (InterstitialController) componentImpl.barcodeRepository.get());
            ActivityFieldInjector.setProductsPurchaseHelper(createdCodesResultActivity, (QrRepository) componentImpl.billing.get());
            ActivityFieldInjector.setBannerAdController(createdCodesResultActivity, (BannerAdController) componentImpl.historyStore.get());
            ActivityFieldInjector.setNativeAdController(createdCodesResultActivity, (NativeAdController) componentImpl.scanRepository.get());
            ActivityFieldInjector.setQrCreatedDao(createdCodesResultActivity,(AddressDao) componentImpl.database.get());
            ActivityFieldInjector.setQrFavoriteDao(createdCodesResultActivity,(FavoritesRepository) componentImpl.dao.get());
            ActivityFieldInjector.setQrScannedDao(createdCodesResultActivity,(QrScannedDao) componentImpl.backupStore.get());
            ActivityFieldInjector.setConnectionController(createdCodesResultActivity, (ConsentManager) componentImpl.dataSource.get());
                        CreatedCodesResultInjections.injectInputMethodManager(createdCodesResultActivity,
                    (InputMethodManager) componentImpl.prefs.get());
            return createdCodesResultActivity;
        }

        /**
         * Adds a newly built LanguageAdapter and the cached InputMethodManager after the common
         * twelve.
         */
        public final LanguageActivity injectLanguageActivity(LanguageActivity languageActivity) {
            ActivityFieldInjector.setActivity(languageActivity, activity);
            ActivityFieldInjector.setPrefHelper(languageActivity,(PrefHelper) componentImpl.settings.get());
            ActivityFieldInjector.setNetworkHelper(languageActivity, (InternetController) componentImpl.connectivity.get());
            ActivityFieldInjector.setAdHelper(languageActivity, (ScanInputHelper) componentImpl.inputMethod.get());
            ActivityFieldInjector.setInterstitialAdController(languageActivity, (InterstitialController) componentImpl.barcodeRepository.get());
            ActivityFieldInjector.setProductsPurchaseHelper(languageActivity, (QrRepository) componentImpl.billing.get());
            ActivityFieldInjector.setBannerAdController(languageActivity, (BannerAdController) componentImpl.historyStore.get());
            ActivityFieldInjector.setNativeAdController(languageActivity, (NativeAdController) componentImpl.scanRepository.get());
            ActivityFieldInjector.setQrCreatedDao(languageActivity,(AddressDao) componentImpl.database.get());
            ActivityFieldInjector.setQrFavoriteDao(languageActivity,(FavoritesRepository) componentImpl.dao.get());
            ActivityFieldInjector.setQrScannedDao(languageActivity,(QrScannedDao) componentImpl.backupStore.get());
            ActivityFieldInjector.setConnectionController(languageActivity, (ConsentManager) componentImpl.dataSource.get());
                        // getLanguageAdapter builds a new adapter on every call, so repeated
                        // injection replaces the adapter rather than reusing it.
                        LanguageInjections.injectLanguageAdapter(languageActivity, getLanguageAdapter());
                         LanguageInjections.injectInputMethodManager(languageActivity, (InputMethodManager) componentImpl.prefs.get());
            return languageActivity;
        }

        /**
         * Adds a newly created AppOpenAdManager and a newly created TabPagerAdapter after the
         * common twelve.
         */
        public final MainHomeLauncherActivity injectMainHomeLauncherActivity(
                MainHomeLauncherActivity mainHomeLauncherActivity) {
            ActivityFieldInjector.setActivity(mainHomeLauncherActivity, activity);
            ActivityFieldInjector.setPrefHelper(mainHomeLauncherActivity,(PrefHelper) componentImpl.settings.get());
            ActivityFieldInjector.setNetworkHelper(mainHomeLauncherActivity, (InternetController) componentImpl.connectivity.get());
            ActivityFieldInjector.setAdHelper(mainHomeLauncherActivity, (ScanInputHelper) componentImpl.inputMethod.get());
            ActivityFieldInjector.setInterstitialAdController(mainHomeLauncherActivity, (InterstitialController) componentImpl.barcodeRepository.get());
            ActivityFieldInjector.setProductsPurchaseHelper(mainHomeLauncherActivity, (QrRepository) componentImpl.billing.get());
            ActivityFieldInjector.setBannerAdController(mainHomeLauncherActivity, (BannerAdController) componentImpl.historyStore.get());
            ActivityFieldInjector.setNativeAdController(mainHomeLauncherActivity, (NativeAdController) componentImpl.scanRepository.get());
            ActivityFieldInjector.setQrCreatedDao(mainHomeLauncherActivity,(AddressDao) componentImpl.database.get());
            ActivityFieldInjector.setQrFavoriteDao(mainHomeLauncherActivity,(FavoritesRepository) componentImpl.dao.get());
            ActivityFieldInjector.setQrScannedDao(mainHomeLauncherActivity,(QrScannedDao) componentImpl.backupStore.get());
            ActivityFieldInjector.setConnectionController(mainHomeLauncherActivity, (ConsentManager) componentImpl.dataSource.get());
                        // createAppOpenAdManager builds a fresh manager on each call; only its
                        // three constructor arguments are shared singletons.
                        MainHomeLauncherInjections.injectAppOpenAdManager(mainHomeLauncherActivity, componentImpl.createAppOpenAdManager());
            // The adapter receives the FragmentActivity from binding 3 of this component.
            MainHomeLauncherInjections.injectPagerMainAdapter(mainHomeLauncherActivity, getTabPagerAdapter());
            return mainHomeLauncherActivity;
        }

        /**
         * Twelve common fields only; the QrRepository from billing reaches it through
         * setProductsPurchaseHelper, as it does for every other activity.
         */
        public final PremiumActivity injectPremiumActivity(PremiumActivity premiumActivity) {
            ActivityFieldInjector.setActivity(premiumActivity, activity);
            ActivityFieldInjector.setPrefHelper(premiumActivity,(PrefHelper) componentImpl.settings.get());
            ActivityFieldInjector.setNetworkHelper(premiumActivity, (InternetController) componentImpl.connectivity.get());
            ActivityFieldInjector.setAdHelper(premiumActivity, (ScanInputHelper) componentImpl.inputMethod.get());
            ActivityFieldInjector.setInterstitialAdController(premiumActivity, (InterstitialController) componentImpl.barcodeRepository.get());
            ActivityFieldInjector.setProductsPurchaseHelper(premiumActivity, (QrRepository) componentImpl.billing.get());
            ActivityFieldInjector.setBannerAdController(premiumActivity, (BannerAdController) componentImpl.historyStore.get());
            ActivityFieldInjector.setNativeAdController(premiumActivity, (NativeAdController) componentImpl.scanRepository.get());
            ActivityFieldInjector.setQrCreatedDao(premiumActivity,(AddressDao) componentImpl.database.get());
            ActivityFieldInjector.setQrFavoriteDao(premiumActivity,(FavoritesRepository) componentImpl.dao.get());
            ActivityFieldInjector.setQrScannedDao(premiumActivity,(QrScannedDao) componentImpl.backupStore.get());
            ActivityFieldInjector.setConnectionController(premiumActivity, (ConsentManager) componentImpl.dataSource.get());
                        return premiumActivity;
        }

        /**
         * The common twelve plus the three location fields.
         */
        public final ResultScanActivity injectResultScanActivity(ResultScanActivity resultScanActivity) {
            ActivityFieldInjector.setActivity(resultScanActivity, activity);
            ActivityFieldInjector.setPrefHelper(resultScanActivity,(PrefHelper) componentImpl.settings.get());
            ActivityFieldInjector.setNetworkHelper(resultScanActivity, (InternetController) componentImpl.connectivity.get());
            ActivityFieldInjector.setAdHelper(resultScanActivity, (ScanInputHelper) componentImpl.inputMethod.get());
            ActivityFieldInjector.setInterstitialAdController(resultScanActivity, (InterstitialController) componentImpl.barcodeRepository.get());
            ActivityFieldInjector.setProductsPurchaseHelper(resultScanActivity, (QrRepository) componentImpl.billing.get());
            ActivityFieldInjector.setBannerAdController(resultScanActivity, (BannerAdController) componentImpl.historyStore.get());
            ActivityFieldInjector.setNativeAdController(resultScanActivity, (NativeAdController) componentImpl.scanRepository.get());
            ActivityFieldInjector.setQrCreatedDao(resultScanActivity,(AddressDao) componentImpl.database.get());
            ActivityFieldInjector.setQrFavoriteDao(resultScanActivity,(FavoritesRepository) componentImpl.dao.get());
            ActivityFieldInjector.setQrScannedDao(resultScanActivity,(QrScannedDao) componentImpl.backupStore.get());
            ActivityFieldInjector.setConnectionController(resultScanActivity, (ConsentManager) componentImpl.dataSource.get());
                        LocationFieldInjector.setFusedLocationClient(resultScanActivity, (FusedLocationProviderClient) fusedLocationClient.get());
                         LocationFieldInjector.setSettingsClient(resultScanActivity, (SettingsClient) settingsClient.get());
                         LocationFieldInjector.setLocationRequest(resultScanActivity, (LocationRequest) locationRequest.get());
            return resultScanActivity;
        }

        /**
         * Same fifteen fields, in the same order, as injectResultScanActivity.
         */
        public final ShowQrActivity injectShowQrActivity(ShowQrActivity showQrActivity) {
            ActivityFieldInjector.setActivity(showQrActivity, activity);
            ActivityFieldInjector.setPrefHelper(showQrActivity,(PrefHelper) componentImpl.settings.get());
            ActivityFieldInjector.setNetworkHelper(showQrActivity, (InternetController) componentImpl.connectivity.get());
            ActivityFieldInjector.setAdHelper(showQrActivity, (ScanInputHelper) componentImpl.inputMethod.get());
            ActivityFieldInjector.setInterstitialAdController(showQrActivity, (InterstitialController) componentImpl.barcodeRepository.get());
            ActivityFieldInjector.setProductsPurchaseHelper(showQrActivity, (QrRepository) componentImpl.billing.get());
            ActivityFieldInjector.setBannerAdController(showQrActivity, (BannerAdController) componentImpl.historyStore.get());
            ActivityFieldInjector.setNativeAdController(showQrActivity, (NativeAdController) componentImpl.scanRepository.get());
            ActivityFieldInjector.setQrCreatedDao(showQrActivity,(AddressDao) componentImpl.database.get());
            ActivityFieldInjector.setQrFavoriteDao(showQrActivity,(FavoritesRepository) componentImpl.dao.get());
            ActivityFieldInjector.setQrScannedDao(showQrActivity,(QrScannedDao) componentImpl.backupStore.get());
            ActivityFieldInjector.setConnectionController(showQrActivity, (ConsentManager) componentImpl.dataSource.get());
                        LocationFieldInjector.setFusedLocationClient(showQrActivity, (FusedLocationProviderClient) fusedLocationClient.get());
                         LocationFieldInjector.setSettingsClient(showQrActivity, (SettingsClient) settingsClient.get());
                         LocationFieldInjector.setLocationRequest(showQrActivity, (LocationRequest) locationRequest.get());
            return showQrActivity;
        }

        /**
         * Same fifteen fields as injectShowQrActivity; no extras.
         */
        public final ShowQrFromListActivity injectShowQrFromListActivity(
                ShowQrFromListActivity showQrFromListActivity) {
            ActivityFieldInjector.setActivity(showQrFromListActivity, activity);
            ActivityFieldInjector.setPrefHelper(showQrFromListActivity,(PrefHelper) componentImpl.settings.get());
            ActivityFieldInjector.setNetworkHelper(showQrFromListActivity, (InternetController) componentImpl.connectivity.get());
            ActivityFieldInjector.setAdHelper(showQrFromListActivity, (ScanInputHelper) componentImpl.inputMethod.get());
            ActivityFieldInjector.setInterstitialAdController(showQrFromListActivity, (InterstitialController) componentImpl.barcodeRepository.get());
            ActivityFieldInjector.setProductsPurchaseHelper(showQrFromListActivity, (QrRepository) componentImpl.billing.get());
            ActivityFieldInjector.setBannerAdController(showQrFromListActivity, (BannerAdController) componentImpl.historyStore.get());
            ActivityFieldInjector.setNativeAdController(showQrFromListActivity, (NativeAdController) componentImpl.scanRepository.get());
            ActivityFieldInjector.setQrCreatedDao(showQrFromListActivity,(AddressDao) componentImpl.database.get());
            ActivityFieldInjector.setQrFavoriteDao(showQrFromListActivity,(FavoritesRepository) componentImpl.dao.get());
            ActivityFieldInjector.setQrScannedDao(showQrFromListActivity,(QrScannedDao) componentImpl.backupStore.get());
            ActivityFieldInjector.setConnectionController(showQrFromListActivity, (ConsentManager) componentImpl.dataSource.get());
                        LocationFieldInjector.setFusedLocationClient(showQrFromListActivity, (FusedLocationProviderClient) fusedLocationClient.get());
                         LocationFieldInjector.setSettingsClient(showQrFromListActivity, (SettingsClient) settingsClient.get());
                         LocationFieldInjector.setLocationRequest(showQrFromListActivity, (LocationRequest) locationRequest.get());
            return showQrFromListActivity;
        }

        /**
         * Adds an AppOpenAdManager of its own from createAppOpenAdManager(), not the one given to AppClass
         * or to MainHomeLauncherActivity.
         */
        public final SplashActivity injectSplashActivity(SplashActivity splashActivity) {
            ActivityFieldInjector.setActivity(splashActivity, activity);
            ActivityFieldInjector.setPrefHelper(splashActivity,(PrefHelper) componentImpl.settings.get());
            ActivityFieldInjector.setNetworkHelper(splashActivity, (InternetController) componentImpl.connectivity.get());
            ActivityFieldInjector.setAdHelper(splashActivity, (ScanInputHelper) componentImpl.inputMethod.get());
            ActivityFieldInjector.setInterstitialAdController(splashActivity, (InterstitialController) componentImpl.barcodeRepository.get());
            ActivityFieldInjector.setProductsPurchaseHelper(splashActivity, (QrRepository) componentImpl.billing.get());
            ActivityFieldInjector.setBannerAdController(splashActivity, (BannerAdController) componentImpl.historyStore.get());
            ActivityFieldInjector.setNativeAdController(splashActivity, (NativeAdController) componentImpl.scanRepository.get());
            ActivityFieldInjector.setQrCreatedDao(splashActivity,(AddressDao) componentImpl.database.get());
            ActivityFieldInjector.setQrFavoriteDao(splashActivity,(FavoritesRepository) componentImpl.dao.get());
            ActivityFieldInjector.setQrScannedDao(splashActivity,(QrScannedDao) componentImpl.backupStore.get());
            ActivityFieldInjector.setConnectionController(splashActivity, (ConsentManager) componentImpl.dataSource.get());
                        // The three arguments inside createAppOpenAdManager are cached, so this
                        // manager uses the same InternetController, PrefHelper and ConsentManager
                        // as the one given to AppClass.
                        SplashInjections.injectAppOpenAdManager(splashActivity, componentImpl.createAppOpenAdManager());
            return splashActivity;
        }

        /**
         * Twelve common fields only.
         */
        public final TutorialsActivity injectTutorialsActivity(TutorialsActivity tutorialsActivity) {
            ActivityFieldInjector.setActivity(tutorialsActivity, activity);
            ActivityFieldInjector.setPrefHelper(tutorialsActivity,(PrefHelper) componentImpl.settings.get());
            ActivityFieldInjector.setNetworkHelper(tutorialsActivity, (InternetController) componentImpl.connectivity.get());
            ActivityFieldInjector.setAdHelper(tutorialsActivity, (ScanInputHelper) componentImpl.inputMethod.get());
            ActivityFieldInjector.setInterstitialAdController(tutorialsActivity, (InterstitialController) componentImpl.barcodeRepository.get());
            ActivityFieldInjector.setProductsPurchaseHelper(tutorialsActivity, (QrRepository) componentImpl.billing.get());
            ActivityFieldInjector.setBannerAdController(tutorialsActivity, (BannerAdController) componentImpl.historyStore.get());
            ActivityFieldInjector.setNativeAdController(tutorialsActivity, (NativeAdController) componentImpl.scanRepository.get());
            ActivityFieldInjector.setQrCreatedDao(tutorialsActivity,(AddressDao) componentImpl.database.get());
            ActivityFieldInjector.setQrFavoriteDao(tutorialsActivity,(FavoritesRepository) componentImpl.dao.get());
            ActivityFieldInjector.setQrScannedDao(tutorialsActivity,(QrScannedDao) componentImpl.backupStore.get());
            ActivityFieldInjector.setConnectionController(tutorialsActivity, (ConsentManager) componentImpl.dataSource.get());
                        return tutorialsActivity;
        }

        /**
         * New adapter on each call, built from this component's activity and the cached
         * PrefHelper.
         */
        public final LanguageAdapter getLanguageAdapter() {
            return new LanguageAdapter(activity, (PrefHelper) componentImpl.settings.get());
        }

        /**
         * A new adapter on every call. The FragmentActivity it receives comes from id 3 through the
         * SingleCheck wrapper.
         */
        public final TabPagerAdapter getTabPagerAdapter() {
            // The cast matches the FragmentActivity returned by binding 3; the adapter itself is
            // not cached.
            return new TabPagerAdapter((FragmentActivity) fragmentActivity.get());
        }

        // Activity-scoped bindings, chosen by provider id.
        public static final class SwitchingProvider<T> implements Provider {

            public final AppComponentImpl componentImpl;

            public final ActivityRetainedCImpl activityRetainedCImpl;

            public final ActivityCImpl activityCImpl;

            /**
             * Fixed at construction; selects the case in get().
             */
            public final int providerId;

            public SwitchingProvider(AppComponentImpl componentImpl,
                              ActivityRetainedCImpl activityRetainedCImpl,
                              ActivityCImpl activityCImpl, int providerId) {
                this.componentImpl = componentImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.activityCImpl = activityCImpl;
                this.providerId = providerId;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                final int id = providerId;
                switch (id) {
                    case 0 :
                        // Built from this component's activity, so each activity component has its
                        // own fused location client.
                        return (T) FusedLocationModule_ProvideFusedLocationClientFactory.provideFusedLocationClient(activityCImpl.activity);

                    case 1 :
                        // Also built from this activity, so settings clients are never shared
                        // across activity components.
                        return (T) LocationSettingsModule_ProvideSettingsClientFactory.provideSettingsClient(activityCImpl.activity);

                    case 2 :
                        // Takes no input; the per-activity caching comes only from the DoubleCheck
                        // wrapper.
                        return (T) LocationRequestModule_ProvideLocationRequestFactory.provideLocationRequest();

                    case 3 :
                        // Returns the activity as a FragmentActivity. SingleCheck around this case
                        // caches the result without locking.
                        return (T) ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activityCImpl.activity);

                    // Ids outside 0 to 3 throw an AssertionError carrying the id.
                    default : throw new AssertionError(providerId);
                }
            }
        }
    }

    /**
     * Fragment level. Each inject method sets nine common fields from application singletons;
     * three list fragments also get a new HistoryAdapter and a new LocationsViewModel. It reads
     * the host activity from activityCImpl.
     */
    public static final class FragmentCImpl extends FragmentComponentBase {

        public final AppComponentImpl componentImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        /**
         * Self reference kept for symmetry with the other levels; every method here reads
         * componentImpl and activityCImpl.
         */
        public final FragmentCImpl impl = this;

        public FragmentCImpl(
                AppComponentImpl componentImpl,
                ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl,


                Fragment fragmentParam) {
            this.componentImpl = componentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }

        /**
         * Nine common fields only.
         */
        public final ExtraFragment injectExtraFragment(ExtraFragment extraFragment) {
            // Fragments get no setActivity, no ScanInputHelper and no ConsentManager, unlike the
            // twelve-field activity block.
            FragmentFieldInjector.setPrefHelper(extraFragment,(PrefHelper) componentImpl.settings.get());
            FragmentFieldInjector.setInternetController(extraFragment, (InternetController) componentImpl.connectivity.get());
            FragmentFieldInjector.setInterstitialAdController(extraFragment, (InterstitialController) componentImpl.barcodeRepository.get());
            FragmentFieldInjector.setNativeAdController(extraFragment, (NativeAdController) componentImpl.scanRepository.get());
            FragmentFieldInjector.setProductsPurchaseHelper(extraFragment, (QrRepository) componentImpl.billing.get());
            FragmentFieldInjector.setBannerAdController(extraFragment, (BannerAdController) componentImpl.historyStore.get());
            FragmentFieldInjector.setQrCreatedDao(extraFragment,(AddressDao) componentImpl.database.get());
            FragmentFieldInjector.setQrFavoriteDao(extraFragment,(FavoritesRepository) componentImpl.dao.get());
            FragmentFieldInjector.setQrScannedDao(extraFragment,(QrScannedDao) componentImpl.backupStore.get());
            return extraFragment;
        }

        /**
         * Reached through injectFragment; nine common fields only.
         */
        public final BaseFragment injectBaseFragment(BaseFragment baseFragment) {
            FragmentFieldInjector.setPrefHelper(baseFragment,(PrefHelper) componentImpl.settings.get());
            FragmentFieldInjector.setInternetController(baseFragment, (InternetController) componentImpl.connectivity.get());
            FragmentFieldInjector.setInterstitialAdController(baseFragment, (InterstitialController) componentImpl.barcodeRepository.get());
            FragmentFieldInjector.setNativeAdController(baseFragment, (NativeAdController) componentImpl.scanRepository.get());
            FragmentFieldInjector.setProductsPurchaseHelper(baseFragment, (QrRepository) componentImpl.billing.get());
            FragmentFieldInjector.setBannerAdController(baseFragment, (BannerAdController) componentImpl.historyStore.get());
            FragmentFieldInjector.setQrCreatedDao(baseFragment,(AddressDao) componentImpl.database.get());
            FragmentFieldInjector.setQrFavoriteDao(baseFragment,(FavoritesRepository) componentImpl.dao.get());
            FragmentFieldInjector.setQrScannedDao(baseFragment,(QrScannedDao) componentImpl.backupStore.get());
            return baseFragment;
        }

        /**
         * The nine common fields, plus a
         * HistoryAdapter and a LocationsViewModel, both newly created for this fragment.
         */
        public final FavoritesFragment injectFavoritesFragment(FavoritesFragment favoritesFragment) {
            FragmentFieldInjector.setPrefHelper(favoritesFragment,(PrefHelper) componentImpl.settings.get());
            FragmentFieldInjector.setInternetController(favoritesFragment, (InternetController) componentImpl.connectivity.get());
            FragmentFieldInjector.setInterstitialAdController(favoritesFragment, (InterstitialController) componentImpl.barcodeRepository.get());
            FragmentFieldInjector.setNativeAdController(favoritesFragment, (NativeAdController) componentImpl.scanRepository.get());
            FragmentFieldInjector.setProductsPurchaseHelper(favoritesFragment, (QrRepository) componentImpl.billing.get());
            FragmentFieldInjector.setBannerAdController(favoritesFragment, (BannerAdController) componentImpl.historyStore.get());
            FragmentFieldInjector.setQrCreatedDao(favoritesFragment,(AddressDao) componentImpl.database.get());
            FragmentFieldInjector.setQrFavoriteDao(favoritesFragment,(FavoritesRepository) componentImpl.dao.get());
            FragmentFieldInjector.setQrScannedDao(favoritesFragment,(QrScannedDao) componentImpl.backupStore.get());
                        FavoritesInjections.injectHistoryAdapter(
                    favoritesFragment, createHistoryAdapter());
            FavoritesInjections.injectViewModel(favoritesFragment, createLocationsViewModel());
            return favoritesFragment;
        }

        /**
         * Nine common fields only, set in the same order as the other fragments.
         */
        public final ScannerFragment injectScannerFragment(ScannerFragment dialogFragment) {
            FragmentFieldInjector.setPrefHelper(dialogFragment,(PrefHelper) componentImpl.settings.get());
            FragmentFieldInjector.setInternetController(dialogFragment, (InternetController) componentImpl.connectivity.get());
            FragmentFieldInjector.setInterstitialAdController(dialogFragment, (InterstitialController) componentImpl.barcodeRepository.get());
            FragmentFieldInjector.setNativeAdController(dialogFragment, (NativeAdController) componentImpl.scanRepository.get());
            FragmentFieldInjector.setProductsPurchaseHelper(dialogFragment, (QrRepository) componentImpl.billing.get());
            FragmentFieldInjector.setBannerAdController(dialogFragment, (BannerAdController) componentImpl.historyStore.get());
            FragmentFieldInjector.setQrCreatedDao(dialogFragment,(AddressDao) componentImpl.database.get());
            FragmentFieldInjector.setQrFavoriteDao(dialogFragment,(FavoritesRepository) componentImpl.dao.get());
            FragmentFieldInjector.setQrScannedDao(dialogFragment,(QrScannedDao) componentImpl.backupStore.get());
            return dialogFragment;
        }

        /**
         * Adds a new HistoryAdapter and a new LocationsViewModel after the nine fields, the same
         * extras FavoritesFragment receives.
         */
        public final LocationsFragment injectLocationsFragment(LocationsFragment preferenceFragment) {
            FragmentFieldInjector.setPrefHelper(preferenceFragment,(PrefHelper) componentImpl.settings.get());
            FragmentFieldInjector.setInternetController(preferenceFragment, (InternetController) componentImpl.connectivity.get());
            FragmentFieldInjector.setInterstitialAdController(preferenceFragment, (InterstitialController) componentImpl.barcodeRepository.get());
            FragmentFieldInjector.setNativeAdController(preferenceFragment, (NativeAdController) componentImpl.scanRepository.get());
            FragmentFieldInjector.setProductsPurchaseHelper(preferenceFragment, (QrRepository) componentImpl.billing.get());
            FragmentFieldInjector.setBannerAdController(preferenceFragment, (BannerAdController) componentImpl.historyStore.get());
            FragmentFieldInjector.setQrCreatedDao(preferenceFragment,(AddressDao) componentImpl.database.get());
            FragmentFieldInjector.setQrFavoriteDao(preferenceFragment,(FavoritesRepository) componentImpl.dao.get());
            FragmentFieldInjector.setQrScannedDao(preferenceFragment,(QrScannedDao) componentImpl.backupStore.get());
            // Each call creates a separate adapter, so two LocationsFragment instances never share
            // one.
            LocationsInjections.injectHistoryAdapter(preferenceFragment,
                    createHistoryAdapter());
            LocationsInjections.injectViewModel(preferenceFragment, createLocationsViewModel());
            return preferenceFragment;
        }

        /**
         * Nine common fields only; no pager adapter is set at this level, unlike
         * MainHomeLauncherActivity.
         */
        public final HomeTabsFragment injectHomeTabsFragment(HomeTabsFragment fragment) {
            FragmentFieldInjector.setPrefHelper(fragment,(PrefHelper) componentImpl.settings.get());
            FragmentFieldInjector.setInternetController(fragment, (InternetController) componentImpl.connectivity.get());
            FragmentFieldInjector.setInterstitialAdController(fragment, (InterstitialController) componentImpl.barcodeRepository.get());
            FragmentFieldInjector.setNativeAdController(fragment, (NativeAdController) componentImpl.scanRepository.get());
            FragmentFieldInjector.setProductsPurchaseHelper(fragment, (QrRepository) componentImpl.billing.get());
            FragmentFieldInjector.setBannerAdController(fragment, (BannerAdController) componentImpl.historyStore.get());
            FragmentFieldInjector.setQrCreatedDao(fragment,(AddressDao) componentImpl.database.get());
            FragmentFieldInjector.setQrFavoriteDao(fragment,(FavoritesRepository) componentImpl.dao.get());
            FragmentFieldInjector.setQrScannedDao(fragment,(QrScannedDao) componentImpl.backupStore.get());
            return fragment;
        }

        /**
         * The third fragment type that receives an adapter and a view model.
         */
        public final LocationSearchFragment injectLocationSearchFragment(LocationSearchFragment fragment) {
            FragmentFieldInjector.setPrefHelper(fragment,(PrefHelper) componentImpl.settings.get());
            FragmentFieldInjector.setInternetController(fragment, (InternetController) componentImpl.connectivity.get());
            FragmentFieldInjector.setInterstitialAdController(fragment, (InterstitialController) componentImpl.barcodeRepository.get());
            FragmentFieldInjector.setNativeAdController(fragment, (NativeAdController) componentImpl.scanRepository.get());
            FragmentFieldInjector.setProductsPurchaseHelper(fragment, (QrRepository) componentImpl.billing.get());
            FragmentFieldInjector.setBannerAdController(fragment, (BannerAdController) componentImpl.historyStore.get());
            FragmentFieldInjector.setQrCreatedDao(fragment,(AddressDao) componentImpl.database.get());
            FragmentFieldInjector.setQrFavoriteDao(fragment,(FavoritesRepository) componentImpl.dao.get());
            FragmentFieldInjector.setQrScannedDao(fragment,(QrScannedDao) componentImpl.backupStore.get());
            LocationSearchInjections.injectHistoryAdapter(fragment, createHistoryAdapter());
            // The view model gets its own repository; only the two DAOs inside it are shared
            // singletons.
            LocationSearchInjections.injectViewModel(fragment, createLocationsViewModel());
            return fragment;
        }

        /**
         * Nine common fields only.
         */
        public final ThirdTabFragment injectThirdTabFragment(ThirdTabFragment fragment) {
            FragmentFieldInjector.setPrefHelper(fragment,(PrefHelper) componentImpl.settings.get());
            FragmentFieldInjector.setInternetController(fragment, (InternetController) componentImpl.connectivity.get());
            FragmentFieldInjector.setInterstitialAdController(fragment, (InterstitialController) componentImpl.barcodeRepository.get());
            FragmentFieldInjector.setNativeAdController(fragment, (NativeAdController) componentImpl.scanRepository.get());
            FragmentFieldInjector.setProductsPurchaseHelper(fragment, (QrRepository) componentImpl.billing.get());
            FragmentFieldInjector.setBannerAdController(fragment, (BannerAdController) componentImpl.historyStore.get());
            FragmentFieldInjector.setQrCreatedDao(fragment,(AddressDao) componentImpl.database.get());
            FragmentFieldInjector.setQrFavoriteDao(fragment,(FavoritesRepository) componentImpl.dao.get());
            FragmentFieldInjector.setQrScannedDao(fragment,(QrScannedDao) componentImpl.backupStore.get());
            return fragment;
        }

        /**
         * The nine common
         * fields only.
         */
        public final SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
            FragmentFieldInjector.setPrefHelper(fragment,(PrefHelper) componentImpl.settings.get());
            FragmentFieldInjector.setInternetController(fragment, (InternetController) componentImpl.connectivity.get());
            FragmentFieldInjector.setInterstitialAdController(fragment, (InterstitialController) componentImpl.barcodeRepository.get());
            FragmentFieldInjector.setNativeAdController(fragment, (NativeAdController) componentImpl.scanRepository.get());
            FragmentFieldInjector.setProductsPurchaseHelper(fragment, (QrRepository) componentImpl.billing.get());
            FragmentFieldInjector.setBannerAdController(fragment, (BannerAdController) componentImpl.historyStore.get());
            FragmentFieldInjector.setQrCreatedDao(fragment,(AddressDao) componentImpl.database.get());
            FragmentFieldInjector.setQrFavoriteDao(fragment,(FavoritesRepository) componentImpl.dao.get());
            FragmentFieldInjector.setQrScannedDao(fragment,(QrScannedDao) componentImpl.backupStore.get());
            return fragment;
        }

        /**
         * Nine common fields only.
         */
        public final BottomSheetFragment injectBottomSheet(BottomSheetFragment bottomSheet) {
            FragmentFieldInjector.setPrefHelper(bottomSheet,(PrefHelper) componentImpl.settings.get());
            FragmentFieldInjector.setInternetController(bottomSheet, (InternetController) componentImpl.connectivity.get());
            FragmentFieldInjector.setInterstitialAdController(bottomSheet, (InterstitialController) componentImpl.barcodeRepository.get());
            FragmentFieldInjector.setNativeAdController(bottomSheet, (NativeAdController) componentImpl.scanRepository.get());
            FragmentFieldInjector.setProductsPurchaseHelper(bottomSheet, (QrRepository) componentImpl.billing.get());
            FragmentFieldInjector.setBannerAdController(bottomSheet, (BannerAdController) componentImpl.historyStore.get());
            FragmentFieldInjector.setQrCreatedDao(bottomSheet,(AddressDao) componentImpl.database.get());
            FragmentFieldInjector.setQrFavoriteDao(bottomSheet,(FavoritesRepository) componentImpl.dao.get());
            FragmentFieldInjector.setQrScannedDao(bottomSheet,(QrScannedDao) componentImpl.backupStore.get());
            return bottomSheet;
        }

        /**
         * Built from the host activity held by the activity component, not from the fragment, plus
         * the cached PrefHelper, InterstitialController (barcodeRepository) and BannerAdController
         * (historyStore). A new adapter results on each call.
         */
        public final HistoryAdapter createHistoryAdapter() {
            return new HistoryAdapter(activityCImpl.activity, (PrefHelper) componentImpl.settings.get(), (InterstitialController) componentImpl.barcodeRepository.get(), (BannerAdController) componentImpl.historyStore.get());
        }

        public final LocationsViewModel createLocationsViewModel() {
            // Constructed directly with new rather than through the view-model factory, whose map
            // is empty, so each injection yields a separate instance with its own repository.
            return new LocationsViewModel(createLocationsRepository());
        }

        public final LocationsRepository createLocationsRepository() {
            // Passes the AddressDao from database (id 10) and the QrScannedDao from backupStore
            // (id 13); both come from the one QRAppDatabase held by id 11.
            return new LocationsRepository((AddressDao) componentImpl.database.get(), (QrScannedDao) componentImpl.backupStore.get());
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the activity component, so a fragment gets a new ViewModelCBuilder tied
            // to the same retained component as its activity.
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectFragment(BaseFragment baseFragment) {
            // BaseFragment comes through injectFragment, not an inject overload.
            injectBaseFragment(baseFragment);
        }

        @Override
        public void inject(ScannerFragment dialogFragment) {
            injectScannerFragment(dialogFragment);
        }

        @Override
        public void inject(ThirdTabFragment thirdTabFragment) {
            injectThirdTabFragment(thirdTabFragment);
        }

        @Override
        public void inject(HomeTabsFragment homeTabsFragment) {
            injectHomeTabsFragment(homeTabsFragment);
        }

        @Override
        public void inject(LocationsFragment locationsFragment) {
            injectLocationsFragment(locationsFragment);
        }

        @Override
        public void inject(ExtraFragment extraFragment) {
            injectExtraFragment(extraFragment);
        }

        @Override
        public void inject(SettingsFragment settingsFragment) {
            injectSettingsFragment(settingsFragment);
        }

        @Override
        public void inject(BottomSheetFragment bottomSheetFragment) {
            injectBottomSheet(bottomSheetFragment);
        }

        @Override
        public void inject(LocationSearchFragment locationSearchFragment) {
            injectLocationSearchFragment(locationSearchFragment);
        }

        /**
         * FavoritesFragment is routed to injectFavoritesFragment.
         */
        @Override
        public void inject(FavoritesFragment fragment) {
            injectFavoritesFragment(fragment);
        }
    }

    /**
     * Application level and root of the graph. It holds fourteen cached providers, ids 0 to 13,
     * that every lower level reads; their objects live as long as this component.
     */
    public static final class AppComponentImpl extends AppComponentBase {
        public final ApplicationContextModule applicationModule;

        /**
         * Self reference handed to every application SwitchingProvider, which reads sibling
         * providers through it.
         */
        public final AppComponentImpl componentImpl = this;

        /**
         * Id 0: the PrefHelper, built from the application context.
         */
        public Provider settings;

        /**
         * Id 2: the ConnectivityManager, read only by id 1.
         */
        public Provider fileStore;

        /**
         * Id 1: the InternetController; ids 6 to 9 and createAppOpenAdManager depend on it.
         */
        public Provider connectivity;

        /**
         * Id 3: the ConsentManager, read by ids 6, 8 and 9 and by createAppOpenAdManager.
         */
        public Provider dataSource;

        /**
         * Id 5: the InputMethodManager, used by ScanInputHelper and by three activities directly.
         */
        public Provider prefs;

        /**
         * Id 4: the ScanInputHelper, given to each activity through setAdHelper.
         */
        public Provider inputMethod;

        /**
         * Id 6: the InterstitialController.
         */
        public Provider barcodeRepository;

        /**
         * Id 9: the NativeAdController.
         */
        public Provider scanRepository;

        /**
         * Id 8: the BannerAdController.
         */
        public Provider historyStore;

        /**
         * Id 11: the QRAppDatabase, source of all three DAOs; no inject method reads it directly.
         */
        public Provider adsProvider;

        /**
         * Id 10: the AddressDao.
         */
        public Provider database;

        /**
         * Id 12: the favorites DAO, cast to FavoritesRepository where it is set.
         */
        public Provider dao;

        /**
         * Id 13: the QrScannedDao.
         */
        public Provider backupStore;

        /**
         * Id 7: the QrRepository from BillingModule.
         */
        public Provider billing;

        public AppComponentImpl(ApplicationContextModule applicationModuleParam) {
            this.applicationModule = applicationModuleParam;


            // Providers have to exist before anything calls get(); initialize finishes inside the
            // constructor, and build() hands the component out only afterwards.
            initialize(applicationModuleParam);

        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // Empty set, so this component contributes no value for that flag.
            return ImmutableSet.of();
        }

        @Override
        public void onAppInjected(AppClass app) {
            // Entry point for AppClass; its three fields are filled through injectApp.
            injectApp(app);
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // New builder per call, each tied to this application component.
            return new ActivityRetainedCBuilder(componentImpl);
        }

        public final AppOpenAdManager createAppOpenAdManager() {
            // Not cached: each caller gets its own manager, while its InternetController,
            // PrefHelper and ConsentManager are the shared singletons.
            return new AppOpenAdManager((InternetController) connectivity.get(), (PrefHelper) settings.get(), (ConsentManager) dataSource.get());
        }

        /**
         * Assignment order follows dependencies, such as fileStore before connectivity, prefs
         * before inputMethod and adsProvider before database, yet nothing is built here; a
         * dependency is fetched only inside get(), after all fourteen fields are set.
         */
        public final void initialize(final ApplicationContextModule applicationModuleParam) {
            // DoubleCheck builds the PrefHelper on the first get() and returns that same object
            // afterwards, with locking so concurrent first calls still see one instance.
            this.settings = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 0));
            this.fileStore = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 2));
            this.connectivity = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 1));
            this.dataSource = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 3));
            this.prefs = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 5));
            this.inputMethod = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 4));
            this.barcodeRepository = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 6));
            this.billing = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 7));
            this.historyStore = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 8));
            this.scanRepository = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 9));
            // adsProvider (id 11) is set before database (id 10), matching the DAO ids' use of it.
            this.adsProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 11));
            this.database = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 10));
            this.dao = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 12));
            this.backupStore = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 13));
        }

        /**
         * Sets PrefHelper, then an AppOpenAdManager from createAppOpenAdManager(), then InternetController.
         * The AppOpenAdManager's constructor already pulls connectivity, so connectivity is first
         * requested there.
         */
        public final AppClass injectApp(AppClass app) {
            // settings goes first; if the PrefHelper is not built yet, this call builds it.
            AppInjectors.setPrefHelper(app, (PrefHelper) settings.get());
            AppInjectors.setAppOpenManager(app, createAppOpenAdManager());
            // Returns the instance already created for createAppOpenAdManager's argument, so
            // AppClass and its AppOpenAdManager share one InternetController.
            AppInjectors.setNetworkHelper(app, (InternetController) connectivity.get());
            return app;
        }

        // Application-wide bindings, chosen by provider id.
        public static final class SwitchingProvider<T> implements Provider {

            public final AppComponentImpl componentImpl;

            /**
             * Fixed at construction; get() switches on it.
             */
            public final int providerId;

            public SwitchingProvider(AppComponentImpl componentImpl, int providerId) {
                this.componentImpl = componentImpl;
                this.providerId = providerId;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                final int id = providerId;
                switch (id) {
                    case 0 :
                        // Application context from the module, passed to the settings factory.
                        return (T) SettingsModule_ProvideSettingsFactory.provideSettings(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationModule));

                    case 1 :
                        // Chain: id 1 asks fileStore, which runs case 2 once; later callers of id
                        // 1 get the cached result and never reach case 2 again.
                        return (T) NetworkModule_ProvideConnectivityFactory.provideConnectivity((ConnectivityManager) componentImpl.fileStore.get());

                    case 2 :
                        // Takes the application context, so the ConnectivityManager does not
                        // depend on any activity.
                        return (T) ConnectivityManagerModule_ProvideConnectivityManagerFactory.provideConnectivityManager(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationModule));

                    case 3 :
                        // Created with new from the application context, not through a module
                        // factory.
                        return (T) new ConsentManager(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationModule));

                    case 4 :
                        // Pulls id 5 through prefs; the cast has to match what case 5 returns.
                        return (T) new ScanInputHelper((InputMethodManager) componentImpl.prefs.get());

                    case 5 :
                        // Also from the application context, so one InputMethodManager serves
                        // every activity.
                        return (T) InputMethodModule_ProvideInputMethodManagerFactory.provideInputMethodManager(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationModule));

                    case 6 :
                        // Trace on first call: connectivity runs case 1 then case 2, settings runs
                        // case 0 and dataSource runs case 3; later ids 8 and 9 reuse all three.
                        return (T) new InterstitialController((InternetController) componentImpl.connectivity.get(), (PrefHelper) componentImpl.settings.get(),
                                (ConsentManager) componentImpl.dataSource.get());

                    case 7 :
                        // Needs the application context plus the cached InternetController and
                        // PrefHelper.
                        return (T) BillingModule_ProvideBillingFactory.provideBilling(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationModule),
                                (InternetController) componentImpl.connectivity.get(), (PrefHelper) componentImpl.settings.get());

                    case 8 :
                        // Same three inputs as ids 6 and 9, each shared.
                        return (T) new BannerAdController((InternetController) componentImpl.connectivity.get(), (PrefHelper) componentImpl.settings.get(), (ConsentManager) componentImpl.dataSource.get());

                    case 9 :
                        return (T) new NativeAdController((InternetController) componentImpl.connectivity.get(), (PrefHelper) componentImpl.settings.get(), (ConsentManager) componentImpl.dataSource.get());

                    case 10 :
                        // Depends on id 11 through adsProvider; the first DAO request builds the
                        // QRAppDatabase there.
                        return (T) AddressDaoModule_ProvideAddressDaoFactory.provideAddressDao((QRAppDatabase) componentImpl.adsProvider.get());

                    case 11 :
                        // Built once from the application context; ids 10, 12 and 13 all receive
                        // this one instance.
                        return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationModule));

                    case 12 :
                        // Reuses the cached database from id 11.
                        return (T) FavoritesDaoModule_ProvideFavoritesDaoFactory.provideFavoritesDao((QRAppDatabase) componentImpl.adsProvider.get());

                    case 13 :
                        // Reuses the cached database from id 11 as well.
                        return (T) ScannedDaoModule_ProvideScannedDaoFactory.provideScannedDao((QRAppDatabase) componentImpl.adsProvider.get());

                    // Ids outside 0 to 13 throw an AssertionError, so a new provider field needs a
                    // matching case here.
                    default : throw new AssertionError(providerId);
                }
            }
        }
    }
}
