/*
 * Pins PersianDateFormatter's string outputs, exact spacing included: date and time splits, a long
 * form with the month named, and thousand grouping.
 */
package com.obnovan.bar.project.javaClass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PersianDateFormatterTest {

    @Test
    public void datePartsAndRoundTrip() {
        // The date part keeps its trailing space, and the time part drops seconds, keeping hh:mm.
        assertEquals("1402/05/07 ", PersianDateFormatter.getDatePart("1402/05/07 14:05"));
        assertEquals("14:05", PersianDateFormatter.getTimePart("1402/05/07 14:05:30"));
        String normalized = PersianDateFormatter.normalizeDateTime("1402/05/07 14:05");
        // Normalizing doubles the space between date and time, and splitDateTime still yields two
        // clean parts.
        assertEquals("1402/05/07  14:05", normalized);
        assertArrayEquals(new String[]{"1402/05/07", "14:05"}, PersianDateFormatter.splitDateTime(normalized));
    }

    @Test
    public void persianDateNamesTheMonthAndDropsZeroMinutes() {
        // Input is day/month/year here; month 5 names مرداد, and at 14:00 the minutes part is left
        // out.
        assertEquals("1402 مرداد 7 ، ساعت 14", PersianDateFormatter.formatPersianDate("7/5/1402 14:00"));
        // Leading zeros go from 09:05, and a trailing space follows دقیقه.
        assertEquals("1402 اسفند 29 ، ساعت 9 و 5 دقیقه ", PersianDateFormatter.formatPersianDate("29/12/1402 09:05"));
    }

    @Test
    public void numbersAreGroupedInThrees() {
        // Existing commas are stripped and the digits regrouped, so "12,34567" becomes
        // "1,234,567".
        assertEquals("1,234,567", PersianDateFormatter.addThousandSeparators("12,34567"));
        assertEquals("123", PersianDateFormatter.addThousandSeparators("123"));
        assertEquals("1,000", PersianDateFormatter.formatNumber("1000"));
    }
}
