/*
 * Lombok data holder for one statistic entry with key, value and title strings.
 */
package org.ralvabex.fs.statistic;

import lombok.Data;

@Data
public class StatisticModel {
    String key;
    String value;
    String title;
}
