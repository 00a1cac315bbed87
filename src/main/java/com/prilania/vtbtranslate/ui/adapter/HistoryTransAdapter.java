/*
 * Binds translation-history rows: each row shows source and translated text, an optional photo and
 * three action icons. convert picks the photo slot and the text alignment by whether the row is
 * first. It forwards icon taps, with the row's position and entity, to the single
 * BaseAdapterOnClick passed in, which can tell the icons apart by the clicked view.
 */
package com.prilania.vtbtranslate.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.prilania.commonlibrary.base.BaseRecylerAdapter;
import com.prilania.commonlibrary.base.MyRecylerViewHolder;
import com.prilania.vtbtranslate.R;
import com.prilania.vtbtranslate.entitys.HistoryTransEntity;

import java.util.List;

public class HistoryTransAdapter extends BaseRecylerAdapter<HistoryTransEntity> {
    private Context context;
    /**
     * May be null; every listener checks it before calling, so taps are then ignored.
     */
    private BaseAdapterOnClick onClick;
    public HistoryTransAdapter(Context context, List<HistoryTransEntity> mDatas, int layoutId,BaseAdapterOnClick onClick) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.onClick = onClick;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.tv_from,mDatas.get(position).getSrc());
        holder.setText(R.id.tv_to,mDatas.get(position).getDst());
        // Type 1 rows carry a photo; any other type hides both image views so a recycled holder
        // shows no stale picture.
        if (mDatas.get(position).getType() == 1){
            // The first row uses iv_camera and later rows use iv_camera_two, each branch hiding
            // the other so a recycled holder never shows both.
            if (position == 0){
                holder.getImageView(R.id.iv_camera_two).setVisibility(View.GONE);
                holder.getImageView(R.id.iv_camera).setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(mDatas.get(position).getPhototSrc())
                        .error(R.drawable.ic_error) // 加载失败时显示的图片
                        .into(holder.getImageView(R.id.iv_camera));
            }else {
                holder.getImageView(R.id.iv_camera_two).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.iv_camera).setVisibility(View.GONE);
                Glide.with(context)
                        .load(mDatas.get(position).getPhototSrc())
                        .error(R.drawable.ic_error) // 加载失败时显示的图片
                        .into(holder.getImageView(R.id.iv_camera_two));
            }

        }else {
            holder.getImageView(R.id.iv_camera).setVisibility(View.GONE);
            holder.getImageView(R.id.iv_camera_two).setVisibility(View.GONE);
        }
        // All three icons send the same callback; position is the one this holder was bound with,
        // and the item is read from mDatas at tap time.
        holder.getImageView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null){
                    onClick.baseOnClick(v,position,mDatas.get(position));
                }
            }
        });
        holder.getImageView(R.id.iv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null){
                    onClick.baseOnClick(v,position,mDatas.get(position));
                }
            }
        });
        holder.getImageView(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onClick != null){
                    onClick.baseOnClick(v,position,mDatas.get(position));
                }
            }
        });

        // Row 0 shows view_two and left-aligns both texts; other rows show view_one and
        // right-align, e.g. position 3 gets Gravity.RIGHT. Both states are set on every bind
        // because holders are reused.
        if (position == 0){
            holder.getView(R.id.view_one).setVisibility(View.GONE);
            holder.getView(R.id.view_two).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_from).setGravity(Gravity.LEFT);
            holder.getTextView(R.id.tv_to).setGravity(Gravity.LEFT);
        }else {
            holder.getView(R.id.view_one).setVisibility(View.VISIBLE);
            holder.getView(R.id.view_two).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_from).setGravity(Gravity.RIGHT);
            holder.getTextView(R.id.tv_to).setGravity(Gravity.RIGHT);
        }
    }
}
