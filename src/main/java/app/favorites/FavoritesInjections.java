package app.favorites;

import app.adapter.HistoryAdapter;
import app.locations.LocationsViewModel;

/**
 * Field setters the fragment component calls for FavoritesFragment's own fields, as the app/tabs
 * *Injections do for activities.
 */
public abstract class FavoritesInjections {
    public static void injectHistoryAdapter(FavoritesFragment instance, HistoryAdapter historyAdapter) {
        instance.locsAdapter = historyAdapter;
    }

    public static void injectViewModel(FavoritesFragment instance, LocationsViewModel viewModel) {
        instance.locationsViewModel = viewModel;
    }
}
