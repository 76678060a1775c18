/*
 * Robolectric tests of two helpers that work from the application context alone: ExceptionReciver
 * shows its message as a toast when it is read, and InternetController reports the state of the
 * ConnectivityManager's active network.
 */
package app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import org.robolectric.RuntimeEnvironment;
import app.controllers.InternetController;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.scanner_work.util.ExceptionReciver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The shared helpers of issue 4 that need no injected screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedHelpersTest {
  private final Context app = RuntimeEnvironment.getApplication();

  @Test
  public void readingTheExceptionMessageShowsAToast() {
    ExceptionReciver exception = new ExceptionReciver();
    // The context must be set before the message is read, because the toast is shown from it. With
    // no message or cause, both print as null.
    exception.context = app;
    exception.getLocalizedMessage();
    assertEquals("message: null \ncause: null", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void connectivityOnAndOff() {
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    InternetController controller = new InternetController(cm);
    assertTrue(controller.isConnected());
    // Clearing the active network info turns the first true into false, so the answer follows the
    // manager on each call.
    shadowOf(cm).setActiveNetworkInfo(null);
    assertFalse(controller.isConnected());
  }
}
