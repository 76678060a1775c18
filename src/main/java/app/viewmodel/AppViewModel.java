package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State shared by a host activity and its fragments (both get it from the activity's
 * ViewModelProvider): what the home screen or the theme code sends, the history pages observe.
 */
public class AppViewModel extends ViewModel {
    private final MutableLiveData<Integer> themeChanged = new MutableLiveData<>();
    private final MutableLiveData<Integer> deleteHistory = new MutableLiveData<>();
    private final MutableLiveData<Integer> refreshSignal = new MutableLiveData<>();
    private final MutableLiveData<String> sortOption = new MutableLiveData<>();
    private final MutableLiveData<String> historySortOption = new MutableLiveData<>();
    private final MutableLiveData<String> historyFilterOption = new MutableLiveData<>();
    private final MutableLiveData<String> historyChanged = new MutableLiveData<>();

    public MutableLiveData<Integer> getThemeChanged() {
        return themeChanged;
    }

    public MutableLiveData<Integer> getDeleteHistory() {
        return deleteHistory;
    }

    public MutableLiveData<Integer> getRefreshSignal() {
        return refreshSignal;
    }

    public MutableLiveData<String> getSortOption() {
        return sortOption;
    }

    public MutableLiveData<String> getHistorySortOption() {
        return historySortOption;
    }

    public MutableLiveData<String> getHistoryFilterOption() {
        return historyFilterOption;
    }

    public MutableLiveData<String> getHistoryChanged() {
        return historyChanged;
    }
}
