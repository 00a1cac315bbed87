/*
 * Replacement for EasyPhotos (not served here): opens the camera or the album through
 * EasyPhotosActivity; the caller's onActivityResult gets RESULT_OK and an ArrayList<Photo>
 * under RESULT_PHOTOS.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class EasyPhotos {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    public static ImageEngine imageEngine;

    private final Activity activity;
    private final Fragment fragment;
    private final Intent intent;

    private EasyPhotos(Activity activity, Fragment fragment, boolean camera) {
        this.activity = activity != null ? activity : fragment.requireActivity();
        this.fragment = fragment;
        intent = new Intent(this.activity, EasyPhotosActivity.class).putExtra(EasyPhotosActivity.CAMERA, camera);
    }

    public static EasyPhotos createCamera(Fragment fragment) {
        return new EasyPhotos(null, fragment, true);
    }

    public static EasyPhotos createCamera(Activity activity) {
        return new EasyPhotos(activity, null, true);
    }

    public static EasyPhotos createAlbum(Activity activity, boolean isShowCamera, ImageEngine engine) {
        imageEngine = engine;
        return new EasyPhotos(activity, null, false);
    }

    public EasyPhotos setFileProviderAuthority(String authority) {
        intent.putExtra(EasyPhotosActivity.AUTHORITY, authority);
        return this;
    }

    /**
     * One picture is picked at a time, whatever the count.
     */
    public EasyPhotos setCount(int count) {
        return this;
    }

    public void start(int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
