/*
 * Replacement for the Baidu picture-translation SDK: makes a client for an app id and secret.
 */
package com.baidu.translate.ocr;

import android.content.Context;

public class OcrClientFactory {
    public static OcrClient create(Context context, String appId, String secretKey) {
        return new OcrClient(appId, secretKey);
    }
}
