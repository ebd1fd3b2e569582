/*
 * Shows one product and lets the user pick a quantity, then add it to the cart or buy it directly
 * after a login check. ShopProductDetailViewModel holds the product in a State LiveData that the
 * activity observes. On each change the activity shows or hides a loading dialog, redraws only
 * when the State carries a different product object, and recomputes the two action buttons. Those
 * buttons need both the view model's isEnable and a valid quantity from the count view;
 * refreshButtons combines the two and is called from the observer and from the count callback.
 * Buying passes the returned cart model on to ShopOrderConfirmActivity.
 */
package org.ralvabex.fs.shopSystem.product.detail;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderView;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.slider.FSProductSliderViewAdapter;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.common.utils.LoginUtils;
import org.ralvabex.fs.common.widget.LoadingDialog;
import org.ralvabex.fs.common.widget.X5WebView;
import org.ralvabex.fs.shopSystem.cart.list.ShopCartActivity;
import org.ralvabex.fs.shopSystem.order.confirm.ShopOrderConfirmActivity;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderConfirmCartModel;
import org.ralvabex.fs.shopSystem.product.comment.ShopProductCommentListActivity;
import org.ralvabex.fs.shopSystem.product.model.ShopProductModel;

/**
 * 商品详情：图片、名称、价格、销量、库存、介绍、详情网页，数量选择后加入购物车或立即购买。
 * 传入的商品可以只有 id，打开后总会从服务端重新加载。
 */
public class ShopProductDetailActivity extends AppBaseActivity {
    /**
     * Intent extra key under which start puts the serializable product.
     */
    private static final String MODEL = "MODEL";

    public static void start(Context context, ShopProductModel model) {
        Intent intent = new Intent(context, ShopProductDetailActivity.class);
        intent.putExtra(MODEL, model);
        context.startActivity(intent);
    }

    private ShopProductDetailViewModel viewModel;
    private FSProductSliderViewAdapter sliderAdapter;
    /**
     * Product last drawn by render; it is compared by reference with the State's model to skip
     * redraws, and its URL decides whether the web page reloads.
     */
    private ShopProductModel shownModel;
    private ShopProductStockCountView countView;
    private X5WebView webView;
    private View addCartView;
    private View buyView;
    /**
     * 数量是否在 1..库存 之间
     */
    private boolean countOk = false;
    /**
     * Quantity last reported by the count view, starting at 1; it is sent with cart and buy
     * requests and carried over into the next render.
     */
    private int num = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_shop_product_detail;
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
        setSupportToolBar("商品详情");
    }

    @Override
    protected void afterBind(Intent intent) {
        super.afterBind(intent);
        ShopProductModel model = (ShopProductModel) intent.getSerializableExtra(MODEL);
        viewModel = ShopProductDetailViewModel.newInstance(this, model);
        sliderAdapter = new FSProductSliderViewAdapter(this);
        ((SliderView) findViewById(R.id.act_shop_product_detail_slider)).setSliderAdapter(sliderAdapter);
        webView = findViewById(R.id.act_shop_product_detail_web);
        countView = findViewById(R.id.act_shop_product_detail_count);
        addCartView = findViewById(R.id.act_shop_product_detail_add_cart);
        buyView = findViewById(R.id.act_shop_product_detail_buy);
        // The count view reports both the number and whether it is in range, and the buttons stay
        // disabled while it is invalid, even if the product can be bought.
        countView.setCallBack(new ShopProductStockCountView.CallBack() {
            @Override
            public void onChange(boolean isValid, int n) {
                countOk = isValid;
                num = n;
                refreshButtons();
            }
        });
        addCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both actions are gated by LoginUtils.validLogin and run only from its ok
                // callback.
                LoginUtils.validLogin(ShopProductDetailActivity.this, new LoginUtils.ValidLoginCallback() {
                    @Override
                    public void ok() {
                        viewModel.addCart(num);
                    }
                });
            }
        });
        buyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUtils.validLogin(ShopProductDetailActivity.this, new LoginUtils.ValidLoginCallback() {
                    @Override
                    public void ok() {
                        // Confirmation opens only from the callback, once the view model has the
                        // cart data to pass on.
                        viewModel.fastbuy(num, new ShopProductDetailViewModel.Callback() {
                            @Override
                            public void fastbuy(ShopOrderConfirmCartModel data) {
                                ShopOrderConfirmActivity.start(ShopProductDetailActivity.this, data);
                            }
                        });
                    }
                });
            }
        });
        findViewById(R.id.act_shop_product_detail_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopProductModel m = viewModel.getStateData().getValue().getModel();
                ShopProductCommentListActivity.start(ShopProductDetailActivity.this, m.getId());
            }
        });
        findViewById(R.id.act_shop_product_detail_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopCartActivity.start(ShopProductDetailActivity.this);
            }
        });
        // One dialog for the whole activity, shown and hidden to follow state.isLoading().
        final LoadingDialog loadingDialog = new LoadingDialog(this, R.style.TransparentDialog);
        viewModel.getStateData().observe(this, new Observer<ShopProductDetailViewModel.State>() {
            @Override
            public void onChanged(@Nullable ShopProductDetailViewModel.State state) {
                if (state.isLoading()) {
                    loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                }
                // Reference comparison: a State that carries the same model object, for example
                // one that only toggles loading, skips render.
                if (state.isLoaded() && state.getModel() != shownModel) {
                    render(state.getModel());
                }
                // Called on every state change because isEnable can change without a new model.
                refreshButtons();
            }
        });
    }

    @Override
    protected void initData() {
        viewModel.onRefresh();
    }

    /**
     * 只在商品数据换了之后重画
     */
    private void render(ShopProductModel model) {
        // Read before shownModel is replaced, so a first render has oldUrl null and always loads
        // the page, while later renders reload it only when the URL changed.
        String oldUrl = shownModel == null ? null : shownModel.getTrueUrl();
        shownModel = model;
        sliderAdapter.refresh(model.getPictures());
        ((TextView) findViewById(R.id.act_shop_product_detail_title)).setText(model.getGoodsName());
        ((TextView) findViewById(R.id.act_shop_product_detail_price)).setText("￥" + model.getUnitPrice());
        ((TextView) findViewById(R.id.act_shop_product_detail_market_price)).setText("￥" + model.getMarketPrice());
        ((TextView) findViewById(R.id.act_shop_product_detail_sale)).setText("销量" + model.getSale());
        ((TextView) findViewById(R.id.act_shop_product_detail_stock)).setText("库存" + model.getStock());
        ((TextView) findViewById(R.id.act_shop_product_detail_subtitle)).setText(model.getIntroduction());
        if (!model.getTrueUrl().equals(oldUrl)) {
            webView.loadUrl(model.getTrueUrl());
        }
        // Clamps the kept quantity into 1..stock: with num 5 and stock 3 the view starts at 3;
        // with stock 0, min gives 0 and max raises it to 1.
        countView.setup(model.getStock(), Math.max(1, Math.min(num, model.getStock())));
    }

    private void refreshButtons() {
        ShopProductDetailViewModel.State state = viewModel.getStateData().getValue();
        // A null state, before anything is posted, leaves both buttons disabled.
        boolean enable = state != null && state.isEnable() && countOk;
        addCartView.setEnabled(enable);
        buyView.setEnabled(enable);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy so it is released together with the
        // activity.
        webView.destroy();
        super.onDestroy();
    }
}
