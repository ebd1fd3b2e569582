/*
 * Holds a serializable list record that points at a class through educlassId and carries its own
 * id alongside copies of the class fields. getTrueUrl resolves the video path the same way as the
 * class model, and getClassModel converts the record into an EduClassCtoModel so code written for
 * class models can take it.
 */
package org.ralvabex.fs.educlass.common;

import android.text.TextUtils;

import java.io.Serializable;

import lombok.Data;

import org.ralvabex.fs.common.IRecyclerViewItem;
import org.ralvabex.fs.request.Urls;

@Data
public class MyEduClassCtoModel implements IRecyclerViewItem, Serializable {
    private String id;
    private String educlassId;
    private String cateId;
    private String educlassTitle;
    private String educlassSubTitle;
    private String thumb;
    private Integer total;
    private Integer amount;
    private String url;
    private Integer status;// 状态 （0，未开始，1，进行中，2,已结束）
    private String startTime;
    private String endTime;
    private String createTime;

    public String getTrueUrl() {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http")) {
            return url;
        }
        return Urls.HOST + url;
    }

    public EduClassCtoModel getClassModel() {
        EduClassCtoModel model = new EduClassCtoModel();
        model.setAmount(amount);
        model.setCateId(cateId);
        model.setCreateTime(createTime);
        model.setEndTime(endTime);
        // The new model's id is the linked class id, not this record's own id; startTime is not
        // copied across.
        model.setId(educlassId);
        model.setStatus(status);
        model.setSubTitle(educlassSubTitle);
        model.setTitle(educlassTitle);
        model.setThumb(thumb);
        model.setTotal(total);
        model.setUrl(url);
        return model;
    }
}
