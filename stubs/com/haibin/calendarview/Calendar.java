// Stand-in for the haibin CalendarView library (not served here): only the members this app calls.
package com.haibin.calendarview;

/** A date; month is 1-based. */
public class Calendar {
    final int year;
    final int month;
    final int day;

    /**
     * There is no public constructor and there are no setters here, unlike the library's Calendar.
     */
    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
