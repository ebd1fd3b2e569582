/*
 * Holds one product picture slider item and finds its thumbnail AppImageView once at construction.
 * The adapter then binds through getImageViewBackground without repeating the lookup.
 */
package org.ralvabex.fs.common.slider;

import android.view.View;

import com.smarteist.autoimageslider.SliderViewAdapter;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.widget.AppImageView;

public class FSProductSliderAdapterVH extends SliderViewAdapter.ViewHolder {

    public AppImageView getImageViewBackground() {
        return imageViewBackground;
    }

    private AppImageView imageViewBackground;

    public FSProductSliderAdapterVH(View itemView) {
        super(itemView);
        imageViewBackground = itemView.findViewById(R.id.act_shop_product_detail_slider_item_thumb);
    }
}
