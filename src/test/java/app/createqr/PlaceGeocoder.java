package app.createqr;

import android.location.Address;
import android.location.Geocoder;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's Geocoder, which answers an empty list to each new Geocoder: this one answers the place a test sets,
 * by location or by name, and keeps the thread that last asked.
 */
@Implements(Geocoder.class)
public class PlaceGeocoder {
    public static Address place;
    public static Thread caller;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        caller = Thread.currentThread();
        List<Address> found = new ArrayList<>();
        if (place != null) found.add(place);
        return found;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        return getFromLocation(0, 0, maxResults);
    }
}
