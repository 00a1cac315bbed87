/*
 * Constants giving this app's package id and version for the config server.
 */
package com.prilania.commonlibrary.utils;

/**
 * 向配置服务器表明身份的应用信息
 */
public class AppConfigInfo {
    public static final String APPLICATION_ID = "com.prilania.vtbtranslate";
    public static final String VERSION = "1.0.0";
}
