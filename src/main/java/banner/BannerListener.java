package banner;

/** Told by a screen's banner area when the banner shows, hides or is reset. */
public interface BannerListener {
    void onBannerVisibilityChanged(boolean visible);

    void hideBanner();

    void onBannerReset();
}
