/*
 * Keeps per-day clock and statistics results for a screen, keyed by a zero-padded "year-MM-dd"
 * string that getDisPlayNumber builds. loadStatis, clockCheck and clockList each send a request
 * through RequestUtils. On success, each callback changes the map already held in its LiveData and
 * sets it again so observers see the change. init must seed both maps first, because the callbacks
 * read getValue() without a null check. refreshStatisItemList feeds an item list into the
 * inherited list paging as a single page.
 */
package org.ralvabex.fs.ding;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ralvabex.fs.common.DetailFactory;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.list.RecordListCtoModel;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.request.RequestUtils;

public class DingViewModel extends AbsListViewModel<DingStatisModel.ItemModel> {

  /**
   * Day key to that day's statistics. Only loadStatis writes here, replacing any earlier result
   * for the same day.
   */
  private MutableLiveData<Map<String, DingStatisModel>> clockStatisLiveData = new MutableLiveData<>();
  /**
   * Day key to a map with keys "year", "month", "day" and "check". clockCheck and clockList only
   * store days whose check came back true and remove the others.
   */
  private MutableLiveData<Map<String, Map<String, Object>>> clockCheckLiveData = new MutableLiveData<>();

  /**
   * ViewModelProviders gives back the instance scoped to this activity and uses the factory only
   * when none exists yet, so callers in one activity share the same maps.
   */
  public static DingViewModel newInstance(FragmentActivity activity, String userId) {
    return ViewModelProviders.of(activity, new DetailFactory(ContextUtils.getContext(), ""))
        .get(DingViewModel.class);
  }

  public DingViewModel(@NonNull Application application, String userId) {
    super(application);
    init();
  }

  public MutableLiveData<Map<String, Map<String, Object>>> getClockCheckLiveData() {
    return clockCheckLiveData;
  }

  public MutableLiveData<Map<String, DingStatisModel>> getClockStatisLiveData() {
    return clockStatisLiveData;
  }

  void init() {
    clockCheckLiveData.setValue(new HashMap<String, Map<String, Object>>());
    clockStatisLiveData.setValue(new HashMap<String, DingStatisModel>());
  }

  @Override
  protected void loadPage(int page) {

  }

  /**
   * Null becomes an empty list. The list is wrapped as page 1 of 1, with size and total both equal
   * to its length, so a list of 4 reports size 4, total 4, pages 1.
   */
  public void refreshStatisItemList(List<DingStatisModel.ItemModel> data) {
    if (data == null) {
      data = new ArrayList<>();
    }
    RecordListCtoModel<DingStatisModel.ItemModel> sumData = new RecordListCtoModel<>();
    sumData.setRecords(data);
    sumData.setSize(data.size());
    sumData.setTotal(data.size());
    sumData.setCurrent(1);
    sumData.setPages(1);
    processSuccess(1, sumData);
  }

  void loadStatis(final Integer year, final Integer month, final Integer day) {
    // With month 3 and day 7, the key is "<year>-03-07".
    final String dayTime = year + "-" + getDisPlayNumber(month) + "-" + getDisPlayNumber(day);
    RequestUtils.shareStatis(dayTime, new DefaultCallback<DingStatisModel>(DingStatisModel.class) {
      @Override
      public void onRequestSuccess(DingStatisModel data) {
        super.onRequestSuccess(data);
        // The map is changed in place and then set again, because setValue with the same map is
        // what triggers observers.
        Map<String, DingStatisModel> mapData = clockStatisLiveData.getValue();
        mapData.put(dayTime, data);
        clockStatisLiveData.setValue(mapData);
      }
    });
  }

  void clockCheck(final Integer year, final Integer month, final Integer day) {
    final String dayTime = year + "-" + getDisPlayNumber(month) + "-" + getDisPlayNumber(day);
    RequestUtils.shareClockCheck(dayTime, new DefaultCallback<Boolean>(Boolean.class) {
      @Override
      public void onRequestSuccess(Boolean data) {
        super.onRequestSuccess(data);
        Map<String, Map<String, Object>> mapData = clockCheckLiveData.getValue();
        // Skips both the update and the notification when the stored check already matches this
        // result.
        if (mapData.get(dayTime) == null || mapData.get(dayTime).get("check") != data) {
          Map<String, Object> checkData = mapData.get(dayTime) != null ? mapData.get(dayTime) : new HashMap<String, Object>();
          // A true result stores the date parts. A false result drops the day, so absence means
          // unchecked.
          if (Boolean.TRUE.equals(data)) {
            checkData.put("year", year);
            checkData.put("month", month);
            checkData.put("day", day);
            checkData.put("check", Boolean.TRUE.equals(data));
            mapData.put(dayTime, checkData);
          } else {
            mapData.remove(dayTime);
          }
          clockCheckLiveData.setValue(mapData);
        }
      }
    });
  }

  /**
   * Pads to two digits: 7 gives "07" and 12 stays "12".
   */
  private String getDisPlayNumber(int num) {
    return (num < 10 ? "0" : "") + num;
  }

  void clockList(final Integer year, final Integer month, final Integer day) {
    final String dayTime = year + "-" + getDisPlayNumber(month) + "-" + getDisPlayNumber(day);
    // The reply holds items with their own day numbers, so each key is this year-month prefix plus
    // the item's padded date.
    final String dayTimePre = year + "-" + getDisPlayNumber(month) + "-";
    RequestUtils.shareClockList(dayTime, new DefaultCallback<DingListCtoModel>(DingListCtoModel.class) {
      @Override
      public void onRequestSuccess(DingListCtoModel data) {
        super.onRequestSuccess(data);
        Map<String, Map<String, Object>> mapData = clockCheckLiveData.getValue();
        // An item with hasClock true adds or replaces its day's entry, using the item's date as
        // "day". Any other item removes the entry. Observers are notified once, after the loop.
        for (DingCheckClockModel item : data) {
          if (Boolean.TRUE.equals(item.isHasClock())) {
            Map<String, Object> checkData = new HashMap<>();
            checkData.put("year", year);
            checkData.put("month", month);
            checkData.put("day", item.getDate());
            checkData.put("check", Boolean.TRUE.equals(item.isHasClock()));
            mapData.put((dayTimePre + getDisPlayNumber(item.getDate())), checkData);
          } else {
            mapData.remove(dayTimePre + getDisPlayNumber(item.getDate()));
          }
        }
        clockCheckLiveData.setValue(mapData);
      }
    });
  }
}
