/*
 * Replacement for the Baidu picture-translation SDK: error 0 with the lines, or an error code
 * (69006: the picture can't be read; another code: no text found or no answer).
 */
package com.baidu.translate.ocr.entity;

import java.util.List;

public class OcrResult {
    private int error;
    private String errorMsg;
    private List<OcrContent> contents;

    public OcrResult(int error, String errorMsg, List<OcrContent> contents) {
        this.error = error;
        this.errorMsg = errorMsg;
        this.contents = contents;
    }

    public int getError() {
        return error;
    }

    public List<OcrContent> getContents() {
        return contents;
    }

    @Override
    public String toString() {
        return "OcrResult{error=" + error + ", errorMsg=" + errorMsg + ", contents=" + (contents == null ? 0 : contents.size()) + "}";
    }
}
