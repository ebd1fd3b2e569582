/*
 * Binds each coin record to a list row, showing its time, title and a signed amount.
 */
package org.ralvabex.fs.shopSystem.coin.list;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.coin.ShopCoinModel;

public class ShopCoinListAdapter extends CommonAdapter<ShopCoinModel> {
    private static final String TAG = "ShopCoinListAdapter";

    public ShopCoinListAdapter(Context context, List<ShopCoinModel> models) {
        super(context, R.layout.act_shop_coin_list_item,models);
    }

    @Override
    protected void convert(ViewHolder holder, ShopCoinModel model, int position) {
        setupItem(holder,model);
    }
    public void setupItem(ViewHolder holder,ShopCoinModel model){
        String scoreStr = "";
        // The sign comes from the event code: "0" gives "+", "1" gives "-", and anything else
        // leaves the number unsigned. For example, event "1" with num 50 shows "-50".
        if("0".equals(model.getEvent())){
            scoreStr = "+";
        }else if("1".equals(model.getEvent())){
            scoreStr = "-";
        }
        scoreStr = scoreStr+model.getNum();
        // The setters chain on the holder and fill the three views of the row layout.
        holder.setText(R.id.act_shop_coin_list_item_time,model.getCreateTime())
                .setText(R.id.act_shop_coin_list_item_title,model.getTitle())
                .setText(R.id.act_shop_coin_list_item_score,scoreStr);
    }
}
