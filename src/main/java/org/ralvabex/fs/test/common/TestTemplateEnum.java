/*
 * Maps template status codes 0, 1 and 2 to display labels and background drawables. The instance
 * methods and the static int overloads return the same results; the adapter calls the static ones
 * with the raw status code. Only the in-progress state gets the ing shape. Not-started, ended and
 * unknown codes all use the end shape, and unknown codes get an empty label.
 */
package org.ralvabex.fs.test.common;

import org.ralvabex.fs.R;

/**
 * 自测模板状态枚举
 */
public enum TestTemplateEnum {

    NOSTART(0),
    ING(1),
    END(2);

    private int value = 1;

    TestTemplateEnum(int value) {
        this.value = value;
    }

    String getName() {
        switch (this) {
            case NOSTART: return "未开始";
            case ING: return "进行中";
            case END: return "已结束";
            // Every constant is covered above, so this branch only satisfies the compiler's need
            // for a return.
            default: return "";
        }
    }

    int getStatusBg() {
        switch (this) {
            case NOSTART: return R.drawable.item_status_shape_end;
            case ING: return R.drawable.item_status_shape_ing;
            case END: return R.drawable.item_status_shape_end;
            default: return R.drawable.item_status_shape_end;
        }
    }

    /**
     * For example, getName(1) returns the in-progress label and getName(5) returns "".
     */
    public static String getName(int status) {
        switch (status) {
            case 0: return "未开始";
            case 1: return "进行中";
            case 2: return "已结束";
            default: return "";
        }
    }

    public static int getStatusBg(int status) {
        switch (status) {
            case 0: return R.drawable.item_status_shape_end;
            case 1: return R.drawable.item_status_shape_ing;
            case 2: return R.drawable.item_status_shape_end;
            default: return R.drawable.item_status_shape_end;
        }
    }

}
