/*
 * Publishes a user-agent string built from every VersionEntry collected in the component set, plus
 * any in the VersionRegistry singleton. The component depends on the set of all VersionEntry, and
 * create passes that set to the constructor, where it is formatted once. Registry entries are read
 * again on every getUserAgent call.
 */
package version.registry;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

public class VersionInfoProvider implements UserAgentPublisher {

    public static Component component() {
        return Component.builder(UserAgentPublisher.class).add(Dependency.setOf(VersionEntry.class)).factory(VersionInfoProvider::create).build();
    }

    public static UserAgentPublisher create(ComponentContainer container) {
        Set versions = container.setOf(VersionEntry.class);
        return new VersionInfoProvider(versions, VersionRegistry.getInstance());
    }

    public static String formatVersions(Set versions) {
        // Each entry becomes "name/version", and entries are joined by single spaces with no
        // trailing space. For example, entries (a,1) and (b,2) give "a/1 b/2", in the set's
        // iteration order. An empty set gives "".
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

    public VersionInfoProvider(Set versions, VersionRegistry registry) {
        // The component set is formatted once here. Later changes to it are not seen.
        this.versionInfo = formatVersions(versions);
        this.registry = registry;
    }

    @Override
    public String getUserAgent() {
        // With an empty registry, only the cached text is returned. Otherwise a space and the
        // registry entries are appended, for example "a/1 b/2" becomes "a/1 b/2 c/3".
        if (registry.getVersions().isEmpty()) return versionInfo;
        return versionInfo + " " + formatVersions(registry.getVersions());
    }
}
