/*
 * Callback that receives a switch's new on or off state.
 */
package app.callbacks;

public interface SwitchStateListener {
    void onStateChanged(boolean isOn);
}
