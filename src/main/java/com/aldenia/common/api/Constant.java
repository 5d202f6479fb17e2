/*
 * Holds compile-time string constants for the app: third-party app ids, share text and logo
 * address, a version name, two order-type codes, the server root and many endpoint paths. Nothing
 * here is computed or mutable, and every member is public static final with a literal value, so
 * the compiler may copy these values into calling classes and changing one means recompiling its
 * callers. The endpoint paths have no host and no leading slash, while URL_BASE ends in a slash,
 * so plain concatenation such as URL_BASE + getInfo yields exactly one separator.
 */
package com.aldenia.common.api;

/**
 * Has only static members and no state, so it serves purely as a namespace for these literals.
 */
public class Constant {

    //微信AppId
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    //QQ AppId
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    //分享Logo
    public static final String Logo_Url = "https://img.shop.example/logo.png";
    //分享内容
    public static final String Share_Message = "立享7.9-8.5折加油优惠";
    /**
     * Share text is kept as plain literals; nothing here formats, escapes or localizes it, so any
     * change goes out to users exactly as written.
     */
    public static final String Share_Title = "示例商城邀你加入";
    /**
     * The version is a String, not a number, so any comparison with another version must parse it
     * first; compared as text, "10" sorts before "9".
     */
    public static final String Version_Name = "10";
    //订单类型
    public static final String Order_Type_Entertainment = "7";
    /**
     * Order types are string codes rather than ints, so compare them with equals: a "6" parsed
     * from a response is a separate String object, and == against this constant would be false.
     */
    public static final String Order_Type_Gift = "6";

    //服务器
    public static final String URL_BASE = "https://api.shop.example/";
    //获取支付参数
    public static final String getInfo = "pay/getThirdPayInfoByOrderId";

    //获取注册信息
    public static final String getUrl = "sys/getAppShareRegisterUrl";

    //App相关配置设置
    public static final String getLastVersion = "sys/getLastVersion";
    /**
     * getPointsList lives under points/ while the lines around it are under sys/; the path prefix,
     * not the grouping comment above, decides which route the server sees.
     */
    public static final String getPointsList = "points/getPointsList";
    public static final String checkPointExchangeScale = "sys/checkPointExchangeScale";
    public static final String getAboutUsUrl = "sys/getAboutUsUrl";
    public static final String insertNewUserActivity = "sys/insertNewUserActivity";

    // 获得主页面, 通知, 折扣商品、实时成交表
    public static final String homePage = "universal/getHomePage";
    /**
     * This block mixes two prefixes, universal/ and message/, so the heading above describes the
     * screens it feeds rather than one route group.
     */
    public static final String userNotification = "message/getUserNotification";
    public static final String getDiscountingListInAPP = "universal/getDiscountingListInAPP";
    public static final String getSellListInAPP = "universal/getSellListInAPP";
    /**
     * Despite the short name, this is the universal/signIn route, not a signing or signature
     * helper.
     */
    public static final String sign = "universal/signIn";
    /**
     * The field name and the path differ: oilPrice points to getOilCity.
     */
    public static final String oilPrice = "universal/getOilCity";

    //用户积分
    public static final String getPoints="points/getPoints";

    //获得用户所有下线
    public static final String getAllLowerUser="user/getAllLowerUser";

    //获得公告
    public static final String bulletin="message/getBulletin";

    //获得首页轮播图
    public static final String banner="universal/getCyclePageInAPP";

    //个人信中心
    //用户注册
    public static final String register="user/registerUserViaApp";

    //密码登陆
    public static final String passwordLogin="user/loginViaPhoneNumberAndPassword";

    //短信登陆
    public static final String messageLogin="user/loginViaPhoneNumberAndSMSCode";

    //获取短信验证码
    public static final String captcha="user/getSMSCode";

    //短信验证注册用户
    public static final String register_message="user/registerUserPhoneNumberAndSMSCode";

    //重置密码
    public static final String resetPassword="user/resetPassword";

    //获取优惠券列表
    public static final String getCoupon="coupon/getCouponByUserIdAndOrderType";

    //用户领取优惠券
    public static final String addUserCoupon="coupon/addUserCoupon";

    //修改用户头像
    public static final String updateUserAvatar="user/updateUserAvatar";

