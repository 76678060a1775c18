package data.accessor;

import android.text.TextUtils;

public abstract class TextUtils2 {
    /**
     * What counts as empty is decided by TextUtils.isEmpty, not by this class.
     */
    public static boolean isEmpty(String s) { return TextUtils.isEmpty(s); }
}
