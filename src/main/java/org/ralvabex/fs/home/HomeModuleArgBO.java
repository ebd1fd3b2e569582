/*
 * Holds the three column modules a home screen works with: categories, carousel and the article
 * list. The fields are set only by the constructor and read through getters, and HomeViewModel
 * takes each one's value to choose which column to request.
 */
package org.ralvabex.fs.home;

import lombok.Getter;
import lombok.NonNull;

import org.ralvabex.fs.system.SystemColumnModuleEnum;

@NonNull
@Getter
public class HomeModuleArgBO {
    private SystemColumnModuleEnum cate;
    private SystemColumnModuleEnum carousel;
    private SystemColumnModuleEnum list;

    public HomeModuleArgBO(SystemColumnModuleEnum cate, SystemColumnModuleEnum carousel, SystemColumnModuleEnum list) {
        this.cate = cate;
        this.carousel = carousel;
        this.list = list;
    }
}
