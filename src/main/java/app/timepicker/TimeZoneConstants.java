/*
 * Exposes one shared UTC TimeZone instance, looked up once at class load.
 */
package app.timepicker;

import java.util.TimeZone;

public abstract class TimeZoneConstants {
    public static final TimeZone utc = TimeZone.getTimeZone("UTC");
}
