/*
 * Describes one calendar day with a date string, a day label, a weekday name and a numeric
 * day-of-week index.
 */
package app.model;

public class CalendarDay {
    private String date;
    private String day;
    private String weekday;
    private int dayOfWeek;
    private String name;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    /**
     * Returns dayOfWeek as set; no range is enforced, so any int passes through unchanged.
     */
    public int getWeekdayIndex() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDayName() {
        return getWeekday();
    }
}
