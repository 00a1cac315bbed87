/*
 * Stand-in for the ad SDK (an ad service, not rebuilt here): there are no ads. The splash hands
 * over at once, banners and interstitials show and keep nothing, and a reward video has no ad to
 * load.
 */
package com.fenghuajueli.lib_ad;

import android.app.Activity;
import android.view.ViewGroup;

public class AdShowUtils {
    private static final AdShowUtils instance = new AdShowUtils();

    public interface SplashAdListener {
        void jumpToMainScene();
    }

    public interface RewardAdInteractionListener {
        void onAdLoadError();

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public static AdShowUtils getInstance() {
        return instance;
    }

    public void loadSplashAd(Activity activity, ViewGroup container, SplashAdListener listener) {
        listener.jumpToMainScene();
    }

    public void loadBannerAd(Activity activity, String key, ViewGroup container) {
    }

    public void destroyBanner(String key) {
    }

    public String getChapinAdKey(String tag) {
        return tag;
    }

    public void loadChapinAD(Activity activity, String key) {
    }

    public void destoryChapinAd(String tag) {
    }

    public void destroyInteractionAd(String tag) {
    }

    public void loadRewardVideoAd(Activity activity, RewardAdInteractionListener listener) {
        listener.onAdLoadError();
    }
}
