/*
 * InjectingActivity.inject calls this once, passing itself cast to BaseActivity.
 */
package app.callbacks;

public interface ActivityInjector {
  void injectActivity(BaseActivity baseActivity);
}
