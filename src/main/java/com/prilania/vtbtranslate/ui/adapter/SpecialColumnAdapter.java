/*
 * Binds column list rows: title and date text plus an optional image loaded by Glide with rounded
 * corners and no disk cache.
 */
package com.prilania.vtbtranslate.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.prilania.commonlibrary.base.BaseRecylerAdapter;
import com.prilania.commonlibrary.base.MyRecylerViewHolder;
import com.prilania.vtbtranslate.R;
import com.prilania.vtbtranslate.entitys.SpecialColumnEntity;

import java.util.List;

public class SpecialColumnAdapter extends BaseRecylerAdapter<SpecialColumnEntity> {
    private Context context;

    public SpecialColumnAdapter(Context context, List<SpecialColumnEntity> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.tv_title,mDatas.get(position).getTitle());
        holder.setText(R.id.tv_time,mDatas.get(position).getDate());

        // 圆角
        RoundedCorners roundedCorners = new RoundedCorners(20);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon_error)
                .error(R.drawable.icon_error)
                .priority(Priority.HIGH);

        // Only this option set is applied to the load: corners rounded with radius 20 and nothing
        // written to the disk cache, so an image is fetched from its URL again once it leaves the
        // memory cache.
        RequestOptions transform = RequestOptions.bitmapTransform(roundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        String imageurl = mDatas.get(position).getImageurl();

        ImageView iv_src = (ImageView) holder.getView(R.id.iv_src);
        // A null or empty URL hides the image view; visibility is set in both branches so a
        // recycled holder that showed an image doesn't keep it.
        if (imageurl != null&&!imageurl.isEmpty()){
            iv_src.setVisibility(View.VISIBLE);
            Glide.with(context).load(imageurl).apply(transform).into(iv_src);
        }else {
            iv_src.setVisibility(View.GONE);
        }



    }
}
