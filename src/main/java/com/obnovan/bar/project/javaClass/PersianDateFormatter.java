/*
 * Splits and reformats date-time strings written with '/' and ':', and groups numbers with commas,
 * including digits typed in Persian or Arabic-Indic form. Each date method splits on spaces, then
 * on '/' for the date and ':' for the time, and keeps only hour and minute. normalizeDateTime
 * joins date and time with two spaces, which is the separator splitDateTime expects.
 * formatPersianDate passes the month through the static monthNumber and monthName fields, so
 * resolveMonthName must run right after monthNumber is set.
 */
package com.obnovan.bar.project.javaClass;

import java.text.DecimalFormat;

public class PersianDateFormatter {

    /**
     * Shared by all calls; it keeps its last value when a month matches no case.
     */
    private static String monthName;
    private static String monthNumber;

    /**
     * For example, "Y/M/D h:m:s" gives "Y/M/D " with a trailing space; fewer than three date parts
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String getDatePart(String input) {
        String[] dateTime = input.split(" ");
        String date = dateTime[0];
        String[] dateParts = date.split("/");
        return dateParts[0] + "/" + dateParts[1] + "/" + dateParts[2] + " ";
    }

    /**
     * For example, "Y/M/D h:m:s" gives "h:m"; input without a space throws on index 1.
     */
    public static String getTimePart(String input) {
        String[] dateTime = input.split(" ");
        String time = dateTime[1];
        String[] timeParts = time.split(":");
        return timeParts[0] + ":" + timeParts[1];
    }

    /**
     * For example, "Y/M/D h:m:s" gives "Y/M/D  h:m", dropping the seconds and using two spaces.
     */
    public static String normalizeDateTime(String dateTime) {
        String[] dateTimeParts = dateTime.split(" ");
        String datePart = dateTimeParts[0];
        String timePart = dateTimeParts[1];

        String[] dateParts = datePart.split("/");
        String year = dateParts[0];
        String month = dateParts[1];
        String day = dateParts[2];

        String[] timeParts = timePart.split(":");
        String hour = timeParts[0];
        String minute = timeParts[1];

        return year + "/" + month + "/" + day + "  " + hour + ":" + minute;
    }

    public static String[] splitDateTime(String dateTime) {
        // Splits on the double space that normalizeDateTime writes; single-space input yields one
        // part and throws on index 1.
        String[] dateTimeParts = dateTime.split("  ");
        String datePart = dateTimeParts[0];
        String timePart = dateTimeParts[1];

        String[] dateParts = datePart.split("/");
        String year = dateParts[0];
        String month = dateParts[1];
        String day = dateParts[2];

        String[] timeParts = timePart.split(":");
        String hour = timeParts[0];
        String minute = timeParts[1];

        return new String[]{
                year + "/" + month + "/" + day,
                hour + ":" + minute
        };
    }

    /**
     * Reads the date as day/month/year, the reverse of the year-first order used by the other
     * methods.
     */
    public static String formatPersianDate(String dateTime) {
        String[] dateTimeParts = dateTime.split(" ");
        String datePart = dateTimeParts[0];
        String timePart = dateTimeParts[1];

        String[] dateParts = datePart.split("/");
        String day = dateParts[0];
        monthNumber = dateParts[1];
        String year = dateParts[2];

        String[] timeParts = timePart.split(":");
        String hour = timeParts[0];
        String minute = timeParts[1];

        // Must follow the assignment of monthNumber, which it reads.
        resolveMonthName();

        String formattedHour = stripLeadingZero(hour);
        String formattedMinute = stripLeadingZero(minute);

        // Minute "00" passes through stripLeadingZero unchanged, so it selects the hour-only form;
        // "09:30" gives hour "9" and minute "30" in the longer form.
        if (formattedMinute.equals("00")) {
            return year + " " + monthName + " " + day + " " + "،" + " " + "ساعت" + " " + formattedHour;
        } else {
            return year + " " + monthName + " " + day + " " + "،" + " " + "ساعت" + " " + formattedHour + " " + "و" + " " + formattedMinute + " " + "دقیقه" + " ";
        }
    }

