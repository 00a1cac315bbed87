/*
 * Application base that stores itself in a static field during onCreate, so getInstance returns
 * null before that runs.
 */
package com.prilania.commonlibrary.base;

import android.app.Application;

/**
 * 基础Application，保存全局实例
 */
public class VTBApplication extends Application {
    private static VTBApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static VTBApplication getInstance() {
        return instance;
    }
}
