/*
 * Formats a millisecond timestamp as a date in the device's default time zone; for example, 0
 * gives 1970-01-01 when that zone is UTC.
 */
package xuqk.github.zlibrary.basekit.kit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateKit {

    /**
     * @param millis 毫秒时间戳
     * @return yyyy-MM-dd
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
