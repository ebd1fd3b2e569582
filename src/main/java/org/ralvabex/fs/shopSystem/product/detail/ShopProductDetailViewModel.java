/*
 * Holds the product detail screen's state in one LiveData and runs the server calls that change
 * it. The constructor seeds a State with the product passed in. onRefresh reloads that product by
 * id. addCart posts a quantity to the cart, and fastbuy asks for a single-item order confirmation;
 * both reload the product on success. Each request sets loading(true) first and loading(false)
 * from onFinish. State is one mutable object that every step edits in place and then passes back
 * to setValue, so observers are told even though the reference never changes.
 */
package org.ralvabex.fs.shopSystem.product.detail;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.request.info.IdCtoInfo;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.shopSystem.cart.dto.SubmitCartDTO;
import org.ralvabex.fs.shopSystem.cart.service.ShopCartService;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderConfirmCartModel;
import org.ralvabex.fs.shopSystem.order.service.ShopOrderService;
import org.ralvabex.fs.shopSystem.product.ShopProductFactory;
import org.ralvabex.fs.shopSystem.product.model.ShopProductModel;
import org.ralvabex.fs.shopSystem.product.service.ShopProductService;

import lombok.Data;

public class ShopProductDetailViewModel extends AndroidViewModel {
  /**
   * Set to a fresh State in the constructor, so later reads find a value; every update mutates
   * that same State object.
   */
  private MutableLiveData<State> stateData = new MutableLiveData<>();


  /**
   * ViewModelProviders returns the instance already scoped to this activity if one exists, so
   * model only takes effect when the activity has none yet.
   */
  public static ShopProductDetailViewModel newInstance(FragmentActivity activity, ShopProductModel model) {
    return ViewModelProviders.of(activity, new ShopProductFactory(ContextUtils.getContext(), model, 1)).get(ShopProductDetailViewModel.class);
  }

  public ShopProductDetailViewModel(@NonNull Application application, ShopProductModel model) {
    super(application);
    State state = new State();
    state.model = model;
    stateData.setValue(state);
  }

  public MutableLiveData<State> getStateData() {
    return stateData;
  }

  /**
   * Does nothing until a model is present whose id can be looked up. On success the returned
   * product replaces the old one and the screen is marked loaded and enabled. On failure it is
   * marked loaded but disabled, the old model stays, and the server's message is shown.
   */
  void onRefresh() {
    if (stateData.getValue() == null || stateData.getValue().model == null) return;
    loading(true);
    ShopProductService.detail(new IdCtoInfo(stateData.getValue().model.getId()), new DefaultCallback<ShopProductModel>(ShopProductModel.class) {
      @Override
      public void onRequestSuccess(ShopProductModel model) {
        super.onRequestSuccess(model);
        State value = stateData.getValue();
        value.model = model;
        value.isLoaded = true;
        value.isEnable = true;
        stateData.setValue(value);
      }

      @Override
      public void onRequestFail(String errorMessage) {
        super.onRequestFail(errorMessage);
        State value = stateData.getValue();
        value.isLoaded = true;
        value.isEnable = false;
        stateData.setValue(value);
        Toast.makeText(ContextUtils.getContext(),errorMessage,Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onFinish() {
        super.onFinish();
        loading(false);
      }
    });
  }

  /**
   * num is sent as the quantity. A successful add reloads the product, so figures such as stock
   * come from the server again.
   */
  void addCart(int num) {
    State value = stateData.getValue();
    if (value == null || value.getModel() == null) return;
    loading(true);
    String goodsId = value.getModel().getId();
    SubmitCartDTO dto = new SubmitCartDTO();
    dto.setNum(num);
    dto.setGoodsId(goodsId);
    ShopCartService.add(dto, new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {
      @Override
      public void onRequestSuccess(LoginCtoModel data) {
        super.onRequestSuccess(data);
        Toast.makeText(ContextUtils.getContext(),"添加成功",Toast.LENGTH_SHORT).show();
        onRefresh();
      }

      @Override
      public void onRequestFail(String errorMessage) {
        super.onRequestFail(errorMessage);
        Toast.makeText(ContextUtils.getContext(),errorMessage,Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onFinish() {
        super.onFinish();
        loading(false);
      }
    });
  }

  /**
   * Builds the same request body as addCart but sends it to the single-item confirm call instead
   * of the cart. The confirmation data reaches the caller through callback before the product is
   * reloaded. On failure the callback is not called and only the message is shown.
   */
  void fastbuy(int num,Callback callback) {
    State value = stateData.getValue();
    if (value == null || value.getModel() == null) return;
    loading(true);
    String goodsId = value.getModel().getId();
    SubmitCartDTO dto = new SubmitCartDTO();
    dto.setNum(num);
    dto.setGoodsId(goodsId);
    ShopOrderService.singleConfirm(dto, new DefaultCallback<ShopOrderConfirmCartModel>(ShopOrderConfirmCartModel.class) {
      @Override
      public void onRequestSuccess(ShopOrderConfirmCartModel data) {
        super.onRequestSuccess(data);
        callback.fastbuy(data);
        Toast.makeText(ContextUtils.getContext(),"添加成功",Toast.LENGTH_SHORT).show();
        onRefresh();
      }

      @Override
      public void onRequestFail(String errorMessage) {
        super.onRequestFail(errorMessage);
        Toast.makeText(ContextUtils.getContext(),errorMessage,Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onFinish() {
        super.onFinish();
        loading(false);
      }
    });
  }

  interface Callback {
    void fastbuy(ShopOrderConfirmCartModel data);
  }

  /**
   * Edits the shared State and sets it again so observers see the flag; with no State it does
   * nothing.
   */
  void loading(boolean isLoading) {
    State value = stateData.getValue();
    if (value == null) return ;
    value.setLoading(isLoading);
    stateData.setValue(value);
  }

  @Data
  public class State {
    private ShopProductModel model;
    private boolean isLoading = false;
    private boolean isLoaded = false;
    private boolean isEnable = false;
  }
}
