/*
 * Shows the "me" tab. It has a header that switches between a login prompt and the user's avatar
 * and nickname, counters for coins, fans and today's check-in, and entries that each open another
 * screen. User info is read from AppPref, the counters are fetched over the network, and the
 * merged statistic is written back to AppPref. Both refreshes run from afterBinder, from onResume,
 * and from setUserVisibleHint once views exist, and a UserInfoCtoModel event redraws the header.
 */
package org.ralvabex.fs.me;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Date;

import org.ralvabex.fs.R;
import org.ralvabex.fs.about.AboutActivity;
import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.ui.AppBaseLazyFragment;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.common.utils.DateUtil;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.common.widget.AppImageView;
import org.ralvabex.fs.common.widget.CommonItem;
import org.ralvabex.fs.ding.DingActivity;
import org.ralvabex.fs.footprint.FootPrintActivity;
import org.ralvabex.fs.information.InformationActivity;
import org.ralvabex.fs.login.LoginActivity;
import org.ralvabex.fs.promote.fans.FansActivity;
import org.ralvabex.fs.promote.num.PromoteNumActivity;
import org.ralvabex.fs.request.RequestUtils;
import org.ralvabex.fs.request.Urls;
import org.ralvabex.fs.shopSystem.address.list.ShopAddressListActivity;
import org.ralvabex.fs.shopSystem.aftersale.list.ShopAfterSaleListActivity;
import org.ralvabex.fs.shopSystem.coin.home.ShopCoinHomeActivity;
import org.ralvabex.fs.shopSystem.order.manager.ShopOrderManagerActivity;
import org.ralvabex.fs.statistic.StatisticListModel;
import org.ralvabex.fs.statistic.StatisticService;
import org.ralvabex.fs.user.StatisticCtoModel;
import org.ralvabex.fs.user.UserInfoCtoModel;
import org.ralvabex.fs.web.NormalWebActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends AppBaseLazyFragment {

    @BindView(R.id.fra_me_avatar)
    AppImageView fraMeAvatar;
    @BindView(R.id.fra_me_name)
    TextView fraMeName;
    @BindView(R.id.fra_me_item_coin)
    UserHeaderItem coinUserHeaderItem;
    @BindView(R.id.fra_me_item_fans)
    UserHeaderItem fanUserHeaderItem;
    @BindView(R.id.fra_me_item_ding)
    UserHeaderItem dingUserHeaderItem;
    @BindView(R.id.fra_me_promote)
    CommonItem promoteItem;
    @BindView(R.id.fra_me_information_login)
    RelativeLayout informationLoginView;
    @BindView(R.id.fra_me_information)
    RelativeLayout informationView;

    /**
     * Boxed flags. isCreate becomes true once in afterBinder and is never reset here.
     */
    Boolean isCreate = false;
    Boolean isVisibleToUser = false;

    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (this.isVisibleToUser && isCreate) {
            loadStatistic();
            initUserInfo();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fra_me;
    }

    @Override
    public void onResume() {
        // Refreshes again on every resume, for example after returning from the login or info
        // screens opened below.
        super.onResume();
        loadStatistic();
        initUserInfo();
    }

    @Override
    protected void afterBinder() {
        super.afterBinder();
        // Registration is needed for onUserInfoUpdate to get events. isCreate is set before the
        // first refresh so later visibility hints can refresh too.
        registerEventBus();
        isCreate = true;

        loadStatistic();
        initUserInfo();
    }

    /**
     * Reads AppPref on every call, so it follows the current login state. A non-null user shows
     * the info block with avatar and nickname; otherwise the login entry is shown.
     */
    private void initUserInfo() {
        if (AppPref.getInstance().getUserInfo() != null) {
            // 登录后的显示
            informationView.setVisibility(View.VISIBLE);
            informationLoginView.setVisibility(View.GONE);

            fraMeAvatar.loadUrl(AppPref.getInstance().getUserInfo().getAvatar());
            fraMeName.setText(AppPref.getInstance().getUserInfo().getNickName());
        } else {
            // 登录前的显示
            informationLoginView.setVisibility(View.VISIBLE);
            informationView.setVisibility(View.GONE);

            // The logged-out avatar is loaded with a null URL; the cast selects the String
            // overload.
            fraMeAvatar.loadUrl((String) null);
        }
    }

    void loadStatistic() {
        // Cleared first so an old check-in label is not shown while the request runs. It stays
        // empty when logged out.
        dingUserHeaderItem.setValue("");
        if (AppPref.getInstance().getUserInfo() != null) {
            // 判断是否已经打卡
            RequestUtils.shareClockCheck(DateUtil.toBeauty(DateUtil.getFORMAT_YMD(), new Date()), new DefaultCallback<Boolean>(Boolean.class) {
                @Override
                public void onRequestSuccess(Boolean checked) {
                    if (Boolean.TRUE.equals(checked)) {
                        dingUserHeaderItem.setValue("已打卡");
                    } else {
                        dingUserHeaderItem.setValue("未打卡");
                    }
                }
            });

            // 获取各种统计数据
            RequestUtils.getUserStatistic(new DefaultCallback<StatisticCtoModel>(StatisticCtoModel.class) {
                @Override
                public void onRequestSuccess(final StatisticCtoModel result) {
                    super.onRequestSuccess(result);
                    if (result != null) {
                        // 奖励金币数
                        StatisticService.rewardCoin(new RecordListCtoInfo(), new DefaultCallback<StatisticListModel>(StatisticListModel.class) {
                            @Override
                            public void onRequestSuccess(StatisticListModel list) {
                                super.onRequestSuccess(list);
                                // With a null or empty list the statistic's own coin count
                                // stays.
                                if (list != null && list.size() > 0) {
                                    if (list.get(0).getValue() != null) {
                                        // When present, the first entry's value replaces the
                                        // statistic's coin count. Integer.valueOf needs a plain
                                        // decimal integer: "12" gives 12, while "12.0" throws
                                        // NumberFormatException.
                                        result.setCoin(Integer.valueOf(list.get(0).getValue()));
                                    }
                                }

                                // Saved after the coin override, so readers of AppPref see the
                                // merged count.
                                AppPref.getInstance().setStatisticCtoModel(result);

                                coinUserHeaderItem.setValue(StringUtils.formatNum(result.getCoin(), false));
                                fanUserHeaderItem.setValue(StringUtils.formatNum(result.getFans(), false));
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        });
                    }
                }
            });
        } else {
            // When logged out, both counters show zero as formatted by StringUtils.formatNum.
            coinUserHeaderItem.setValue(StringUtils.formatNum(0, false));
            fanUserHeaderItem.setValue(StringUtils.formatNum(0, false));
        }
    }

    @OnClick({
      R.id.fra_me_promote,
      R.id.fra_me_shop_address,
      R.id.fra_me_shop_order,
      R.id.fra_me_item_coin,
      R.id.fra_me_shop_aftersale,
      R.id.fra_me_footer,
      R.id.fra_me_item_fans,
      R.id.fra_me_item_ding,
      R.id.fra_me_information_login,
      R.id.fra_me_information,
      R.id.act_about_help_center,
      R.id.fra_me_about,
      R.id.fra_me_shop_money
    })
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; each id in the list above is routed here by the
        // binding class.
        switch (view.getId()) {
            // 推广值
            case R.id.fra_me_promote:
                PromoteNumActivity.start(getActivity());
                break;
            // 粉丝列表
            case R.id.fra_me_item_fans:
                FansActivity.start(getActivity());
                break;
            // 打卡列表
            case R.id.fra_me_item_ding:
                DingActivity.start(getActivity());
                break;
            // 收货地址
            case R.id.fra_me_shop_address:
                ShopAddressListActivity.start(getContext());
                break;
            // 售后服务
            case R.id.fra_me_shop_aftersale:
                ShopAfterSaleListActivity.start(getContext());
                break;
            // 我的订单
            case R.id.fra_me_shop_order:
                ShopOrderManagerActivity.start(getContext());
                break;
            // 足迹
            case R.id.fra_me_footer:
                // Opens the footprint list with a null first argument and a fixed title.
                FootPrintActivity.start(getActivity(), null, "我的足迹");
                break;
            case R.id.fra_me_item_coin:
                break;
            // 金币汇总
            case R.id.fra_me_shop_money:
                ShopCoinHomeActivity.start(getActivity());
                break;
            // 帮助中心
            case R.id.act_about_help_center:
                // Opens the help center URL in the generic web screen, using the localized title
                // string.
                NormalWebActivity.start(getActivity(), StringUtils.s(R.string.helper_center), Urls.URL_HELPER_CENTER);
                break;
            // 关于
            case R.id.fra_me_about:
                AboutActivity.start(getActivity());
                break;
            // 登录
            case R.id.fra_me_information_login:
                LoginActivity.start(getActivity());
                break;
            // 信息编辑
            case R.id.fra_me_information:
                InformationActivity.start(getActivity());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(UserInfoCtoModel model) {
        initUserInfo();
    }
}
