/*
 * Builds a small component runtime and checks that the user agent published by VersionInfoProvider
 * lists the entries registered in the container first, then the entries in VersionRegistry, each
 * as name/version and separated by spaces.
 */
package version.registry;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.platforminfo.UserAgentPublisher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionInfoProviderTest {
  @Test
  public void userAgentJoinsContainerEntriesThenRegistryEntries() {
    Context context = RuntimeEnvironment.getApplication();
    // Runnable::run runs any eager start-up work on the calling thread, so the runtime is ready as
    // soon as build returns.
    ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
        .addComponent(Component.of(context, Context.class))
        .addComponent(VersionComponents.createComponentWithContext("fire-pkg", c -> ((Context) c).getPackageName()))
        .addComponent(VersionInfoProvider.component())
        .build();
    UserAgentPublisher publisher = runtime.get(UserAgentPublisher.class);
    assertEquals("fire-pkg/" + context.getPackageName(), publisher.getUserAgent());

    // The entry is added after the publisher was fetched, so the next assertion holds only if
    // getUserAgent reads the registry on each call.
    VersionRegistry.getInstance().versions.add(VersionEntry.of("fire-core", "21.0"));
    assertEquals("fire-pkg/" + context.getPackageName() + " fire-core/21.0", publisher.getUserAgent());
  }
}
