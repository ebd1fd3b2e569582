/*
 * Shows the order lists as swipeable tabs, one per order status. Both start methods run the login
 * check and launch the screen only when the callback reports success. One of them passes a status
 * so the matching tab is selected. afterBind builds five tab entries, each a map holding the
 * title, status and fragment, gives them to the pager adapter, links the tab bar, and then jumps
 * to the requested tab.
 */
package org.ralvabex.fs.shopSystem.order.manager;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.common.utils.LoginUtils;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderStatus;

public class ShopOrderManagerActivity extends AppBaseActivity
{
    @BindView(R.id.act_shop_order_manager_tab)
    TabLayout tabLayout;

    @BindView(R.id.act_shop_order_manager_vp)
    ViewPager cateViewPager;

    /**
     * The status goes under the "STATUS" extra, which afterBind reads back to choose the initial
     * tab.
     */
    public static void start(final Context context, final ShopOrderStatus status)
    {
        LoginUtils.validLogin(context, new LoginUtils.ValidLoginCallback() {
            @Override
            public void ok() {
                Intent intent = new Intent(context, ShopOrderManagerActivity.class);
                intent.putExtra("STATUS", status);
                context.startActivity(intent);
            }
        });
    }

    /**
     * No status extra is sent, so afterBind finds no match and the pager stays on page 0, the ALL
     * tab.
     */
    public static void start(final Context context)
    {
        LoginUtils.validLogin(context, new LoginUtils.ValidLoginCallback() {
            @Override
            public void ok() {
                Intent intent = new Intent(context, ShopOrderManagerActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {

        setSupportToolBar("订单管理");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_shop_order_manager;
    }

    /**
     * The keys "title" and "fragment" are the ones ShopOrderManagerCateAdapter reads, and "status"
     * is used for tab selection, so renaming a key means changing both classes.
     */
    Map<String, Object> addItem(ShopOrderStatus shopOrderStatus)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("title", ShopOrderStatus.getName(shopOrderStatus));
        map.put("status", shopOrderStatus);
        ShopOrderListFragment shopOrderListFragment = new ShopOrderListFragment();
        shopOrderListFragment.setStatus(shopOrderStatus);
        map.put("fragment", shopOrderListFragment);

        return map;
    }

    @Override
    protected void afterBind(Intent intent) {
        // Read before the tabs are built; it may be null when the screen was opened without a
        // status.
        ShopOrderStatus shopOrderStatus = (ShopOrderStatus)intent.getSerializableExtra("STATUS");
        super.afterBind(intent);
        List<Map<String, Object>> list = new ArrayList<>();
        // The order of these calls sets the tab order, with ALL at index 0.
        list.add(addItem(ShopOrderStatus.ALL));
        list.add(addItem(ShopOrderStatus.WAITPAY));
        list.add(addItem(ShopOrderStatus.WAITSEND));
        list.add(addItem(ShopOrderStatus.WAITRECEIVE));
        list.add(addItem(ShopOrderStatus.WAITCOMMENT));
        cateViewPager.setAdapter(new ShopOrderManagerCateAdapter(getSupportFragmentManager(), list));
        // The tab titles come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(cateViewPager);

        // select the tab matching the requested status
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map = list.get(i);
            if (map.get("status") != null && ((ShopOrderStatus)map.get("status")).equals(shopOrderStatus)) {
                cateViewPager.setCurrentItem(i);
                break;
            }
        }
    }


}
