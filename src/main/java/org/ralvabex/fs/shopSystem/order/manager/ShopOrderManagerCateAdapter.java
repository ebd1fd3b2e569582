/*
 * Feeds the activity's list of tab maps to the ViewPager: page i gets the fragment and title
 * stored in entry i.
 */
package org.ralvabex.fs.shopSystem.order.manager;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;
import java.util.Map;

class ShopOrderManagerCateAdapter extends FragmentPagerAdapter {
    List<Map<String, Object>> list;

    public ShopOrderManagerCateAdapter(FragmentManager fm, List<Map<String, Object>> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment built in advance by the activity rather than creating a new one;
        // FragmentPagerAdapter asks for it only when the manager has no fragment at that position.
        return (Fragment)this.list.get(position).get("fragment");
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return (String)this.list.get(position).get("title");
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return this.list == null ? 0 : this.list.size();
    }
}
