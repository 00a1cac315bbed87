/*
 * Runs the home page's text and voice translation against the stub server, which the app reaches
 * through the https.proxyPort system property. open builds a fresh MainActivity, presses a button
 * on its home page and returns the screen that button starts. enter types text and sends an Enter
 * key, which starts a translation. Tests that point the proxy elsewhere rely on restoreProxy
 * putting the original port back after each test. Results are read from the screen's text views
 * and from the last saved history row.
 */
package com.prilania.vtbtranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.prilania.commonlibrary.widget.dialog.ConfirmDialog;
import com.prilania.vtbtranslate.entitys.HistoryTransEntity;
import com.prilania.vtbtranslate.ui.mime.main.MainActivity;
import com.prilania.vtbtranslate.ui.mime.translate.InputTranslateActivity;
import com.prilania.vtbtranslate.ui.mime.translate.VoiceTranslateActivity;
import com.skydoves.powerspinner.PowerSpinnerView;

import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Text and voice translation from the home page, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read when the test instance is made, before any test changes the property, so the value
     * restored after each test is the original one.
     */
    private final String proxyPort = System.getProperty("https.proxyPort");
    private MainActivity main;

    @After
    public void restoreProxy() {
        System.setProperty("https.proxyPort", proxyPort);
    }

    private <T extends android.app.Activity> T open(int button, Class<T> screen) {
        // Each call replaces main with a new activity, so the voice test's earlier activity is
        // left behind when it calls open.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(button).performClick();
        return Waits.next(main, screen);
    }

    private static void enter(EditText input, String text) {
        // The Enter key-down alone triggers the translation; no key-up is sent.
        input.setText(text);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void typedTextIsTranslatedSavedCopiedAndCleared() {
        InputTranslateActivity input = open(R.id.tv_input, InputTranslateActivity.class);
        enter(input.findViewById(R.id.et_from), "你好世界");
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is up while the request runs, and it must be gone once the
        // translation appears.
        assertTrue(loading.isShowing());
        Waits.until("the translation", () -> Waits.text(input, R.id.tv_to).equals("hello world"));
        assertFalse(loading.isShowing());
        HistoryTransEntity saved = Waits.lastSaved(app);
        // Typed text is saved as type 3, with the source text and the translation.
        assertEquals(3, saved.getType());
        assertEquals("你好世界", saved.getSrc());
        assertEquals("hello world", saved.getDst());

        // Clearing asks for confirmation first; confirming empties both the input and the
        // translation.
        input.findViewById(R.id.iv_clear_from).performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(com.prilania.commonlibrary.R.id.tv_confirm).performClick();
        assertEquals("", Waits.text(input, R.id.et_from));
        assertEquals("", Waits.text(input, R.id.tv_to));
    }

    @Test
    public void emptyTextIsRefusedAndAStoppedServerShowsAnError() {
        InputTranslateActivity input = open(R.id.tv_input, InputTranslateActivity.class);
        int dialogs = ShadowDialog.getShownDialogs().size();
        enter(input.findViewById(R.id.et_from), "");
        // Empty input only shows a toast. The dialog count is unchanged, so no loading dialog or
        // request was started.
        assertEquals("\u8bf7\u5148\u8f93\u5165\u9700\u8981\u7ffb\u8bd1\u7684\u6587\u5b57", Waits.toast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // With the proxy on port 9 the request is expected to fail to connect, which gives the
        // connection-failure toast once the loading dialog closes.
        System.setProperty("https.proxyPort", "9");
        enter(input.findViewById(R.id.et_from), "你好");
        Dialog loading = ShadowDialog.getLatestDialog();
        Waits.until("the error", () -> !loading.isShowing());
        assertEquals("网络连接失败，请检查网络", Waits.toast());
    }

    @Test
    public void theRequestIsSignedForThePickedLanguagesAndAnAnswerWithoutResultsFails() throws Exception {
        Map<String, String> sent = new HashMap<>();
        // The stub records each query parameter, URL-decoded, and answers with an error code and
        // message instead of translation results.
        ServerSocket server = StubServer.listen(0, ex -> {
            for (String pair : ex.getRequestURI().getRawQuery().split("&")) {
                sent.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
            }
            byte[] body = "{\"error_code\":\"54001\",\"error_msg\":\"Invalid Sign\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        try {
            System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
            InputTranslateActivity input = open(R.id.tv_input, InputTranslateActivity.class);
            ((PowerSpinnerView) input.findViewById(R.id.spinner_two)).selectItemByIndex(2);
            // With index 2 picked in the second spinner, swapping the sides must send from=jp and
            // to=zh; this is checked after the server closes.
            input.findViewById(R.id.iv_switch).performClick();
            enter(input.findViewById(R.id.et_from), "hello");
            Dialog loading = ShadowDialog.getLatestDialog();
            Waits.until("the answer", () -> !loading.isShowing());
            // An answer without results is reported as a translation failure.
            assertEquals("翻译失败,请重试", Waits.toast());
        } finally {
            server.close();
        }
        assertEquals("jp", sent.get("from"));
        assertEquals("zh", sent.get("to"));
        assertEquals("hello", sent.get("q"));
        // The sign must be the MD5 of appid, the query, salt and the key string, joined in that
        // order and written as 32 lowercase hex digits. %032x keeps leading zeros, so a digest
        // that starts with byte 0x0a still begins with 0a.
        byte[] md5 = MessageDigest.getInstance("MD5").digest((sent.get("appid") + "hello" + sent.get("salt") + "YOUR_BAIDU_SECRET_KEY").getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sent.get("sign"));
    }

    private static void hold(View button) {
        // A down at time 0 and an up at 10 ms make one short press and release on the button.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void heldSpeechIsTranslatedAndSavedAndSilenceOrOneLanguageShowsAToast() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getSupportFragmentManager().getFragments().get(0).requireView();
        home.findViewById(R.id.iv_voice).performClick();
        // The first click on the voice button asks for RECORD_AUDIO. The test then grants it and
        // opens the voice screen again through a new main activity.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceTranslateActivity voice = open(R.id.iv_voice, VoiceTranslateActivity.class);

        // asr.said supplies what the speech recognition hears. It is cleared in finally, so the
        // next hold hears nothing.
        System.setProperty("asr.said", "你好");
        try {
            hold(voice.findViewById(R.id.iv_button));
            Waits.until("the recognition", () -> Waits.text(voice, R.id.tv_to).equals("hello"));
        } finally {
            System.clearProperty("asr.said");
        }
        assertEquals("你好", Waits.text(voice, R.id.tv_from));
        HistoryTransEntity saved = Waits.lastSaved(app);
        // Voice translations are saved as type 2.
        assertEquals(2, saved.getType());
        assertEquals("hello", saved.getDst());

        hold(voice.findViewById(R.id.iv_button));
        // With nothing heard, the screen must show the matching toast and leave the translation
        // empty.
        Waits.until("the error toast", () -> "\u6211\u4ec0\u4e48\u4e5f\u542c\u4e0d\u89c1.... ".equals(Waits.toast()));
        assertEquals("", Waits.text(voice, R.id.tv_to));

        ((PowerSpinnerView) voice.findViewById(R.id.spinner_two)).selectItemByIndex(0);
        // Index 0, just picked, makes both languages the same, so this hold is refused with a
        // toast.
        hold(voice.findViewById(R.id.iv_button));
        assertEquals("\u7ffb\u8bd1\u8bed\u8a00\u7c7b\u578b\u4e0d\u80fd\u76f8\u540c", Waits.toast());
    }
}
