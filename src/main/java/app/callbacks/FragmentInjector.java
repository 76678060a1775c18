package app.callbacks;

/**
 * Implemented by the fragment component to fill the injected fields of a BaseFragment.
 */
public interface FragmentInjector {
  void injectFragment(BaseFragment baseFragment);
}
