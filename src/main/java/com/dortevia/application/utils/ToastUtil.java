/*
 * Shows short messages through one shared Toast that every method reuses. The first call creates
 * it with Toast.makeText, and each later call only swaps its text and duration before showing it
 * again, so a new message replaces the current one instead of queueing another. The string and
 * resource-id overloads differ only in where the text comes from.
 */
package com.dortevia.application.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * toast辅助类
 */
public class ToastUtil {
    /**
     * Null until the first show call and never reset afterwards, so it is built once from
     * whichever caller comes first.
     */
    private static Toast sToast;

    /**
     * 显示Toast-long
     *
     * @param context
     * @param content 字符串
     */
    public static void showToastLong(Context context, String content) {
        if (sToast == null) {
            // Taking the application context keeps the static field from holding the caller's own
            // context; later string calls never read their context argument.
            sToast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_LONG);
        } else {
            sToast.setText(content);
            sToast.setDuration(Toast.LENGTH_LONG);//时长大于short
        }
        sToast.show();
    }

    /**
     * 显示Toast-short
     *
     * @param context
     * @param content 字符串
     */
    public static void showToastShort(Context context, String content) {
        if (sToast == null) {
            sToast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(content);
            sToast.setDuration(Toast.LENGTH_SHORT);
        }
        sToast.show();
    }


    /**
     * 显示Toast-long
     *
     * @param context
     * @param id      资源id
     */
    public static void showToastLong(Context context, int id) {
        if (sToast == null) {
            // Resource overloads resolve the id through the context passed on each call, not the
            // one the Toast was built with.
            sToast = Toast.makeText(context.getApplicationContext(), context.getResources().getText(id), Toast.LENGTH_LONG);
        } else {
            sToast.setText(context.getResources().getText(id));
            sToast.setDuration(Toast.LENGTH_LONG);
        }
        sToast.show();
    }

    /**
     * 显示Toast-short
     *
     * @param context
     * @param id      资源id
     */
    public static void showToastShort(Context context, int id) {
        if (sToast == null) {
            sToast = Toast.makeText(context.getApplicationContext(), context.getResources().getText(id), Toast.LENGTH_SHORT);
        } else {
            sToast.setText(context.getResources().getText(id));
            sToast.setDuration(Toast.LENGTH_SHORT);
        }
        sToast.show();
    }

    /**
     * 取消Toast
     */
    public static void cancelToast() {
        if (null != sToast) {
            // The field is not cleared, so the next show call takes the else branch with this same
            // instance.
            sToast.cancel();
        }
    }

}
