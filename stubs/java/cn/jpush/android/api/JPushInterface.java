// Small stand-in for JPush's JPushInterface (cn.jpush), written from the app's calls.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Push is an outside service: the registration id is a UUID kept in prefs; the alias is stored. */
public class JPushInterface {
    private static final String PREFS = "jpush_standin";
    private static volatile String alias;

    public static void init(Context context) {
        getRegistrationID(context);
    }

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    /** The alias last set (stand-in only). */
    public static String getAlias() {
        return alias;
    }
}
