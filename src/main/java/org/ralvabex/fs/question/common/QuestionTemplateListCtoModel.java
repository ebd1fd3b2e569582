/*
 * Specializes the shared paged record list response for questionnaire templates.
 */
package org.ralvabex.fs.question.common;

import org.ralvabex.fs.common.list.RecordListCtoModel;

public class QuestionTemplateListCtoModel extends RecordListCtoModel<QuestionTemplateCtoModel> {
}
