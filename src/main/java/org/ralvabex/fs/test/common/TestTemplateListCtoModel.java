package org.ralvabex.fs.test.common;

import org.ralvabex.fs.common.list.RecordListCtoModel;

/**
 * 自测模板的列表类模型
 */
public class TestTemplateListCtoModel extends RecordListCtoModel<TestTemplateCtoModel> {

}
