/*
 * A toolbar widget that inflates its own layout into itself, binds the toolbar and a title text
 * view, and shows the title in that custom text view. Callers construct it, usually from XML, and
 * then call one setSupportToolBar overload. Every overload makes the navigation button finish the
 * given activity. The AppCompatActivity overloads also install the toolbar as that activity's
 * support action bar, with the home-as-up button shown; the FragmentActivity overload sets only
 * the title and the click handler.
 */
package org.ralvabex.fs.common.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.utils.StringUtils;

public class AppToolBar extends RelativeLayout {

    /**
     * Both view fields are filled by ButterKnife.bind in init and stay null until then.
     */
    @BindView(R.id.ly_app_toolbar_tb)
    Toolbar lyToolbarTb;
    @BindView(R.id.ly_app_toolbar_title)
    TextView lyAppToolbarTitle;

    public AppToolBar(Context context) {
        super(context);
        init(context, null);
    }

    public AppToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AppToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The merge layout is inflated with this view as parent before binding, because the bound ids
     * must already exist as children; attrs is not read.
     */
    private void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.merge_app_toolbar, this);
        ButterKnife.bind(this);
    }

    /**
     * Passing "" selects the AppCompatActivity, String overload, which is more specific than the
     * FragmentActivity one, so the action bar is still installed, here with an empty title.
     */
    public void setSupportToolBar(AppCompatActivity appActivity) {
        this.setSupportToolBar(appActivity, "");
    }

    /**
     * Unlike the AppCompatActivity overloads, this never calls setSupportActionBar, so any action
     * bar the activity has is left as it is.
     */
    public void setSupportToolBar(FragmentActivity appActivity, String title) {
        lyAppToolbarTitle.setText(title);
        lyAppToolbarTitle.setSelected(true);
        lyToolbarTb.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        appActivity.finish();
                    }
                });
    }


    /**
     * The resource id is turned into text through StringUtils.s, then the String overload does the
     * rest.
     */
    public void setSupportToolBar(AppCompatActivity appActivity, int resId) {
        this.setSupportToolBar(appActivity, StringUtils.s(resId));
    }


    public void setSupportToolBar(AppCompatActivity appActivity, String title) {
        lyAppToolbarTitle.setText(title);
        lyAppToolbarTitle.setSelected(true);// 获取焦点后才能滚动
        // The getSupportActionBar calls below rely on this line, since they configure the toolbar
        // that was just installed.
        appActivity.setSupportActionBar(lyToolbarTb);
        appActivity.getSupportActionBar().setTitle(""); // 标题必须为空才能使用自定义TextView标题
        appActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appActivity.getSupportActionBar().setHomeButtonEnabled(true);
        lyToolbarTb.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        appActivity.finish();
                    }
                });
    }
}
