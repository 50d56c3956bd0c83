/*
 * Supplies the current time from System.currentTimeMillis and formats it. localize reads the clock
 * through getTimeMillis, so both methods share one time source.
 */
package systemclock;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.clock.TimeManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the time from the system clock (wall-clock milliseconds since the epoch) and formats the
 * current date in the device's default locale and time zone.
 */
public final class TimeManagerImpl implements TimeManager {

    @Override
    public long getTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * A new SimpleDateFormat is built on each call, because that class is not thread-safe.
     */
    @Override
    public String localize(@NonNull final String entireDateFormat) {
        Intrinsics.checkNotNullParameter(entireDateFormat, "entireDateFormat");
        // Uses the default time zone as well as the default locale, so the same instant prints
        // differently on devices set differently.
        String formatted = new SimpleDateFormat(entireDateFormat, Locale.getDefault()).format(new Date(getTimeMillis()));
        Intrinsics.checkNotNullExpressionValue(formatted, "SimpleDateFormat(entireDateFormat, Locale.getDefault()).format(Date(getTimeMillis()))");
        return formatted;
    }
}
