package com.prilania.vtbtranslate;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.prilania.commonlibrary.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start in its host: Robolectric creates the Application from the manifest, the
 * launcher activity named there is started, the splash timer runs, and the screen reached is
 * printed. A fresh install stops at the consent dialog; with -Dstart.returning=true the user
 * agreed and granted storage on an earlier run, and the start goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("start.returning")) {
            SharedPreferencesUtil.setArgeePrivacy(app, true);
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Waits.until("the splash to end", () -> ShadowDialog.getLatestDialog() != null || shadowOf(launcher).peekNextStartedActivity() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            System.out.println("reached: " + dialog.getClass().getSimpleName() + " over " + launcher.getClass().getSimpleName()
                    + "\n" + ((TextView) dialog.findViewById(com.prilania.commonlibrary.R.id.tv_content)).getText());
        } else {
            Intent next = shadowOf(launcher).getNextStartedActivity();
            Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("reached: " + main.getClass().getSimpleName() + "\ntabs: "
                    + ((TextView) main.findViewById(R.id.rb_one)).getText() + " | " + ((TextView) main.findViewById(R.id.rb_two)).getText()
                    + " | " + ((TextView) main.findViewById(R.id.rb_mine)).getText()
                    + "\nhome: " + ((TextView) main.findViewById(R.id.tv_input)).getHint());
        }
    }
}
