/*
 * Types the shared record-list response with MyEduClassCtoModel entries.
 */
package org.ralvabex.fs.educlass.common;

import org.ralvabex.fs.common.list.RecordListCtoModel;

public class MyEduClassListCtoModel extends RecordListCtoModel<MyEduClassCtoModel> {
}
