/*
 * Static entry point for the app's server calls. Each method pairs an endpoint constant from Urls
 * with a request body and a callback and hands them to AppHttpUtils. The callback's generic type
 * picks the response type, for example DefaultCallback<LoginCtoModel> for registration. Most calls
 * go through AppHttpUtils.request, while config, login, regist and wechatLogin use singleRequest.
 * Bodies are a typed info object, a one-entry map keyed "dayTime", or null. The class holds no
 * state and imposes no call order, but the register flow calls config before regist to get its
 * public key.
 */
package org.ralvabex.fs.request;

import java.util.HashMap;
import java.util.Map;

import org.ralvabex.fs.article.common.AllArticleCtoInfo;
import org.ralvabex.fs.article.common.ArticleCtoInfo;
import org.ralvabex.fs.article.common.ArticleCtoModel;
import org.ralvabex.fs.article.common.ArticleListCtoModel;
import org.ralvabex.fs.article.detail.ArticleShareCtoModel;
import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.request.AppHttpUtils;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.request.EmptyCallback;
import org.ralvabex.fs.common.request.info.IdCtoInfo;
import org.ralvabex.fs.ding.DingListCtoModel;
import org.ralvabex.fs.ding.DingStatisModel;
import org.ralvabex.fs.educlass.common.EduClassListCtoModel;
import org.ralvabex.fs.educlass.common.EduClassSubmitCtoInfo;
import org.ralvabex.fs.educlass.common.MyEduClassListCtoModel;
import org.ralvabex.fs.login.LoginCallback;
import org.ralvabex.fs.login.LoginCtoInfo;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.mobile.dto.SmsBindCtoInfo;
import org.ralvabex.fs.mobile.dto.SmsSendBindCtoInfo;
import org.ralvabex.fs.plate_data.list.bean.StockDataFieldListCtoModel;
import org.ralvabex.fs.plate_data.list.bean.StockDataListCtoModel;
import org.ralvabex.fs.plate_data.type.ArticleTypeCtoInfo;
import org.ralvabex.fs.plate_data.type.ArticleTypeListCtoModel;
import org.ralvabex.fs.promote.BindCodeCto;
import org.ralvabex.fs.promote.fans.FansListCtoModel;
import org.ralvabex.fs.question.common.QuestionTemplateListCtoModel;
import org.ralvabex.fs.regist.RegistUserCtoInfo;
import org.ralvabex.fs.system.SystemConfigCallback;
import org.ralvabex.fs.system.SystemDeviceCtoModel;
import org.ralvabex.fs.test.common.TestResultCtoModel;
import org.ralvabex.fs.test.common.TestSubmitCtoInfo;
import org.ralvabex.fs.test.common.TestTemplateCtoModel;
import org.ralvabex.fs.test.common.TestTemplateListCtoModel;
import org.ralvabex.fs.test.mylist.TestResultListCtoModel;
import org.ralvabex.fs.user.StatisticCtoModel;
import org.ralvabex.fs.user.UserInfoCallback;
import org.ralvabex.fs.user.UserInfoCtoModel;
import org.ralvabex.fs.web.ShareModel;

public class RequestUtils {

    /**
     * Binds a sales code; the Boolean callback receives the server's answer.
     */
    public static void bindSaleCode(BindCodeCto bindCodeCto, DefaultCallback<Boolean> defaultCallback) {
        AppHttpUtils.request(Urls.BIND_SALE_CODE, bindCodeCto, defaultCallback);
    }

