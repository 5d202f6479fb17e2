/*
 * Gives every screen a shared onCreate sequence: set the layout from initLayout, bind views with
 * ButterKnife, fix the orientation, call initView and then initData, and finally make the status
 * bar translucent. Each activity is added to ActivityCollector in onCreate and removed in
 * onDestroy, so additions and removals stay paired. The class also provides one shared Toast,
 * helpers to hide or show the keyboard, click listeners with and without tap throttling, and a
 * runtime-permission flow in which requestPermissions stores a listener that
 * onRequestPermissionsResult later reports to.
 */
package com.aldenia.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.aldenia.common.CheckPermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * activity基类
 *
 */

public abstract class BaseActivity extends AppCompatActivity {
    //打印标志
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Set to this at the start of onCreate and null before then, so showToast and any other use
     * must come after onCreate has begun.
     */
    public Context context;

    /**
     * Static, so one Toast is reused by every activity. It is made on the application's context,
     * so it keeps no activity alive.
     */
    private static Toast toast;
    private boolean isShowTitle = true;
    private boolean isShowStatusBar = true;
    /**
     * Read once in onCreate: true forces portrait and false forces landscape. A subclass must call
     * setAllowScreenRoate before super.onCreate reaches that check; later calls change the field
     * but not the orientation.
     */
    private boolean isAllowScreenRoate = true;

    /**
     * Returns the layout id passed to setContentView; it runs before ButterKnife.bind, so every
     * bound view must exist in this layout.
     */
    protected abstract int initLayout();
    /**
     * Runs after ButterKnife.bind, so the bound view fields are already filled here.
     */
    protected abstract void initView();
    /**
     * Runs right after initView, so views are already set up when data loading starts.
     */
    protected abstract void initData();

