/*
 * Tests the launcher screen. After its countdown it shows the consent dialog; on agreement it asks
 * for storage permissions, then starts the main screen and finishes itself whatever the answer. It
 * also fetches remote config from the stub server, reached through the https.proxyPort property.
 * The tests compare the stored ad ids and review flag with the stub's config file, and check that
 * an unreachable or error-answering server does not crash the start. launchToDialog must run
 * before agree, which expects the consent dialog on top.
 */
package com.prilania.vtbtranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prilania.commonlibrary.R;
import com.prilania.commonlibrary.baseUi.UserPrivacyOrAgreementActivity;
import com.prilania.commonlibrary.utils.AppAdConfig;
import com.prilania.commonlibrary.utils.Share;
import com.prilania.commonlibrary.utils.SharedPreferencesUtil;
import com.prilania.commonlibrary.widget.dialog.PermissionsDialog;
import com.prilania.vtbtranslate.ui.mime.launcher.LauncherActivity;
import com.prilania.vtbtranslate.ui.mime.main.MainActivity;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The launcher's consent, permissions, hand-over and remote config. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() only creates and resumes the launcher, and the consent dialog comes after its
     * countdown, so the test waits until the latest dialog is a PermissionsDialog.
     */
    private LauncherActivity launchToDialog() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Waits.until("the consent dialog", () -> ShadowDialog.getLatestDialog() instanceof PermissionsDialog);
        return launcher;
    }

    /**
     * grant is a permission result code: 0 (PackageManager.PERMISSION_GRANTED) grants the
     * requested permissions, and -1 (PERMISSION_DENIED) refuses them.
     */
    private void agree(LauncherActivity launcher, int grant) {
        PermissionsDialog dialog = (PermissionsDialog) ShadowDialog.getLatestDialog();
        // This first click comes with the box unticked, so the dialog must stay open and ask for
        // the terms to be ticked.
        dialog.findViewById(R.id.tv_yes).performClick();
        assertEquals("请勾选阅读同意条款", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.cb_confirm)).setChecked(true);
        dialog.findViewById(R.id.tv_yes).performClick();
        assertFalse(dialog.isShowing());
        // the user answers the storage permission request
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        if (grant == 0) {
            // The shadow application is updated first, so any permission check the launcher makes
            // afterwards sees the grant.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant, grant});
        // Either answer must lead to the main screen and to the launcher finishing.
        Waits.started(launcher, MainActivity.class);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void agreeingReachesMainStoresRemoteConfigAndALaterStartSkipsTheDialog() throws Exception {
        agree(launchToDialog(), 0);
        // Agreeing must persist the consent flag.
        assertTrue(SharedPreferencesUtil.getArgeePrivacy(app));

        Properties config = new Properties();
        // The path is relative to the tests' working directory, and the stub server's config file
        // is read as UTF-8 properties.
        try (InputStreamReader r = new InputStreamReader(new FileInputStream("stubs/server/config.properties"), StandardCharsets.UTF_8)) {
            config.load(r);
        }
        // The app's id is looked up first under app.com.prilania.vtbtranslate.id; the ad settings
        // are then read from var.<id>.AD as a JSON object.
        JsonObject ads = JsonParser.parseString(config.getProperty("var." + config.getProperty("app.com.prilania.vtbtranslate.id") + ".AD")).getAsJsonObject();
        // The config arrives asynchronously, so the test waits for the reward id before comparing
        // the other ids.
        Waits.until("the ad ids", () -> ads.get("reward_id").getAsString().equals(SharedPreferencesUtil.getAppAdConfig(app).getRewardID()));
        AppAdConfig stored = SharedPreferencesUtil.getAppAdConfig(app);
        assertEquals(ads.get("appid").getAsString(), stored.getAppID());
        assertEquals(ads.get("splash_id").getAsString(), stored.getSplashID());
        assertEquals(ads.get("banner_id").getAsString(), stored.getBannerID());
        assertEquals(ads.get("chapin_half_id").getAsString(), stored.getChapinHalfID());
        assertEquals(ads.get("chapin_full_id").getAsString(), stored.getChapinFullID());
        // The review flag in the shared singleton must match the stub's
        // app.com.prilania.vtbtranslate.review property, parsed as a boolean.
        assertEquals(Boolean.parseBoolean(config.getProperty("app.com.prilania.vtbtranslate.review")), Share.getInstance().isReview);

        // With consent already stored, a second launch must reach the main screen without any
        // further dialog, so the shown-dialog count stays the same.
        int dialogs = ShadowDialog.getShownDialogs().size();
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Waits.started(again, MainActivity.class);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void refusedPermissionsStillReachMainWithAToast() {
        agree(launchToDialog(), -1);
        // A refused permission still reaches the main screen, and a toast then asks for the
        // permission to be turned on by hand.
        assertEquals("请手动开启权限", Waits.toast());
    }

    @Test
    public void theAppStartsWithTheConfigServerDownOrAnsweringAnError() throws Exception {
        // The proxy port and the default uncaught-exception handler are global, so both are saved
        // here and restored in finally. Meanwhile a crash on a background thread is captured
        // instead of ending the run.
        String port = System.getProperty("https.proxyPort");
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        CountDownLatch answered = new CountDownLatch(1);
        // Port 0 lets the system pick a free port. The stub answers every request with HTTP 200
        // and a body whose status is not a success, then counts down once it has answered.
        ServerSocket error = StubServer.listen(0, ex -> {
            byte[] body = "{\"status\":10001,\"msg\":\"unknown app_id\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            answered.countDown();
        });
        try {
            // Consent and storage are granted up front, so each launch goes straight to the main
            // screen.
            SharedPreferencesUtil.setArgeePrivacy(app, true);
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Port 9 comes first, then the error stub; in both cases the start must reach the main
            // screen with the ad config still empty.
            for (int server : new int[]{9, error.getLocalPort()}) {
                System.setProperty("https.proxyPort", String.valueOf(server));
                LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
                Waits.started(launcher, MainActivity.class);
                assertEquals("", SharedPreferencesUtil.getAppAdConfig(app).getRewardID());
            }
            // The error stub must really have been asked within 10 seconds. A further second lets
            // a late failure in response handling surface before the crash check.
            assertTrue(answered.await(10, TimeUnit.SECONDS));
            Thread.sleep(1000);
            assertNull(crash.get());
        } finally {
            System.setProperty("https.proxyPort", port);
            Thread.setDefaultUncaughtExceptionHandler(handler);
            error.close();
        }
    }

    @Test
    public void leavingBeforeTheCountdownEndsShowsNoDialog() throws Exception {
        // The launcher is destroyed before its countdown can finish.
        Robolectric.buildActivity(LauncherActivity.class).setup().pause().stop().destroy();
        // Sleeping three seconds and then running the main looper's pending tasks gives any
        // delayed consent dialog the chance to appear, which it must not.
        Thread.sleep(3000);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingConsentClosesTheApp() {
        LauncherActivity launcher = launchToDialog();
        // tv_no declines the terms; the launcher must finish and the consent flag stay unset.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        assertTrue(launcher.isFinishing());
        assertFalse(SharedPreferencesUtil.getArgeePrivacy(app));
    }

    @Test
    public void theConsentLinksOpenThePolicyAndTheAgreement() throws Exception {
        LauncherActivity launcher = launchToDialog();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        // The dialog text carries clickable spans, and the first two are expected to open the
        // privacy policy and the user agreement, in that order.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        String[] titles = {"隐私政策", "用户协议"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            UserPrivacyOrAgreementActivity page = Waits.next(launcher, UserPrivacyOrAgreementActivity.class);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            String text = ((TextView) page.findViewById(R.id.tv_content)).getText().toString();
            // The page text goes into the failure message, and each page must contain both of the
            // strings checked.
            assertTrue(text, text.contains("示例开发者") && text.contains("邻国翻译"));
        }
    }
}
