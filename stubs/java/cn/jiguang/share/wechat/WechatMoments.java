// Small stand-in for JShare's WechatMoments platform (cn.jiguang.share), written from the app's calls.
package cn.jiguang.share.wechat;

public final class WechatMoments {
    public static final String Name = "WechatMoments";

    private WechatMoments() {
    }
}
