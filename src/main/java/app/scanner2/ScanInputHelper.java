/*
 * Wraps the InputMethodManager the caller passes in. Showing the keyboard moves focus to the view
 * first, while hiding it needs only the view's window token.
 */
package app.scanner2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Opens and closes the soft keyboard for a text field. */
public final class ScanInputHelper {
    private final InputMethodManager inputMethodManager;

    public ScanInputHelper(InputMethodManager inputMethodManager) {
        this.inputMethodManager = inputMethodManager;
    }

    public void show(View view) {
        // The soft keyboard serves the focused view, so focus has to move before the show request.
        view.requestFocus();
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hide(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
