/*
 * Serializable record of one translation, holding its languages, source and result text, time,
 * type and phototSrc. HistoryTransDaoUtil stores each field in its own column, with to kept in
 * to_lang.
 */
package com.prilania.vtbtranslate.entitys;

import java.io.Serializable;

/**
 * 翻译记录；type：1 图片，2 语音，3 文字
 */
public class HistoryTransEntity implements Serializable {
    private String form;
    private String to;
    private String src;
    private String dst;
    /**
     * A boxed Long, so unlike type it can be null.
     */
    private Long time;
    private int type;
    private String phototSrc;

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getDst() {
        return dst;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhototSrc() {
        return phototSrc;
    }

    public void setPhototSrc(String phototSrc) {
        this.phototSrc = phototSrc;
    }
}
