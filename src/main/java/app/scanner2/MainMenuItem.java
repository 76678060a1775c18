package app.scanner2;

/**
 * One item of the create menu, as AppHelper.populateItemLists builds it: the group text it belongs
 * to, its title (the form or barcode type it opens), a subtitle and an icon.
 */
public final class MainMenuItem {
    private final String id;
    private final String title;
    private final String subtitle;
    private final int iconRes;

    public MainMenuItem(String id, String title, String subtitle, int iconRes) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIconRes() {
        return iconRes;
    }
}
