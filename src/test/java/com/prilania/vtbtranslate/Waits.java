package com.prilania.vtbtranslate;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.prilania.vtbtranslate.entitys.HistoryTransEntity;
import com.prilania.vtbtranslate.greendao.daoUtils.HistoryTransDaoUtil;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Test helpers: waiting for work posted back to the main looper, and following the app's own navigation. */
final class Waits {
    private Waits() { }

    /** Runs the main looper (and its delayed tasks) until cond holds. */
    static void until(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** The text of the latest toast, a plain one or one with the app's own toast view. */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(com.prilania.commonlibrary.R.id.text_toast)).getText().toString();
    }

    /** The text a screen's TextView shows. */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The translation saved last, or null when none is saved. */
    static HistoryTransEntity lastSaved(Context context) {
        List<HistoryTransEntity> all = new HistoryTransDaoUtil(context).getAllHistory();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Waits until the screen asks Android to start the given activity, and takes that intent. */
    static Intent started(Activity from, Class<? extends Activity> cls) {
        until(cls.getSimpleName() + " to be started", () -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName());
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity that the given screen asked for, with its intent, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }
}
