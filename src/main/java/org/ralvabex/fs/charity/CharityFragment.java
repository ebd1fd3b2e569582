/*
 * Charity tab built on ArticleHomeFragment, which does all the loading and rendering. The only
 * override supplies the three charity column modules (category, carousel and list) through
 * getModuleArgBO.
 */
package org.ralvabex.fs.charity;

import android.os.Bundle;

import org.ralvabex.fs.home.ArticleHomeFragment;
import org.ralvabex.fs.home.HomeModuleArgBO;
import org.ralvabex.fs.system.SystemColumnModuleEnum;

/**
 * The charity tab: the article home fed by the charity modules.
 */
public class CharityFragment extends ArticleHomeFragment {

    public static CharityFragment newInstance() {
        // The Bundle is empty but it is set, so getArguments() does not return null.
        Bundle args = new Bundle();
        CharityFragment fragment = new CharityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected HomeModuleArgBO getModuleArgBO() {
        return new HomeModuleArgBO(SystemColumnModuleEnum.CHARITY_CATE, SystemColumnModuleEnum.CHARITY_CAROUSEL,
                SystemColumnModuleEnum.CHARITY_LIST);
    }
}
