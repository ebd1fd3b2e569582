/*
 * Returns the app's version name from PackageManager and keeps it in a static field after the
 * first lookup.
 */
package org.ralvabex.fs.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class VersionUtils {
    static String version;

    public static String getAppVersionName(Context c) {
        String versionName = "";
        // Once set, the cached value is returned and the context passed in is not used.
        if (version != null)
            return version;
        try {
            PackageManager pm = c.getPackageManager();

            PackageInfo pi = pm.getPackageInfo(c.getPackageName(), 0);

            versionName = pi.versionName;

            if (versionName == null || versionName.length() <= 0)

            {

                // A null or empty name returns "" without caching, so the next call looks it up
                // again.
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        // After a lookup exception versionName is still "", so "" is cached and returned from then
        // on.
        version = versionName;
        return version;
    }
}
