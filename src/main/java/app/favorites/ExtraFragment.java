package app.favorites;

import app.callbacks.BaseFragment;

/**
 * The fragment the graph injects through HistoryFragmentInjector (DaggerAppComponent's
 * injectExtraFragment). Nothing in the app shows it or calls a member of its own; it holds the
 * injected fields of BaseFragment only.
 */
public class ExtraFragment extends BaseFragment {
}
