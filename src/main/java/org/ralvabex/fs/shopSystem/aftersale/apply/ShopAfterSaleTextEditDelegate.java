/*
 * Binds EDIT rows of a RecyclerView list to a titled text field, so that typed text is written
 * back into the row and also passed to an optional callback. convert attaches a TextWatcher to a
 * recycled EditText only the first time that view is bound. It then re-tags the view with the
 * current item, so the one watcher always writes into whichever row the view shows now. The
 * watcher reads the callback field on every change, so setCallback can be called before or after
 * binding.
 */
package org.ralvabex.fs.shopSystem.aftersale.apply;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItem;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItemType;

public class ShopAfterSaleTextEditDelegate implements ItemViewDelegate<ShopAfterSaleViewItem> {
    /**
     * Receives the whole field text after each change, including the change made when a row is
     * bound.
     */
    public interface Callback{
        public void afterTextChanged(String remark);
    }

    @Override
    public boolean isForViewType(ShopAfterSaleViewItem item, int position) {
        return ShopAfterSaleViewItemType.EDIT.equals(item.getType());
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void convert(ViewHolder holder, final ShopAfterSaleViewItem item, int position) {
        // the tag holds the bound row and marks an EditText that already has its watcher attached
        if(holder.getView(R.id.act_shop_aftersale_detail_textedit_value).getTag()==null) {
            ((EditText) holder.getView(R.id.act_shop_aftersale_detail_textedit_value)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    ((ShopAfterSaleViewItem) holder.getView(R.id.act_shop_aftersale_detail_textedit_value).getTag()).setData(editable.toString());
                    if(callback!=null){
                        callback.afterTextChanged(editable.toString());
                    }
                }
            });
        }
        // The tag must be set before setText. setText fires afterTextChanged, and with the old tag
        // still in place the previous row's data would be overwritten with this row's text.
        holder.getView(R.id.act_shop_aftersale_detail_textedit_value).setTag(item);
        // Null data shows as an empty field. Any non-null data on an EDIT row must be a String, or
        // the cast throws ClassCastException.
        holder.setText(R.id.act_shop_aftersale_detail_textedit_value,item.getData()!=null?(String)item.getData():"")
                .setText(R.id.act_shop_aftersale_detail_textedit_title, item.getTitle());
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.act_shop_aftersale_detail_textedit;
    }
}
