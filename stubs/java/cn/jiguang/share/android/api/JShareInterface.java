// Small stand-in for JShare's JShareInterface (cn.jiguang.share), written from the app's calls.
package cn.jiguang.share.android.api;

import java.util.HashMap;

/**
 * Sharing is an outside service: share() records the last share, readable through getLastShare(),
 * and reports completion to the listener if one is given.
 */
public class JShareInterface {
    private static volatile Share lastShare;

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        lastShare = new Share(platformName, params);
        if (listener != null) {
            listener.onComplete(new Platform(platformName), Platform.ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** The last share made, or null. */
    public static Share getLastShare() {
        return lastShare;
    }

    public static void clearLastShare() {
        lastShare = null;
    }

    public static final class Share {
        public final String platform;
        public final ShareParams params;

        Share(String platform, ShareParams params) {
            this.platform = platform;
            this.params = params;
        }
    }
}
