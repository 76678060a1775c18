/*
 * Process-wide logger that forwards to a LogWriter only while enabled. enabled starts false, so
 * nothing is written until setEnabled(true). getInstance creates the shared instance lazily under
 * double-checked locking, always with the default writer. A custom writer needs the public
 * constructor instead.
 */
package app.log;

import java.util.Locale;

public class AppLogger {
    public static volatile AppLogger instance;

    public final LogWriter delegate;
    public boolean enabled;

    public AppLogger(LogWriter delegate) {
        this.enabled = false;
        // A null writer falls back to LogWriter.getDefault().
        this.delegate = delegate == null ? LogWriter.getDefault() : delegate;
    }

    public AppLogger() {
        this(null);
    }

    public static AppLogger getInstance() {
        if (instance == null) {
            synchronized (AppLogger.class) {
                if (instance == null) {
                    instance = new AppLogger();
                }
            }
        }
        return instance;
    }

    public void verbose(String message) {
        if (enabled) delegate.verbose(message);
    }

    public void verboseFormat(String format, Object... args) {
        // Formatting happens only when enabled, so disabled calls skip its cost. Locale.ENGLISH
        // keeps output stable: %.2f of 1.5 gives 1.50 under any device locale.
        if (enabled) delegate.verbose(String.format(Locale.ENGLISH, format, args));
    }

    public void debug(String message) {
        if (enabled) delegate.debug(message);
    }

    public void debugFormat(String format, Object... args) {
        if (enabled) delegate.debug(String.format(Locale.ENGLISH, format, args));
    }

    public void info(String message) {
        if (enabled) delegate.info(message);
    }

    public void infoFormat(String format, Object... args) {
        if (enabled) delegate.info(String.format(Locale.ENGLISH, format, args));
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void warn(String message) {
        if (enabled) delegate.warn(message);
    }

    public void warnFormat(String format, Object... args) {
        if (enabled) delegate.warn(String.format(Locale.ENGLISH, format, args));
    }
}
