/*
 * Serializable area entry. The all-args constructor takes id, title and offset in that order.
 */
package org.ralvabex.fs.shopSystem.address.common;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 一级地区：offset 为其下级在 AreaMapModel 中的键
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AreaLevModel implements Serializable {
    String id;
    String title;
    String offset;
}
