/*
 * Concrete record-list type for test results, usable as the class token that DefaultCallback
 * needs.
 */
package org.ralvabex.fs.test.mylist;

import org.ralvabex.fs.common.list.RecordListCtoModel;
import org.ralvabex.fs.test.common.TestResultCtoModel;

public class TestResultListCtoModel extends RecordListCtoModel<TestResultCtoModel> {

}
