/*
 * Carries a single phone number; Lombok's @Data generates accessors and equality.
 */
package org.ralvabex.fs.mobile.dto;

import lombok.Data;

@Data
public class SmsSendBindCtoInfo {
    String phone;
}
