/*
 * Reads and writes app settings in one private SharedPreferences file named by the app-name
 * string. Each setter writes one key and calls apply, which updates memory at once and saves to
 * disk in the background, so a following getter already sees the new value. Each getter supplies
 * its own default for a missing key. getString, getInt, putString and putInt give raw access to
 * any key. BaseFragment parses getAppColor's result as a color.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

import kotlin.jvm.internal.Intrinsics;

public final class PrefHelper {
    public final String defaultLanguage;
    public Context context;
    public SharedPreferences prefs;

    public PrefHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // getLanguage falls back to "en", not to this value; only getDefaultLanguage returns it.
        this.defaultLanguage = "English";
        // The file name comes from a string resource. MODE_PRIVATE keeps the file private to the app.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(this.context.getString(R.string.app_name), Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
    }

    public final String getLanguage() {
        String string = this.prefs.getString("Language", "en");
        return string;
    }

    public final void setLanguage(String value) {
        // Passing null removes the key, after which getLanguage returns "en".
        this.prefs.edit().putString("Language", value).apply();
    }

    public final void setAppPurchased(boolean value) {
        this.prefs.edit().putBoolean("isAppPurhcase", value).apply();
    }

    public final void setAppRating(boolean value) {
        this.prefs.edit().putBoolean("isAppRating", value).apply();
    }

    public final void setSound(boolean value) {
        this.prefs.edit().putBoolean("Sound", value).apply();
    }

    public final boolean isSoundOn() {
        return this.prefs.getBoolean("Sound", true);
    }

    public final void setLanguageSelectedPos(int value) {
        // No getter here reads this key; getInt("languageSelectedPos", def) returns it.
        this.prefs.edit().putInt("languageSelectedPos", value).apply();
    }

    public final String getDefaultLanguage() {
        return this.defaultLanguage;
    }

    public final void setVibrate(boolean value) {
        this.prefs.edit().putBoolean("Vibrate", value).apply();
    }

    public final boolean isVibrateOn() {
        // When neither is stored, sound reads as on and vibration as off.
        return this.prefs.getBoolean("Vibrate", false);
    }

    public final boolean isAppPurchased() {
        return this.prefs.getBoolean("isAppPurhcase", false);
    }

    public final void setFirstTime(boolean value) {
        this.prefs.edit().putBoolean("my_first_time", value).apply();
    }

    public final boolean isFirstTime() {
        // Reads true until setFirstTime(false) is stored, so a fresh install counts as the first
        // time.
        return this.prefs.getBoolean("my_first_time", true);
    }

    public final void setCreateViewStyle(int value) {
        this.prefs.edit().putInt("create_v_style", value).apply();
    }

    public final int getCreateViewStyle() {
        return this.prefs.getInt("create_v_style", 0);
    }

    public final void setQrSaveEnabled(boolean value) {
        this.prefs.edit().putBoolean("qr_cr_save", value).apply();
    }

    public final boolean isQrSaveEnabled() {
        return this.prefs.getBoolean("qr_cr_save", false);
    }

    /**
     * Reads the same key as isQrSaveEnabled, so the two always agree.
     */
    public final boolean isQrCrSave() {
        return this.prefs.getBoolean("qr_cr_save", false);
    }

    // The scanned-history import keeps its own flag, apart from the created-history one above.
    public final void setQrScanSave(boolean value) {
        this.prefs.edit().putBoolean("qr_scan_save", value).apply();
    }

    public final boolean isQrScanSave() {
        return this.prefs.getBoolean("qr_scan_save", false);
    }

    public final String getString(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(str2, "defValue");
        String string = this.prefs.getString(str, str2);
        return string != null ? string : str2;
    }

    /**
     * Reading a key stored as another type, such as a string, throws ClassCastException; getString
     * behaves the same way.
     */
    public final int getInt(String str, int defValue) {
        return this.prefs.getInt(str, defValue);
    }

    public final void putString(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(str2, "value");
        SharedPreferences.Editor editEditor = this.prefs.edit();
        editEditor.putString(str, str2);
        editEditor.apply();
    }

    public final void putInt(String str, int i) {
        this.prefs.edit().putInt(str, i).apply();
    }

    public final String getAppColor() {
        String string = this.prefs.getString("app_color", "#0D99FF");
        return string != null ? string : "#0D99FF";
    }

    /**
     * BaseFragment.onCreate passes this value to Color.parseColor, so it must be a form that
     * method accepts, such as "#0D99FF" or "#AARRGGBB"; otherwise that onCreate throws.
     */
    public final void setAppColor(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.prefs.edit().putString("app_color", value).apply();
    }

    public final boolean isThemeDeviceMode() {
        return this.prefs.getBoolean("theme_device_mode", true);
    }

    public final void setThemeDeviceMode(boolean b) {
        this.prefs.edit().putBoolean("theme_device_mode", b).apply();
    }

    /**
     * Stores any string; getThemeMode returns "default" until one is set.
     */
    public final void setThemeMode(String s) {
        Intrinsics.checkNotNullParameter(s, "enable");
        this.prefs.edit().putString("theme_mode", s).apply();
    }

    public final String getThemeMode() {
        String string = this.prefs.getString("theme_mode", "default");
        return string != null ? string : "default";
    }
}
