// Small stand-in for JShare's Wechat platform (cn.jiguang.share), written from the app's calls.
package cn.jiguang.share.wechat;

public final class Wechat {
    public static final String Name = "Wechat";

    private Wechat() {
    }
}
