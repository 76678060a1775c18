package version.registry;

import langversion.LanguageVersion;

public abstract class VersionLookup {
    // Returns null when the language runtime class is not available.
    public static String getVersion() {
        try {
            String version = LanguageVersion.CURRENT.toString();
            return version;
        } catch (NoClassDefFoundError ex) {
            return null;
        }
    }
}
