/*
 * Tries the column model's type checks in a fixed order, and only the first match starts an
 * activity. A column that matches none of the checks does nothing.
 */
package org.ralvabex.fs.columnView;

import android.content.Context;

import java.util.Map;

import org.ralvabex.fs.article.detail.ArticleDetailActivity;
import org.ralvabex.fs.article.list.ArticleListActivity;
import org.ralvabex.fs.educlass.list.EduClassListActivity;
import org.ralvabex.fs.home.ArticleHomeActivity;
import org.ralvabex.fs.main.MainActivity;
import org.ralvabex.fs.plate_data.type.PlateDataTypeActivity;
import org.ralvabex.fs.question.list.QuestionListActivity;
import org.ralvabex.fs.shopSystem.cart.list.ShopCartActivity;
import org.ralvabex.fs.shopSystem.order.manager.ShopOrderManagerActivity;
import org.ralvabex.fs.shopSystem.product.detail.ShopProductDetailActivity;
import org.ralvabex.fs.shopSystem.product.list.ShopProductListActivity;
import org.ralvabex.fs.shopSystem.product.manager.ShopProductManagerActivity;
import org.ralvabex.fs.shopSystem.product.model.ShopProductModel;
import org.ralvabex.fs.system.SystemColumnCtoModel;
import org.ralvabex.fs.web.NormalWebActivity;

/**
 * Opens the screen that a column's url names. The url's query gives cateId, id or url; without a
 * cateId the list screens get null and list everything. The column's title becomes the screen's title.
 */
public class FSColumnUtils {

    public static void click(SystemColumnCtoModel model, Context context) {
        // getUrlEntity().params is dereferenced, so it must not be null. A missing key gives null
        // from Map.get, and that null is passed on unchanged.
        Map<String, String> params = model.getUrlEntity().params;
        String cateId = params.get("cateId");
        String id = params.get("id");
        String title = model.getTitle();
        // If a model passes more than one check, the earlier branch wins; for example,
        // isArticleHome is tested before isArticle.
        if (model.isArticleHome()) {
            ArticleHomeActivity.start(context, title);
        } else if (model.isArticle()) {
            ArticleListActivity.start(context, cateId, title);
        } else if (model.isArticleDetail()) {
            ArticleDetailActivity.start(context, id);
        } else if (model.isQuestion()) {
            QuestionListActivity.start(context, cateId, title);
        } else if (model.isMallHome()) {
            // The mall home opens MainActivity with no title or cateId, as do the cart, order and
            // product manager screens.
            MainActivity.start(context);
        } else if (model.isShopCartList()) {
            ShopCartActivity.start(context);
        } else if (model.isShopOrderList()) {
            ShopOrderManagerActivity.start(context);
        } else if (model.isShopProductList()) {
            ShopProductListActivity.start(context, cateId, title);
        } else if (model.isShopProductManager()) {
            ShopProductManagerActivity.start(context);
        } else if (model.isShopProductDetail()) {
            // Only the id is filled in; the product's other fields are left at their defaults.
            ShopProductModel product = new ShopProductModel();
            product.setId(id);
            ShopProductDetailActivity.start(context, product);
        } else if (model.isEduclass()) {
            EduClassListActivity.start(context, cateId, title);
        } else if (model.isStock()) {
            PlateDataTypeActivity.start(context, cateId, title);
        } else if (model.isWeb()) {
            // A web column without a url parameter passes null as the address.
            NormalWebActivity.start(context, title, params.get("url"));
        }
    }
}
