/*
 * List header view with an image slider, a category view and a titled "more" row. init inflates
 * the layout, binds the three views by id and hooks the more click, which opens
 * ArticleListActivity for the list module in bo with the stored title. Owners call setHeaderTitle
 * and setBo, and refresh replaces the slider's data.
 */
package org.ralvabex.fs.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smarteist.autoimageslider.SliderView;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.article.ArticleListHeaderView;
import org.ralvabex.fs.article.list.ArticleListActivity;
import org.ralvabex.fs.columnView.CateView;
import org.ralvabex.fs.common.slider.FSSliderViewAdapter;
import org.ralvabex.fs.system.SystemColumnCtoModel;

public class HomeHeader extends LinearLayout {


    @BindView(R.id.fra_home_header_slider)
    SliderView sliderView;
    @BindView(R.id.item_home_header_cate)
    public CateView homeCateView;
    @BindView(R.id.item_home_shop_more)
    ArticleListHeaderView listHeaderView;
    /**
     * Null until setBo is called, and while it is null the more click does nothing.
     */
    HomeModuleArgBO bo;
    /**
     * String resource id of the title, also passed to ArticleListActivity on the more click. It is
     * 0 until setHeaderTitle runs.
     */
    private int headerTitle;

    public CateView getHomeCateView() {
        return homeCateView;
    }

    public void setBo(HomeModuleArgBO bo) {
        this.bo = bo;
    }

    public HomeHeader(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public void setHeaderTitle(int titleStringId) {

        this.headerTitle = titleStringId;
        listHeaderView.setTitle(titleStringId);
        listHeaderView.setVisibility(VISIBLE);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {

        // Inflation must come before ButterKnife.bind, which looks up required views by id and
        // fails if they are missing.
        View.inflate(context, R.layout.fra_home_header, this);

        setOrientation(LinearLayout.VERTICAL);

        ButterKnife.bind(this);
        // refresh later casts the slider's adapter back to FSSliderViewAdapter, so it depends on
        // this adapter staying set.
        sliderView.setSliderAdapter(new FSSliderViewAdapter(context));


        listHeaderView.setClickMore(new ArticleListHeaderView.ClickMore() {
            @Override
            public void click() {
                if (bo !=null)
                    ArticleListActivity.allStart(getContext(), bo.getList().getValue(), headerTitle);
            }
        });
    }


    public void refresh(List<SystemColumnCtoModel> data) {
        // After its data is refreshed, the same adapter is cleared and set again, so the slider
        // takes it up anew with the new list.
        FSSliderViewAdapter adapter = (FSSliderViewAdapter) sliderView.getSliderAdapter();
        adapter.refresh(data);
        sliderView.setSliderAdapter(null);
        sliderView.setSliderAdapter(adapter);
    }

}
