/*
 * Maps the integer question type codes 0 and 1 to the single and multi constants and to their
 * display labels.
 */
package org.ralvabex.fs.test.common;

public enum TestTopicTypeEnum {
    single(0), multi(1);

    int value;

    TestTopicTypeEnum(int value) {
        this.value = value;
    }

    /**
     * Looks a constant up by its numeric code rather than by name; codes other than 0 or 1 yield
     * null.
     */
    public static TestTopicTypeEnum valueOf(int type) {
        if (type == 0) return single;
        if (type == 1) return multi;
        return null;
    }

    /**
     * True only for code 1; an unknown code gets null from valueOf and so gives false.
     */
    public static Boolean validMultiSelect(int type) {
        return TestTopicTypeEnum.multi == TestTopicTypeEnum.valueOf(type);
    }

    public static String getName(int type) {
        if (type == 0)
            return "单选题";
        if (type == 1)
            return "多选题";
        return "";
    }

}
