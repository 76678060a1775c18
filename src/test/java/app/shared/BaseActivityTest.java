/*
 * Robolectric tests of BaseActivity: a language stored through PrefHelper must appear as the first
 * locale of a new screen's resources. The system night mode must set the stored theme mode,
 * AppHelper's dark flag and the status bar colour, and then follow a switch back to day. Screen is
 * the smallest concrete BaseActivity and wires its fields by hand in inject(). Each test writes
 * its setting before buildActivity().setup(), because the screen reads it while it is being
 * created.
 */
package app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import app.banner.BannerAdController;
import app.callbacks.BaseActivity;
import app.callbacks.PrefHelper;
import app.controllers.ConsentManager;
import app.controllers.InternetController;
import app.nativeads.NativeAdController;
import app.scanner2.AppHelper;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * BaseActivity's locale and theme jobs. Until the app's graph is in the build, the test screen
 * sets the fields the graph would inject (its inject()).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

  /**
   * The empty onSetup limits the screen's lifecycle work to what BaseActivity itself does.
   */
  public static class Screen extends BaseActivity {
    @Override
    public void onSetup() {}

    @Override
    public void inject() {
      // One PrefHelper, InternetController and ConsentManager are built from the screen itself,
      // and both ad controllers share them.
      PrefHelper prefs = new PrefHelper(this);
      InternetController internet =
          new InternetController((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
      ConsentManager consent = new ConsentManager(this);
      mContext = this;
      mPrefHelper = prefs;
      nativeAdController = new NativeAdController(internet, prefs, consent);
      bannerAdController = new BannerAdController(internet, prefs, consent);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Builds view models through their no-argument constructors, so screen.viewModel can be
      // created without an injected factory.
      return new ViewModelProvider.NewInstanceFactory();
    }
  }

  private final Application app = RuntimeEnvironment.getApplication();

  private UiModeManager uiMode() {
    // Fetched on each call; the night mode it sets belongs to the application's UiModeManager, not
    // to any one screen.
    return (UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE);
  }

  @Test
  public void screenShowsTheSavedLanguage() {
    new PrefHelper(app).setLanguage("fr");
    Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
    assertEquals("fr", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
  }

  @Test
  public void systemNightModeGivesTheDarkThemeAndFollowsAChange() {
    uiMode().setNightMode(UiModeManager.MODE_NIGHT_YES);
    Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
    PrefHelper prefs = new PrefHelper(app);
    assertEquals("dark", prefs.getThemeMode());
    assertTrue(AppHelper.INSTANCE.getDarkMode());
    assertEquals(Integer.valueOf(0), screen.viewModel.getThemeChanged().getValue());
    assertEquals(ContextCompat.getColor(app, R.color.color_dark_mode), screen.getWindow().getStatusBarColor());

    uiMode().setNightMode(UiModeManager.MODE_NIGHT_NO);
    // The switch reaches the screen through a direct onConfigurationChanged call with a copy of
    // its current configuration. The theme mode and the dark flag must then read light.
    screen.onConfigurationChanged(new Configuration(screen.getResources().getConfiguration()));
    assertEquals("light", prefs.getThemeMode());
    assertFalse(AppHelper.INSTANCE.getDarkMode());
  }
}
