/*
 * Pins TimeFormatter.formatDuration, which turns milliseconds into mm:ss and adds an hours field
 * only from one hour up; for example, 3,609,000 ms reads 01:00:09.
 */
package com.lanmetec.app.kit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {

    @Test
    public void formatsHoursMinutesAndSeconds() {
        assertEquals("00:00", TimeFormatter.formatDuration(0));
        assertEquals("01:05", TimeFormatter.formatDuration(65_000));
        assertEquals("01:00:09", TimeFormatter.formatDuration(3_609_000));
    }
}
