/*
 * Shows toasts with a custom layout near the bottom of the screen. The text is given directly or
 * loaded from a string resource through the application instance. The static isShow flag gates
 * every public method, so setting it to false silences all toasts from this class.
 */
package com.prilania.commonlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prilania.commonlibrary.R;
import com.prilania.commonlibrary.base.VTBApplication;

/**
 * <p>Toast Util</p>
 */

public class ToastUtils {

    public static boolean isShow = true;

    /**
     * Unlike showLong, this passes null or empty text through unchanged.
     */
    public static void showShort(CharSequence text) {
        if (isShow) {
            showToastTvSize(VTBApplication.getInstance(), text, Toast.LENGTH_SHORT);
        }
    }

    /**
     * The resource is looked up through the application instance, so an unknown id throws there
     * before any toast is built.
     */
    public static void showShort(int resId) {
        if (isShow) {
            CharSequence text = VTBApplication.getInstance().getResources().getText(resId);
            showToastTvSize(VTBApplication.getInstance(), text, Toast.LENGTH_SHORT);
        }
    }

    public static void showLong(CharSequence text) {
        // Null or empty text is replaced by "" before display.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        if (isShow) {
            showToastTvSize(VTBApplication.getInstance(), text, Toast.LENGTH_LONG);
        }
    }

    public static void showLong(int resId) {
        if (isShow) {
            CharSequence text = VTBApplication.getInstance().getResources().getText(resId);
            showToastTvSize(VTBApplication.getInstance(), text, Toast.LENGTH_LONG);
        }
    }

    public static void show(CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        if (isShow) {
            showToastTvSize(VTBApplication.getInstance(), text, duration);
        }
    }

    public static void show(int resId, int duration) {
        if (isShow) {
            CharSequence text = VTBApplication.getInstance().getResources().getText(resId);
            showToastTvSize(VTBApplication.getInstance(), text, duration);
        }
    }

    /**
     * 主动在子线程弹Toast
     */
    public static void showToastOnUiThread(final Activity context, final String message) {
        // Detects the UI thread by the thread name "main". Any other thread posts the toast
        // through the Activity's runOnUiThread.
        if ("main".equals(Thread.currentThread().getName())) {
            if (isShow) {
                showToastTvSize(context, message, Toast.LENGTH_SHORT);
            }
        } else {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // isShow is read when the Runnable runs, so a change made after posting still
                    // takes effect.
                    if (isShow) {
                        showToastTvSize(context, message, Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    /**
     * 用自定义布局在底部显示toast
     */
    private static void showToastTvSize(Context context, CharSequence message, int duration) {
        Toast toast = new Toast(context);
        // Inflated with no parent, so the layout's root layout parameters are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.pma_toast, null);
        TextView textView = view.findViewById(R.id.text_toast);
        textView.setText(message);
        toast.setDuration(duration);
        toast.setView(view);
        // The toast sits at the bottom of the screen, lifted 400 pixels with no horizontal offset.
        toast.setGravity(Gravity.BOTTOM, 0, 400);

        toast.show();
    }

}
