/*
 * Starts SystemConfigRunningService with an explicit intent on any broadcast it receives; the
 * incoming intent's action and extras are not read.
 */
package org.ralvabex.fs.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SystemConfigAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, SystemConfigRunningService.class);
        context.startService(i);
    }
}
