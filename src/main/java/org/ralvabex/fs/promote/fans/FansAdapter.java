/*
 * Renders each FansCtoModel into an item_fans row through CommonAdapter's single-layout ViewHolder
 * binding.
 */
package org.ralvabex.fs.promote.fans;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.utils.DateUtil;
import org.ralvabex.fs.common.utils.StringUtils;

public class FansAdapter extends CommonAdapter<FansCtoModel> {

    public FansAdapter(Context context, List<FansCtoModel> datas) {
        super(context, R.layout.item_fans, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, FansCtoModel data, int position) {
        // Sets name, creation time formatted by DateUtil, and the reading and fan counts formatted
        // by formatNum behind fixed text labels. It then loads the avatar URL into the image view,
        // all in one chained call.
        viewHolder.setText(R.id.item_fans_name, data.getNickName())
                .setText(R.id.item_fans_time, DateUtil.toBeautyYMDHM(data.getCreateTime()))
                .setText(R.id.item_fans_reading, "阅读：" + StringUtils.formatNum(data.getReading(), false))
                .setText(R.id.item_fans_total, "粉丝：" + StringUtils.formatNum(data.getFans(), false))
                .loadUrl(R.id.item_fans_avatar, data.getAvatar());
    }
}
