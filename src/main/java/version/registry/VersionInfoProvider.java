package version.registry;

import components.ComponentSpec;
import components.Lookup;
import components.Requirement;

import java.util.Iterator;
import java.util.Set;

public class VersionInfoProvider implements VersionInfoSource {

    public static ComponentSpec component() {
        return ComponentSpec.builder(VersionInfoSource.class).require(Requirement.setOf(VersionEntry.class)).factory(VersionInfoProvider::create).build();
    }

    public static VersionInfoSource create(Lookup container) {
        Set versions = container.getSet(VersionEntry.class);
        return new VersionInfoProvider(versions, VersionRegistry.getInstance());
    }

    /**
     * Joins entries as "name/version" with single spaces between them, in the set's iteration
     * order. For example, entries (a, 1.0) and (b, 2.1) give "a/1.0 b/2.1". An empty set gives "".
     */
    public static String formatVersions(Set versions) {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = versions.iterator();
        while (iterator.hasNext()) {
            VersionEntry version = (VersionEntry) iterator.next();
            builder.append(version.getName()).append('/').append(version.getVersion());
            if (iterator.hasNext()) builder.append(' ');
        }
        return builder.toString();
    }

    public final String versionInfo;
    public final VersionRegistry registry;

    /**
     * Container versions are formatted once here, so later changes to that set are not seen.
     */
    public VersionInfoProvider(Set versions, VersionRegistry registry) {
        this.versionInfo = formatVersions(versions);
        this.registry = registry;
    }

    @Override
    public String getVersionInfo() {
        // Registry entries are read on every call and appended after one space; when the registry
        // is empty, no trailing space is added.
        if (registry.getVersions().isEmpty()) return versionInfo;
        return versionInfo + " " + formatVersions(registry.getVersions());
    }
}
