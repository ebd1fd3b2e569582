/*
 * Loads coin records page by page for the list screen and publishes a loading flag through
 * LiveData. loadPage raises the flag and sends the page number to ShopCoinService. It hands
 * successes to processSuccess, shows failures as a toast, and clears the flag when the request
 * finishes.
 */
package org.ralvabex.fs.shopSystem.coin.list;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import lombok.Data;

import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.shopSystem.coin.ShopCoinListModel;
import org.ralvabex.fs.shopSystem.coin.ShopCoinModel;
import org.ralvabex.fs.shopSystem.coin.ShopCoinService;
import org.ralvabex.fs.shopSystem.order.ShopOrderFactory;

public class ShopCoinListViewModel extends AbsListViewModel<ShopCoinModel> {
    /**
     * Holds one State object for the view model's lifetime; loading changes that object in place
     * rather than replacing it.
     */
    private MutableLiveData<State> stateData = new MutableLiveData<>();
    public ShopCoinListViewModel(@NonNull Application application) {
        super(application);
        stateData.setValue(new State());
    }
    /**
     * ViewModelProviders scopes the instance to the activity, so repeated calls for the same
     * activity return the same instance; ShopOrderFactory builds it.
     */
    public static ShopCoinListViewModel newInstance(FragmentActivity activity) {
        ShopOrderFactory factory = new ShopOrderFactory(ContextUtils.getContext());
        return ViewModelProviders.of(activity, factory).get(ShopCoinListViewModel.class);
    }
    public MutableLiveData<State> getStateData() {
        return stateData;
    }

    @Override
    protected void loadPage(final int page) {
        loading(true);
        RecordListCtoInfo info = new RecordListCtoInfo();
        // The request carries only the page number, and success passes that same page to
        // processSuccess so the results land on the right page.
        info.setCurrent(page);
        ShopCoinService.list(info, new DefaultCallback<ShopCoinListModel>(ShopCoinListModel.class) {
            @Override
            public void onRequestSuccess(ShopCoinListModel listModel) {
                super.onRequestSuccess(listModel);
                processSuccess(page, listModel);
            }

            @Override
            public void onRequestFail(String message) {
                super.onRequestFail(message);
                Toast.makeText(ContextUtils.getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loading(false);
            }
        });
    }
    @Data
    class State {
        private boolean isLoading = false;
    }

    /**
     * Sets the existing State again so observers fire even though it is the same object.
     * LiveData's setValue must run on the main thread. Does nothing if no State is present.
     */
    void loading(boolean isLoading) {
        State value = stateData.getValue();
        if (value == null) {
            return;
        }
        value.setLoading(isLoading);
        stateData.setValue(value);
    }

}
