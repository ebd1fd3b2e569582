/*
 * Builds the shop home header view. It inflates its own layout, binds the slider and category
 * views by id, and installs an FSSliderViewAdapter. refresh passes new banners to that adapter,
 * and a tap on the search view opens the product manager screen. ShopHomeFragment uses
 * homeCateView directly to set up and fill the categories.
 */
package org.ralvabex.fs.shopSystem.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smarteist.autoimageslider.SliderView;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.columnView.CateView;
import org.ralvabex.fs.common.slider.FSSliderViewAdapter;
import org.ralvabex.fs.home.HomeModuleArgBO;
import org.ralvabex.fs.shopSystem.product.manager.ShopProductManagerActivity;
import org.ralvabex.fs.system.SystemColumnCtoModel;

public class ShopHomeHeader extends LinearLayout {
    @BindView(R.id.fra_shop_home_header_slider)
    SliderView sliderView;
    @BindView(R.id.item_home_header_cate)
    public CateView homeCateView;
    /**
     * Module arguments passed in by ShopHomeFragment through setBo on each state update.
     */
    HomeModuleArgBO bo;

    private int headerTitle;

    public CateView getHomeCateView() {
        return homeCateView;
    }

    public void setBo(HomeModuleArgBO bo) {
        this.bo = bo;
    }

    public ShopHomeHeader(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Inflates the layout into this view so its children become this view's own.
        // ButterKnife.bind must come after this, and sliderView can be used only after bind.
        View.inflate(context, R.layout.fra_shop_home_header, this);
        setOrientation(VERTICAL);
        ButterKnife.bind(this);
        sliderView.setSliderAdapter(new FSSliderViewAdapter(context));
    }

    public void refresh(List<SystemColumnCtoModel> bannerData) {
        // The cast depends on init having installed an FSSliderViewAdapter.
        FSSliderViewAdapter sliderAdapter = (FSSliderViewAdapter) sliderView.getSliderAdapter();
        sliderAdapter.refresh(bannerData);
        // re-attach the adapter so the slider rebuilds its pages with the new data
        sliderView.setSliderAdapter(null);
        sliderView.setSliderAdapter(sliderAdapter);
    }

    @OnClick(R.id.act_shop_home_header_search)
    public void onClick(View view) {
        if (view.getId() == R.id.act_shop_home_header_search) {
            ShopProductManagerActivity.start(getContext());
        }
    }
}
