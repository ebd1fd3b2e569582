package org.ralvabex.fs.shopSystem.product.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 商品评价 Model
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class ShopProductCommentModel {
    /**
     * id
     */
    String id;

    /**
     * 商品id
     */
    String goodsId;

    /**
     * 订单id
     */
    String orderId;

    /**
     * 会员id
     */
    String uid;

    /**
     * 昵称
     */
    String nickName;

    /**
     * 会员头像
     */
    String avatar;

    /**
     * 内容
     */
    String content;

    /**
     * 评分 5 好评 3 中评 1 差评
     */
    Integer score;

    /**
     * 创建时间
     */
    String createTime;

}
