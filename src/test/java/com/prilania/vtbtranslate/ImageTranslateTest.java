/*
 * Drives picture translation end to end under Robolectric with native graphics, so bitmaps are
 * really drawn, compressed and read. Each test makes a bitmap with picture and has a screen open
 * the picker. answerPicker then stands in for the user: it builds the picker from the started
 * intent, answers the picker's camera or album request with the bitmap written to disk, and passes
 * the picker's result back to the caller. The tests wait on the screen's text views and check the
 * last saved history row. Camera permission and a cleared FileProvider cache are set up before
 * every test.
 */
package com.prilania.vtbtranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.prilania.vtbtranslate.entitys.HistoryTransEntity;
import com.prilania.vtbtranslate.ui.mime.main.MainActivity;
import com.prilania.vtbtranslate.ui.mime.translate.ImageTranslateActivity;
import com.skydoves.powerspinner.PowerSpinnerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Picture translation through the camera and album replacements, Luban and the OCR replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTranslateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantCamera() throws Exception {
        // Granted up front so the camera path is not stopped by a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // FileProvider keeps each authority's roots for the process; every test here has other app folders
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is static, so the map is read with a null receiver; clearing it makes
        // FileProvider rebuild its roots from this test's folders.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** A picture of the given size with "hello world" printed on it, over light noise when noisy. */
    private static Bitmap picture(int width, int height, boolean printed, boolean noisy) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (noisy) {
            // A fixed seed gives the same noise on every run, which keeps file sizes and
            // recognition repeatable.
            Random random = new Random(1);
            int[] pixels = new int[width * height];
            for (int i = 0; i < pixels.length; i++) {
                // Each grey level is 225 plus 0 to 30, so every pixel lies between 225 and 255.
                // That is light enough not to hide the text, and varied enough that PNG cannot
                // compress it well.
                int v = 225 + random.nextInt(31);
                pixels[i] = Color.rgb(v, v, v);
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        if (printed) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            // Text size and position scale with the bitmap: for 640×160 the text is 80 px high,
            // starts at x 64 and sits on a baseline at y 96.
            paint.setTextSize(width / 8f);
            new Canvas(bitmap).drawText("hello world", width / 10f, height * 0.6f, paint);
        }
        return bitmap;
    }

    private static void write(Bitmap bitmap, File file) throws Exception {
        // Parent folders such as photos under the files folder may not exist yet in a fresh test
        // sandbox.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Plays the user's part in the picker the caller opened: takes or picks the picture, and hands the answer back. */
    private void answerPicker(Activity caller, Bitmap bitmap) throws Exception {
        // Fails unless the caller has started the picker; the intent returned is used both to
        // build the picker and to deliver its result back.
        Intent pickerIntent = Waits.started(caller, EasyPhotosActivity.class);
        EasyPhotosActivity picker = Robolectric.buildActivity(EasyPhotosActivity.class, pickerIntent).setup().get();
        Intent request = shadowOf(picker).getNextStartedActivity();
        // The picker asks either for a camera capture or for an album pick, and each branch fakes
        // the answer the matching app would give.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera writes to the URI the picker supplied, so the PNG goes into files/photos
            // under that URI's last path segment, where the picker looks for it.
            write(bitmap, new File(app.getFilesDir(), "photos/" + out.getLastPathSegment()));
            // A capture returns no data intent; the picture exists only in the output file.
            shadowOf(picker).receiveResult(request, Activity.RESULT_OK, null);
        } else {
            File picked = new File(app.getCacheDir(), "picked.png");
            write(bitmap, picked);
            // The album branch returns the picked file's URI as the result data.
            shadowOf(picker).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            // The picker shows the chosen picture as the first child of its content view. Clicking
            // it once its drawable is loaded confirms the choice.
            ImageView preview = (ImageView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
            Waits.until("the preview", () -> preview.getDrawable() != null);
            preview.performClick();
        }
        // Forwards the result code and data the picker finished with to the caller; this is how
        // the screen under test receives the picture.
        shadowOf(caller).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private ImageTranslateActivity imageScreen() {
        // form is en and to is zh, so printed English is expected back as Chinese.
        return Robolectric.buildActivity(ImageTranslateActivity.class,
                new Intent(app, ImageTranslateActivity.class).putExtra("form", "en").putExtra("to", "zh")).setup().get();
    }

    @Test
    public void aPrintedPictureTakenFromTheHomePageIsReadTranslatedAndSaved() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.view.View home = main.getSupportFragmentManager().getFragments().get(0).requireView();
        // The switch is pressed before the camera; the assertions below expect English to be read
        // and Chinese returned.
        home.findViewById(R.id.iv_switch).performClick();
        home.findViewById(R.id.iv_camera).performClick();
        answerPicker(main, picture(640, 160, true, false));
        ImageTranslateActivity image = Waits.next(main, ImageTranslateActivity.class);
        Waits.until("the recognised lines", () -> !Waits.text(image, R.id.tv_to).isEmpty());
        // Compared in lower case, so the check holds whatever case the recognised letters come
        // back in.
        assertEquals("hello world\n", Waits.text(image, R.id.tv_from).toLowerCase());
        assertEquals("你好世界\n", Waits.text(image, R.id.tv_to));
        HistoryTransEntity saved = Waits.lastSaved(app);
        assertEquals(1, saved.getType());
        // The saved row's picture path must be the one handed to the image screen in its path
        // extra.
        assertEquals(image.getIntent().getStringExtra("path"), saved.getPhototSrc());
    }

    @Test
    public void aLargePictureFromTheAlbumIsCompressedBeforeRecognition() throws Exception {
        ImageTranslateActivity image = imageScreen();
        image.findViewById(R.id.fl_from).performClick();
        // An 1800×1200 picture over noise makes a PNG large enough to need compression before
        // recognition.
        answerPicker(image, picture(1800, 1200, true, true));
        Waits.until("the recognised lines", () -> !Waits.text(image, R.id.tv_to).isEmpty());
        assertEquals("你好世界\n", Waits.text(image, R.id.tv_to));
        File sent = new File(Waits.lastSaved(app).getPhototSrc());
        File picked = new File(app.getFilesDir(), "photos").listFiles()[0];
        // 100 * 1024 is 102400 bytes. The photo left by the picker must be bigger than that, and
        // the file recorded in history must be a different, smaller file.
        assertTrue(picked.length() > 100 * 1024);
        assertNotEquals(picked, sent);
        assertTrue(sent.length() < picked.length());
    }

    @Test
    public void aBlankPictureShowsNothingRecognisedAndOneLanguageIsRefused() throws Exception {
        ImageTranslateActivity image = imageScreen();
        ((PowerSpinnerView) image.findViewById(R.id.spinner_two)).selectItemByIndex(1);
        // With index 1 picked in the second spinner both sides hold the same language, so the
        // button is refused with a toast and starts no picker.
        image.findViewById(R.id.iv_button).performClick();
        assertEquals("翻译语言类型不能相同", Waits.toast());
        assertNull(shadowOf(image).peekNextStartedActivity());

        ((PowerSpinnerView) image.findViewById(R.id.spinner_two)).selectItemByIndex(0);
        // With index 0 the languages differ again, and the button opens the picker.
        image.findViewById(R.id.iv_button).performClick();
        answerPicker(image, picture(640, 160, false, false));
        Waits.until("the answer", () -> "我什么也没识别到....".equals(Waits.toast()));
        // A picture with no text must show the nothing-recognised toast and save no history row.
        assertNull(Waits.lastSaved(app));
    }
}
