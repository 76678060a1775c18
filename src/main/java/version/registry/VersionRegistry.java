/*
 * Keeps one process-wide VersionRegistry, created on first use, that holds a set of version
 * entries. VersionInfoProvider reads it on every user-agent request.
 */
package version.registry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class VersionRegistry {
    /**
     * The field is volatile so that the unlocked first read in getInstance sees a fully
     * constructed instance.
     */
    public static volatile VersionRegistry instance;
    public final Set versions = new HashSet();

    // Lazily created singleton using double-checked locking.
    public static VersionRegistry getInstance() {
        VersionRegistry local = instance;
        if (local == null) {
            synchronized (VersionRegistry.class) {
                local = instance;
                if (local == null) instance = local = new VersionRegistry();
            }
        }
        return local;
    }

    public Set getVersions() {
        synchronized (versions) {
            // This returns an unmodifiable view, not a snapshot. Later changes to versions show
            // through it, and the lock covers only the wrapping step.
            return Collections.unmodifiableSet(versions);
        }
    }
}
