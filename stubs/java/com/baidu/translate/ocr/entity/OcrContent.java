/*
 * Replacement for the Baidu picture-translation SDK: one recognised line and its translation.
 */
package com.baidu.translate.ocr.entity;

public class OcrContent {
    private String src;
    private String dst;

    public String getSrc() {
        return src;
    }

    public String getDst() {
        return dst;
    }
}
