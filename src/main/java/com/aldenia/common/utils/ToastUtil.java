package com.aldenia.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /** Shows msg; a duration over two seconds shows it long. */
    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
