package consentcore;

import android.os.Build;

/** Stand-in for the UMP consent SDK's debug-device check (the SDK is not served here): an emulator counts when allowed. */
public final class DebugChecks {
    private DebugChecks() {
    }

    public static boolean isDebugDevice(boolean emulatorAllowed) {
        return emulatorAllowed && (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator"));
    }
}
