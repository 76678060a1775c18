/*
 * Declares the activity-level component type. InjectingActivity.inject casts the generated
 * component to ActivityInjector and calls injectActivity. The other injector interfaces add more
 * injection methods on the same component. The rest are Hilt entry points: one for an activity's
 * default ViewModel factory and one for building fragment components.
 */
package app.callbacks;

import app.tabs.BarCodeCreatedInjector;
import app.tabs.BarCodeFromListInjector;
import app.tabs.CreateBarCodeInjector;
import app.tabs.CreatedCodesResultInjector;
import app.tabs.FeedbackInjector;
import app.tabs.LanguageInjector;
import app.tabs.MainHomeLauncherInjector;
import app.tabs.PremiumInjector;
import app.tabs.PrivacyPolicyInjector;
import app.tabs.ResultScanInjector;
import app.tabs.ShowQrFromListInjector;
import app.tabs.ShowQrInjector;
import app.tabs.SplashInjector;
import app.tabs.TutorialsInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase implements ActivityInjector, LocationActivityInjector,
    BarCodeCreatedInjector, BarCodeFromListInjector, CreateBarCodeInjector, CreatedCodesResultInjector,
    FeedbackInjector, LanguageInjector, MainHomeLauncherInjector, PremiumInjector, PrivacyPolicyInjector,
    ResultScanInjector, ShowQrInjector, ShowQrFromListInjector, SplashInjector, TutorialsInjector,
    ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent
{
}
