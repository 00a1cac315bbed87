/*
 * Read-only entry of title, date, imageurl and content strings. It has getters only, with no
 * setters or constructor arguments.
 */
package com.prilania.vtbtranslate.entitys;

import java.io.Serializable;

/**
 * 每日一句，来自special_column.json
 */
public class SpecialColumnEntity implements Serializable {
    private String title;
    private String date;
    private String imageurl;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getContent() {
        return content;
    }
}
