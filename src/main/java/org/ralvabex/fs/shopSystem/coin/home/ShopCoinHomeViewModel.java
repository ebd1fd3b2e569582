/*
 * Keeps the coin home screen's state in a LiveData holding one mutable State object: the first
 * statistic from StatisticService.rewardCoin and a loading flag. onRefresh sets loading to true,
 * sends the request, stores data.get(0) on success and clears loading in onFinish. The same State
 * instance is changed and passed to setValue again each time, so observers are notified of every
 * change.
 */
package org.ralvabex.fs.shopSystem.coin.home;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;

import lombok.Data;

import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.shopSystem.order.ShopOrderFactory;
import org.ralvabex.fs.statistic.StatisticListModel;
import org.ralvabex.fs.statistic.StatisticModel;
import org.ralvabex.fs.statistic.StatisticService;

public class ShopCoinHomeViewModel extends AndroidViewModel {

    public static ShopCoinHomeViewModel newInstance(FragmentActivity activity) {
        // ViewModelProviders scopes the instance to the activity, and ShopOrderFactory is used to
        // construct it.
        return ViewModelProviders.of(activity, new ShopOrderFactory(ContextUtils.getContext())).get(ShopCoinHomeViewModel.class);
    }

    @Data
    class State {
        StatisticModel model;

        private boolean isLoading = false;
    }

    private MutableLiveData<State> stateData = new MutableLiveData<>();

    public ShopCoinHomeViewModel(Application application) {
        super(application);
        // Seeding a State here keeps getValue non-null for onRefresh and loading.
        stateData.setValue(new State());
    }

    public MutableLiveData<State> getStateData() {
        return stateData;
    }

    void onRefresh() {
        loading(true);
        StatisticService.rewardCoin(new RecordListCtoInfo(), new DefaultCallback<StatisticListModel>(StatisticListModel.class) {
            @Override
            public void onRequestSuccess(StatisticListModel data) {
                super.onRequestSuccess(data);
                // A null or empty response leaves any previously stored model unchanged.
                if (data != null && data.size() > 0) {
                    State state = getStateData().getValue();
                    state.setModel(data.get(0));
                    getStateData().setValue(state);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The flag is cleared in onFinish, separately from whether any data was stored in
                // onRequestSuccess.
                loading(false);
            }
        });
    }


    void loading(boolean loading) {
        State state = stateData.getValue();
        // Guards against an unset value, although the constructor normally seeds one.
        if (state == null) return;

        state.setLoading(loading);
        stateData.setValue(state);
    }
}
