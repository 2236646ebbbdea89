/*
 * Writes ad-statistics trace lines to the Android error log under one fixed tag, and only while
 * AdStatsLogConfig reports logging as enabled. The shorter logAdEvent overloads fill the missing
 * trailing fields with empty strings and pass everything to the six-argument form. logAdError logs
 * a shorter line and attaches the throwable's stack trace.
 */
package unnamed;

import android.util.Log;

public class AdStatsLogger {

    public static void logAdEvent(String adSourceType, String source, Object reqId) {
        logAdEvent(adSourceType, source, reqId, "");
    }

    public static void logAdEvent(String adSourceType, String source, Object reqId, Object show) {
        logAdEvent(adSourceType, source, reqId, show, "");
    }

    public static void logAdEvent(String adSourceType, String source, Object reqId, Object show, Object inspire) {
        logAdEvent(adSourceType, source, reqId, show, inspire, "");
    }

    public static void logAdEvent(String adSourceType, String source, Object reqId, Object show, Object inspire, Object delay) {
        if (AdStatsLogConfig.isEnabled()) {
            // The line is the type, then "# ", the source, "(), " and the four values separated by
            // single spaces; fields left at their defaults still keep their separating spaces.
            String content = adSourceType + "# " + source + "(), " + reqId + " "+ show + " "+ inspire + " " + delay;
            Log.e("U_ROI_AdStats", content);
        }
    }

    public static void logAdError(String adSourceType, String source, Object reqId, Throwable t) {
        if (AdStatsLogConfig.isEnabled()) {
            String content = adSourceType +" " +source+" "+reqId;
            Log.e("U_ROI_AdStats", content, t);
        }
    }
}
