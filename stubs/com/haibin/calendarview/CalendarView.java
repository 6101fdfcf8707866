// Stand-in for the haibin CalendarView library (not served here): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A one-week strip: a month title with previous/next week arrows, weekday names and seven day cells. */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final TextView title;
    private final TextView[] cells = new TextView[7];
    private final java.util.Calendar weekStart = java.util.Calendar.getInstance();
    private Calendar selected;
    private OnCalendarSelectListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * Attributes are ignored and only one week is drawn, with its own title and arrows, where the
     * library lays out a scrollable month view styled from XML and leaves the header to the app.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout header = row();
        TextView prev = cell("‹");
        title = cell("");
        TextView next = cell("›");
        prev.setOnClickListener(v -> moveWeek(-7));
        next.setOnClickListener(v -> moveWeek(7));
        header.addView(prev, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LinearLayout names = row();
        LinearLayout days = row();
        for (int i = 0; i < 7; i++) {
            names.addView(cell(WEEK[i]), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            TextView c = cell("");
            c.setPadding(0, pad, 0, pad);
            final int index = i;
            c.setOnClickListener(v -> select(dayAt(index), true));
            cells[i] = c;
            days.addView(c, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header);
        addView(names);
        addView(days);
        java.util.Calendar now = java.util.Calendar.getInstance();
        selected = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        showWeekOf(selected);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Any date is accepted and the listener is told with isClick false; with no range,
     * onCalendarOutOfRange is never called here, unlike the library, which reports dates outside
     * its min and max.
     */
    public void scrollToCalendar(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        select(new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH)), false);
    }

    public void scrollToCurrent() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        scrollToCalendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        showWeekOf(day);
        if (listener != null) listener.onCalendarSelect(day, isClick);
    }

    private void moveWeek(int days) {
        weekStart.add(java.util.Calendar.DAY_OF_MONTH, days);
        render();
    }

    private void showWeekOf(Calendar day) {
        weekStart.clear();
        weekStart.set(day.year, day.month - 1, day.day);
        // Weeks always start on Sunday here, whereas the library lets the first weekday be
        // configured.
        weekStart.add(java.util.Calendar.DAY_OF_MONTH, 1 - weekStart.get(java.util.Calendar.DAY_OF_WEEK));
        render();
    }

    private Calendar dayAt(int index) {
        java.util.Calendar c = (java.util.Calendar) weekStart.clone();
        c.add(java.util.Calendar.DAY_OF_MONTH, index);
        return new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private void render() {
        Calendar first = dayAt(0);
        title.setText(first.year + "年" + first.month + "月");
        for (int i = 0; i < 7; i++) {
            Calendar d = dayAt(i);
            boolean isSelected = d.year == selected.year && d.month == selected.month && d.day == selected.day;
            cells[i].setText(String.valueOf(d.day));
            cells[i].setTextColor(isSelected ? Color.WHITE : Color.DKGRAY);
            cells[i].setBackgroundColor(isSelected ? 0xFFE04040 : Color.TRANSPARENT);
        }
    }

    private LinearLayout row() {
        LinearLayout r = new LinearLayout(getContext());
        r.setOrientation(HORIZONTAL);
        return r;
    }

    private TextView cell(String text) {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER);
        t.setText(text);
        return t;
    }
}
