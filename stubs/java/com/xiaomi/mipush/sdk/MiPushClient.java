// Small stand-in for MiPush's MiPushClient (com.xiaomi.mipush), written from the app's calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Push is an outside service: accounts and aliases are only stored. */
public class MiPushClient {
    private static final Set<String> userAccounts = new LinkedHashSet<>();
    private static final Set<String> aliases = new LinkedHashSet<>();

    public static synchronized void setUserAccount(Context context, String userAccount, String category) {
        if (userAccount != null) {
            userAccounts.add(userAccount);
        }
    }

    public static synchronized void setAlias(Context context, String alias, String category) {
        if (alias != null) {
            aliases.add(alias);
        }
    }

    public static synchronized List<String> getAllUserAccount(Context context) {
        return new ArrayList<>(userAccounts);
    }

    public static synchronized List<String> getAllAlias(Context context) {
        return new ArrayList<>(aliases);
    }
}
