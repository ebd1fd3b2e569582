/*
 * Binds one product comment per row: avatar image, nickname, creation date, text and a score
 * label.
 */
package org.ralvabex.fs.shopSystem.product.comment;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.utils.DateUtil;
import org.ralvabex.fs.shopSystem.product.model.ShopProductCommentModel;
import org.ralvabex.fs.shopSystem.product.model.ShopProductCommentScoreEnum;

public class ShopProductCommentListAdapter extends CommonAdapter<ShopProductCommentModel> {

    public ShopProductCommentListAdapter(Context context, List<ShopProductCommentModel> list) {
        super(context, R.layout.act_shop_product_comment_list_item, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ShopProductCommentModel shopProductCommentModel, int position) {
        // valueOf turns the raw score into a ShopProductCommentScoreEnum constant, and getName
        // turns that constant into the label shown in the score view.
        String scoreName = ShopProductCommentScoreEnum.getName(ShopProductCommentScoreEnum.valueOf(shopProductCommentModel.getScore()));

        // The setters chain on the same holder. The creation time string is parsed into a date and
        // then reformatted with the year-month-day pattern through DateUtil.toBeauty.
        viewHolder.loadUrl(R.id.act_shop_product_comment_list_item_thumb, shopProductCommentModel.getAvatar())
                .setText(R.id.act_shop_product_comment_list_item_nickname, shopProductCommentModel.getNickName())
                .setText(R.id.act_shop_product_comment_list_item_time, DateUtil.toBeauty(DateUtil.getFORMAT_YMD(), DateUtil.getDateByString(shopProductCommentModel.getCreateTime())))
                .setText(R.id.act_shop_product_comment_list_item_content, shopProductCommentModel.getContent())
                .setText(R.id.act_shop_product_comment_list_item_score, scoreName);

    }
}
