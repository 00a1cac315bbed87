/*
 * String helpers: converting between language codes and display names through two parallel string
 * arrays, reading an asset file as UTF-8 text, and copying text to the clipboard with a toast.
 */
package com.prilania.vtbtranslate.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.prilania.commonlibrary.utils.ToastUtils;
import com.prilania.vtbtranslate.R;
import com.prilania.vtbtranslate.common.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class VTBStringUtils {

    /**
     * 语言代码 → 下拉框显示的名称（arrays.xml中两组一一对应）
     */
    public static String getName(String key) {
        return lookup(key, R.array.language_codes, R.array.language_names);
    }

    /**
     * 下拉框显示的名称 → 语言代码
     */
    public static String getKey(String name) {
        return lookup(name, R.array.language_names, R.array.language_codes);
    }

    private static String lookup(String value, int fromArray, int toArray) {
        // Finds the value's position in the source array and returns the entry at the same index
        // in the other array, so the third code maps to the third name. A value that is not found
        // returns null.
        int index = Arrays.asList(App.getInstance().getResources().getStringArray(fromArray)).indexOf(value);
        return index < 0 ? null : App.getInstance().getResources().getStringArray(toArray)[index];
    }

    /**
     * 读取assets中的文件
     */
    public static String getJson(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding waits until all bytes are read, so multi-byte characters split across
            // 4096-byte reads stay intact. A missing or unreadable file gives an empty string.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 复制到剪贴板
     */
    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.showShort("复制成功");
    }
}
