/*
 * Adds the loaded page's records to the inherited flags; a failed load leaves records null.
 */
package org.ralvabex.fs.common.list;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.ralvabex.fs.common.AbsUpdateAttr;

/**
 * 列表更新结果及本次的记录
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RecordUpdateAttr<T> extends AbsUpdateAttr {
  List<T> records;
}
