/*
 * Lombok data holder for six integer counters, each starting at zero instead of null.
 */
package org.ralvabex.fs.user;

import lombok.Data;

@Data
public class StatisticCtoModel {
    private Integer coin = 0;
    private Integer fans = 0;
    private Integer secLvFans = 0;
    private Integer praise = 0;
    private Integer footmark = 0;
    private Integer fansReading = 0;
}
