package consent;

/** Stand-in for the UMP consent SDK's FormError (the SDK is not served here): why a consent step failed. */
public class ConsentError {
    /** The code of a consent step that could not reach the consent server. */
    public static final int NO_NETWORK = 2;

    private final int errorCode;
    private final String message;

    public ConsentError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
