/*
 * The paging fields are boxed Integers, so any field left unset stays null; the no-argument
 * constructor leaves current null as well.
 */
package org.ralvabex.fs.common.list;

import lombok.Data;

/**
 * 分页请求：current 从 1 开始，size 为每页条数；id 只查这一条
 */
@Data
public class RecordListCtoInfo {
  Integer current;
  Integer size;
  String id;

  public RecordListCtoInfo() {
  }

  public RecordListCtoInfo(int page) {
    this.current = page;
  }
}
