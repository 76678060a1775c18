/*
 * InjectingApplication.inject calls this once, passing the application cast to AppClass.
 */
package app.callbacks;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.AppClass;

public interface AppInjectionListener {
  void onAppInjected(AppClass appClass);
}
