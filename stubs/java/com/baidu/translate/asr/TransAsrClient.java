/*
 * Stand-in for the Baidu speech-translation SDK (the microphone is a device, not rebuilt here):
 * what was "said" is the text of the system property asr.said. On stopRecognize that text goes
 * to the text-translate API (the stub server, see README) and the listener gets the final
 * result on the main thread; with nothing said or no answer it gets a non-zero error.
 */
package com.baidu.translate.asr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.translate.asr.data.RecognitionResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Scanner;

public class TransAsrClient {
    private final TransAsrConfig config;
    private OnRecognizeListener listener;
    private String from, to;

    public TransAsrClient(Context context, TransAsrConfig config) {
        this.config = config;
    }

    public void setRecognizeListener(OnRecognizeListener listener) {
        this.listener = listener;
    }

    public void startRecognize(String from, String to) {
        this.from = from;
        this.to = to;
    }

    public void stopRecognize() {
        final String said = System.getProperty("asr.said", "");
        new Thread(() -> {
            RecognitionResult result;
            if (said.trim().isEmpty()) {
                result = new RecognitionResult(1, "nothing was heard", null, null);
            } else {
                try {
                    result = new RecognitionResult(0, null, said, translate(said));
                } catch (Exception e) {
                    result = new RecognitionResult(2, String.valueOf(e.getMessage()), said, null);
                }
            }
            final RecognitionResult r = result;
            new Handler(Looper.getMainLooper()).post(() -> listener.onRecognized(0, r));
        }).start();
    }

    private String translate(String q) throws Exception {
        String salt = String.valueOf(System.currentTimeMillis());
        byte[] md5 = MessageDigest.getInstance("MD5").digest((config.appId + q + salt + config.secretKey).getBytes(StandardCharsets.UTF_8));
        String sign = String.format("%032x", new BigInteger(1, md5));
        URL url = new URL("https://api.fanyi.baidu.com/api/trans/vip/translate?appid=" + config.appId + "&salt=" + salt
                + "&sign=" + sign + "&from=" + from + "&to=" + to + "&q=" + URLEncoder.encode(q, "UTF-8"));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try (InputStream in = conn.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JsonObject answer = JsonParser.parseString(s.hasNext() ? s.next() : "").getAsJsonObject();
            if (!answer.has("trans_result")) {
                throw new Exception(answer.get("error_msg").getAsString());
            }
            StringBuilder dst = new StringBuilder();
            JsonArray lines = answer.getAsJsonArray("trans_result");
            for (int i = 0; i < lines.size(); i++) {
                dst.append(i > 0 ? "\n" : "").append(lines.get(i).getAsJsonObject().get("dst").getAsString());
            }
            return dst.toString();
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Would play the translation aloud; the stand-in has no speaker.
     */
    public void play() {
    }

    /**
     * Would release the recorder; the stand-in holds none.
     */
    public void destroy() {
    }
}
