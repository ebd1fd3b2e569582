package org.ralvabex.fs.shopSystem.address.common;

import java.util.HashMap;
import java.util.List;

/**
 * 地区表：键为上级路径（根为 "0"），值为该级的地区
 */
public class AreaMapModel extends HashMap<String, List<AreaLevModel>> {
}
