/*
 * Lists the articles in the user's footprint for one category, once the user is logged in. Both
 * start overloads go through LoginUtils.validLogin, and the intent carrying the category id and
 * title as extras is built only inside its ok callback. afterBind sets the toolbar from the title,
 * builds the view model for that category, lets the base class bind and starts the first refresh.
 * generateAdapter wraps the items in FootPrintAdapter with no header rows.
 */
package org.ralvabex.fs.footprint;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.article.common.ArticleCtoModel;
import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.utils.LoginUtils;
import org.ralvabex.fs.common.utils.StringUtils;

public class FootPrintActivity extends AbsListActivity<ArticleCtoModel> {
    private static final String CATE_ID = "CATE_ID";
    private static final String TITLE = "TITLE";

    @Override
    protected void initIntent(Intent intent, boolean isNew) {
        // initIntent sets the toolbar from a fixed string resource; afterBind sets it again from
        // the TITLE extra.
        setSupportToolBar(R.string.me_footprint);

    }


    /**
     * Resolves the title resource inside the login check, then calls the String overload, which
     * runs its own login check before starting the screen.
     */
    public static void start(Context context, String cateId, @StringRes int title) {
        LoginUtils.validLogin(context, new LoginUtils.ValidLoginCallback() {
            @Override
            public void ok() {
                FootPrintActivity.start(context, cateId, StringUtils.s(title));

            }
        });
    }

    public static void start(final Context context, String cateId, String title) {
        LoginUtils.validLogin(context, new LoginUtils.ValidLoginCallback() {
            @Override
            public void ok() {
                Intent intent = new Intent(context, FootPrintActivity.class);
                intent.putExtra(CATE_ID, cateId);
                intent.putExtra(TITLE, title);
                context.startActivity(intent);
            }
        });
    }


    private FootprintListViewModel footprintListViewModel;

    @Override
    protected void afterBind(Intent intent) {
        setSupportToolBar(intent.getStringExtra(TITLE));
        // The category id from the intent is handed to the factory so that the view model's
        // constructor receives it.
        footprintListViewModel = FootprintListViewModel.newInstance(this, intent.getStringExtra(CATE_ID));
        super.afterBind(intent);
        footprintListViewModel.onRefresh();
    }

    @Override
    protected AbsListViewModel<ArticleCtoModel> getViewModel() {
        return footprintListViewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<ArticleCtoModel> items) {
        FootPrintAdapter adapter = new FootPrintAdapter(this, items);
        // Zero header rows, so a tapped position indexes the article list directly.
        adapter.setHeadCount(0);
        return adapter;
    }
}