    /**
     * Location, storage and phone-state permissions that a subclass can pass to
     * requestPermissions; onCreate does not request them on its own.
     */
    protected final String[] neededPermissions = {
                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_PHONE_STATE
                                    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first so that context is usable inside initView and initData.
        context  =this;
        //添加Activity
        ActivityCollector.addActivity(this);
        // Must come before setContentView: Android accepts window feature requests only before
        // content is added and throws otherwise.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(initLayout());
        //绑定初始化
        ButterKnife.bind(this);
        //设置横屏
        if (!isAllowScreenRoate){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        //初始化控件
        initView();

        //初始化数据
        initData();

        // Comes after setContentView because it reads the content view's first child; on API 19
        // and above it adds the translucent-status flag.
        setTranslucent(this);

        // Window.ID_ANDROID_CONTENT is the same container as android.R.id.content used by
        // setTranslucent, and its first child is the root view from initLayout.
        ViewGroup contentFrameLayout = findViewById(Window.ID_ANDROID_CONTENT);
        View parentView = contentFrameLayout.getChildAt(0);
        // The null check covers a content view with no child. setTranslucent already sets this
        // flag on API 19 and above, so this line changes the result only on API 14 to 18.
        if (parentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            parentView.setFitsSystemWindows(true);
        }
    }
    public void setShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    public void setShowStatusBar(boolean isShowStatusBar) {
        this.isShowStatusBar = isShowStatusBar;
    }

    /**
     * On API 19 and above, makes the status bar translucent, adds a coloured view of status-bar
     * height to the decor view, and lets the root fit system windows so content starts below the
     * bar. Each call adds one more view, so call it once per activity.
     */
    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View statusBarView = createStatusView(activity, color);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            decorView.addView(statusBarView);
            ViewGroup contentView = activity.findViewById(android.R.id.content);
            ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
            // setFitsSystemWindows pads the root by the system bar size; clipping to padding keeps
            // children out of that padded strip.
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }
    }

    /**
     * 创建和状态栏一样高度的矩形条
     */
    private static View createStatusView(Activity activity, @ColorInt int color) {
        // 获得状态栏高度
        int resourceId = activity.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // Looks up the platform dimen status_bar_height by name; if the lookup fails, the id is 0
        // and getDimensionPixelSize throws Resources.NotFoundException.
        int statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        // 绘制一个和状态栏一样高的矩形
        View statusView = new View(activity);
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusView.setLayoutParams(lps);
        statusView.setBackgroundColor(color);
        return statusView;
    }

    /**
     * Same steps as setColor without the coloured strip, so this class paints nothing behind the
     * status bar.
     */
    public static void setTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup contentView = activity.findViewById(android.R.id.content);
            // The layout root must be a ViewGroup, or this cast throws ClassCastException.
            ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }
    }

    public void setAllowScreenRoate(boolean isAllowScreenRoate) {
        this.isAllowScreenRoate = isAllowScreenRoate;
    }

    //Toast处理
    public void showToast(String msg) {
        // The first call creates the Toast and later calls reuse it with new text, so rapid
        // messages replace one another instead of queuing.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // getCurrentFocus is null when no view holds focus; there is then no window token to hide
        // from, so the call is skipped.
        if ( getCurrentFocus() != null && imm != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    0);
        }
    }

    /**
     * 显示软键盘
     */
    public void showSoftInput(){
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if ( getCurrentFocus() != null && imm != null){
            // Works only when a view already has focus; call requestFocus on the target view
            // first, or nothing happens.
            imm.showSoftInput(getCurrentFocus(), 0);
        }
    }

    /**
     * Throttles taps per listener instance: a click goes through only if at least
     * MIN_CLICK_DELAY_TIME ms have passed since the last accepted one. With clicks at 0, 400 and
     * 1100 ms, the first and third run; the 400 ms click is dropped and does not reset the timer.
     * As an inner class, each instance holds a reference to its activity.
     */
    public abstract class OnSingleClickListener implements View.OnClickListener {
        private long lastClickTime;
        private static final int MIN_CLICK_DELAY_TIME = 1000;//ms 控制按钮点击时间

        public abstract void onSingleClick(View v);
        public OnSingleClickListener(){}
        @Override
        public void onClick(View v){
            long currentTime = System.currentTimeMillis();
            if ((currentTime-lastClickTime)>=MIN_CLICK_DELAY_TIME){
                lastClickTime = currentTime;
                onSingleClick(v); // 执行正常的点击事件
            }
        }
    }

    /**
     * No throttling: every click goes straight to onMultiClick, with the same shape as
     * OnSingleClickListener for handlers that must see every tap.
     */
    public abstract class OnMultiClickListener implements View.OnClickListener{
        public abstract void onMultiClick(View v);
        public OnMultiClickListener(){}
        @Override
        public void onClick(View v) {
            onMultiClick(v);
        }
    }

    /**
     * Pairs with addActivity in onCreate, so an activity leaves ActivityCollector once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除Activity
        ActivityCollector.removeActivity(this);
    }

    /**
     * Holds the listener from the latest requestPermissions call; a second request before the
     * first answer replaces it, so only the newest caller hears the result.
     */
    private CheckPermissionsListener mListener;
    /**
     * onRequestPermissionsResult acts only on this code; results with other codes go to super
     * alone.
     */
    private static final int REQUEST_CODE = 2333;

    /**
     * listener must be non-null. If every permission is already granted, onGranted runs at once
     * and no dialog appears; otherwise the whole array, not just the denied entries, is requested.
     * A null activity returns without notifying the listener.
     */
    public void requestPermissions(Activity context, String[] permissions, CheckPermissionsListener listener) {
        if (context == null) {
            return;
        }
        mListener = listener;
        List<String> deniedPermissions = findDeniedPermissions(context, permissions);
        if (deniedPermissions.isEmpty()) {
            mListener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    /**
     * 获取请求权限中需要授权的权限
     */
    private List<String> findDeniedPermissions(Activity activity, String... permission) {
        // Keeps the input order: with fine location granted and storage write denied, for example,
        // the result is just [WRITE_EXTERNAL_STORAGE].
        List<String> denyPermissions = new ArrayList<>();
        for (String value : permission) {
            if (ActivityCompat.checkSelfPermission(activity, value) != PackageManager.PERMISSION_GRANTED) {
                denyPermissions.add(value);
            }
        }
        return denyPermissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which Android delivers when the request is interrupted, is a
        // cancellation: neither granted nor denied is reported.
        if (requestCode == REQUEST_CODE && grantResults.length > 0) {
            // grantResults matches permissions index by index, so a denied result at index i names
            // permissions[i].
            List<String> denyPermissions = new ArrayList<>();
            int length = grantResults.length;
            for (int i = 0; i < length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denyPermissions.add(permissions[i]);
                }
            }
            // One denied entry is enough to report onDenied, which gets only the denied names;
            // onGranted runs only when all were granted. Both use mListener, so requestPermissions
            // must have run first.
            if (denyPermissions.size() > 0) {
                mListener.onDenied(denyPermissions);
            } else {
                mListener.onGranted();
            }
        }
    }
}
