package com.aldenia.app;

import android.app.Application;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.aldenia.common.router.PathR;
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
        addRoutes("main", PathR.MAIN.MAIN, MainActivity.class);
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
