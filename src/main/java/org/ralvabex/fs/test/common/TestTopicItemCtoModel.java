package org.ralvabex.fs.test.common;

import lombok.Data;

@Data
public class TestTopicItemCtoModel {
    private String id;
    private String title;
    private String code;
}