    /**
     * Matches only unpadded "1" to "12"; a padded "05" or any other value leaves monthName as an
     * earlier call set it, or null before any match.
     */
    private static void resolveMonthName() {
        switch (monthNumber) {
            case "1": {
                monthName = "فروردین";
                break;
            }
            case "2": {
                monthName = "اردیبهشت";
                break;
            }
            case "3": {
                monthName = "خرداد";
                break;
            }
            case "4": {
                monthName = "تیر";
                break;
            }
            case "5": {
                monthName = "مرداد";
                break;
            }
            case "6": {
                monthName = "شهریور";
                break;
            }
            case "7": {
                monthName = "مهر";
                break;
            }
            case "8": {
                monthName = "آبان";
                break;
            }
            case "9": {
                monthName = "آذر";
                break;
            }
            case "10": {
                monthName = "دی";
                break;
            }
            case "11": {
                monthName = "بهمن";
                break;
            }
            case "12": {
                monthName = "اسفند";
                break;
            }
        }
    }

    /**
     * Only "01" to "09" change; "00", "10" and any other input come back as given.
     */
    private static String stripLeadingZero(String numberL) {
        switch (numberL) {
            case "01": {
                return "1";
            }
            case "02": {
                return "2";
            }
            case "03": {
                return "3";
            }
            case "04": {
                return "4";
            }
            case "05": {
                return "5";
            }
            case "06": {
                return "6";
            }
            case "07": {
                return "7";
            }
            case "08": {
                return "8";
            }
            case "09": {
                return "9";
            }
            default: {
                return numberL;
            }
        }
    }

    public static String formatNumber(String partitionedValue) {
        // For example, "1234567" gives "1,234,567" using the default locale's symbols; non-numeric
        // input throws NumberFormatException.
        DecimalFormat formatter = new DecimalFormat("#,###,###,###");
        return formatter.format(Long.valueOf(partitionedValue));
    }

    public static String addThousandSeparators(String string) {
        // Existing commas are removed first, so regrouping an already grouped value gives the same
        // result.
        String value = string.replace(",", "");
        StringBuilder reverse = new StringBuilder(value).reverse();
        StringBuilder newString = new StringBuilder();
        // Adds a comma after every third reversed digit except the last: "1234567" reversed is
        // "7654321", becomes "765,432,1", and reverses back to "1,234,567".
        for (int a = 1; a <= reverse.length(); a++) {
            newString.append(reverse.charAt(a - 1));
            if (a % 3 == 0 && a != reverse.length()) {
                if (a > 0) {
                    newString.append(",");
                }
            }
        }
        return String.valueOf(newString.reverse());
    }

    /**
     * Persian and Arabic-Indic digits typed on a Persian keyboard become ASCII digits; every
     * other character is kept.
     */
    public static String persianToEnglishNumber(String input) {
        StringBuilder output = new StringBuilder(input.length());
        for (char c : input.toCharArray()) {
            // Each block is ten consecutive code points, so subtracting its zero gives the digit
            // value: U+06F5 minus U+06F0 is 5, giving '5'.
            if (c >= '\u06F0' && c <= '\u06F9')
                c = (char) ('0' + (c - '\u06F0'));
            else if (c >= '\u0660' && c <= '\u0669')
                c = (char) ('0' + (c - '\u0660'));
            output.append(c);
        }
        return output.toString();
    }

    /**
     * A typed amount with its digits made ASCII and grouped in threes, e.g. "۱۲۰۰۰" gives "12,000".
     */
    public static String simpleFormatNumber(CharSequence input) {
        return addThousandSeparators(persianToEnglishNumber(input.toString()));
    }
}
