/*
 * Maps the class status codes 0, 1 and 2 to display labels and background drawables, either from
 * an enum constant or directly from the raw int status held on the models.
 */
package org.ralvabex.fs.educlass.common;

import org.ralvabex.fs.R;

public enum EduClassStatusEnum {

    NOSTART(0), ING(1), END(2);
    private int value;

    EduClassStatusEnum(int value) {
        this.value = value;
    }

    public String getName() {
        switch (this) {
            case ING:
                return "进行中";
            case END:
                return "已结束";
            case NOSTART:
                return "未开始";
            default:
                return "";
        }
    }

    /**
     * Only the in-progress state gets its own shape; not started and ended share the end shape.
     */
    public int getStatusBg() {
        switch (this) {
            case ING:
                return R.drawable.item_status_shape_ing;
            default:
                return R.drawable.item_status_shape_end;
        }
    }

    public static String getName(int status) {
        switch (status) {
            case 0:
                return "未开始";
            case 1:
                return "进行中";
            case 2:
                return "已结束";
            // Codes outside 0 to 2 give an empty label.
            default:
                return "";
        }
    }

    /**
     * Any status other than 1, for example 0, 2 or 5, falls back to the end shape.
     */
    public static int getStatusBg(int status) {
        if (status == 1) {
            return R.drawable.item_status_shape_ing;
        } else {
            return R.drawable.item_status_shape_end;
        }
    }
}
