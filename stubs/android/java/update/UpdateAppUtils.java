// Stand-in for the UpdateAppUtils library (com.teprinciple:updateapputils, served by no registry):
// update() shows an AlertDialog over the current activity with the update's title and message;
// "立即更新" downloads apkUrl with OkHttp to <files dir>/update/<apkSaveName>.apk, telling the
// UpdateDownloadListener onStart, onDownload(0..100), then onFinish or onError (on the main
// thread); "暂不更新" (absent when the update is forced) closes it. Nothing is installed.
// deleteInstalledApk() removes downloaded apks the installed app has caught up with.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.pm.PackageInfoCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The prompt is a plain AlertDialog built over the activity that last resumed after init(), not a
 * dialog screen of its own as in the library. So update() needs init() at start and a resumed
 * activity, and otherwise only logs a warning and shows nothing.
 */
public class UpdateAppUtils {

    private static final String TAG = "UpdateAppUtils";
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static Context appContext;
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkUrl = "";
    private CharSequence updateTitle = "版本更新啦！";
    private CharSequence updateContent = "";
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();
    private UpdateDownloadListener downloadListener;

    /**
     * Called at start (Application.onCreate): gives the context and starts following which
     * activity is in front, the one the dialog shows over.
     */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != appContext) {
            appContext = app;
            currentActivity = new WeakReference<>(null);
            if (app instanceof Application) {
                ((Application) app).registerActivityLifecycleCallbacks(new FrontActivity());
            }
        }
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(CharSequence title) {
        this.updateTitle = title;
        return this;
    }

    public UpdateAppUtils updateContent(CharSequence content) {
        this.updateContent = content;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig config) {
        this.uiConfig = config;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        this.updateConfig = config;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        this.downloadListener = listener;
        return this;
    }

    /** Shows the update dialog over the activity in front. */
    public void update() {
        final Activity host = currentActivity.get();
        if (host == null || host.isFinishing() || host.isDestroyed()) {
            Log.w(TAG, "no activity in front to show the update dialog over; call UpdateAppUtils.init at start");
            return;
        }
        final boolean force = updateConfig.isForce();
        AlertDialog.Builder builder = new AlertDialog.Builder(host)
                .setTitle(updateTitle)
                .setMessage(updateContent)
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(host.getApplicationContext());
                    }
                });
        if (!force) {
            builder.setNegativeButton("暂不更新", null);
        }
        if (uiConfig.getUpdateLogoImgRes() != null) {
            builder.setIcon(uiConfig.getUpdateLogoImgRes());
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!force);
        dialog.show();
        if (uiConfig.getUpdateBtnBgColor() != null) {
            Button accept = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            accept.setBackgroundColor(uiConfig.getUpdateBtnBgColor());
            accept.setTextColor(Color.WHITE);
        }
    }

    /** Deletes downloaded apks whose version the installed app has reached (or unreadable ones). */
    public void deleteInstalledApk() {
        Context context = appContext;
        File[] files = context == null ? null : updateDir(context).listFiles();
        if (files == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        long installed;
        try {
            installed = PackageInfoCompat.getLongVersionCode(pm.getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        for (File file : files) {
            PackageInfo apk = pm.getPackageArchiveInfo(file.getPath(), 0);
            if (apk == null || PackageInfoCompat.getLongVersionCode(apk) <= installed) {
                if (!file.delete()) {
                    Log.w(TAG, "cannot delete " + file);
                }
            }
        }
    }

    private void download(Context context) {
        final UpdateDownloadListener listener = downloadListener;
        final String url = apkUrl;
        String name = updateConfig.getApkSaveName();
        final File target = new File(updateDir(context), (name == null || name.isEmpty() ? "update" : name) + ".apk");
        if (updateConfig.isShowDownloadingToast()) {
            Toast.makeText(context, "更新下载中...", Toast.LENGTH_SHORT).show();
        }
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, target, listener);
                    post(listener, -1, null);
                } catch (Exception e) {
                    post(listener, -1, e);
                }
            }
        }, "update-download").start();
    }

    private void fetch(String url, File target, UpdateDownloadListener listener) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File part = new File(target.getPath() + ".part");
        Request request = new Request.Builder().url(url).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            long total = body.contentLength();
            int last = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : -1;
                    if (progress >= 0 && progress != last) {
                        last = progress;
                        post(listener, progress, null);
                    }
                }
            }
            if (last != 100) {
                post(listener, 100, null);
            }
        }
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot write " + target);
        }
    }

    /** progress >= 0: onDownload; else onFinish, or onError when error is set. On the main thread. */
    private void post(final UpdateDownloadListener listener, final int progress, final Throwable error) {
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (progress >= 0) {
                    listener.onDownload(progress);
                } else if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onFinish();
                }
            }
        });
    }

    private static File updateDir(Context context) {
        return new File(context.getFilesDir(), "update");
    }

    /** Keeps the activity in front, the one update() shows its dialog over. */
    private static final class FrontActivity implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }
    }
}
