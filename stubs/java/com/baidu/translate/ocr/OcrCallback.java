/*
 * Replacement for the Baidu picture-translation SDK: receives the result on the main thread.
 */
package com.baidu.translate.ocr;

import com.baidu.translate.ocr.entity.OcrResult;

public interface OcrCallback {
    void onOcrResult(OcrResult result);
}