    /**
     * Same body type as bindSaleCode but a different endpoint, and the reply is parsed as
     * LoginCtoModel.
     */
    public static void existSaleCode(BindCodeCto bindCodeCto, DefaultCallback<LoginCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.EXIST_SALE_CODE, bindCodeCto, defaultCallback);
    }

    /**
     * Test template calls follow one pattern: an IdCtoInfo selects one record, and a
     * RecordListCtoInfo carries the list query.
     */
    public static void getTestTemplateDetail(IdCtoInfo idCtoInfo, DefaultCallback<TestTemplateCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.TEST_TEMPLATE_DETAIL, idCtoInfo, defaultCallback);
    }

    public static void getTestTemplateList(RecordListCtoInfo recordListCtoInfo, DefaultCallback<TestTemplateListCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.TEST_TEMPLATE_LIST, recordListCtoInfo, defaultCallback);
    }

    /**
     * The reply is parsed as TestResultListCtoModel, a list of results rather than templates.
     */
    public static void getMyTestTemplateList(RecordListCtoInfo recordListCtoInfo, DefaultCallback<TestResultListCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.MY_TEST_LIST, recordListCtoInfo, defaultCallback);
    }

    public static void getMyTestTemplateDetail(IdCtoInfo ctoInfo, DefaultCallback<TestResultCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.MY_TEST_DETAIL, ctoInfo, defaultCallback);
    }

    /**
     * The submission reply arrives as a plain String.
     */
    public static void submitTestTemplate(TestSubmitCtoInfo testSubmitCtoInfo, DefaultCallback<String> defaultCallback) {
        AppHttpUtils.request(Urls.TEST_TEMPLATE_SUBMIT, testSubmitCtoInfo, defaultCallback);
    }

    public static void getEduclassList(RecordListCtoInfo info, DefaultCallback<EduClassListCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.EDUCLASS_LIST, info, defaultCallback);
    }

    public static void getMyEduclassList(RecordListCtoInfo info, DefaultCallback<MyEduClassListCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.MY_EDUCLASS_LIST, info, defaultCallback);
    }

    public static void submitEduClass(EduClassSubmitCtoInfo eduClassSubmitCtoInfo, DefaultCallback<String> defaultCallback) {
        AppHttpUtils.request(Urls.EDUCLASS_SUBMIT, eduClassSubmitCtoInfo, defaultCallback);
    }

    /**
     * The three article listings share ArticleListCtoModel as their reply. The first two take
     * ArticleCtoInfo, and the all-articles call takes AllArticleCtoInfo.
     */
    public static void getUserPraiseList(ArticleCtoInfo info, DefaultCallback<ArticleListCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.USER_PRAISE_LIST, info, defaultCallback);
    }

    public static void getArticleList(ArticleCtoInfo info, DefaultCallback<ArticleListCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.ARTICLE_LIST, info, defaultCallback);
    }

    public static void getArticleAllList(AllArticleCtoInfo info, DefaultCallback<ArticleListCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.ALL_ARTICLE_LIST, info, defaultCallback);
    }

    /**
     * Takes an EmptyCallback instead of a typed DefaultCallback, as read does below.
     */
    public static void likeArticle(IdCtoInfo idCtoInfo, EmptyCallback emptyCallback) {
        AppHttpUtils.request(Urls.ARTICLE_LIKE, idCtoInfo, emptyCallback);
    }

    public static void getArticleShareInfo(IdCtoInfo idCtoInfo, DefaultCallback<ArticleShareCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.ARTICLE_SHARE, idCtoInfo, defaultCallback);
    }

    public static void getArticleDetail(IdCtoInfo idCtoInfo, DefaultCallback<ArticleCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.ARTICLE_DETAIL, idCtoInfo, defaultCallback);
    }

    /**
     * Sends a null body. SystemConfigCallback receives the SystemConfigCtoModel, which
     * RegistActivity stores and takes the RSA public key from.
     */
    public static void config(SystemConfigCallback systemConfigCallback) {
        AppHttpUtils.singleRequest(Urls.SYSTEM_CONFIG, null, systemConfigCallback);
    }

    /**
     * The device model is the body, and the reply is parsed as LoginCtoModel.
     */
    public static void device(SystemDeviceCtoModel systemDeviceCtoModel, DefaultCallback<LoginCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.SYSTEM_DEVICE, systemDeviceCtoModel, defaultCallback);
    }

    /**
     * Login and wechatLogin both send LoginCtoInfo through singleRequest and differ only in
     * endpoint.
     */
    public static void login(LoginCtoInfo loginCtoInfo, LoginCallback loginCallback) {
        AppHttpUtils.singleRequest(Urls.LOGIN, loginCtoInfo, loginCallback);
    }

    /**
     * RegistActivity passes a body whose username and password are already RSA-encrypted; the
     * nickname is plain.
     */
    public static void regist(RegistUserCtoInfo registUserCtoInfo, DefaultCallback<LoginCtoModel> defaultCallback) {
        AppHttpUtils.singleRequest(Urls.REGIST, registUserCtoInfo, defaultCallback);
    }

    public static void wechatLogin(LoginCtoInfo loginCtoInfo, LoginCallback loginCallback) {
        AppHttpUtils.singleRequest(Urls.WECHAT_AUTH, loginCtoInfo, loginCallback);
    }

    public static void read(IdCtoInfo idCtoInfo, EmptyCallback emptyCallback) {
        AppHttpUtils.request(Urls.ARTICLE_READ, idCtoInfo, emptyCallback);
    }

    /**
     * The only call using the two-argument request, with no body argument at all.
     */
    public static void getUserInfo(UserInfoCallback callback) {
        AppHttpUtils.request(Urls.USER_INFO, callback);
    }

    /**
     * Passes an explicit null body, unlike getUserInfo, which omits the argument.
     */
    public static void getUserStatistic(DefaultCallback<StatisticCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.USER_STATISTIC, null, defaultCallback);
    }

    /**
     * Uses the same UserInfoCallback type as getUserInfo, so both replies reach the same kind of
     * handler.
     */
    public static void editUserInfo(UserInfoCtoModel userInfoCtoModel, UserInfoCallback callback) {
        AppHttpUtils.request(Urls.USER_EDIT, userInfoCtoModel, callback);
    }

    public static void getFansList(RecordListCtoInfo recordListCtoInfo, DefaultCallback<FansListCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.FANS_LIST, recordListCtoInfo, defaultCallback);
    }

    /**
     * Both type queries take ArticleTypeCtoInfo, return ArticleTypeListCtoModel and differ only in
     * endpoint.
     */
    public static void getStockFirstType(ArticleTypeCtoInfo articleTypeCtoInfo, DefaultCallback<ArticleTypeListCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.STOCK_DATA_TYPE, articleTypeCtoInfo, defaultCallback);
    }

    public static void getArticleType(ArticleTypeCtoInfo articleTypeCtoInfo, DefaultCallback<ArticleTypeListCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.ARTICLE_TYPE, articleTypeCtoInfo, defaultCallback);
    }

    /**
     * Stock data rows are queried with the article query type; the field list comes separately
     * from getStockDataFields, which sends no body.
     */
    public static void getStockDataList(ArticleCtoInfo articleCtoInfo, DefaultCallback<StockDataListCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.STOCK_DATA_LIST, articleCtoInfo, defaultCallback);
    }

    public static void getStockDataFields(DefaultCallback<StockDataFieldListCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.STOCK_DATA_FIELDS, null, defaultCallback);
    }

    /**
     * Posts the share model and gets a ShareModel back.
     */
    public static void getShare(ShareModel shareModel, DefaultCallback<ShareModel> defaultCallback) {
        AppHttpUtils.request(Urls.SHARE_ADD, shareModel, defaultCallback);
    }

    /**
     * The three share-clock calls each wrap dayTime in a new map under the key "dayTime", so
     * shareStatis(d, cb) sends {"dayTime": d}. A null dayTime goes into the map as is, since
     * HashMap accepts null values.
     */
    public static void shareStatis(String dayTime, DefaultCallback<DingStatisModel> defaultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("dayTime", dayTime);
        AppHttpUtils.request(Urls.SHARE_STATIS, map, defaultCallback);
    }

    public static void shareClockList(String dayTime, DefaultCallback<DingListCtoModel> defaultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("dayTime", dayTime);
        AppHttpUtils.request(Urls.SHARE_CLOCK_LIST, map, defaultCallback);
    }

    /**
     * Same map body as the two calls above, but the reply is a Boolean.
     */
    public static void shareClockCheck(String dayTime, DefaultCallback<Boolean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("dayTime", dayTime);
        AppHttpUtils.request(Urls.SHARE_CLOCK_CHECK, map, callback);
    }

    public static void getQuestionTemplateList(RecordListCtoInfo recordListCtoInfo, DefaultCallback<QuestionTemplateListCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.QUESTION_TEMPLATE_LIST, recordListCtoInfo, defaultCallback);
    }

    /**
     * The SMS calls split by body type. Sending a bind code takes SmsSendBindCtoInfo. Binding with
     * or without a code takes SmsBindCtoInfo, and the two differ only in endpoint. All three reply
     * with LoginCtoModel.
     */
    public static void smsSendBind(SmsSendBindCtoInfo smsSendBindCtoInfo, DefaultCallback<LoginCtoModel> callback) {
        AppHttpUtils.request(Urls.SMS_SEND_BIND, smsSendBindCtoInfo, callback);
    }

    public static void smsBind(SmsBindCtoInfo smsBindCtoInfo, DefaultCallback<LoginCtoModel> callback) {
        AppHttpUtils.request(Urls.SMS_BIND, smsBindCtoInfo, callback);
    }

    public static void smsNoCodeBind(SmsBindCtoInfo smsBindCtoInfo, DefaultCallback<LoginCtoModel> callback) {
        AppHttpUtils.request(Urls.SMS_NOT_CODE_BIND, smsBindCtoInfo, callback);
    }

}
