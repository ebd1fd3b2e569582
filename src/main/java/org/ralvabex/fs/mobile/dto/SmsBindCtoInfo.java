/*
 * Carries an id, code and phone; Lombok's @Data generates accessors and equality.
 */
package org.ralvabex.fs.mobile.dto;

import lombok.Data;

@Data
public class SmsBindCtoInfo {
    String id;
    String code;
    String phone;
}
