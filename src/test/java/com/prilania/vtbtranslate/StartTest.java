package com.prilania.vtbtranslate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start in its host: Robolectric creates the Application from the manifest, the
 * launcher activity named there is started, the splash timer runs, and the screen reached is
 * printed. On a fresh install that is the consent dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Waits.until("the splash to end", () -> ShadowDialog.getLatestDialog() != null || shadowOf(launcher).peekNextStartedActivity() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            System.out.println("reached: " + dialog.getClass().getSimpleName() + " over " + launcher.getClass().getSimpleName()
                    + "\n" + ((TextView) dialog.findViewById(com.prilania.commonlibrary.R.id.tv_content)).getText());
        } else {
            System.out.println("reached: " + shadowOf(launcher).peekNextStartedActivity().getComponent().getShortClassName());
        }
    }
}
