package app.permission;

/** One line of the camera permission explanation: its text and its icon. */
public final class PermissionOption {
    public final int textRes;
    public final int iconRes;

    public PermissionOption(int textRes, int iconRes) {
        this.textRes = textRes;
        this.iconRes = iconRes;
    }
}
