/*
 * Runs two shared behaviours of the base library under Robolectric. The loading dialog is
 * reference-counted across overlapping show and hide calls. ExceptionEngine turns HTTP,
 * connection, timeout, JSON and any other failure into a fixed message that the screens show.
 */
package com.prilania.commonlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonSyntaxException;
import com.prilania.commonlibrary.baseUi.AboutActivity;
import com.prilania.commonlibrary.common.ExceptionEngine;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import retrofit2.HttpException;
import retrofit2.Response;

/** The rules the screens rest on in the base library: the loading dialog's request count and the error mapping. */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    @Test
    public void theLoadingDialogStaysUntilEveryRequestIsDone() {
        // Any library activity that offers showLoadingDialog serves here; setup() takes it through
        // create, start and resume so that a dialog can be shown on it.
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        screen.showLoadingDialog();
        screen.showLoadingDialog();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        screen.hideLoadingDialog();
        // Two shows and one hide leave the count at one, so the same dialog must still be visible.
        assertTrue(loading.isShowing());
        screen.hideLoadingDialog();
        assertFalse(loading.isShowing());
        // an extra hide leaves the count at zero: one show and one hide still pair up
        screen.hideLoadingDialog();
        screen.showLoadingDialog();
        assertTrue(loading.isShowing());
        screen.hideLoadingDialog();
        assertFalse(loading.isShowing());
    }

    @Test
    public void errorsAreMappedByKind() {
        // Response.error with status 500 and an empty body gives an HttpException whose code, 500,
        // is expected inside the message.
        HttpException http = new HttpException(Response.error(500, ResponseBody.create("", null)));
        assertEquals("网络错误(500)", ExceptionEngine.handleException(http).getMessage());
        assertEquals("网络连接失败，请检查网络", ExceptionEngine.handleException(new ConnectException()).getMessage());
        assertEquals("网络连接失败，请检查网络", ExceptionEngine.handleException(new SocketTimeoutException()).getMessage());
        assertEquals("解析错误", ExceptionEngine.handleException(new JsonSyntaxException("bad")).getMessage());
        // An exception type not matched by the cases above falls through to the unknown-error
        // message.
        assertEquals("未知错误", ExceptionEngine.handleException(new IllegalStateException()).getMessage());
    }
}
