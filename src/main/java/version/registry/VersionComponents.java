/*
 * Builds Firebase components that add VersionEntry values to a shared set. One form registers a
 * fixed name and version. The other declares a required Context and derives the version from it
 * only when the container creates the component, through buildVersion and an Extractor.
 */
package version.registry;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import android.content.Context;

public abstract class VersionComponents {
    public static Component createComponent(String name, String version) { return Component.intoSet(VersionEntry.of(name, version), VersionEntry.class); }

    public static Component createComponentWithContext(String name, Extractor extractor) {
        // The lambda captures name and extractor. The extractor runs only when the container
        // instantiates this set element.
        return Component.intoSetBuilder(VersionEntry.class).add(Dependency.required(Context.class)).factory(container -> buildVersion(name, extractor, container)).build();
    }

    /**
     * The Context comes from the container, which is why the component must declare
     * Dependency.required(Context.class).
     */
    public static VersionEntry buildVersion(String name, Extractor extractor, ComponentContainer container) { return VersionEntry.of(name, extractor.extract(container.get(Context.class))); }

    public interface Extractor {
        String extract(Object value);
    }
}
