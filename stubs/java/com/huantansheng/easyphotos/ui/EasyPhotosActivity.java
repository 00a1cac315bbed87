/*
 * Replacement for EasyPhotos (not served here): the camera mode has the device's camera app
 * write into a file shared through the FileProvider; the album mode lets the user pick a
 * picture, copies it into the app's files, shows it through the ImageEngine and returns it
 * when the picture is tapped.
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {
    public static final String CAMERA = "camera";
    public static final String AUTHORITY = "authority";
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = new File(getFilesDir(), "photos");
        dir.mkdirs();
        file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (getIntent().getBooleanExtra(CAMERA, false)) {
            Uri uri = FileProvider.getUriForFile(this, getIntent().getStringExtra(AUTHORITY), file);
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 1);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == 1) {
            done();
        } else {
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                finish();
                return;
            }
            ImageView preview = new ImageView(this);
            setContentView(preview);
            EasyPhotos.imageEngine.loadPhoto(this, Uri.fromFile(file), preview);
            preview.setOnClickListener(v -> done());
        }
    }

    private void done() {
        if (file.length() > 0) {
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(new Photo(file.getAbsolutePath()));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        }
        finish();
    }
}
