/*
 * Shows the shop orders for one status as a list and keeps that list current. setStatus stores the
 * status in the fragment arguments before the fragment is attached. The first time the fragment
 * becomes visible, it registers for EventBus, builds the view model and the handler callback, runs
 * the base setup and then loads the first page. generateAdapter combines four row delegates into
 * one adapter, and a tap on a footer or product row opens that order's detail screen. Certain
 * EventBus notifications reload the list.
 */
package org.ralvabex.fs.shopSystem.order.manager;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import org.ralvabex.fs.common.list.AbsListFragment;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.shopSystem.aftersale.list.LoadingStateManager;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewItem;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewTypeEnum;
import org.ralvabex.fs.shopSystem.order.common.delegate.ShopOrderFooterDelegate;
import org.ralvabex.fs.shopSystem.order.common.delegate.ShopOrderHeaderDelegate;
import org.ralvabex.fs.shopSystem.order.detail.ShopOrderDetailActivity;
import org.ralvabex.fs.shopSystem.order.list.ShopOrderListAdapter;
import org.ralvabex.fs.shopSystem.order.list.ShopOrderListViewModel;
import org.ralvabex.fs.shopSystem.order.list.delegate.ShopOrderHandlerCallback;
import org.ralvabex.fs.shopSystem.order.list.delegate.ShopOrderHandlerCallbackBuilder;
import org.ralvabex.fs.shopSystem.order.list.delegate.ShopOrderHandlerDelegate;
import org.ralvabex.fs.shopSystem.order.list.delegate.ShopOrderItemDelegate;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderStatus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopOrderListFragment extends AbsListFragment<ShopOrderViewItem>
{

    /**
     * Holds the status for this tab; onFragmentFirstVisible overwrites it with the value from the
     * arguments.
     */
    private ShopOrderStatus status;

    /**
     * Must be called before the fragment is added. The status is kept in the arguments, so a
     * fragment that the system recreates from saved state keeps it too; it is read only when the
     * view model is created.
     */
    public void setStatus(ShopOrderStatus status)
    {
        this.status = status;
        Bundle args = new Bundle();
        args.putSerializable("STATUS", status);
        setArguments(args);
    }

    ShopOrderListViewModel viewModel;

    /**
     * Built from the activity and the view model, and handed to the handler row delegate in
     * generateAdapter.
     */
    ShopOrderHandlerCallback shopOrderHandlerCallback;

    @Override
    protected void onFragmentFirstVisible()
    {
        registerEventBus();
        // The arguments exist only if setStatus ran first; without it getArguments() returns null
        // and this line throws.
        status = (ShopOrderStatus) getArguments().getSerializable("STATUS");
        viewModel = ShopOrderListViewModel.newInstance(this, status);
        viewModel.setLoadingStateManager(new LoadingStateManager(getContext()));
        // Created after the view model because it needs it, and before the base setup so it is set
        // when generateAdapter passes it to the handler delegate.
        shopOrderHandlerCallback = ShopOrderHandlerCallbackBuilder.build(getActivity(), viewModel);
        super.onFragmentFirstVisible();
        // The initial load runs only after the base class has finished its setup.
        viewModel.onRefresh();
    }

    @Override
    protected void afterBinder() {
        super.afterBinder();
    }

    @Override
    protected AbsListViewModel<ShopOrderViewItem> getViewModel() {
        return this.viewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(final List<ShopOrderViewItem> list) {

        // Each delegate renders one kind of row, so a single flat list of items can mix handler,
        // header, product and footer rows.
        ShopOrderListAdapter shopOrderListAdapter = new ShopOrderListAdapter(getContext(), list);
        shopOrderListAdapter.addItemViewDelegate(new ShopOrderHandlerDelegate(shopOrderHandlerCallback));
        shopOrderListAdapter.addItemViewDelegate(new ShopOrderHeaderDelegate());
        shopOrderListAdapter.addItemViewDelegate(new ShopOrderItemDelegate());
        shopOrderListAdapter.addItemViewDelegate(new ShopOrderFooterDelegate());
        shopOrderListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                System.out.println(view);

                // The position indexes the same list the adapter was built from, so the row and
                // the item line up.
                ShopOrderViewItem viewItem = list.get(position);
                if (viewItem != null) {
                    // A footer row opens the detail screen only when its data really is an order
                    // model; for any other data type the tap does nothing.
                    if (ShopOrderViewTypeEnum.FOOTER.equals(viewItem.getType()) && viewItem.getData() instanceof ShopOrderModel) {
                        ShopOrderDetailActivity.start(getActivity(), (ShopOrderModel)viewItem.getData());
                    }
                    if (ShopOrderViewTypeEnum.PRODUCT.equals(viewItem.getType())) {
                        // a product row opens the order it belongs to
                        for (ShopOrderViewItem row : list) {
                            // A product row stores its parent's id in pid, so the loop looks for
                            // the row whose id matches it. For example, a product with pid "A"
                            // opens the order held by the first row with id "A". If no row
                            // matches, nothing opens.
                            if (row.getId() != null && row.getId().equals(viewItem.getPid())) {
                                ShopOrderDetailActivity.start(getActivity(), (ShopOrderModel)row.getData());
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
        return shopOrderListAdapter;
    }

    /**
     * MAIN delivers the event on the UI thread, where the view model may refresh the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(EventBusNotify eventBusNotify) {

        // Only after-sale detail, order confirmation, order list and cart list notifications
        // reload the list; a null event or any other type is ignored.
        if (
                eventBusNotify != null &&
                        (
                                EventBusNotifyTypeEnum.AfterSaleDetail.equals(eventBusNotify.getType())
                                        || EventBusNotifyTypeEnum.OrderConfirmSuccess.equals(eventBusNotify.getType())
                                        || EventBusNotifyTypeEnum.OrderList.equals(eventBusNotify.getType())
                                        || EventBusNotifyTypeEnum.CartList.equals(eventBusNotify.getType())
                        )
        ) {
            viewModel.onRefresh();
        }
    }



}
