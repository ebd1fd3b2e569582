/*
 * Holds the order id, goods id, comment text and score for a product comment, all set once by the
 * constructor.
 */
package org.ralvabex.fs.shopSystem.product.dto;

public class ShopOrderProductAddCommentDTO {
    String orderId;
    String goodsId;
    String content;
    Integer score;
    public ShopOrderProductAddCommentDTO(String orderId,String goodsId,String content,Integer score){
        this.orderId=orderId;
        this.goodsId=goodsId;
        this.content=content;
        this.score=score;
    }
}
