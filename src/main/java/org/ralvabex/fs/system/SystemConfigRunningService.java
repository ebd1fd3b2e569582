/*
 * Refreshes system configuration on a background thread each time the service is started, then
 * arms a wakeup alarm that broadcasts to SystemConfigAlarmReceiver 30 minutes later. The config
 * request runs only while the static flag set through setIsInital is true, and a successful result
 * is stored in SystemConfigCtoModel's static holder. The alarm is armed on every start, whether or
 * not the request ran.
 */
package org.ralvabex.fs.system;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import org.ralvabex.fs.request.RequestUtils;

public class SystemConfigRunningService extends Service {

    /**
     * Static gate shared between callers and the worker thread; while false, a start only re-arms
     * the alarm.
     */
    static Boolean isInital = false;

    public static void setIsInital(Boolean flag) {
        isInital = flag;
    }

    public static Boolean getIsInital() {
        return isInital;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        Runnable configRunnable = new Runnable() {
            @Override
            public void run() {
                if(isInital){
                    RequestUtils.config(new SystemConfigCallback(){
                        @Override
                        public void onRequestSuccess(SystemConfigCtoModel mSystemConfigCtoModel) {
                            super.onRequestSuccess(mSystemConfigCtoModel);
                            SystemConfigCtoModel.setSystemConfigCtoModel(mSystemConfigCtoModel);
                        }
                    });
                }

            }
        };
        // The request runs on its own thread so that onStartCommand, which runs on the main
        // thread, returns at once.
        new Thread(configRunnable).start();

        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        int halfAnHour = 30 * 60 * 1000; // 这是30分钟的毫秒数
        // The elapsedRealtime base matches ELAPSED_REALTIME_WAKEUP, so the 1,800,000 ms delay
        // counts time spent asleep and ignores wall-clock changes.
        long triggerAtTime = SystemClock.elapsedRealtime() + halfAnHour;
        Intent i = new Intent(this, SystemConfigAlarmReceiver.class);
        // The same target and request code 0 give an equal PendingIntent on each start, so set
        // replaces the pending alarm instead of adding another.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding yields no interface; the service works only through start commands.
        return null;
    }

}
