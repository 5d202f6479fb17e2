package com.aldenia.app;

import java.io.File;

/**
 * The app as Robolectric hosts it (robolectric.properties names it): an installed app has a
 * folder for its native libraries, which Robolectric leaves unset, and Fresco's start looks it up.
 */
public class HostApp extends App {

    @Override
    public void onCreate() {
        File nativeLibraries = new File(getFilesDir(), "lib");
        nativeLibraries.mkdirs();
        getApplicationInfo().nativeLibraryDir = nativeLibraries.getAbsolutePath();
        super.onCreate();
    }
}
