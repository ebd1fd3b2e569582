/*
 * Wires the views of a DingActivity.DingHeader to its fields and later releases them. The
 * constructor finds each view by id inside the source view, casts it to the field's type and
 * stores it on the target. The go-check view also gets a debouncing click listener that forwards
 * to the header's onViewClicked. unbind must follow construction exactly once: it clears every
 * field it set, detaches the listener and drops its own references.
 */
package org.ralvabex.fs.ding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;

import org.ralvabex.fs.R;

public class DingActivity$DingHeader_ViewBinding implements Unbinder {
  /**
   * Header whose fields are filled in; it is set to null by unbind, which is how a second unbind
   * is detected.
   */
  private DingActivity.DingHeader target;

  /**
   * Kept separately so unbind can still remove the click listener after the target's field has
   * been cleared.
   */
  private View dingDayClockGocheckView;

  @UiThread
  public DingActivity$DingHeader_ViewBinding(DingActivity.DingHeader target) {
    // Uses the header itself as the root to search, since the header inflates its layout into
    // itself.
    this(target, target);
  }

  @UiThread
  public DingActivity$DingHeader_ViewBinding(final DingActivity.DingHeader target, View source) {
    this.target = target;

    View view;
    target.monthScanTotalTextView = Utils.findRequiredViewAsType(source, R.id.ding_month_scan_total, "field 'monthScanTotalTextView'", TextView.class);
    target.monthShareTotalTextView = Utils.findRequiredViewAsType(source, R.id.ding_month_share_total, "field 'monthShareTotalTextView'", TextView.class);
    target.dayScanTotalTextView = Utils.findRequiredViewAsType(source, R.id.ding_day_scan_total, "field 'dayScanTotalTextView'", TextView.class);
    target.dayShareTotalTextView = Utils.findRequiredViewAsType(source, R.id.ding_day_share_total, "field 'dayShareTotalTextView'", TextView.class);
    target.dayClockCheckTextView = Utils.findRequiredViewAsType(source, R.id.ding_day_clock_check, "field 'dayClockCheckTextView'", TextView.class);
    // Looked up untyped first because the same view serves both the field and the click listener;
    // findRequiredView throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.ding_day_clock_gocheck, "field 'dingDayClockGocheckTextView' and method 'onViewClicked'");
    target.dingDayClockGocheckTextView = Utils.castView(view, R.id.ding_day_clock_gocheck, "field 'dingDayClockGocheckTextView'", TextView.class);
    dingDayClockGocheckView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
    target.mTextYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTextYear'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mRelativeTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'mRelativeTool'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DingActivity.DingHeader target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthScanTotalTextView = null;
    target.monthShareTotalTextView = null;
    target.dayScanTotalTextView = null;
    target.dayShareTotalTextView = null;
    target.dayClockCheckTextView = null;
    target.dingDayClockGocheckTextView = null;
    target.mTextMonthDay = null;
    target.mTextYear = null;
    target.mCalendarView = null;
    target.mRelativeTool = null;

    // Removing the listener means the view no longer holds the anonymous class that references the
    // header.
    dingDayClockGocheckView.setOnClickListener(null);
    dingDayClockGocheckView = null;
  }
}
