package helpers;

/**
 * Lets the home screen's toolbar switch the create tab between list and grid. toggle() saves the
 * new create_v_style before it returns, since the caller reads it right after.
 */
public interface FragmentCommunicator {
    void toggle();
}
