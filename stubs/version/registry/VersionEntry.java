package version.registry;

/**
 * Stand-in for firebase-common's LibraryVersion (com.google.firebase.platforminfo), which is
 * package-private there: one library's name and version, with only the members this package calls.
 */
public final class VersionEntry {
    private final String name;
    private final String version;

    private VersionEntry(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static VersionEntry of(String name, String version) {
        return new VersionEntry(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
