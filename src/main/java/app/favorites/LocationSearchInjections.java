package app.favorites;

import app.adapter.HistoryAdapter;
import app.locations.LocationsViewModel;

/**
 * Field setters the fragment component calls for LocationSearchFragment's own fields, as the app/tabs
 * *Injections do for activities.
 */
public abstract class LocationSearchInjections {
    public static void injectHistoryAdapter(LocationSearchFragment instance, HistoryAdapter historyAdapter) {
        instance.locsAdapter = historyAdapter;
    }

    public static void injectViewModel(LocationSearchFragment instance, LocationsViewModel viewModel) {
        instance.myViewModel = viewModel;
    }
}
