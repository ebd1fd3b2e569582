/*
 * A model built without records holds an empty list rather than null.
 */
package org.ralvabex.fs.common.list;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 分页结果
 */
@Data
public class RecordListCtoModel<T> {
  List<T> records = new ArrayList<>();
  int total;
  int size;
  int current;
  int pages;
}
