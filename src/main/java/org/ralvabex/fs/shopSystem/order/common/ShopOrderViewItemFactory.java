/*
 * Flattens address, cart and order models into ordered ShopOrderViewItem rows, wrapped in a
 * RecordListCtoModel, for the confirm, list and detail views. Each shop or order becomes a HEADER
 * row, one PRODUCT row per item, and a FOOTER row, plus extra rows that depend on the method. Size
 * and total count rows, not orders. Header, footer and extra rows get pid "-1", while product rows
 * get a parent id.
 */
package org.ralvabex.fs.shopSystem.order.common;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.ralvabex.fs.common.list.RecordListCtoModel;
import org.ralvabex.fs.shopSystem.address.common.ShopAddressModel;
import org.ralvabex.fs.shopSystem.cart.common.ShopCartItemModel;
import org.ralvabex.fs.shopSystem.cart.common.ShopCartShopModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderConfirmCartModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderListModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderProductModel;

@Data
public class ShopOrderViewItemFactory {
    /**
     * The row is added even for a null address; it then has pid "-1" but no id and no data.
     */
    private static ShopOrderViewItem getAddressView(ShopAddressModel model){
        ShopOrderViewItem view=new ShopOrderViewItem();
        view.setType(ShopOrderViewTypeEnum.ADDRESS);
        view.setPid("-1");
        if(model!=null){
            view.setId(model.getId());
            view.setData(model);
        }
        return view;
    }

    /**
     * The product row's pid is its shop's id, the same id the shop's header and footer rows carry.
     */
    private static ShopOrderViewItem getItemView(ShopCartShopModel shop,ShopCartItemModel item){
        ShopOrderViewItem view=new ShopOrderViewItem();
        view.setType(ShopOrderViewTypeEnum.PRODUCT);
        view.setId(item.getId());
        view.setPid(shop.getShopId());
        view.setData(item);
        return view;
    }

    public static RecordListCtoModel<ShopOrderViewItem> confirm(ShopAddressModel address, ShopOrderConfirmCartModel model) {
        List<ShopOrderViewItem> list = new ArrayList<>();

        // A null model or shop list gives an empty result with no address row. Two shops with 2
        // and 1 items give 1 address row + (1+2+1) + (1+1+1) = 8 rows, so size and total are 8.
        if (model != null && model.getShops() != null) {

            list.add(getAddressView(address));
            for (ShopCartShopModel m : model.getShops()) {
                ShopOrderViewItem viewItem = new ShopOrderViewItem();
                viewItem.setType(ShopOrderViewTypeEnum.HEADER);
                viewItem.setId(m.getShopId());
                viewItem.setPid("-1");
                viewItem.setData(m);
                list.add(viewItem);
                if (m.getItems() != null) {
                    for (ShopCartItemModel item : m.getItems()) {

                        list.add(getItemView(m, item));
                    }
                }

                ShopOrderViewItem footerItem = new ShopOrderViewItem();
                footerItem.setType(ShopOrderViewTypeEnum.FOOTER);
                footerItem.setId(m.getShopId());
                footerItem.setPid("-1");
                footerItem.setData(m);
                list.add(footerItem);


            }

        }

        // Always a single page with current 1; pages is not set here.
        RecordListCtoModel<ShopOrderViewItem> viewItemRecordListCtoModel = new RecordListCtoModel<>();
        viewItemRecordListCtoModel.setCurrent(1);
        viewItemRecordListCtoModel.setRecords(list);
        viewItemRecordListCtoModel.setSize(list.size());
        viewItemRecordListCtoModel.setTotal(list.size());

        return viewItemRecordListCtoModel;
    }

