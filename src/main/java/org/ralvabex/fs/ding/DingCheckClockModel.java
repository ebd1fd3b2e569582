/*
 * Holds whether a given date has a check-in.
 */
package org.ralvabex.fs.ding;

import lombok.Data;

@Data
public class DingCheckClockModel {
    int date;
    boolean hasClock;
}
