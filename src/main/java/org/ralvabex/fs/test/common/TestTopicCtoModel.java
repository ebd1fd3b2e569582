/*
 * Holds one test question as a serializable data object, with Lombok supplying accessors, and
 * turns its integer type code into a Chinese label.
 */
package org.ralvabex.fs.test.common;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class TestTopicCtoModel implements Serializable {
    private String id;
    private String title;
    private String answer;
    private String value;
    private Integer type;
    private Integer score;

    private ArrayList<TestTopicItemCtoModel> items;

    /**
     * Type 0 gives the single-choice label and type 1 the multiple-choice label. Any other code
     * gives an empty string.
     */
    public String getTypeName() {
        if (type == 0)
            return "单选题";
        if (type == 1)
            return "多选题";
        return "";
    }
}
