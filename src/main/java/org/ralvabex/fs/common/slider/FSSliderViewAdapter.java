/*
 * Feeds column entries to an auto image slider. Each item shows the model's icon URL and, when
 * tapped, passes that model and the adapter's context to FSColumnUtils.click. setList only
 * replaces the list, while refresh also tells the slider to redraw.
 */
package org.ralvabex.fs.common.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.columnView.FSColumnUtils;
import org.ralvabex.fs.system.SystemColumnCtoModel;

public class FSSliderViewAdapter extends SliderViewAdapter<SliderAdapterVH> {
    private List<SystemColumnCtoModel> list;
    private Context context;

    public FSSliderViewAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<SystemColumnCtoModel> list) {
        this.list = list;
    }

    public void refresh(List<SystemColumnCtoModel> list) {
        this.setList(list);
        notifyDataSetChanged();
    }

    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_column_slider_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        SystemColumnCtoModel model = list.get(position);
        viewHolder.getImageViewBackground().loadUrl(model.getIcon());
        // The listener is set on every bind, so a reused view always opens the model now at its
        // position.
        viewHolder.getImageViewBackground().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FSColumnUtils.click(model, context);
            }
        });
    }

    @Override
    public int getCount() {
        // A null list means zero items, so onBindViewHolder never reads a missing list.
        if(list == null){
            return 0;
        }
        return list.size();
    }

}
