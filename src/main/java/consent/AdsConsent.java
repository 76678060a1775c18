package consent;

/** Whether the consent step at start has run in this process (the home screen marks it when it was skipped). */
public final class AdsConsent {
    private static boolean initialized;

    private AdsConsent() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** Marks the consent step as run; error is what ended it, or null. */
    public static void initialize(ConsentError error) {
        initialized = true;
    }
}
