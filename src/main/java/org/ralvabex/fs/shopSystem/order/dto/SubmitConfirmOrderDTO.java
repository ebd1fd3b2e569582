/*
 * Request body for submitting an order: the delivery address id and cart items.
 */
package org.ralvabex.fs.shopSystem.order.dto;

import java.util.List;

import lombok.Data;

import org.ralvabex.fs.shopSystem.cart.dto.SubmitCartDTO;

@Data
public class SubmitConfirmOrderDTO {
    String userAddressId;
    List<SubmitCartDTO> items;
}
