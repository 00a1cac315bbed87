/*
 * Image engine for EasyPhotos that loads each photo Uri into its ImageView through Glide, tied to
 * the given context's lifecycle.
 */
package com.prilania.vtbtranslate.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * EasyPhotos加载图片用Glide
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }
}
