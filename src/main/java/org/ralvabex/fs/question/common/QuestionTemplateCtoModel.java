/*
 * Holds one questionnaire template as shown in the list, with Lombok generating the accessors,
 * equals/hashCode and toString, and Serializable allowing the object to be serialized.
 */
package org.ralvabex.fs.question.common;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.ralvabex.fs.common.IRecyclerViewItem;

/**
 * description: 问卷模板
 *
 */
@Data
@ToString
@NoArgsConstructor
public class QuestionTemplateCtoModel implements IRecyclerViewItem, Serializable {
    private String id;
    private String title;
    private String cateId;
    private String cateName;
    /**
     * A null status makes the adapter clear its status label instead of looking up a name and
     * background.
     */
    private Integer status;
    private String createTime;
    private String url; //模板内嵌网页地址

    /**
     * 提交次数
     */
    private Integer submitCount = 0;

}
