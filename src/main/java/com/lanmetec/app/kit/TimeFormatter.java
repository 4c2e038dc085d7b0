/*
 * Turns a millisecond count into a clock string and shows hours only when they are non-zero.
 */
package com.lanmetec.app.kit;

public class TimeFormatter {

    public static String formatDuration(int durationMs) {
        String duration;
        int totalSeconds = durationMs/1000;
        int second = totalSeconds%60;
        int minute = (totalSeconds/60)%60;
        int hour = (totalSeconds/60)/60;
        // Example: 3725000 ms is 3725 s, which gives hour 1, minute 2, second 5 and "01:02:05",
        // while 65000 ms gives "01:05". Each part is zero-padded to two digits, and hours can grow
        // past two digits.
        if (hour>9)
            duration = "" + hour + ":";
        else if (hour>0)
            duration = "" + "0" + hour + ":";
        else
            duration = "";
        if (minute>9)
            duration += minute + ":";
        else if (minute>0)
            duration += "0" + minute + ":";
        else
            duration += "00:";
        if (second>9)
            duration += second;
        else if (second>0)
            duration += "0" + second;
        else
            duration += "00";
        return duration;
    }
}
