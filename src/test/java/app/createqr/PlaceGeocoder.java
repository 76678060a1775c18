package app.createqr;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric's Geocoder, which answers an empty list to each new Geocoder: this one answers the place a test sets. */
@Implements(Geocoder.class)
public class PlaceGeocoder {
    public static Address place;
    /** Whether the last lookup ran on the main thread. */
    public static boolean onMainThread;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        onMainThread = Looper.myLooper() == Looper.getMainLooper();
        List<Address> found = new ArrayList<>();
        if (place != null) found.add(place);
        return found;
    }
}
