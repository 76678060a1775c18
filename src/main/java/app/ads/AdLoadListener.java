/*
 * Callbacks for an ad's request, result, loading and closing.
 */
package app.ads;

public interface AdLoadListener {
    public void onAdRequested();
    public void onAdResult(Object o);
    public void onAdClosed();
    public void onAdLoaded();
}
