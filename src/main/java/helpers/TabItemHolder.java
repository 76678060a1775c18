package helpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The three views of one tab of the home screen's bottom bar: its highlight strip, icon and label.
 */
public final class TabItemHolder {
    private final View background;
    private final ImageView icon;
    private final TextView label;

    public TabItemHolder(View background, ImageView icon, TextView label) {
        this.background = background;
        this.icon = icon;
        this.label = label;
    }

    public View getBackground() {
        return background;
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getLabel() {
        return label;
    }
}
