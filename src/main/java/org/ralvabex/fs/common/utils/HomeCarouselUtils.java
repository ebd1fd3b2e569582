/*
 * Shows the "home-pop" column as a popup at most once a day. A stored timestamp decides whether to
 * request the column list. On success the time is recorded and, if there is a record, a
 * HomeCarouselDialog shows the first one. Confirm runs FSColumnUtils' click action and closes the
 * dialog; the close icon only closes it.
 */
package org.ralvabex.fs.common.utils;

import android.content.Context;

import java.util.List;

import org.ralvabex.fs.columnView.FSColumnUtils;
import org.ralvabex.fs.common.PreferencesUtils;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.system.SystemColumnCtoModel;
import org.ralvabex.fs.system.SystemColumnListCtoModel;
import org.ralvabex.fs.system.dto.SystemColumnDTO;
import org.ralvabex.fs.system.service.SystemService;

public class HomeCarouselUtils {
  private static String UPDATE_TIME_EXPIRE = "HomeCarouselUtils_UPDATE_TIME_EXPIRE";
  /**
   * 86,400,000 ms, which fits in an int.
   */
  private static int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

  /**
   * 是否每天弹出一次
   */
  public static void check(final Context context) {
    Long now = System.currentTimeMillis();
    Long lastUpdate = PreferencesUtils.getLong(context, UPDATE_TIME_EXPIRE, 0L);
    // A stored 0 means never fetched. Example: a fetch 86,401,000 ms ago exceeds one day, so
    // another request is sent. Only the success path stores a time, so a failed request is retried
    // on the next call.
    if (lastUpdate == 0 || now - lastUpdate > ONE_DAY_MILLIS) {
      SystemService.column(new SystemColumnDTO("home-pop"), new DefaultCallback<SystemColumnListCtoModel>(SystemColumnListCtoModel.class) {
        @Override
        public void onRequestSuccess(SystemColumnListCtoModel result) {
          super.onRequestSuccess(result);
          // Stored before the list is checked, so an empty result also waits a day before the next
          // request.
          PreferencesUtils.putLong(context, UPDATE_TIME_EXPIRE, System.currentTimeMillis());
          List<SystemColumnCtoModel> list = result.getRecords();
          if (list != null && list.size() > 0) {
            final SystemColumnCtoModel item = list.get(0);
            // The dialog casts this context to Activity when sizing itself.
            final HomeCarouselDialog dialog = new HomeCarouselDialog(context);
            dialog.setOnCertainButtonClickListener(new HomeCarouselDialog.OnCertainButtonClickListener() {
              @Override
              public void onCertainButtonClick() {
                FSColumnUtils.click(item, context);
                dialog.dismiss();
              }
            }, new HomeCarouselDialog.OnCertainButtonClickListener() {
              @Override
              public void onCertainButtonClick() {
                dialog.dismiss();
              }
            });
            // show() must come first: it triggers onCreate, which creates the image view that
            // getImageView returns.
            dialog.show();

            dialog.getImageView().loadUrl(item.getIcon());
          }

        }
      });
    }
  }

  public void show(Context context){

  }
}
