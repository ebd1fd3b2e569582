package org.ralvabex.fs.educlass.common;

import org.ralvabex.fs.common.list.RecordListCtoModel;

/**
 * 课程列表接收类。
 */
public class EduClassListCtoModel extends RecordListCtoModel<EduClassCtoModel> {
}
