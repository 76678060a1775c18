/*
 * Callback that a show or skip flow calls when the caller may continue.
 */
package app.ads2;

public interface AdClosedListener {
    void onAdClosed();
}
