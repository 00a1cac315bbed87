/*
 * Persists small app settings, each in its own private SharedPreferences file under the key
 * "type". The ad config file is different: it stores six strings under AppAdConfig's key
 * constants. Every setter writes with commit, which blocks the calling thread until the data is
 * written.
 */
package com.prilania.commonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    public static void setAD(Context context, boolean THEME){
        SharedPreferences sharedPreferences = context.getSharedPreferences("AD", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("type", THEME);
        edit.commit();
    }

    /**
     * Returns false when the value was never stored.
     */
    public static boolean getAD(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("AD", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("type",false);
    }

    public static void setArgeePrivacy(Context context, boolean THEME){
        SharedPreferences sharedPreferences = context.getSharedPreferences("argee_privacy", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("type", THEME);
        edit.commit();
    }

    /**
     * Returns false until setArgeePrivacy has stored a value.
     */
    public static boolean getArgeePrivacy(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("argee_privacy", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("type",false);
    }

    public static void setViptimes(Context context, int THEME){
        SharedPreferences sharedPreferences = context.getSharedPreferences("Viptimes", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("type", THEME);
        edit.commit();
    }

    /**
     * Returns 0 when no count has been stored.
     */
    public static int getViptimes(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("Viptimes", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("type",0);
    }

    /**
     * Stores whatever strings the config holds, empty ones included. A null config throws at the
     * first getter.
     */
    public static void setAppAdConfig(Context context, AppAdConfig config){
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(AppAdConfig.AD_ID, config.getAppID());
        edit.putString(AppAdConfig.SPLASH_ID, config.getSplashID());
        edit.putString(AppAdConfig.BANNER_ID, config.getBannerID());
        edit.putString(AppAdConfig.CHAPIN_HALF_ID, config.getChapinHalfID());
        edit.putString(AppAdConfig.CHAPIN_FULL_ID, config.getChapinFullID());
        edit.putString(AppAdConfig.REWARD_ID, config.getRewardID());
        edit.commit();
    }

    /**
     * Always builds a new object. Any key never saved reads back as "", which matches the
     * AppAdConfig field defaults.
     */
    public static AppAdConfig getAppAdConfig(Context context){
        AppAdConfig appAdConfig = new AppAdConfig();
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_ad_config", Context.MODE_PRIVATE);
        appAdConfig.setAppID(sharedPreferences.getString(AppAdConfig.AD_ID,""));
        appAdConfig.setSplashID(sharedPreferences.getString(AppAdConfig.SPLASH_ID,""));
        appAdConfig.setBannerID(sharedPreferences.getString(AppAdConfig.BANNER_ID,""));
        appAdConfig.setChapinHalfID(sharedPreferences.getString(AppAdConfig.CHAPIN_HALF_ID,""));
        appAdConfig.setChapinFullID(sharedPreferences.getString(AppAdConfig.CHAPIN_FULL_ID,""));
        appAdConfig.setRewardID(sharedPreferences.getString(AppAdConfig.REWARD_ID,""));
        return appAdConfig;
    }


}
