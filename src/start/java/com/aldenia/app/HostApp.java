package com.aldenia.app;

import java.io.File;
import java.lang.reflect.Field;

/**
 * The app as Robolectric hosts it (robolectric.properties names it): an installed app has a
 * folder for its native libraries, which Robolectric leaves unset, and Fresco's start looks it up;
 * and each Application that Robolectric makes in one JVM stands for a new process, in which
 * ARouter starts anew (it keeps the first Application otherwise).
 */
public class HostApp extends App {

    @Override
    public void onCreate() {
        File nativeLibraries = new File(getFilesDir(), "lib");
        nativeLibraries.mkdirs();
        getApplicationInfo().nativeLibraryDir = nativeLibraries.getAbsolutePath();
        try {
            for (String type : new String[]{"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
                Field hasInit = Class.forName(type).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.set(null, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
