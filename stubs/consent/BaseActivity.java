package consent;

/**
 * Stand-in for the UMP consent SDK's ConsentRequestParameters (the SDK is not served here), under
 * the name consent/ConsentManager.loadConsentForm gives it: the parameters of a consent info update.
 */
public class BaseActivity {
}
