package app.favorites;

import app.adapter.HistoryAdapter;
import app.locations.LocationsViewModel;

/**
 * Field setters the fragment component calls for LocationsFragment's own fields, as the app/tabs
 * *Injections do for activities.
 */
public abstract class LocationsInjections {
    public static void injectHistoryAdapter(LocationsFragment instance, HistoryAdapter historyAdapter) {
        instance.locsAdapter = historyAdapter;
    }

    public static void injectViewModel(LocationsFragment instance, LocationsViewModel viewModel) {
        instance.myViewModel = viewModel;
    }
}
