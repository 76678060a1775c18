package version.registry;

import kotlin.KotlinVersion;

public abstract class VersionLookup {
    // Returns null when the language runtime class is not available.
    public static String getVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError ex) {
            return null;
        }
    }
}
