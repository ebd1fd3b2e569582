package org.ralvabex.fs.system;

import org.ralvabex.fs.common.utils.UrlUtil;

import lombok.Data;

@Data
public class SystemColumnCtoModel {

   // id    标识id string      非必传
    private String id;
 //createTime    统一创建时间；系统字段    date      非必传
    private String createTime;
 //updateTime    统一更新时间；系统字段    date      非必传
    private String updateTime;
 //title    名称    string      非必传
    private String title;
   // subtitle    副标题    string      非必传
    private String subtitle;
 //type    类型    number      非必传
    private String type;
  // cateId    分类标识id    string      非必传
    private String cateId;
   // url    跳转地址    string      非必传
    private String url="";
  //icon    图标    string      非必传
    private String icon;
 //isShow    是否显示    boolean      非必传
    private Boolean isShow;
    // sortOrder    排序    number      非必传
    private Float sortOrder;
     // isArticle    是否为文章模块    boolean      非必传
    private Boolean isArticle;

    private UrlUtil.UrlEntity urlEntity;

    /**
     * Parsed once and cached. Changing url after the first call leaves the old parse in place, so
     * set url first.
     */
    public UrlUtil.UrlEntity getUrlEntity() {
        if (urlEntity == null) {
            urlEntity = UrlUtil.parse(url);
        }
        return urlEntity;
    }

    /**
     * 是否文章主页
     *
     * @return
     */

    public Boolean isArticleHome() {
        // The constant comes first in the equals call, so a null baseUrl gives false. The match is
        // exact and case-sensitive.
        return "/article/home".equals(getUrlEntity().baseUrl);
    }

    /**
     * 是否文章列表
     *
     * @return
     */

    public Boolean isArticle() {
        // Tests the url path, not the isArticle field. Lombok names that field's getter
        // getIsArticle().
        return "/article/list".equals(getUrlEntity().baseUrl);
    }

    /**
     * 是否文章详情
     *
     * @return
     */

    public Boolean isArticleDetail() {
        return "/article/detail".equals(getUrlEntity().baseUrl);
    }

    /**
     * 是否答题列表
     *
     * @return
     */

    public Boolean isQuestion() {
        return "/question/list".equals(getUrlEntity().baseUrl);
    }

    /**
     * 是否爱心商城首页
     *
     * @return
     */
    public Boolean isMallHome() {
        return "/mall/home".equals(getUrlEntity().baseUrl);
    }


    /**
     * 是否商城购物车
     *
     * @return
     */
    public Boolean isShopCartList() {
        return "/mall/cart/list".equals(getUrlEntity().baseUrl);
    }

    /**
     * 是否商城订单列表
     *
     * @return
     */

    public Boolean isShopOrderList() {
        return "/mall/order/list".equals(getUrlEntity().baseUrl);
    }

    /**
     * 是否商城产品列表
     *
     * @return
     */
    public Boolean isShopProductList() {
        return "/mall/goods/list".equals(getUrlEntity().baseUrl);
    }

    /**
     * 是否产品管理
     *
     * @return
     */
    public Boolean isShopProductManager() {
        return "/mall/goods/manager".equals(getUrlEntity().baseUrl);
    }


    /**
     * 是否产品详情
     *
     * @return
     */

    public Boolean isShopProductDetail() {
        return "/mall/goods/detail".equals(getUrlEntity().baseUrl);
    }

    /**
     * 是否课程列表
     *
     * @return
     */

    public Boolean isEduclass() {
        return "/educlass/list".equals(getUrlEntity().baseUrl);
    }

    /**
     * 是否股票列表
     *
     * @return
     */

    public Boolean isStock() {
        return "/stock/list".equals(getUrlEntity().baseUrl);
    }

    /**
     * 是否web链接
     */
    public Boolean isWeb() {
        return "/web".equals(getUrlEntity().baseUrl);
    }
}