    //获取用户拥有的优惠券
    public static final String getUserCoupon="coupon/getUserCoupon";

    //上传图片文件
    public static final String uploadImage="uploadFile/uploadImage";

    //申请积分提现
    public static final String applyCouponWithdraw="coupon/applyCouponWithdraw";

    //文娱礼品券
    //创建文娱订单
    public static final String createWenYuOrder="wenYuRecharge/createLPKOrder";

    //获取订单信息
    public static final String getWenYuOrderForApp="wenYuRecharge/getWenYuOrderForApp";

    //获取所有文娱礼品广场
    public static final String getWenYuRecharge="wenYuRecharge/getWenYuRecharge";

    //取消文娱订单
    public static final String cancelWenYuOrder="wenYuRecharge/cancelWenYuOrder";

    //发现，根据主页类型获取商品
    public static final String getItemInShowAndRecommend="faq/getItemInShowAndRecommend";

    //根据title类型查询商品，分页
    public static final String getItemByClassify="mall/getItemByClassify";

    //推荐商品，分页
    public static final String getRecommendItem="mall/getRecommendItem";

    //获取商城所有类型
    public static final String getAllClassify="mall/getAllClassify";

    //发现块，获取title名称list
    public static final String getClassifyInShow="faq/getClassifyInShow";

    //发现，ByClassify分页
    public static final String getItemByClassifyInShow="faq/getItemByClassifyInShow";

    //卡包充值记录
    public static final String getOilcardRechargeOrder="order/getOilcardRechargeOrder";

    //商城充值记录
    public static final String getMallOrder="order/getMallOrder";

    //卡券打折充值记录
    public static final String getOilcardDiscountingRechargeOrder="order/getOilcardDiscountingRechargeOrder";

    //手机充值记录
    public static final String getPhoneRechargeOrder="order/getPhoneRechargeOrder";


    //查询活动
    public static final String promotion="promotions/getPromotionsList";

    //获取活动内容
    public static final String getPromotionsById="promotions/getPromotionsById";

    //新闻列表
    public static final String news="news/getRecommendNewsList";
    /**
     * news uses the getRecommendNewsList route and newsList uses getNewsList, so choose by whether
     * the screen wants the recommended subset or the plain list.
     */
    public static final String newsList="news/getNewsList";

    //加油卡包
    //查询当前用户所有卡包
    public static final String card="oilcard/getUserOilcard";
    //添加卡包
    public static final String addCard="oilcard/addUserOilcard";
    //删除卡
    public static final String deleteCard="oilcard/delOilcard";

    //收货地址
    public static final String getAddress="shippingAddress/getAddressesByUser";

    //添加收货地址
    public static final String addAddress="shippingAddress/createNewAddress";

    //删除收货地址
    public static final String deleteAddress="shippingAddress/deleteAddress";

    //修改收货地址
    public static final String changeAddress="shippingAddress/updateAddress";

    //商城相关接口  ------------------------------------------------------------------------
    // 生成礼品卡订单
    public static final String createLPKOrder="lpkPurchase/createLPKOrder";

    // 获取礼品卡
    public static final String getGiftCard="lpkPurchase/getGiftCard";

    // 获取礼品卡订单的卡券信息
    public static final String getLPKOrderCardInfo="lpkPurchase/getLPKOrderCardInfo";

    // 获取礼品卡订单
    public static final String getLPKOrderForApp="lpkPurchase/getLPKOrderForApp";

    // 取消礼品卡订单
    public static final String cancelLPKOrder="lpkPurchase/cancelLPKOrder";

    // 创建订单信息，订单详情，退款，取消订单
    // 创建商城订单
    public static final String createOrderMallPurchase="order/createOrderMallPurchase";

    // 创建订单充值订单
    public static final String createOrderOilcardRecharge="order/createOrderOilcardRecharge";

    // 退款商城的订单
    public static final String refundMallOrder="order/refundMallOrder";

    // 创建加油卡打折充值订单
    public static final String createOrderOilcardDiscountingRecharge="order/createOrderOilcardDiscountingRecharge";

    // 取消充值的订单，订单状态借口
    public static final String cancelOrder="order/cancelOrder";

    // 创建话费充值订单
    public static final String createOrderPhoneCharge="order/createOrderPhoneCharge";

}
