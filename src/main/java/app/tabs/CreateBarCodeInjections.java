/*
 * Writes a supplied InputMethodManager straight into CreateBarCodeActivity's imm field, so that
 * field must stay reachable from this package.
 */
package app.tabs;

import android.view.inputmethod.InputMethodManager;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.CreateBarCodeActivity;

public abstract class CreateBarCodeInjections {
    public static void injectInputMethodManager(CreateBarCodeActivity instance, InputMethodManager inputMethodManager) {
        instance.imm = inputMethodManager;
    }
}
