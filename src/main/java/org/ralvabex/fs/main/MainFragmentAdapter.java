/*
 * Supplies the main screen's pages in fixed order, from ShopHomeFragment to MeFragment, and builds
 * each tab's custom view from parallel title and icon resource arrays indexed by page position.
 * All five fragments are created once in the constructor and kept in a list, so getItem always
 * returns the same instances.
 */
package org.ralvabex.fs.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.charity.CharityFragment;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.educlass.center.EduClassCenterFragment;
import org.ralvabex.fs.home.ArticleHomeFragment;
import org.ralvabex.fs.me.MeFragment;
import org.ralvabex.fs.shopSystem.home.ShopHomeFragment;

public class MainFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private int[] drawableRes;
    private String[] titles;

    public MainFragmentAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(ShopHomeFragment.newInstance());
        fragments.add(ArticleHomeFragment.newInstance());
        fragments.add(EduClassCenterFragment.newInstance());
        fragments.add(CharityFragment.newInstance());
        fragments.add(MeFragment.newInstance());

        // getTabView indexes both arrays by tab position, so each needs at least as many entries
        // as there are fragments. A shorter array throws ArrayIndexOutOfBoundsException for the
        // last tabs.
        titles = StringUtils.array(R.array.main_item);
        TypedArray resources = ContextUtils.getContext().getResources().obtainTypedArray(R.array.main_item_res);
        drawableRes = new int[resources.length()];
        for (int i = 0; i < resources.length(); i++) {
            // An entry that is not a resource reference falls back to R.mipmap.main_home.
            drawableRes[i] = resources.getResourceId(i, R.mipmap.main_home);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Left empty without calling super, so a page that scrolls out of range is never detached and
     * all five fragments stay attached.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }

    public View getTabView(Context context, int position) {
        View view = View.inflate(context, R.layout.ly_main_bottom, null);
        TextView textView = view.findViewById(R.id.ly_main_bottom_text);
        textView.setText(titles[position]);
        ImageView imageView = view.findViewById(R.id.ly_main_bottom_icon);
        imageView.setImageResource(drawableRes[position]);
        return view;
    }
}
