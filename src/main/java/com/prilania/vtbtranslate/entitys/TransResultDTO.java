/*
 * One translated pair, of which only the dst text has a getter.
 */
package com.prilania.vtbtranslate.entitys;

/**
 * 一条翻译结果：原文和译文
 */
public class TransResultDTO {
    private String src;
    private String dst;

    public String getDst() {
        return dst;
    }
}
