/*
 * Lombok @Data supplies isSuccess, isRefresh and isHasMore, and all three flags default to false.
 */
package org.ralvabex.fs.common;

import lombok.Data;

/**
 * 列表更新结果：是否成功、是否刷新、是否还有更多
 */
@Data
public class AbsUpdateAttr {
  boolean success;
  boolean refresh;
  boolean hasMore;
}
