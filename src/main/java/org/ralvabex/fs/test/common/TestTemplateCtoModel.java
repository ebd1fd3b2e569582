/*
 * Serializable self-test template shown in the home list; TestTemplateAdapter.setup reads status
 * as an Integer code from 0 to 2 and shows "-" when fullScore is null.
 */
package org.ralvabex.fs.test.common;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

import org.ralvabex.fs.common.IRecyclerViewItem;

/**
 * 自测模板的输出类模型
 */
@Data
public class TestTemplateCtoModel implements IRecyclerViewItem, Serializable {

    private String id;

    private String title;

    private String cateId;

    private String cateName;

    private Integer status;

    private String createTime;

    private Float fullScore;

    private Float score;

    private ArrayList<TestTopicCtoModel> topics;

}
