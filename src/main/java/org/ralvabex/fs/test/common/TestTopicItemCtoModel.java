/*
 * Holds one selectable option of a question; it is serializable so it can travel inside the
 * question's item list.
 */
package org.ralvabex.fs.test.common;

import java.io.Serializable;

import lombok.Data;

@Data
public class TestTopicItemCtoModel implements Serializable {
    private String id;
    private String title;
    private String code;
}
