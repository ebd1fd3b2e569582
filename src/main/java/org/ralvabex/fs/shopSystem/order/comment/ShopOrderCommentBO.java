/*
 * Holds one order product's draft review: the product, an Integer score, normally one of three
 * constants, and the comment text. isEnable tells whether the draft has text and a score.
 */
package org.ralvabex.fs.shopSystem.order.comment;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.ralvabex.fs.shopSystem.order.model.ShopOrderProductModel;

@EqualsAndHashCode
@ToString
@AllArgsConstructor
public class ShopOrderCommentBO {
    /**
     * The three scores 5, 3 and 1 are stored as tags on the adapter's score buttons and compared
     * against score to choose the selected one.
     */
    public static final Integer ORDER_COMMENT_SCORE_A=5;

    public static final Integer ORDER_COMMENT_SCORE_B=3;

    public static final Integer ORDER_COMMENT_SCORE_C=1;

    @Getter
    @Setter
    ShopOrderProductModel model;

    @Getter
    @Setter
    Integer score=ORDER_COMMENT_SCORE_A;

    @Setter
    @Getter
    String content="商品好用";

    /**
     * True only when content is non-empty and score is set; for example, content "" gives false
     * whatever the score.
     */
    public boolean isEnable(){

        return content!=null&&content.length()>0&&score!=null;
    }


}
