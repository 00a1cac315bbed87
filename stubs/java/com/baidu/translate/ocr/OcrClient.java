/*
 * Replacement for the Baidu picture-translation SDK: posts the picture to the picture-translate
 * endpoint (the stub server, which reads it with tesseract and translates each line; see README)
 * and hands the answer to the callback on the main thread.
 */
package com.baidu.translate.ocr;

import android.os.Handler;
import android.os.Looper;

import com.baidu.translate.ocr.entity.OcrResult;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

public class OcrClient {
    private final String appId;
    private final String secretKey;

    OcrClient(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }

    public void getOcrResult(final String from, final String to, final File file, final OcrCallback callback) {
        new Thread(() -> {
            OcrResult result;
            try {
                result = request(from, to, Files.readAllBytes(file.toPath()));
            } catch (Exception e) {
                result = new OcrResult(-1, String.valueOf(e.getMessage()), null);
            }
            final OcrResult r = result;
            new Handler(Looper.getMainLooper()).post(() -> callback.onOcrResult(r));
        }).start();
    }

    private OcrResult request(String from, String to, byte[] image) throws Exception {
        String salt = String.valueOf(System.currentTimeMillis());
        String sign = md5((appId + md5(image) + salt + secretKey).getBytes(StandardCharsets.UTF_8));
        URL url = new URL("https://api.fanyi.baidu.com/api/trans/sdk/picture?appid=" + appId + "&salt=" + salt
                + "&sign=" + sign + "&from=" + from + "&to=" + to);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(image);
        }
        try (InputStream in = conn.getInputStream()) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), OcrResult.class);
        } finally {
            conn.disconnect();
        }
    }

    private static String md5(byte[] data) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }
}
