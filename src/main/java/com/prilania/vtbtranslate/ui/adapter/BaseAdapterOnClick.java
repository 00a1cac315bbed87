/*
 * Callback adapters use to report a clicked view, its row position and its item.
 */
package com.prilania.vtbtranslate.ui.adapter;

import android.view.View;

public interface BaseAdapterOnClick {
    void baseOnClick(View view, int position, Object data);
}
