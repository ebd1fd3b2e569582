/*
 * Lists the payment methods for one order and starts the payment picked by a tap. The order id
 * travels in the launching Intent to ShopPayListViewModel, which loads the methods and runs Alipay
 * or WeChat Pay. The activity gives it a callback that posts OrderPaySuccess and closes the
 * screen. Alipay reports back through that callback, while WeChat results are handled in
 * onEventBus as WXPAY events. afterBind must create the ViewModel and give it a
 * LoadingStateManager before refreshing, because loading and both payments start through that
 * manager.
 */
package org.ralvabex.fs.shopSystem.pay.list;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.utils.ShakeViewUtils;
import org.ralvabex.fs.common.widget.LoadingDialog;
import org.ralvabex.fs.shopSystem.aftersale.list.LoadingStateManager;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;
import org.ralvabex.fs.shopSystem.pay.common.ShopPayModel;
import org.ralvabex.fs.shopSystem.pay.common.ShopPayTypeEnum;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopPayListActivity extends AbsListActivity<ShopPayModel> {

    /**
     * Intent extra key that afterBind reads back to set the ViewModel's order id.
     */
    private static final String ORDER_ID = "ORDER_ID";

    /**
     * 快速启动
     *
     */
    public static void  start(Context context, String  orderId) {
        Intent starter = new Intent(context, ShopPayListActivity.class);
        starter.putExtra(ORDER_ID,orderId);
        context.startActivity(starter);
    }
    /**
     * Without the ORDER_ID extra, getStringExtra returns null in afterBind, so the ViewModel's
     * order id stays null for the pay requests.
     */
    public static void  start(Context context ) {
        Intent starter = new Intent(context, ShopPayListActivity.class);

        context.startActivity(starter);
    }


    private ShopPayListViewModel viewModel;

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
        setSupportToolBar("支付");
    }

    @Override
    protected void afterBind(Intent intent) {
        // Created before super.afterBind so getViewModel never returns null during the base
        // class's binding; callBack is already set because field initializers run before any
        // lifecycle method.
        viewModel = new ShopPayListViewModel(getApplication(), callBack);
        super.afterBind(intent);
        LoadingDialog loadingDialog = new LoadingDialog(this, R.style.TransparentDialog);
        // loadPage, alipay and wechatpay all call getLoadingStateManager().start without a null
        // check, so the manager must be in place before onRefresh.
        viewModel.setLoadingStateManager(new LoadingStateManager(this));
        String orderId = intent.getStringExtra(ORDER_ID);
        viewModel.setOrderId(orderId);
        viewModel.onRefresh();
        registerEventBus();
    }

    @Override
    protected AbsListViewModel<ShopPayModel> getViewModel() {
        return viewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<ShopPayModel> list) {
        return new ShopPayListAdapter(this, list, new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Installs an anti-shake listener on the row and runs it for this tap at once;
                // later taps on the row go straight to that listener.
                ShakeViewUtils.antiShakeClick(view, new ShakeViewUtils.OnAntiShakeClickListener() {
                    @Override
                    public void onClick() {
                        ShopPayModel shopPayModel = list.get(position);
                        // valueOf returns null for codes other than 1 and 2, so such rows match
                        // neither branch and the tap does nothing.
                        if (ShopPayTypeEnum.ALIPAY.equals(ShopPayTypeEnum.valueOf(shopPayModel.getType()))) {
                            viewModel.alipay();
                        } else if (ShopPayTypeEnum.WXPAY.equals(ShopPayTypeEnum.valueOf(shopPayModel.getType()))) {
                            // WeChat Pay gets this Activity as its Context; its outcome is not
                            // returned here but handled later in onEventBus.
                            viewModel.wechatpay(ShopPayListActivity.this);
                        }
                    }
                });
                view.performClick();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    /**
     * Created as a field initializer, so it exists before afterBind hands it to the ViewModel.
     * Both payment paths end in ok(): the ViewModel's Handler calls it on an Alipay success
     * status, and onEventBus calls it on a WeChat ERR_OK.
     */
    ShopPayListViewModel.ShopPayCallBack callBack = new ShopPayListViewModel.ShopPayCallBack() {
        @Override
        public void ok() {
            //触发其他页面操作
            EventBus.getDefault().post(new EventBusNotify(EventBusNotifyTypeEnum.OrderPaySuccess, null));
            ShopPayListActivity.this.finish();
        }

        @Override
        public PayTask payTask() {
            // Builds a new PayTask per payment, bound to this Activity; the ViewModel calls this
            // from its background pay thread.
            return new PayTask(ShopPayListActivity.this);
        }
    };

    /**
     * Runs on the main thread, so the Toasts and the finish() inside ok() are called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusNotify notify) {
        if (notify != null) {
            // Only WXPAY events with data are handled; events of other types, including the
            // OrderPaySuccess event that ok() posts, fall through.
            if (EventBusNotifyTypeEnum.WXPAY.equals(notify.getType()) && notify.getData() != null) {
                // The data is cast to BaseResp without a type check, so a WXPAY event must carry a
                // BaseResp or this throws ClassCastException.
                switch (((BaseResp) notify.getData()).errCode) {
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        Toast.makeText(this,"已取消支付",Toast.LENGTH_SHORT).show();
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
                        callBack.ok();
                        break;
                    // Error codes other than cancel and success show nothing and leave the screen
                    // open.
                    default:
                        break;
                }
            }
        }
    }
}
