/*
 * Shows a check-in screen: a list whose header holds a calendar, monthly and daily view and share
 * totals, and today's check-in status, with the records of the selected day as rows. afterBind
 * creates the header and the DingViewModel before calling super, because getViewModel returns that
 * view model and generateAdapter attaches that header. Two LiveData streams feed the screen.
 * Check-in data marks days on the calendar and sets today's status. Statistics, keyed by year plus
 * zero-padded month and day, fill the totals and the rows. Selecting a day clears the totals and
 * requests that day's statistics.
 */
package org.ralvabex.fs.ding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ralvabex.fs.R;
import org.ralvabex.fs.article.list.ArticleListActivity;
import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.utils.LoginUtils;
import org.ralvabex.fs.common.utils.StringUtils;

/**
 * 签到 Activity
 */

public class DingActivity extends AbsListActivity<DingStatisModel.ItemModel> implements
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener {

    /**
     * 启动 Activity
     *
     * @param context context
     */
    public static void start(Context context) {
        // The activity is started only from the ok callback, so the screen opens once LoginUtils
        // accepts the login.
        LoginUtils.validLogin(context, new LoginUtils.ValidLoginCallback() {
            @Override
            public void ok() {
                Intent intent = new Intent(context, DingActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Created in afterBind and null before that, which onResume checks for.
     */
    DingViewModel dingViewModel;

    /**
     * Header row for the list: it inflates the check-in layout into itself and holds the calendar
     * and the counters that DingActivity writes to.
     */
    public static class DingHeader extends LinearLayout {

        @BindView(R.id.ding_month_scan_total)
        TextView monthScanTotalTextView;
        @BindView(R.id.ding_month_share_total)
        TextView monthShareTotalTextView;
        @BindView(R.id.ding_day_scan_total)
        TextView dayScanTotalTextView;
        @BindView(R.id.ding_day_share_total)
        TextView dayShareTotalTextView;
        @BindView(R.id.ding_day_clock_check)
        TextView dayClockCheckTextView;
        @BindView(R.id.ding_day_clock_gocheck)
        TextView dingDayClockGocheckTextView;
        @BindView(R.id.tv_month_day)
        TextView mTextMonthDay;
        @BindView(R.id.tv_year)
        TextView mTextYear;
        @BindView(R.id.calendarView)
        CalendarView mCalendarView;
        @BindView(R.id.rl_tool)
        RelativeLayout mRelativeTool;
        /**
         * Year handed to the year grid when the month label is tapped; it is set from the current
         * year at init and from each selected day.
         */
        private int mYear;

        public DingHeader(@NonNull Activity activity) {
            super(activity);
            init(activity, null);
        }

        private void init(@NonNull Activity activity, @Nullable AttributeSet attrs) {
            // The layout is inflated into this view itself, so ButterKnife.bind must come after it
            // or the ids would not be found.
            View.inflate(activity, R.layout.act_ding, this);
            setOrientation(VERTICAL);
            ButterKnife.bind(this);
            // Tapping the month label switches the calendar to its year grid for mYear and puts
            // the year in that label; onCalendarSelect restores the month and year labels.
            mTextMonthDay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCalendarView.showYearSelectLayout(mYear);
                    mTextYear.setVisibility(View.GONE);
                    mTextMonthDay.setText(String.valueOf(mYear));
                }
            });
            // Starts out showing the calendar's current year and month; month 3, for example,
            // shows as 3月.
            mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
            mYear = mCalendarView.getCurYear();
            mTextMonthDay.setText(mCalendarView.getCurMonth() + "月");
        }

        @OnClick(R.id.ding_day_clock_gocheck)
        public void onViewClicked(View view) {
            // Only the go-check id opens the article list, with both arguments null; any other id
            // does nothing.
            switch (view.getId()) {
                case R.id.ding_day_clock_gocheck:
                    ArticleListActivity.start(this.getContext(), null, null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Built in afterBind before super.afterBind so that generateAdapter can attach it.
     */
    DingHeader dingHeader;

    @Override
    protected void initData() {
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<DingStatisModel.ItemModel> list) {
        DingAdapter dingAdapter = new DingAdapter(this, list);
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(dingAdapter);
        // The header becomes the first row, which is why DingAdapter shifts click positions by
        // one.
        headerAndFooterWrapper.addHeaderView(dingHeader);
        return headerAndFooterWrapper;
    }

    @Override
    protected void initIntent(Intent intent, boolean newIntent) {

    }

    @Override
    protected AbsListViewModel<DingStatisModel.ItemModel> getViewModel() {
        return dingViewModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the activity resumes, today's check-in state is requested again; the null
        // check covers a resume before the view model exists.
        if (dingViewModel != null) {
            dingViewModel.clockCheck(dingHeader.mCalendarView.getCurYear(),
                    dingHeader.mCalendarView.getCurMonth(),
                    dingHeader.mCalendarView.getCurDay());
        }
    }

    @Override
    protected void afterBind(Intent intent) {
        // Pull-to-refresh and swipe-refresh are switched off; list contents change through
        // calendar selection.
        getRecyclerView().setPullRefreshEnable(false);
        getRecyclerView().setSwipeRefreshEnable(false);
        // Header and view model must exist before super.afterBind so that generateAdapter and
        // getViewModel have something to return.
        dingHeader = new DingHeader(this);
        dingViewModel = DingViewModel.newInstance(this, null);
        super.afterBind(intent);
        setSupportToolBar("我的打卡");

        dingViewModel.getClockCheckLiveData().observe(this, new Observer<Map<String, Map<String, Object>>>() {

            @Override
            public void onChanged(@Nullable Map<String, Map<String, Object>> maps) {
                // Each check-in entry becomes a scheme calendar marked in the same colour with
                // empty text, keyed by that Calendar's toString.
                Map<String, Calendar> clockMap = new HashMap<>();
                for (Map<String, Object> map : maps.values()) {
                    // Each inner map must hold Integer values under year, month and day; any other
                    // type fails the cast.
                    Integer year = (Integer) map.get("year");
                    Integer month = (Integer) map.get("month");
                    Integer day = (Integer) map.get("day");
                    final Calendar schemeCalendar = getSchemeCalendar(year, month, day, 0xff13acf0, "");
                    clockMap.put(schemeCalendar.toString(),
                            getSchemeCalendar(year, month, day, 0xff13acf0, ""));
                }
                dingHeader.mCalendarView.setSchemeDate(clockMap);
                // Today's status is read from the same map after the marks are set.
                refreshCheck(maps);
            }
        });

        dingViewModel.getClockStatisLiveData().observe(this, new Observer<Map<String, DingStatisModel>>() {

            @Override
            public void onChanged(@Nullable Map<String, DingStatisModel> stringDingStatisModelMap) {
                // Only the statistics for the currently selected day are shown; a key with no
                // entry yields null, which refreshStatis turns into empty totals.
                String key = dingHeader.mCalendarView.getSelectedCalendar().getYear() + "-" +
                        getDisPlayNumber(dingHeader.mCalendarView.getSelectedCalendar().getMonth()) + "-" +
                        getDisPlayNumber(dingHeader.mCalendarView.getSelectedCalendar().getDay());
                DingStatisModel dingStatisModel = stringDingStatisModelMap.get(key);
                refreshStatis(dingStatisModel);
            }
        });

        // 选择监听
        dingHeader.mCalendarView.setOnYearChangeListener(this);
        dingHeader.mCalendarView.setOnCalendarSelectListener(this);
        dingHeader.mCalendarView.scrollToCalendar(dingHeader.mCalendarView.getCurYear(),
                dingHeader.mCalendarView.getCurMonth(),
                dingHeader.mCalendarView.getCurDay());
    }

    /**
     * Reads today's entry rather than the selected day's, using a key with zero-padded month and
     * day. The day counts as checked only when its check value is Boolean TRUE. Anything else, a
     * missing entry included, shows the unchecked text and the go-check button.
     */
    void refreshCheck(Map<String, Map<String, Object>> maps) {
        int colorCheck = getResources().getColor(R.color._6AC6A7);
        int colorUnCheck = getResources().getColor(R.color.systemGrayColor);
        String key = dingHeader.mCalendarView.getCurYear() + "-" +
                getDisPlayNumber(dingHeader.mCalendarView.getCurMonth()) + "-" +
                getDisPlayNumber(dingHeader.mCalendarView.getCurDay());
        Map<String, Object> map = maps.get(key);
        if (map != null && Boolean.TRUE.equals(map.get("check"))) {
            dingHeader.dayClockCheckTextView.setTextColor(colorCheck);
            dingHeader.dayClockCheckTextView.setText("今日已打卡");
            dingHeader.dingDayClockGocheckTextView.setVisibility(View.GONE);
        } else {
            dingHeader.dayClockCheckTextView.setTextColor(colorUnCheck);
            dingHeader.dayClockCheckTextView.setText("今日未打卡");
            dingHeader.dingDayClockGocheckTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With a model, it passes the model's records to the view model for the list and writes the
     * four formatted totals. With null, it empties the list and leaves only the labels.
     */
    void refreshStatis(DingStatisModel dingStatisModel) {
        String monthScanTotal;
        String monthShareTotal;
        String dayScanTotal;
        String dayShareTotal;
        if (dingStatisModel != null) {
            dingViewModel.refreshStatisItemList(dingStatisModel.getRecords());
            monthScanTotal = StringUtils.formatNum(dingStatisModel.getMonthScanTotal(), false);
            monthShareTotal = StringUtils.formatNum(dingStatisModel.getMonthShareTotal(), false);
            dayScanTotal = StringUtils.formatNum(dingStatisModel.getDayScanTotal(), false);
            dayShareTotal = StringUtils.formatNum(dingStatisModel.getDayShareTotal(), false);
            dingHeader.monthScanTotalTextView.setText("当月浏览总数：" + monthScanTotal);
            dingHeader.monthShareTotalTextView.setText("当月分享总数：" + monthShareTotal);
            dingHeader.dayScanTotalTextView.setText("当日浏览总数：" + dayScanTotal);
            dingHeader.dayShareTotalTextView.setText("当日分享总数：" + dayShareTotal);
        } else {
            dingViewModel.refreshStatisItemList(null);
            dingHeader.monthScanTotalTextView.setText("当月浏览总数：");
            dingHeader.monthShareTotalTextView.setText("当月分享总数：");
            dingHeader.dayScanTotalTextView.setText("当日浏览总数：");
            dingHeader.dayShareTotalTextView.setText("当日分享总数：");
        }
    }

    private String getDisPlayNumber(int number) {
        // Pads single digits with a zero: 7 gives 07 and 12 stays 12, so the keys carry two-digit
        // month and day.
        return (number < 10 ? "0" + number : "" + number);
    }

    /**
     * Builds a calendar day that setSchemeDate can mark in the given colour with the given text.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Selecting a day leaves year-grid mode: the year label reappears and the month label
        // shows the month again.
        dingHeader.mTextYear.setVisibility(View.VISIBLE);
        dingHeader.mTextMonthDay.setText(calendar.getMonth() + "月");
        dingHeader.mTextYear.setText(String.valueOf(calendar.getYear()));
        dingHeader.mYear = calendar.getYear();
        // Totals are cleared before the request so the previous day's numbers do not stay visible
        // while the new ones load.
        refreshStatis(null);
        dingViewModel.loadStatis(calendar.getYear(), calendar.getMonth(), calendar.getDay());

        // Check-in marks are requested only when isClick is false, so a user tap does not trigger
        // this call.
        if (!isClick) {
            dingViewModel.clockList(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        }
    }

    @Override
    public void onYearChange(int year) {
        // While the year grid is showing, the month label follows the year being browsed.
        dingHeader.mTextMonthDay.setText(String.valueOf(year));
    }
}
