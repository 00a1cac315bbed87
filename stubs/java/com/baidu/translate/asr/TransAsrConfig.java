/*
 * Stand-in for the Baidu speech-translation SDK (a device and a vendor service, not rebuilt
 * here): the app id and secret that sign each request.
 */
package com.baidu.translate.asr;

public class TransAsrConfig {
    final String appId;
    final String secretKey;

    public TransAsrConfig(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }
}
