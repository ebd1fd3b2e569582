/*
 * String keys for app modules, grouped by screen into carousel, category and list entries. The
 * values do not always follow the constant names (SCORE_HOME_LIST is "score-shop-home-list", for
 * example), so callers use getValue rather than name().
 */
package org.ralvabex.fs.system;

/**
 * 模块名称
 */
public enum SystemColumnModuleEnum {
    HOME_CAROUSEL("home-carousel"),

    HOME_CATE("home-cate"),
    HOME_LIST("home-list"),

    CHARITY_CAROUSEL("charity-carousel"),

    CHARITY_CATE("charity-cate"),
    CHARITY_LIST("charity-list"),

    EDUCLASS_CATE("educlass-home-cate"),
    EDUCLASS_CAROUSEL("educlass-home-carousel"),

    SHOP_HOME_CAROUSEL("shop-home-carousel"),
    SHOP_HOME_CATE("shop-home-cate-2.0.7"),
    SHOP_HOME_LIST("shop-home-list"),

    SCORE_HOME_CAROUSEL("score-home-carousel"),
    SCORE_HOME_CATE("score-home-cate"),
    SCORE_HOME_LIST("score-shop-home-list"),
    ;


    public String getValue() {
        return value;
    }

    private String value;

    SystemColumnModuleEnum(String value) {
        this.value = value;
    }
}
