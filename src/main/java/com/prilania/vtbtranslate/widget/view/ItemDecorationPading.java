/*
 * Pads every RecyclerView item equally on all four sides by the pixel amount given at
 * construction.
 */
package com.prilania.vtbtranslate.widget.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项四周留出间距
 */
public class ItemDecorationPading extends RecyclerView.ItemDecoration {
    private final int space;

    public ItemDecorationPading(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own offset, so with space 8 two adjacent items sit 16
        // px apart while the list edges get only 8.
        outRect.set(space, space, space, space);
    }
}
