/*
 * Request object carrying only the order id for the Alipay and WeChat pay calls.
 */
package org.ralvabex.fs.shopSystem.pay.dto;

import lombok.Data;

@Data
public class SubmitPayDTO {
    /**
     * 订单id
     */
    String id;
}
