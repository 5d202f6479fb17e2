package com.aldenia.app;

import android.app.Application;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.aldenia.common.router.PathR;
import com.aldenia.find.activity.NewsDetailActivity;
import com.aldenia.home.activity.BannerActivity;
import com.aldenia.home.activity.Discount2Activity;
import com.aldenia.home.activity.DiscountActivity;
import com.aldenia.home.activity.GoodsDetailsActivity;
import com.aldenia.home.activity.Order_CardActivity;
import com.aldenia.home.activity.Order_DiscountActivity;
import com.aldenia.home.activity.RechargeActivity;
import com.aldenia.login.activity.LoginActivity;
import com.aldenia.login.activity.ResetPwdActivity;
import com.aldenia.me.activity.AboutActivity;
import com.aldenia.me.activity.AddCardActivity;
import com.aldenia.me.activity.MyCardActivity;
import com.aldenia.me.activity.MyIntegralActivity;
import com.aldenia.welfare.activity.AllPromotionsActivity;
import com.aldenia.welfare.activity.Order_PhoneActivity;
import com.aldenia.welfare.activity.PhoneBillActivity;
import com.example.shop.activity.AddressActivity;
import com.example.shop.activity.Address_EditActivity;
import com.example.shop.activity.Order_GoodsActivity;
import com.example.shop.activity.Shop_Classify1Activity;
import com.example.shop.activity.ShoppingActivity;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.reflect.Method;

import update.UpdateAppUtils;

/**
 * The app's Application: starts ARouter and registers every routed screen. No route annotations
 * are processed in this build and ARouter's scan of the APK finds no generated route classes, so
 * ARouter's own group and each of the app's groups are added here by hand (one group per call).
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        fetchInterceptorService();
        addRoutes("main", PathR.MAIN.MAIN, MainActivity.class, PathR.MAIN.PAY, PayActivity.class);
        addRoutes("account", PathR.ACCOUNT.LOGIN, LoginActivity.class);
        addRoutes("login", PathR.LOGIN.RESET_PWD, ResetPwdActivity.class);
        addRoutes("home", PathR.Home.RECHARGE, RechargeActivity.class,
                PathR.Home.ORDER_CARD, Order_CardActivity.class,
                PathR.Home.DISCOUNT, DiscountActivity.class,
                PathR.Home.USE_DISCOUNT, Discount2Activity.class,
                PathR.Home.ORDER_DISCOUNT, Order_DiscountActivity.class,
                PathR.Home.GOODS_DETAIL, GoodsDetailsActivity.class,
                PathR.Home.BANNER, BannerActivity.class);
        addRoutes("welfare", PathR.WELFARE.PROMOTION, AllPromotionsActivity.class,
                PathR.WELFARE.ORDER_PHONE, Order_PhoneActivity.class,
                PathR.WELFARE.PHONE_BILL, PhoneBillActivity.class);
        addRoutes("shop", PathR.SHOP.GOODS_TYPE, Shop_Classify1Activity.class,
                PathR.SHOP.BUSINESS, ShoppingActivity.class,
                PathR.SHOP.ORDER_GOODS, Order_GoodsActivity.class,
                PathR.SHOP.ADDRESS, AddressActivity.class,
                PathR.SHOP.ADDRESS_EDIT, Address_EditActivity.class);
        addRoutes("me", PathR.Me.ABOUT_US, AboutActivity.class,
                PathR.Me.INTEGRAL, MyIntegralActivity.class,
                PathR.Me.CARD, MyCardActivity.class,
                PathR.Me.ADD_CARD, AddCardActivity.class);
        addRoutes("find", PathR.FIND.MESSAGE, NewsDetailActivity.class);
        // MeFragment's avatar is a Fresco SimpleDraweeView; HomeFragment's version check shows
        // its dialog through UpdateAppUtils, which follows the activities from here on.
        Fresco.initialize(this);
        UpdateAppUtils.init(this);
    }

    /**
     * ARouter.init ends by fetching its interceptor service, which every navigation goes through;
     * its group is found only now, so that step is run again (it is package-private).
     */
    private static void fetchInterceptorService() {
        try {
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds one route group: pairs of path and activity class, all under the group's name. */
    private static void addRoutes(String group, Object... pathsAndClasses) {
        ARouter.getInstance().addRouteGroup(atlas -> {
            for (int i = 0; i < pathsAndClasses.length; i += 2) {
                String path = (String) pathsAndClasses[i];
                atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, (Class<?>) pathsAndClasses[i + 1],
                        path, group, -1, Integer.MIN_VALUE));
            }
        });
    }
}
