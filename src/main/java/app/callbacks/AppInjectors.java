/*
 * Static setters that write injected dependencies into an AppClass, one field each, with no
 * checks. setNetworkHelper writes internetController and setPrefHelper writes sharePreference, so
 * search by field name, not method name.
 */
package app.callbacks;

import app.ads.AppOpenAdManager;
import app.controllers.InternetController;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.AppClass;

public abstract class AppInjectors {
  public static void setAppOpenManager(AppClass appClass, AppOpenAdManager appOpenManager) {
    appClass.appOpenManager = appOpenManager;
  }

  public static void setNetworkHelper(AppClass appClass, InternetController internetController) {
    appClass.internetController = internetController;
  }

  public static void setPrefHelper(AppClass appClass, PrefHelper preferences) {
    appClass.sharePreference = preferences;
  }
}
