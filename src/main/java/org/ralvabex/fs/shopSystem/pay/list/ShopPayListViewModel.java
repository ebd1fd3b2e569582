/*
 * Loads the payment methods and runs Alipay or WeChat Pay for one order id. Each operation goes
 * through LoadingStateManager.start: the request is sent from the ok() of the callback passed to
 * it, and onFinish calls finish(). Alipay's payV2 runs on a new thread, and its result map comes
 * back to mHandler tagged with SDK_PAY_FLAG; mHandler calls ShopPayCallBack.ok on success. WeChat
 * Pay hands the response fields to WXPayUtils and reports nothing back here. The activity must set
 * the LoadingStateManager and order id before loadPage, alipay or wechatpay runs.
 */
package org.ralvabex.fs.shopSystem.pay.list;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.list.RecordListCtoModel;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.shopSystem.aftersale.list.LoadingStateManager;
import org.ralvabex.fs.shopSystem.pay.common.ShopPayListModel;
import org.ralvabex.fs.shopSystem.pay.common.ShopPayModel;
import org.ralvabex.fs.shopSystem.pay.common.ShopPayWXModel;
import org.ralvabex.fs.shopSystem.pay.dto.SubmitPayDTO;
import org.ralvabex.fs.shopSystem.pay.service.ShopPayService;
import org.ralvabex.fs.wxapi.WXPayUtils;

public class ShopPayListViewModel extends AbsListViewModel<ShopPayModel> {

    /**
     * Set by the activity; every load and pay method uses the getter without a null check.
     */
    LoadingStateManager loadingStateManager;

    public void setLoadingStateManager(LoadingStateManager loadingStateManager) {
        this.loadingStateManager = loadingStateManager;
    }

    public LoadingStateManager getLoadingStateManager() {
        return loadingStateManager;
    }

    private ShopPayCallBack callBack;

    public ShopPayListViewModel(@NonNull Application application, ShopPayCallBack callBack) {
        super(application);
        this.callBack = callBack;

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(ContextUtils.getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                    if (callBack != null) {
                        callBack.ok();
                    }
                } else {
                    // Any other status, including a null one, shows the failure toast, and ok() is
                    // not called.
                    Toast.makeText(ContextUtils.getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Sent as the id of SubmitPayDTO by both pay methods; the payment-method list request does not
     * use it.
     */
    String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected void loadPage(int page) {
        // The list request is sent only from the manager's ok() callback, and onFinish below calls
        // finish() on the same manager.
        getLoadingStateManager().start(new LoadingStateManager.LoadingStateManagerCallback() {
            @Override
            public void ok() {
                ShopPayService.list(new DefaultCallback<ShopPayListModel>(ShopPayListModel.class) {
                    @Override
                    public void onRequestSuccess(ShopPayListModel payTypes) {
                        super.onRequestSuccess(payTypes);
                        // The service returns every method in one flat list, so it is wrapped as a
                        // single page: with two methods, size and total are both 2, and current is
                        // the requested page.
                        RecordListCtoModel<ShopPayModel> recordList = new RecordListCtoModel<>();
                        recordList.setRecords(payTypes);
                        recordList.setCurrent(page);
                        recordList.setSize(payTypes.size());
                        recordList.setTotal(payTypes.size());
                        processSuccess(page, recordList);
                    }

                    @Override
                    public void onRequestFail(String failMsg) {
                        super.onRequestFail(failMsg);
                        // On failure only the server message is toasted; processSuccess is not
                        // called.
                        Toast.makeText(ContextUtils.getContext(), failMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getLoadingStateManager().finish();
                    }
                });
            }
        });

    }

    void wechatpay(Context context) {
        getLoadingStateManager().start(new LoadingStateManager.LoadingStateManagerCallback() {
            @Override
            public void ok() {
                SubmitPayDTO submitPayDTO = new SubmitPayDTO();
                submitPayDTO.setId(orderId);
                // The response carries the fields that the WeChat pay request is built from.
                ShopPayService.wechatpay(submitPayDTO, new DefaultCallback<ShopPayWXModel>(ShopPayWXModel.class) {
                    @Override
                    public void onRequestSuccess(ShopPayWXModel shopPayWXModel) {
                        super.onRequestSuccess(shopPayWXModel);
                        // Builds the WeChat pay request from the response fields and passes it
                        // with the app id through toWXPayNotSign; this callback receives no
                        // payment outcome.
                        new WXPayUtils.WXPayBuilder()
                                .setAppId(shopPayWXModel.getAppid())
                                .setNonceStr(shopPayWXModel.getNoncestr())
                                .setPackageValue(shopPayWXModel.getPack())
                                .setPartnerId(shopPayWXModel.getPartnerid())
                                .setPrepayId(shopPayWXModel.getPrepayid())
                                .setTimeStamp(shopPayWXModel.getTimestamp())
                                .setSign(shopPayWXModel.getSign())
                                .build().toWXPayNotSign(context, shopPayWXModel.getAppid());

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getLoadingStateManager().finish();
                    }
                });
            }
        });
    }

    void alipay() {
        getLoadingStateManager().start(new LoadingStateManager.LoadingStateManagerCallback() {
            @Override
            public void ok() {
                SubmitPayDTO submitPayDTO = new SubmitPayDTO();
                submitPayDTO.setId(orderId);
                ShopPayService.alipay(submitPayDTO, new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {
                    @Override
                    public void onRequestSuccess(LoginCtoModel response) {
                        super.onRequestSuccess(response);
                        // The response content is the Alipay order string, passed straight to
                        // payV2.
                        final String orderInfo = response.getContent();

                        // payV2 blocks until the Alipay flow ends, so it runs on a separate
                        // thread, and its result is passed back through mHandler.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                if (callBack != null) {
                                    // Reached only when a callback is set; with a null callBack
                                    // the thread ends without paying or sending a result.
                                    PayTask alipay = callBack.payTask();
                                    // 调用支付接口，获取支付结果
                                    Map<String, String> result = alipay.payV2(orderInfo, true);

                                    Message msg = new Message();
                                    // SDK_PAY_FLAG lets handleMessage tell this result apart from
                                    // other messages.
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            }
                        };

                        // One plain thread per payment; it ends after posting the result.
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }


                    @Override
                    public void onRequestFail(String failMsg) {
                        super.onRequestFail(failMsg);
                        Toast.makeText(getApplication(), failMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This finish() does not wait for the Alipay thread started in
                        // onRequestSuccess, whose result arrives later through mHandler.
                        getLoadingStateManager().finish();
                    }
                });
            }
        });
    }

    /**
     * The what value of Alipay result messages sent to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * ok() runs after a confirmed payment. payTask() is called off the main thread and must
     * return a PayTask bound to an Activity.
     */
    public interface ShopPayCallBack {
        void ok();

        PayTask payTask();
    }
}
