/*
 * Collects router path strings as constants, grouped in nested interfaces by feature area. Each
 * path has the form "/group/name", and the first segment matches its interface except for FIND's
 * template pages, which use "/templates". As interface fields they are implicitly public static
 * final compile-time constants, so they can be used in annotations and switch cases.
 */
package com.aldenia.common.router;

public interface PathR {

    interface MAIN{
        String MAIN = "/main/main";
        String PAY = "/main/pay";
        String ALIPAY = "/main/ali_pay";
    }

    interface ACCOUNT{
        /**
         * Login sits under the "/account" group, while password reset uses a separate "/login"
         * group.
         */
        String LOGIN = "/account/login";
    }

    interface LOGIN{
        String RESET_PWD = "/login/reset_pwd";
    }

    interface WELFARE{
        String PROMOTION = "/welfare/promotion";
        String ORDER_PHONE = "/welfare/order_phone";
        String PHONE_BILL = "/welfare/phone_bill";
    }

    interface SHOP {
        String GOODS_TYPE = "/shop/goods_type";                 //商品分類
        String BUSINESS = "/shop/business";                     //业务普通商家列表
        String ORDER_GOODS = "/shop/order_goods";               //预约产品
        /**
         * This path differs from Me.ADDRESS_LIST ("/me/address_list"), though both are commented
         * as address lists.
         */
        String ADDRESS = "/shop/address";                       //收货地址列表
        String ADDRESS_EDIT = "/shop/address_edit";             //新增/修改收货地址
    }

    interface Home {
        /**
         * FIRST and DISCOUNT_FRAGMENT carry a "_fragment" suffix in their paths; the other Home
         * paths do not.
         */
        String FIRST = "/home/home_fragment";
        String DISCOUNT_FRAGMENT = "/home/discount_fragment"; //开卡优惠
        String RECHARGE = "/home/recharge";                 //充值
        String ORDER_CARD = "/home/order_card";             //开卡
        String DISCOUNT = "/home/discount";                 //特惠
        String USE_DISCOUNT = "/home/use_discount";         //使用优惠
        String ORDER_DISCOUNT = "/home/order_discount";     //下单使用优惠
        String GOODS_DETAIL = "/home/goods_detail";         //产品详细
        String BANNER = "/home/banner";                     //首页Banner
    }

    interface Me {
        String ABOUT_US = "/me/about_us";               //关于我们
        String INTEGRAL = "/me/integral";               //我的积分
        String CARD = "/me/card";                       //我的会员卡
        String ADD_CARD = "/me/add_card";               //添加会员卡
        String ADDRESS_LIST = "/me/address_list";       //收货地址
    }

    interface FIND{
        String TEMPLATE_ANNOUNCEMENT = "/templates/announcement";   //公告
        String TEMPLATE_COUPON = "/templates/coupon";               //优惠卷般卡
        String TEMPLATE_ONE_POINT = "/templates/one_point";         //一点名片
        String TEMPLATE_WEB = "/templates/web";                     //通用web
        String MESSAGE = "/find/message";                           //动态列表
    }

}
