/*
 * Carries one mobile number; Lombok's @Data generates its accessors and equality.
 */
package org.ralvabex.fs.mobile.bo;

import lombok.Data;

@Data
public class UpdateMobileNotify {
    String mobile;
}
