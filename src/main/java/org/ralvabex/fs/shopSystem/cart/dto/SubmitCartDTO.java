/*
 * Lombok-generated accessors carry one cart line: an id, a goods id and a quantity.
 */
package org.ralvabex.fs.shopSystem.cart.dto;

import lombok.Data;

@Data
public class SubmitCartDTO {
    String id;
    String goodsId;
    Integer num;
}
