package oracle.beam.impexp.commandline.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.beam.common.logging.Log;

/*********************************************************
 * TimestampUtil contains convenience methods for multiple tasks that deal with 
 * various timestamp issues when performing import/export.
 ********************************************************/
public class TimestampUtil {

    private static Logger        s_oLogger    = Logger.getLogger(TimestampUtil.class.getName());

    public static final TimeZone ZONE_GREENWICH_MEAN_TIME       = TimeZone        .getTimeZone("GMT");
    public static final TimeZone ZONE_GREENWICH_PST_TIME        = TimeZone        .getTimeZone("PST");
    public final static TimeZone ZONE_EASTERN_DAYLIGHT_TIME     = TimeZone.getTimeZone("America/New_York");
    public final static TimeZone ZONE_EASTERN_STANDARD_TIME     = TimeZone.getTimeZone("EST");
    public final static TimeZone ZONE_PACIFIC_DAYLIGHT_TIME     = TimeZone.getTimeZone("America/Los_Angeles");
    public final static TimeZone ZONE_PACIFIC_STANDARD_TIME     = TimeZone.getTimeZone("Pacific/Pitcairn");

    /**
     * Order matters because parse accepts a prefix and ignores trailing text, so a format comes
     * before those that match a prefix of its values: with a fraction or zone before without. An
     * unquoted X reads a trailing Z designator as UTC.
     */
    public static String[] formats = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",	"yyyy-MM-dd'T'HH:mm:ssXXX",		// 1,											2
            "yyyy-MM-dd'T'HH:mm:ss'Z'",		"yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'.'SSSSSSS'Z'",	// 3, 4 and 5
                                                                        "yyyy-MM-dd'T'HH:mm:ss'.'SSSzzz",					// 6
                                                                        "yyyy-MM-dd'T'HH:mm:ss'.'SSSSSSSzzz",				// 7
                                                                        "yyyy-MM-dd'T'HH:mm:ss'.'SSS",						// 8
                                                                        "yyyy-MM-dd'T'HH:mm:ss'.'SSSSSSS",					// 9
            "yyyy-MM-dd'T'HH:mm:sszzz",		"yyyy-MM-dd'T'HH:mm:ss",		// 10,										11
            "yyyy-MM-dd HH:mm:ssX",											  			// 12
            "yyyy-MM-dd HH:mm:ss'.'SSSX",				// 13
            "yyyy-MM-dd HH:mm:ss'.'SSSSSSSX",			// 14
            "yyyy-MM-dd HH:mm:ss'.'SSSzzz",								// 15
            "yyyy-MM-dd HH:mm:ss'.'SSSSSSSzzz",				// 16
            "yyyy-MM-dd HH:mm:ss'.'SSS",		// 17
            "yyyy-MM-dd HH:mm:ss'.'SSSSSSS",			// 18
            "yyyy-MM-dd HH:mm:sszzz",		// 19,
            "yyyy-MM-dd HH:mm:ss"						// 20
    };

    /**
     * When no format fits, this returns null rather than throwing.
     */
    public static Date parseDate(String in_sDate)
            throws ParseException {

        /*
         * Try each known format in turn; the first one that parses wins.
         */
        Date date = null;
        for ( String format : formats ) {
            // A fresh formatter is made for each attempt because SimpleDateFormat is not
            // thread-safe and this method is static.
            SimpleDateFormat df = new SimpleDateFormat(format, CommandUtil.DEFAULT_LOCALE);
            // Non-lenient parsing makes out-of-range fields such as month 13 fail instead of
            // rolling into the next year.
            df.setLenient(false);
            try {
                date = df.parse(in_sDate);
                // The guard skips building the message when FINEST is off.
                if ( s_oLogger.isLoggable(Level.FINEST) ) {
                    s_oLogger.log(Level.FINEST, "Date Format=" + format, "parseDate");
                }
                break;
            } catch ( Exception ex ) {

            }
        }
        if ( date == null ) {
            if ( s_oLogger.isLoggable(Level.FINER) )
                s_oLogger.log(Level.FINER,
                        Log.getExceptionLogMessage(new ParseException("Unable to parse date=" + in_sDate, 0), "parseDate"));
        }
        return date;
    }
}
