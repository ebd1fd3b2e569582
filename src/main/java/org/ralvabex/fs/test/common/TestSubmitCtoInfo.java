/*
 * Submission payload for a template: the template id plus one string map per answered topic.
 */
package org.ralvabex.fs.test.common;

import java.util.ArrayList;
import java.util.Map;

import lombok.Data;

/**
* 自测模板的提交类模型
*/
@Data
public class TestSubmitCtoInfo {

    private String templateId;      // 模板id
    private ArrayList<Map<String, String>> topics;


    public TestSubmitCtoInfo() {
        // Starts empty so callers can add topic maps without a null check.
        topics = new ArrayList<>();
    }
}
