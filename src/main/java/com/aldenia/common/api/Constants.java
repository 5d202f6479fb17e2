/*
 * Keeps the client's fixed settings and server endpoint paths as public static final strings,
 * grouped by app section in the comments. Every path is relative, in module/action form with no
 * leading slash, and URL_BASE ends with a slash, so base plus path gives a full address with no
 * extra separator. There is no state and no method, so no call order applies. Each field is a
 * compile-time constant, so classes compiled against it hold their own copy of the value and must
 * be rebuilt to pick up a change.
 */
package com.aldenia.common.api;

public class Constants {

    public static final String getInfo = "pay/getThirdPayInfoByOrderId";

    /**
     * Unlike the entries below, this is a plain identifier rather than a module/action path.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID"; //微信appid

    /**
     * The trailing slash is what lets the relative paths below be appended directly; without it
     * host and module would run together with no separator.
     */
    public static final String URL_BASE = "https://napi.example/"; //正式地址

    public static final String Version_Name = "1";  //版本号

    public static final String homePage = "universal/getHomePage"; //发现

    public static final String banner = "universal/getCyclePageInAPP"; //banner

    public static final String getUrl = "sys/getAppShareRegisterUrl"; //url

    //我的
    public static final String captcha = "user/getSMSCode"; //验证码

    public static final String passwordLogin = "user/loginViaPhoneNumberAndPassword"; //用户名字 密码登录

    public static final String messageLogin = "user/loginViaPhoneNumberAndSMSCode"; //验证码登录

    public static final String resetPassword = "user/resetPassword"; //修改密码

    public static final String register = "user/registerUserViaApp"; //用户注册 密码

    public static final String register_message = "user/registerUserPhoneNumberAndSMSCode"; //验证码注册

    public static final String news = "news/getRecommendNewsList"; //新闻

    public static final String newsList = "news/getNewsList"; //新闻列表

    public static final String sign = "universal/signIn"; //签到

    public static final String bulletin = "message/getBulletin"; //公告

    public static final String userNotification = "message/getUserNotification"; //通知

    public static final String oilPrice = "universal/getOilCity"; //油价

    //优惠
    public static final String promotion = "promotions/getPromotionsList"; //产品列表

    public static final String getDiscountingListInAPP = "universal/getDiscountingListInAPP"; //优惠加油卡展示

    public static final String getSellListInAPP = "universal/getSellListInAPP"; //信用卡

    public static final String getPromotionsById = "promotions/getPromotionsById"; //产品详情

    //商城
    public static final String getRecommendItem = "mall/getRecommendItem"; //轮播图

    public static final String getAllClassify = "mall/getAllClassify"; //分类列表

    public static final String getItemByClassify = "mall/getItemByClassify"; //列表

    /**
     * Each of these four order-creation paths has a matching list path below in the same order,
     * for example createOrderPhoneCharge with getPhoneRechargeOrder, so a new order type needs
     * both entries.
     */
    public static final String createOrderMallPurchase = "order/createOrderMallPurchase"; //普通购买

    public static final String createOrderPhoneCharge = "order/createOrderPhoneCharge"; //话费充值

    public static final String createOrderOilcardRecharge = "order/createOrderOilcardRecharge"; //油卡充值

    public static final String createOrderOilcardDiscountingRecharge = "order/createOrderOilcardDiscountingRecharge"; //优惠加油卡

    public static final String getMallOrder = "order/getMallOrder"; //普通购买列表

    public static final String getPhoneRechargeOrder = "order/getPhoneRechargeOrder"; //话费列表

    public static final String getOilcardRechargeOrder = "order/getOilcardRechargeOrder"; //油卡列表

    public static final String getOilcardDiscountingRechargeOrder = "order/getOilcardDiscountingRechargeOrder"; //优惠加油卡列表

    public static final String cancelOrder = "order/cancelOrder"; //取消订单

    public static final String refundMallOrder = "order/refundMallOrder"; //退货

    //支付
    public static final String applyCouponWithdraw = "coupon/applyCouponWithdraw"; //申请提现

    public static final String getUserCoupon = "coupon/getUserCoupon"; //可用优惠券数量

    /**
     * This and getUserCoupon both sit in the coupon module; this path takes a user id and an order
     * type, as its value spells out.
     */
    public static final String getCoupon = "coupon/getCouponByUserIdAndOrderType"; //优惠券列表

    public static final String getPoints = "points/getPoints"; //可用积分

    public static final String getPointsList = "points/getPointsList"; //积分列表

    public static final String checkPointExchangeScale = "sys/checkPointExchangeScale"; //积分抵消比例

    /**
     * The four address paths share the shippingAddress module and cover list, create, update and
     * delete.
     */
    public static final String getAddress = "shippingAddress/getAddressesByUser"; //地址列表

    public static final String addAddress = "shippingAddress/createNewAddress"; //新增地址

    public static final String changeAddress = "shippingAddress/updateAddress"; //修改地址

    public static final String deleteAddress = "shippingAddress/deleteAddress"; //删除地址

    //钱包
    public static final String card = "oilcard/getUserOilcard"; //加油卡列表

    public static final String addCard = "oilcard/addUserOilcard"; //添加加油卡

    public static final String deleteCard = "oilcard/delOilcard"; //删除加油卡

    /**
     * Grouped under the wallet section but served from the coupon module, like the coupon paths in
     * the payment group.
     */
    public static final String addUserCoupon = "coupon/addUserCoupon"; //立即兑换

    //其他
    public static final String getLastVersion = "sys/getLastVersion"; //app版本

    public static final String getAboutUsUrl = "sys/getAboutUsUrl"; //关于我们

    public static final String insertNewUserActivity = "sys/insertNewUserActivity"; //新用户活动

}
