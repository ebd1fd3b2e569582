/*
 * Screen for filing an after-sale request against one order. It receives the order through its
 * launch intent, and a lifecycle-scoped view model fetches the order detail and turns it into list
 * rows. The rows are drawn by a multi-type adapter: header rows, label/value rows and a text box
 * for the note. The activity observes the view model's state to show or hide a loading dialog.
 * Typing updates the stored note, and the submit button sends the request and closes the screen
 * once it succeeds.
 */
package org.ralvabex.fs.shopSystem.aftersale.apply;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.OnClick;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.widget.LoadingDialog;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItem;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;

public class ShopAfterSaleApplyActivity extends AbsListActivity<ShopAfterSaleViewItem> {

    /**
     * Intent extra key under which start() stores the order and afterBind() reads it back.
     */
    private static final String MODEL = "MODEL";

    ShopAfterSaleApplyViewModel viewModel;
    LoadingDialog loadingDialog;


    /**
     * Entry point. The order goes in as a Serializable extra, which is how afterBind reads it
     * back.
     */
    public static void start(Context context, ShopOrderModel model) {
        Intent intent = new Intent(context, ShopAfterSaleApplyActivity.class);
        intent.putExtra(MODEL, model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_shop_aftersale_apply;
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
        // Toolbar title reads "apply for after-sale".
        setSupportToolBar("申请售后");
    }

    @Override
    protected void afterBind(Intent intent) {
        // Assigned before super.afterBind because getViewModel() returns this field and would give
        // null until it is set.
        viewModel = ShopAfterSaleApplyViewModel.newInstance(this, (ShopOrderModel) intent.getSerializableExtra(MODEL));

        super.afterBind(intent);

        loadingDialog = new LoadingDialog(this, R.style.TransparentDialog);
        // Every setValue on the state, including each note keystroke, reaches this observer. The
        // dialog is shown only while isLoading is true.
        viewModel.getStateData().observe(this, new Observer<ShopAfterSaleApplyViewModel.State>() {
            @Override
            public void onChanged(@Nullable ShopAfterSaleApplyViewModel.State state) {
                if (state.isLoading()) {
                    loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                }

            }
        });

        // Starts the first load, which fetches the order detail and builds the rows.
        viewModel.onRefresh();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog is not left attached to a destroyed window.
        loadingDialog.dismiss();
    }


    @Override
    protected RecyclerView.Adapter generateAdapter(List<ShopAfterSaleViewItem> datas) {
        // The adapter asks each delegate's isForViewType to choose a row layout. Only item, header
        // and text-edit rows are registered for this screen.
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(this, datas);
        adapter.addItemViewDelegate(new ShopAfterSaleItemViewDelegate());
        adapter.addItemViewDelegate(new ShopAfterSaleHeaderViewDelegate());
        ShopAfterSaleTextEditDelegate delegate = new ShopAfterSaleTextEditDelegate();
        // Pushes every note change into the view model, so submit() always reads the latest text.
        delegate.setCallback(new ShopAfterSaleTextEditDelegate.Callback() {
            @Override
            public void afterTextChanged(String note) {
                viewModel.updateItem(note);
            }
        });
        adapter.addItemViewDelegate(delegate);
        return adapter;
    }

    @Override
    protected AbsListViewModel<ShopAfterSaleViewItem> getViewModel() {
        return viewModel;
    }

    @OnClick(R.id.act_shop_aftersale_apply_submit)
    void onClick(View v) {
        // On success the callback finishes the activity. On failure the view model only shows a
        // toast, and the screen stays open.
        if (v.getId() == R.id.act_shop_aftersale_apply_submit) {
            viewModel.submit(new ShopAfterSaleApplyViewModel.ShopAfterSaleApplyViewModelCallback() {
                @Override
                public void ok() {
                    finish();
                }
            });
        }
    }
}
