// Small stand-in for JShare's WechatFavorite platform (cn.jiguang.share), written from the app's calls.
package cn.jiguang.share.wechat;

public final class WechatFavorite {
    public static final String Name = "WechatFavorite";

    private WechatFavorite() {
    }
}
