/*
 * Maps the integer score on a product comment to a rating constant and that constant to its
 * display label. valueOf(Integer) turns 5, 3 or 1 into GOOD, MIDDLE or BAD, and getName turns the
 * constant into its label, so a null constant becomes an empty label.
 */
package org.ralvabex.fs.shopSystem.product.model;

import java.io.Serializable;

/**
 * 商品评价 评分
 */
public enum ShopProductCommentScoreEnum implements Serializable {
    /**
     * 好评
     */
    GOOD(5),
    /**
     * 中评
     */
    MIDDLE(3),
    /**
     * 差评
     */
    BAD(1);

    public final int value;

    ShopProductCommentScoreEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An overload beside the built-in valueOf(String): null or any score other than 5, 3 or 1,
     * such as 4, yields null.
     */
    public static ShopProductCommentScoreEnum valueOf(Integer score) {
        if (score == null) {
            return null;
        }
        switch (score) {
            case 5:
                return GOOD;
            case 3:
                return MIDDLE;
            case 1:
                return BAD;
            default:
                return null;
        }
    }

    public static String getName(ShopProductCommentScoreEnum score) {
        if (score == null) {
            return "";
        }
        switch (score) {
            case GOOD:
                return "好评";
            case MIDDLE:
                return "中评";
            case BAD:
                return "差评";
            default:
                return "";
        }
    }
}
