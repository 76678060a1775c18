/*
 * Robolectric test that ToastWrapperContext's application context hands out a WindowManager whose
 * addView returns normally where the plain manager throws.
 */
package app.toast;

import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastWrapperContextTest {
  @Test
  public void windowManagerOfItsAppContextSwallowsAddViewFailures() {
    Context app = RuntimeEnvironment.getApplication();
    WindowManager plain = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    View view = new View(app);
    plain.addView(view, new WindowManager.LayoutParams());
    // Both managers are tested with the same failing call: adding a view that is already attached.
    assertThrows(IllegalStateException.class, () -> plain.addView(view, new WindowManager.LayoutParams()));

    Context safe = new ToastWrapperContext(app, Toast.makeText(app, "hi", Toast.LENGTH_SHORT)).getApplicationContext();
    WindowManager wrapped = (WindowManager) safe.getSystemService(Context.WINDOW_SERVICE);
    // There is no assertion; the test passes when this second add of the attached view raises
    // nothing.
    wrapped.addView(view, new WindowManager.LayoutParams());
  }
}
