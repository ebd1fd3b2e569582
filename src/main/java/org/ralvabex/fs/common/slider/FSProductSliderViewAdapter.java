/*
 * Supplies product pictures to an auto image slider. onCreateViewHolder inflates the item layout
 * into an FSProductSliderAdapterVH, and onBindViewHolder loads the picture URL of the model at
 * that position into its image. The list is kept by reference and replaced as a whole.
 */
package org.ralvabex.fs.common.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.product.model.ShopProductPictureModel;

public class FSProductSliderViewAdapter extends SliderViewAdapter<FSProductSliderAdapterVH> {
    private List<ShopProductPictureModel> list;
    private Context context;

    public FSProductSliderViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps the list without notifying the slider, so it suits setup before display. Use refresh
     * to redraw.
     */
    public void setList(List<ShopProductPictureModel> list) {
        this.list = list;
    }

    public void refresh(List<ShopProductPictureModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public FSProductSliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.act_shop_product_detail_slider_item, null);
        return new FSProductSliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(FSProductSliderAdapterVH viewHolder, int position) {
        ShopProductPictureModel model = list.get(position);
        viewHolder.getImageViewBackground().loadUrl(model.getPicture());
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so no position is bound.
        if(list == null){
            return 0;
        }
        return list.size();
    }
}
