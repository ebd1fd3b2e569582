/*
 * Screen that lists the products of one order so the user can score and comment on each one. start
 * passes the order as a serializable extra. afterBind rebuilds the view model from that extra
 * before the base class binds, then shows a loading dialog whenever the view model's state reports
 * loading and dismisses it otherwise. The adapter's submit and updateData callbacks are forwarded
 * to the view model.
 */
package org.ralvabex.fs.shopSystem.order.comment;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.widget.LoadingDialog;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;

public class ShopOrderCommentActivity extends AbsListActivity<ShopOrderCommentBO> {
    ShopOrderCommentViewModel viewModel;

    private static final String MODEL= "MODEL";

    public static void start(Context context, ShopOrderModel model){
        Intent intent = new Intent(context,ShopOrderCommentActivity.class);
        // The order travels as a Serializable extra, and afterBind reads it back with
        // getSerializableExtra and casts it to ShopOrderModel.
        intent.putExtra(MODEL,model);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
        setSupportToolBar("订单评论");
    }

    @Override
    protected void afterBind(Intent intent) {
        final LoadingDialog loadingDialog = new LoadingDialog(this, R.style.TransparentDialog);

        // Assigned before super.afterBind, so getViewModel, which returns this field, is non-null
        // by the time the base class binds.
        viewModel = ShopOrderCommentViewModel.newInstance(this,(ShopOrderModel) intent.getSerializableExtra(MODEL));
        super.afterBind(intent);

        viewModel.getStateData().observe(this, new Observer<ShopOrderCommentViewModel.State>() {
            @Override
            public void onChanged(@Nullable ShopOrderCommentViewModel.State state) {
                // One dialog instance is reused for every state change, showing while loading is
                // true and dismissing once it turns false.
                if (state.isLoading()) {
                    loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    @Override
    protected AbsListViewModel<ShopOrderCommentBO> getViewModel() {
        return viewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<ShopOrderCommentBO> datas) {
        return new ShopOrderCommentAdapter(this, datas, new ShopOrderCommentAdapter.ShopOrderCommentCallback() {
            @Override
            public void submit(ShopOrderCommentBO commentBO) {
                // The row's draft, with its current text and score, is handed to the view model
                // unchanged.
                viewModel.submit(commentBO, new ShopOrderCommentViewModel.ShopOrderCommentViewModelCallback() {
                    @Override
                    public void submitOk() {

                    }
                });
            }

            @Override
            public void updateData() {
                // The adapter calls this after it has already written a new score into the row's
                // ShopOrderCommentBO.
                viewModel.updateData();
            }
        });
    }
}
