/*
 * Turns order and after-sale models into flat lists of rows and wraps each list in a
 * RecordListCtoModel. detail and apply build fixed-order, single-page forms. list expands every
 * after-sale record into header, product, footer and handler rows and keeps the source's paging
 * counters. A row's type decides which delegate renders it, data holds what is shown, and id/pid
 * tie product rows to their record.
 */
package org.ralvabex.fs.shopSystem.aftersale.common;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.ralvabex.fs.common.list.RecordListCtoModel;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleListModel;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleModel;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleStatus;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderProductModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderStatus;

@Data
public class ShopAfterSaleViewItemFactory {
    /**
     * Returns null for a null model. The result is one page (pages and current both equal page)
     * whose total and size are the row count. For example, 3 products give 1+1+1+3+1+6 = 13 rows.
     */
    public static RecordListCtoModel<ShopAfterSaleViewItem> detail(int page,ShopAfterSaleModel model){
        if(model==null)
            return null;
        List<ShopAfterSaleViewItem> viewItemList=new ArrayList<>();
        // The delivery and refund rows come before the first header. The refund row's value is the
        // paid amount.
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.DELIVERY,"物流信息",null,null,model.getDelivery()));
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.ITEM,"退款",null,null,model.getPayAmount()));
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.HEADER, "商品信息", null, null, null));
        // A null items list adds no product rows, but both headers are still added.
        if(model.getItems()!=null)
            for(ShopOrderProductModel item:model.getItems()){
                viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.PRODUCT, "商品信息", null, null, item));
            }
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.HEADER, "售后信息", null, null, null));
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.ITEM,"售后编号",null,null,model.getId()));
        // The raw status is turned into the enum and then into its display name.
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.ITEM,"售后状态",null,null, ShopAfterSaleStatus.getName(ShopAfterSaleStatus.valueOf(model.getStatus()))));
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.ITEM, "交易号", null, null, model.getBusinessId()));
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.ITEM, "创建时间", null, null, model.getCreateTime()));
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.ITEM, "付款时间", null, null, model.getPaymentTime()));
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.ITEM,"商家反馈",null,null, model.getMsg()));
        RecordListCtoModel<ShopAfterSaleViewItem> recordListCtoModel=new RecordListCtoModel<>();
        recordListCtoModel.setPages(page);
        recordListCtoModel.setCurrent(page);
        recordListCtoModel.setTotal(viewItemList.size());
        recordListCtoModel.setSize(viewItemList.size());
        recordListCtoModel.setRecords(viewItemList);
        return recordListCtoModel;
    }
    /**
     * Returns null for a null model, otherwise exactly 9 rows. The passed-in remark becomes the
     * EDIT row's data, so rebuilding with the latest remark keeps what the user typed.
     */
    public static RecordListCtoModel<ShopAfterSaleViewItem> apply(int page, ShopOrderModel model, String remark){
        if(model==null)
            return null;
        List<ShopAfterSaleViewItem> viewItemList=new ArrayList<>();
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.HEADER, "售后", null, null, null));
        // The after-sale type is a constant label and is not read from the model.
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.ITEM,"售后类型",null,null,"退款退货"));
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.HEADER,"订单信息",null,null,""));
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.ITEM,"订单编号",null,null,model.getId()));
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.ITEM,"订单状态",null,null, ShopOrderStatus.getName(ShopOrderStatus.valueOf(model.getStatus()))));
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.ITEM, "交易号", null, null, model.getBusinessId()));
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.ITEM, "创建时间", null, null, model.getCreateTime()));
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.ITEM, "付款时间", null, null, model.getPaymentTime()));
        // This is the row ShopAfterSaleTextEditDelegate binds. Text typed there is stored back
        // into this row's data.
        viewItemList.add(new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.EDIT, "备注", null, null, remark));
        // Only pages, current, records and total are assigned here, and size is not set.
        RecordListCtoModel<ShopAfterSaleViewItem> recordListCtoModel=new RecordListCtoModel<>();
        recordListCtoModel.setPages(page);
        recordListCtoModel.setCurrent(page);
        recordListCtoModel.setRecords(viewItemList);
        recordListCtoModel.setTotal(viewItemList.size());
        return recordListCtoModel;
    }
    /**
     * The model, its records and each record's items must be non-null, since all three are
     * dereferenced. Each record gives 3 + n rows for n products. For example, records with 1 and 2
     * products give 4 + 5 = 9 rows.
     */
    public static RecordListCtoModel<ShopAfterSaleViewItem> list(ShopAfterSaleListModel model){
        List<ShopAfterSaleViewItem> viewItemList=new ArrayList<>();
        RecordListCtoModel<ShopAfterSaleViewItem> ctoModel=new RecordListCtoModel<>();
        for(ShopAfterSaleModel item:model.getRecords()){
            {
                ShopAfterSaleViewItem viewItem=new ShopAfterSaleViewItem();
                viewItem.setId(item.getId());
                viewItem.setData(item);
                // A pid of "-1" marks a top-level row. Header, footer and handler rows all use it
                // with the record id as their id.
                viewItem.setPid("-1");
                viewItem.setType(ShopAfterSaleViewItemType.HEADER);
                viewItemList.add(viewItem);
            }
            for(ShopOrderProductModel productModel:item.getItems()){
                // Product rows take the product id as id and the record id as pid, which links
                // them to their header.
                ShopAfterSaleViewItem viewItem=new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.PRODUCT,"",productModel.getId(),item.getId(),productModel);
                viewItemList.add(viewItem);
            }
            {
                // Footer and handler rows both carry the whole record as data, so their delegates
                // can read any of its fields.
                ShopAfterSaleViewItem viewItem=new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.FOOTER,"",item.getId(),"-1",item);
                viewItemList.add(viewItem);
            }
            {
                ShopAfterSaleViewItem viewItem=new ShopAfterSaleViewItem(ShopAfterSaleViewItemType.HANDLER,"",item.getId(),"-1",item);
                viewItemList.add(viewItem);
            }
        }
        ctoModel.setRecords(viewItemList);
        // Total and size count rows, not after-sale records.
        ctoModel.setTotal(viewItemList.size());
        ctoModel.setSize(viewItemList.size());
        // Current and pages are copied from the source page, so paging follows the server's
        // records rather than the row count.
        ctoModel.setCurrent(model.getCurrent());
        ctoModel.setPages(model.getPages());
        return ctoModel;
    }
}
