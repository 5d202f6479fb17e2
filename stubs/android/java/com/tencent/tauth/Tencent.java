// Stand-in for the QQ SDK (com.tencent.tauth, served by no registry): the sign-in and share
// service's entry point. QQ is not installed here, so every share answers the IUiListener at once
// with onError(UiError -6 "未安装手机QQ"), as the SDK does without QQ. The result hooks pass a
// share result (request codes 10103 QQ, 10104 Qzone) on to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static final int REQUEST_QQ_SHARE = 10103;
    private static final int REQUEST_QZONE_SHARE = 10104;
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Share to a QQ chat: QQ is not installed, so the listener hears onError. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportNoQq(listener);
    }

    /** Share to Qzone: QQ is not installed, so the listener hears onError. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportNoQq(listener);
    }

    /** Passes a QQ share's activity result to the listener; false when it is not one. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            if (listener != null) {
                listener.onCancel();
            }
        } else {
            handleResultData(data, listener);
        }
        return true;
    }

    /** Reads a QQ share's result Intent: an error code, or the JSON response. */
    public static void handleResultData(Intent data, IUiListener listener) {
        if (data == null || listener == null) {
            return;
        }
        int code = data.getIntExtra("key_error_code", 0);
        if (code != 0) {
            listener.onError(new UiError(code, data.getStringExtra("key_error_msg"),
                    data.getStringExtra("key_error_detail")));
            return;
        }
        String response = data.getStringExtra("key_response");
        try {
            listener.onComplete(new JSONObject(response == null || response.isEmpty() ? "{}" : response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "服务器返回数据格式有误!", response));
        }
    }

    private static void reportNoQq(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "未安装手机QQ", "请先安装手机QQ再分享"));
        }
    }
}