    /**
     * records and each order's items are looped without null checks, so neither may be null. Each
     * order adds HEADER, its products, FOOTER and HANDLER, so orders with 3 and 1 items give 6 + 4
     * = 10 rows.
     */
    public static RecordListCtoModel<ShopOrderViewItem> list(ShopOrderListModel orderListModel) {
        List<ShopOrderViewItem> list = new ArrayList<>();

        for (ShopOrderModel order : orderListModel.getRecords()) {
            ShopOrderViewItem viewItem = new ShopOrderViewItem();
            viewItem.setId(order.getId());
            viewItem.setData(order);
            viewItem.setPid("-1");

            viewItem.setType(ShopOrderViewTypeEnum.HEADER);

            list.add(viewItem);
            for (ShopOrderProductModel item : order.getItems()) {
                ShopOrderViewItem itemViewItem = new ShopOrderViewItem();
                itemViewItem.setData(item);
                itemViewItem.setType(ShopOrderViewTypeEnum.PRODUCT);
                itemViewItem.setId(item.getId());
                itemViewItem.setPid(order.getId());

                list.add(itemViewItem);
            }
            ShopOrderViewItem footerItem = new ShopOrderViewItem();
            footerItem.setData(order);
            footerItem.setId(order.getId());
            footerItem.setPid("-1");
            footerItem.setType(ShopOrderViewTypeEnum.FOOTER);
            list.add(footerItem);

            // The HANDLER row closes each order's block and appears only in this method's output.
            ShopOrderViewItem handler = new ShopOrderViewItem();
            handler.setId(order.getId());
            handler.setData(order);
            handler.setPid("-1");
            handler.setType(ShopOrderViewTypeEnum.HANDLER);
            list.add(handler);
        }

        RecordListCtoModel<ShopOrderViewItem> viewItemRecordListCtoModel = new RecordListCtoModel<>();
        viewItemRecordListCtoModel.setRecords(list);
        viewItemRecordListCtoModel.setTotal(list.size());
        viewItemRecordListCtoModel.setSize(list.size());
        // current and pages are copied from the incoming page, while size and total count view
        // rows; 2 orders can give a total of 10.
        viewItemRecordListCtoModel.setCurrent(orderListModel.getCurrent());
        viewItemRecordListCtoModel.setPages(orderListModel.getPages());
        return viewItemRecordListCtoModel;
    }


    /**
     * Rows are DELIVERY and RECEIVER with no id or pid, then the order header, its products and
     * the footer, with no HANDLER row. model and its item list must be non-null.
     */
    public static RecordListCtoModel<ShopOrderViewItem> detail(ShopOrderModel model) {
        List<ShopOrderViewItem> list = new ArrayList<>();
        RecordListCtoModel<ShopOrderViewItem> detail = new RecordListCtoModel<>();
        //配送
        list.add(new ShopOrderViewItem(ShopOrderViewTypeEnum.DELIVERY, model.getDelivery(), null, null));
        //接收人
        list.add(new ShopOrderViewItem(ShopOrderViewTypeEnum.RECEIVER, model.getReceiver(), null, null));

        ShopOrderViewItem viewItem = new ShopOrderViewItem();
        viewItem.setId(model.getId());
        viewItem.setData(model);
        viewItem.setPid("-1");

        viewItem.setType(ShopOrderViewTypeEnum.HEADER);
        list.add(viewItem);
        for (ShopOrderProductModel item : model.getItems()) {
            ShopOrderViewItem itemViewItem = new ShopOrderViewItem();
            itemViewItem.setData(item);
            itemViewItem.setType(ShopOrderViewTypeEnum.PRODUCT);
            itemViewItem.setId(item.getId());
            // Unlike list, pid here is the product's own id, not the order id.
            itemViewItem.setPid(item.getId());

            list.add(itemViewItem);
        }
        ShopOrderViewItem footerItem = new ShopOrderViewItem();
        footerItem.setData(model);
        footerItem.setId(model.getId());
        footerItem.setPid("-1");
        footerItem.setType(ShopOrderViewTypeEnum.FOOTER);
        list.add(footerItem);

        // current and pages are left unset.
        detail.setRecords(list);
        detail.setTotal(list.size());
        detail.setSize(list.size());
        return detail;


    }


}
