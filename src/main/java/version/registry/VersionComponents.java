package version.registry;

import components.ComponentSpec;
import components.Lookup;
import components.Requirement;

import android.content.Context;

public abstract class VersionComponents {
    /**
     * The entry is built eagerly, when this spec is created, and is registered as a VersionEntry
     * value.
     */
    public static ComponentSpec createComponent(String name, String version) { return ComponentSpec.ofValue(VersionEntry.of(name, version), VersionEntry.class); }

    /**
     * The version is computed only when the container builds the set, from the Context it
     * supplies; the extractor receives that Context as a plain Object.
     */
    public static ComponentSpec createComponentWithContext(String name, Extractor extractor) {
        return ComponentSpec.setBuilder(VersionEntry.class).require(Requirement.single(Context.class)).factory(container -> buildVersion(name, extractor, container)).build();
    }

    public static VersionEntry buildVersion(String name, Extractor extractor, Lookup container) { return VersionEntry.of(name, extractor.extract(container.get(Context.class))); }

    public interface Extractor {
        String extract(Object value);
    }
}
