package consent;

/**
 * Stand-in for the UMP consent SDK's ConsentRequestParameters (the SDK is not served here): the
 * parameters of a consent info update.
 */
public class ConsentRequestParameters {
}
