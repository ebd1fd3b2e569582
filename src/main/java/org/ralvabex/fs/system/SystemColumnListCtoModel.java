package org.ralvabex.fs.system;

import org.ralvabex.fs.common.list.RecordListCtoModel;

/**
 * 分页列表输出对象
 */
public class SystemColumnListCtoModel extends RecordListCtoModel<SystemColumnCtoModel> {
}
