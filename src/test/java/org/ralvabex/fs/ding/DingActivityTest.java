/*
 * Checks DingActivity's calendar header for the test user: today's check-in status, the day and
 * month share totals, today's mark colour, and the list of articles shared on a tapped day.
 * Today's date is read from the CalendarView, so the checks follow the device clock. Day cells are
 * looked up by the tag string that key builds.
 */
package org.ralvabex.fs.ding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DingActivityTest {

    /**
     * The text colour the test expects on today's cell after another day has been selected.
     */
    private static final int MARK = 0xff13acf0;

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void calendarWithMarksTodayStatusAndSelectedDay() {
        TestSupport.loginAsTestUser();
        DingActivity activity = Robolectric.buildActivity(DingActivity.class).setup().get();
        View header = activity.dingHeader;
        CalendarView calendar = header.findViewById(R.id.calendarView);
        int year = calendar.getCurYear(), month = calendar.getCurMonth(), day = calendar.getCurDay();

        // the seed user shared articles today, so today counts as checked in
        TestSupport.waitUntil(() -> "今日已打卡".equals(text(header, R.id.ding_day_clock_check)));
        assertEquals(View.GONE, header.findViewById(R.id.ding_day_clock_gocheck).getVisibility());
        TestSupport.waitUntil(() -> text(header, R.id.ding_day_share_total).matches("当日分享总数：\\d+"));
        assertTrue(text(header, R.id.ding_month_share_total).matches("当月分享总数：\\d+"));

        // tap another day of this month: today then shows its check-in mark
        int other = day > 1 ? day - 1 : day + 1;
        // The other day is yesterday, or the 2nd when today is the 1st, so it always stays in the
        // shown month.
        calendar.findViewWithTag(key(year, month, other)).performClick();
        TextView today = calendar.findViewWithTag(key(year, month, day));
        assertEquals(MARK, today.getCurrentTextColor());
        TestSupport.waitUntil(() -> text(header, R.id.ding_day_share_total).matches("当日分享总数：\\d+"));
        // The number after the label prefix is parsed; for example, a label ending in 3 gives
        // shared = 3.
        int shared = Integer.parseInt(text(header, R.id.ding_day_share_total).substring("当日分享总数：".length()));
        RecyclerView list = activity.getRecyclerView().getRecyclerView();
        // the list holds the header and one row per shared article of that day
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == shared + 1);
        // Only when day > 1 is the picked day yesterday. On the 1st the picked day is tomorrow,
        // and its rows are not checked.
        if (day > 1) {
            // the seed user also shared yesterday
            assertTrue(shared > 0);
            list.scrollToPosition(1);
            TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
            // Each shared-article row is expected to show a reading figure ending with the label
            // 浏览.
            assertTrue(text(list.findViewHolderForAdapterPosition(1).itemView, R.id.act_ding_item_time_reading).endsWith("浏览"));
        }
    }

    /**
     * The test finds calendar cells by this string, built with Calendar.toString from year, month
     * and day.
     */
    private static String key(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c.toString();
    }
}
