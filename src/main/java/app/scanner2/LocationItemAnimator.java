package app.scanner2;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the history lists: the default fades and moves, with rows added and removed a
 * little faster.
 */
public class LocationItemAnimator extends DefaultItemAnimator {

    public LocationItemAnimator() {
        setAddDuration(200);
        setRemoveDuration(200);
    }
}
