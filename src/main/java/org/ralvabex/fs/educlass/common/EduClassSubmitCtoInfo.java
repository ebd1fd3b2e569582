/*
 * Wraps a single class id for a submit request, with Lombok accessors.
 */
package org.ralvabex.fs.educlass.common;

import lombok.Data;

@Data
public class EduClassSubmitCtoInfo {
    private String educlassId;//课程id
}
