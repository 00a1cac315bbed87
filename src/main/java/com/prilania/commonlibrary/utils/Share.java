/*
 * Fetches two kinds of remote configuration over HTTPS with OkHttp. The parsed results go to a
 * caller-supplied callback on OkHttp's background thread. getAppVariableInfo decodes a JSON string
 * nested under data.val into the shared AppAdConfig, saves it through SharedPreferencesUtil, then
 * calls onAppVariableDataRespone. getAppConfigData sets isReview and maps data.app_info into an
 * AppConfigData for onAppConfigDataRespone. The single instance keeps one callback field that each
 * request overwrites, so when two requests are in flight both responses go to the callback
 * registered last.
 */
package com.prilania.commonlibrary.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Share {

    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static Share instance;

    public String TAG = Share.class.getSimpleName();

    /**
     * Each request method overwrites this field, and the response handler reads it when the
     * response arrives; it is not captured per call.
     */
    private ShareDataRequestCallBack finishCallback;

    private Share() {

    }

    /**
     * Both methods are called from OkHttp's dispatcher thread, so an implementer must move to the
     * main thread before touching views.
     */
    public interface ShareDataRequestCallBack {
        void onAppConfigDataRespone(AppConfigData appConfigData);

        void onAppVariableDataRespone(AppAdConfig appAdConfig);
    }

    /**
     * Returns the same object that getAppVariableInfo fills in place. Its fields stay empty until
     * a successful response.
     */
    public AppAdConfig getAppAdConfig() {
        return adConfig;
    }

    public static Share getInstance() {
        if (instance == null)
            instance = new Share();
        return instance;
    }


    /**
     * Joins two random UUIDs and cuts the result to strLength. Each UUID gives 32 hex digits once
     * dashes are removed, 64 in total. Example: strLength 8 returns the first 8 hex digits of the
     * first UUID. A length of 65 or more returns "", and a negative length makes substring throw.
     */
    public String GernerateIDStr(int strLength) {
        String guidStr = "";

        if (strLength < 65) {
            UUID guid = UUID.randomUUID();
            UUID guid1 = UUID.randomUUID();

            guidStr = guid.toString() + guid1.toString();
            // Each UUID string is 36 characters including 4 dashes, so removing the dashes leaves
            // 32 per UUID.
            guidStr = guidStr.replaceAll("-", "");

            guidStr = guidStr.substring(0, strLength);
        }

        return guidStr;
    }

    /**
     * One object is reused across calls. Each successful getAppVariableInfo overwrites its fields,
     * and holders of earlier references see the change.
     */
    private AppAdConfig adConfig = new AppAdConfig();

    /**
     * Returns at once after queuing a GET; results arrive only through the callback. A network
     * failure or a status other than 10000 is only logged, and no callback fires.
     */
    public void getAppVariableInfo(Context context, int appId, ShareDataRequestCallBack finishCallback) {
        this.finishCallback = finishCallback;

        // appId is inserted with %d, and the query always asks for key=AD.
        String string = String.format("https://config.app-vendor.example:8008/get_variable_info?app_id=%d&key=AD", appId);

        Log.d(TAG, "======= getAppVariableInfo" + string);

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(string)
                .get()
                .build();

        final Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory; the body can be read only once.
                final String body = response.body().string();
                Log.d(TAG, "getAppVariableInfo onResponse: " + body);
                JsonParser jsonParser = new JsonParser();
                JsonElement root = jsonParser.parse(body);
                if (root.isJsonObject()) {
                    JsonObject jsonObject = root.getAsJsonObject();
                    // 10000 is the only status treated as success; any other value logs the msg
                    // field.
                    int status = jsonObject.get("status").getAsInt();
                    if (status == 10000) {
                        JsonObject data = jsonObject.get("data").getAsJsonObject();
                        if (data != null) {
                            // val holds JSON encoded as a string, so it is parsed a second time to
                            // reach the ad IDs.
                            JsonElement jsonElement = JsonParser.parseString(data.get("val").getAsString());
                            if (jsonElement.isJsonObject()) {
                                jsonObject = jsonElement.getAsJsonObject();
                                // Every key is read unconditionally, and the setters run in order.
                                // A missing key stops the sequence, leaving the earlier fields
                                // already changed and nothing saved.
                                adConfig.setAppID(jsonObject.get("appid").getAsString());
                                adConfig.setSplashID(jsonObject.get("splash_id").getAsString());
                                adConfig.setBannerID(jsonObject.get("banner_id").getAsString());
                                adConfig.setChapinHalfID(jsonObject.get("chapin_half_id").getAsString());
                                adConfig.setChapinFullID(jsonObject.get("chapin_full_id").getAsString());
                                adConfig.setRewardID(jsonObject.get("reward_id").getAsString());

                                // The IDs are saved before the callback fires, so
                                // SharedPreferencesUtil.getAppAdConfig already returns the new IDs
                                // when the caller is notified.
                                SharedPreferencesUtil.setAppAdConfig(context, adConfig);

                                if (Share.this.finishCallback != null) {
                                    Share.this.finishCallback.onAppVariableDataRespone(adConfig);
                                }
                            } else {
                                Log.d("Share", "not a json object");
                            }
                        }
                    } else {
                        Log.d("Share", jsonObject.get("msg").getAsString());
                    }
                }
            }
        });
    }

    /**
     * Stays false until a getAppConfigData response sets it from the data object's boolean.
     */
    public boolean isReview = false;

    /**
     * The query carries the app id, the version, the current time in milliseconds, a 64-character
     * random nonce from GernerateIDStr, and app_type 0.
     */
    public void getAppConfigData(ShareDataRequestCallBack finishCallback) {
        this.finishCallback = finishCallback;

        String string = String.format("https://config.app-vendor.example:8008/app_config?app_id=%s&app_version=%s&timestamp=%s&nonce=%s&app_type=%d",
                AppConfigInfo.APPLICATION_ID, AppConfigInfo.VERSION, System.currentTimeMillis(), GernerateIDStr(64), 0);

        Log.d(TAG, "======= getAppConfigData" + string);

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(string)
                .get()
                .build();

        final Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                Log.d(TAG, "getAppConfigData onResponse: " + body);
                JsonParser jsonParser = new JsonParser();
                JsonElement root = jsonParser.parse(body);
                if (root.isJsonObject()) {
                    JsonObject jsonObject = root.getAsJsonObject();
                    // data is used only when present and a JSON object. Otherwise the response is
                    // ignored and no callback fires.
                    JsonObject data = jsonObject.has("data") && jsonObject.get("data").isJsonObject() ? jsonObject.get("data").getAsJsonObject() : null;
                    if (data != null) {
                        isReview = data.get("review").getAsBoolean();

                        JsonObject appInfo = data.get("app_info").getAsJsonObject();
                        if (appInfo != null) {
                            AppConfigData appData = parserAppInfo(appInfo);
                            if(Share.this.finishCallback != null){
                                Share.this.finishCallback.onAppConfigDataRespone(appData);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Copies each field only when its JSON value is not null; otherwise that field keeps its
     * AppConfigData default. Each key is still expected to be present, because get on an absent
     * key returns null before isJsonNull is reached.
     */
    private AppConfigData parserAppInfo(JsonObject appInfo){
        AppConfigData appData = new AppConfigData();
        if (!appInfo.get("id").isJsonNull()) {
            appData.setId(appInfo.get("id").getAsInt());
        }

        if (!appInfo.get("app_id").isJsonNull()) {
            appData.setApp_id(appInfo.get("app_id").getAsString());
        }
        if (!appInfo.get("create_time").isJsonNull()) {
            appData.setCreate_time(appInfo.get("create_time").getAsString());
        }

        if (!appInfo.get("update_time").isJsonNull()) {
            appData.setUpdate_time(appInfo.get("update_time").getAsString());
        }

        if (!appInfo.get("app_name").isJsonNull()) {
            appData.setApp_name(appInfo.get("app_name").getAsString());
        }

        if (!appInfo.get("account_id").isJsonNull()) {
            appData.setAccount_id(appInfo.get("account_id").getAsString());
        }

        if (!appInfo.get("icon").isJsonNull()) {
            appData.setIcon(appInfo.get("icon").getAsString());
        }

        if (!appInfo.get("app_type").isJsonNull()) {
            appData.setApp_type(appInfo.get("app_type").getAsInt());
        }

        if (!appInfo.get("app_version").isJsonNull()) {
            appData.setApp_version(appInfo.get("app_version").getAsString());
        }

        if (!appInfo.get("desc").isJsonNull()) {
            appData.setDesc(appInfo.get("desc").getAsString());
        }

        if (!appInfo.get("status").isJsonNull()) {
            appData.setStatus(appInfo.get("status").getAsInt());
        }
        return appData;
    }

}
