package data.accessor;

import textcheck.StringChecks;

public abstract class TextUtils2 {
    /**
     * What counts as empty is decided by StringChecks.check, not by this class.
     */
    public static boolean isEmpty(String s) { return StringChecks.check(s); }
}
