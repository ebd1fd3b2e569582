/*
 * Serializable self-test result with Lombok-generated accessors; it holds the answered topics and
 * the score next to fullScore, both nullable Float values.
 */
package org.ralvabex.fs.test.common;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

import org.ralvabex.fs.common.IRecyclerViewItem;

/**
 * 自测结果模型
 */
@Data
public class TestResultCtoModel implements IRecyclerViewItem,Serializable{
    private String id;

    private String title;

    private String cateId;

    private String cateName;

    /**
     * Unlike the Integer status of TestTemplateCtoModel, this is a String.
     */
    private String status;

    private String createTime;

    private ArrayList<TestTopicCtoModel> topics;

    private String templateId;

    private Float score;

    private Float fullScore;

}
