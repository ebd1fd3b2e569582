// Small stand-in for CalendarView (com.haibin.calendarview), written from the app's calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A month grid of day cells built in code, with a year picker of twelve months. Each day cell is a
 * TextView tagged with its day's key (yyyyMMdd); tapping it selects the day. Changing month by
 * the arrows or the year picker selects the month's first day (today in the current month).
 */
public class CalendarView extends FrameLayout {
    private static final int ACCENT = 0xff13acf0;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private int pickerYear;
    private Calendar selected;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener onCalendarSelectListener;
    private OnYearChangeListener onYearChangeListener;

    private final LinearLayout monthLayout;
    private final LinearLayout yearLayout;
    private final TextView monthTitle;
    private final TextView yearTitle;
    private final TextView[] dayCells = new TextView[42];
    private final Calendar[] cellDays = new Calendar[42];

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected = make(curYear, curMonth, curDay);

        monthLayout = column();
        monthTitle = text("");
        monthLayout.addView(navRow(monthTitle, false));
        LinearLayout week = row();
        for (String w : WEEK) {
            week.addView(text(w), cellParams());
        }
        monthLayout.addView(week);
        for (int r = 0; r < 6; r++) {
            LinearLayout line = row();
            for (int c = 0; c < 7; c++) {
                final TextView cell = text("");
                final int index = r * 7 + c;
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cellDays[index] != null) {
                            select(cellDays[index], true);
                        }
                    }
                });
                dayCells[index] = cell;
                line.addView(cell, cellParams());
            }
            monthLayout.addView(line);
        }
        addView(monthLayout);

        yearLayout = column();
        yearTitle = text("");
        yearLayout.addView(navRow(yearTitle, true));
        for (int r = 0; r < 4; r++) {
            LinearLayout line = row();
            for (int c = 0; c < 3; c++) {
                final int month = r * 3 + c + 1;
                TextView cell = text(month + "月");
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        yearLayout.setVisibility(GONE);
                        monthLayout.setVisibility(VISIBLE);
                        showMonth(pickerYear, month);
                    }
                });
                line.addView(cell, cellParams());
            }
            yearLayout.addView(line);
        }
        yearLayout.setVisibility(GONE);
        addView(yearLayout);
        render();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As the library's month pager does, the calendar takes all the width it is offered.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * This stub has no date range, so it never calls onCalendarOutOfRange; the library calls it
     * when a date outside the range set on the view is chosen.
     */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        onCalendarSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        onYearChangeListener = listener;
    }

    /** Replaces all marks; keys are Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        render();
    }

    /** Shows that month and selects the day, reporting it as not clicked. */
    public void scrollToCalendar(int year, int month, int day) {
        yearLayout.setVisibility(GONE);
        monthLayout.setVisibility(VISIBLE);
        int oldYear = shownYear;
        shownYear = year;
        shownMonth = month;
        if (oldYear != year && onYearChangeListener != null) {
            onYearChangeListener.onYearChange(year);
        }
        select(make(year, month, day), false);
    }

    /** Opens the month picker of the given year. */
    public void showYearSelectLayout(int year) {
        pickerYear = year;
        yearTitle.setText(year + "年");
        monthLayout.setVisibility(GONE);
        yearLayout.setVisibility(VISIBLE);
    }

    private void showMonth(int year, int month) {
        boolean current = year == curYear && month == curMonth;
        scrollToCalendar(year, month, current ? curDay : 1);
    }

    private void step(int delta, boolean years) {
        if (years) {
            pickerYear += delta;
            yearTitle.setText(pickerYear + "年");
            if (onYearChangeListener != null) {
                onYearChangeListener.onYearChange(pickerYear);
            }
            return;
        }
        int index = shownYear * 12 + (shownMonth - 1) + delta;
        showMonth(index / 12, index % 12 + 1);
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        render();
        if (onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(day, isClick);
        }
    }

    private void render() {
        monthTitle.setText(shownYear + "年" + shownMonth + "月");
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < dayCells.length; i++) {
            TextView cell = dayCells[i];
            int d = i - offset + 1;
            if (d < 1 || d > days) {
                cell.setText("");
                cell.setTag(null);
                cellDays[i] = null;
                cell.setBackground(null);
                continue;
            }
            Calendar day = make(shownYear, shownMonth, d);
            cell.setText(String.valueOf(d));
            cell.setTag(day.toString());
            cellDays[i] = day;
            boolean today = shownYear == curYear && shownMonth == curMonth && d == curDay;
            cell.setTypeface(null, today ? Typeface.BOLD : Typeface.NORMAL);
            Calendar scheme = schemes.get(day.toString());
            GradientDrawable bg = null;
            if (day.equals(selected)) {
                bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                bg.setColor(ACCENT);
                cell.setTextColor(Color.WHITE);
            } else if (scheme != null) {
                bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                bg.setStroke(Math.max(1, (int) (2 * density)), scheme.getSchemeColor());
                cell.setTextColor(scheme.getSchemeColor());
            } else {
                cell.setTextColor(0xff333333);
            }
            cell.setBackground(bg);
        }
    }

    private static Calendar make(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private LinearLayout navRow(TextView title, final boolean years) {
        LinearLayout nav = row();
        TextView prev = text("‹");
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(-1, years);
            }
        });
        TextView next = text("›");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(1, years);
            }
        });
        nav.addView(prev, cellParams());
        nav.addView(title, new LinearLayout.LayoutParams(0, cellHeight(), 5f));
        nav.addView(next, cellParams());
        return nav;
    }

    private LinearLayout column() {
        LinearLayout l = new LinearLayout(getContext());
        l.setOrientation(LinearLayout.VERTICAL);
        l.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return l;
    }

    private LinearLayout row() {
        LinearLayout l = new LinearLayout(getContext());
        l.setOrientation(LinearLayout.HORIZONTAL);
        return l;
    }

    private TextView text(String s) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff333333);
        return tv;
    }

    private int cellHeight() {
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    private LinearLayout.LayoutParams cellParams() {
        return new LinearLayout.LayoutParams(0, cellHeight(), 1f);
    }
}
