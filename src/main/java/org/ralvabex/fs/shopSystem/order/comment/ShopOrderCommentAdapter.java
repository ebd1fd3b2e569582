/*
 * Binds one comment row per ordered product: an editable text, a submit button, three score
 * buttons, a title and a thumbnail. Listeners are attached once per recycled view, with a non-null
 * view tag as the marker. They resolve the row through holder.getLayoutPosition when an event
 * fires, so a recycled holder always acts on the row it currently shows. Text edits write into the
 * bound ShopOrderCommentBO, score taps set its score and ask the callback to refresh, and submit
 * hands the BO to the callback.
 */
package org.ralvabex.fs.shopSystem.order.comment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.ralvabex.fs.R;

public class ShopOrderCommentAdapter extends CommonAdapter<ShopOrderCommentBO> {
    private ShopOrderCommentCallback callback;

    ShopOrderCommentAdapter(Context context, List<ShopOrderCommentBO> data,ShopOrderCommentCallback callback) {
        super(context, R.layout.act_shop_order_comment_item, data);
        this.callback=callback;
    }

    /**
     * Runs on every bind, so per-row state such as text, selection, title and thumbnail is reset
     * here, while listeners are added only on the first bind of each view.
     */
    @Override
    protected void convert(ViewHolder holder, ShopOrderCommentBO data, final int position) {
        // A non-null tag marks views whose listeners are already attached
        if (holder.getView(R.id.act_shop_order_comment_item_input).getTag() == null) {
            holder.getView(R.id.act_shop_order_comment_item_input).setTag(true);
            ((EditText) holder.getView(R.id.act_shop_order_comment_item_input)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text=((EditText) holder.getView(R.id.act_shop_order_comment_item_input)).getText().toString();
                    // Comparing first skips redundant writes. When the text is set
                    // programmatically during a bind, the new text already equals the new row's
                    // content, so nothing is written back.
                    if (!text.equals(getDatas().get(holder.getLayoutPosition()).getContent())){
                        getDatas().get(holder.getLayoutPosition()).setContent(text);
                    }
                }
            });
        }
        // A recycled row shows this row's draft, not the text typed into the row it showed before.
        if (!data.getContent().equals(((EditText) holder.getView(R.id.act_shop_order_comment_item_input)).getText().toString())) {
            holder.setText(R.id.act_shop_order_comment_item_input, data.getContent());
        }

        // Same once-only marker as the input, so rebinding a recycled row does not stack click
        // listeners.
        if (holder.getView(R.id.act_shop_order_comment_item_submit).getTag()==null){
            holder.getView(R.id.act_shop_order_comment_item_submit).setTag(true);
            holder.getView(R.id.act_shop_order_comment_item_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback!=null){
                        // The position is read at click time, not from the captured position
                        // argument, so a recycled button submits the row it now shows.
                        callback.submit(getDatas().get(holder.getLayoutPosition()));
                    }
                }
            });
        }

        if (holder.getView(R.id.act_shop_order_comment_item_a).getTag() == null) {
            // All three score buttons share this one listener; the score comes from the clicked
            // view's tag, so the listener needs no per-button branch.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null && v.getTag() != null) {
                        getDatas().get(holder.getLayoutPosition()).setScore((Integer) v.getTag());
                        callback.updateData();
                    }
                }
            };

            // Each button's tag holds its score, and the first tag also serves as the once-only
            // marker checked above.
            holder.getView(R.id.act_shop_order_comment_item_a).setTag(ShopOrderCommentBO.ORDER_COMMENT_SCORE_A);
            holder.getView(R.id.act_shop_order_comment_item_a).setOnClickListener(onClickListener);

            holder.getView(R.id.act_shop_order_comment_item_b).setTag(ShopOrderCommentBO.ORDER_COMMENT_SCORE_B);
            holder.getView(R.id.act_shop_order_comment_item_b).setOnClickListener(onClickListener);

            holder.getView(R.id.act_shop_order_comment_item_c).setTag(ShopOrderCommentBO.ORDER_COMMENT_SCORE_C);
            holder.getView(R.id.act_shop_order_comment_item_c).setOnClickListener(onClickListener);
        }

        // All three are cleared first, so a recycled row does not keep the selection of the row it
        // showed before.
        holder.getView(R.id.act_shop_order_comment_item_a).setSelected(false);
        holder.getView(R.id.act_shop_order_comment_item_b).setSelected(false);
        holder.getView(R.id.act_shop_order_comment_item_c).setSelected(false);


        // Integer.equals compares values, so a score of 3 selects only the b button, whose tag is
        // ORDER_COMMENT_SCORE_B; a score matching none of the three tags leaves no button
        // selected.
        if (data.getScore().equals(holder.getView(R.id.act_shop_order_comment_item_a).getTag())) {
            holder.getView(R.id.act_shop_order_comment_item_a).setSelected(true);
        }
        if (data.getScore().equals(holder.getView(R.id.act_shop_order_comment_item_b).getTag())) {
            holder.getView(R.id.act_shop_order_comment_item_b).setSelected(true);
        }
        if (data.getScore().equals(holder.getView(R.id.act_shop_order_comment_item_c).getTag())) {
            holder.getView(R.id.act_shop_order_comment_item_c).setSelected(true);
        }

        // Title and thumbnail are set on every bind, from the product model inside the row's BO.
        holder.setText(R.id.act_shop_order_comment_item_title, data.getModel().getGoodsName()).loadUrl(R.id.act_shop_order_comment_item_thumb,data.getModel().getThumb());

    }


    /**
     * Implemented by the activity, which forwards both calls to its view model.
     */
    public interface ShopOrderCommentCallback {
        void submit(ShopOrderCommentBO commentBO);

        void updateData();
    }
}
