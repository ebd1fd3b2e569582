/*
 * Debounces clicks. Each call wraps the callback in its own AntiShakeClick, so timing is kept per
 * view. A click is passed on only when more than the set number of milliseconds has passed since
 * the last accepted click. The id-based overloads look the view up first and use the 1000 ms
 * default.
 */
package org.ralvabex.fs.common.utils;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.view.View;

public class ShakeViewUtils {

  public static void antiShakeClick(View view, OnAntiShakeClickListener onAntiShakeClickListener) {

    view.setOnClickListener(new AntiShakeClick(onAntiShakeClickListener));
  }

  public static void antiShakeClick(View view, OnAntiShakeClickListener onAntiShakeClickListener, long duration) {

    view.setOnClickListener(new AntiShakeClick(onAntiShakeClickListener, duration));
  }

  public static void antiShakeClick(Activity activity, @IdRes int viewId, OnAntiShakeClickListener onAntiShakeClickListener) {
    // An id not found in the layout gives a null view, and setting its listener throws
    // NullPointerException.
    antiShakeClick(activity.findViewById(viewId), onAntiShakeClickListener);
  }

  public static void antiShakeClick(View view, @IdRes int viewId, OnAntiShakeClickListener onAntiShakeClickListener) {
    antiShakeClick(view.findViewById(viewId), onAntiShakeClickListener);
  }
  //---------------------------------------------------------点击事件----------------------------------------------------------


  private static class AntiShakeClick implements View.OnClickListener {
    private long duration = 1000;// 限定两次点击的最短时间间隔,单位毫秒
    /**
     * Starts at 0, so the first interval equals the current clock reading and the first click is
     * always accepted.
     */
    private long lastCallbackTime;// 上次点击的时间,单位毫秒
    private OnAntiShakeClickListener onAntiShakeClickListener;

    public AntiShakeClick(OnAntiShakeClickListener onAntiShakeClickListener) {
      this.onAntiShakeClickListener = onAntiShakeClickListener;
    }

    public AntiShakeClick(OnAntiShakeClickListener onAntiShakeClickListener, long duration) {
      this.onAntiShakeClickListener = onAntiShakeClickListener;
      this.duration = duration;
    }

    @Override
    public void onClick(View v) {
      long currentTime = System.currentTimeMillis();//在onClick方法内获取当前的时间,单位毫秒
      long intervalTime = currentTime - lastCallbackTime;//获取两次点击的时间差
      // Example with 1000 ms: after a click accepted at t, a click at t+800 is dropped, and one at
      // t+1200 is accepted because timing counts from the last accepted click. A gap of exactly
      // 1000 ms is dropped. A negative gap, after the clock moves back, is accepted.
      if (intervalTime > duration || intervalTime < 0) { //判断两次点击的时间差与预设的差距
        lastCallbackTime = currentTime;//更新最后一次点击的时间
        // The callback is not null-checked, so a null listener throws on the first accepted click.
        onAntiShakeClickListener.onClick();//调用接口函数
      }
    }
  }

  public interface OnAntiShakeClickListener {
    void onClick();
  }
}
