/*
 * Binds the four views SpecialColumnActivity uses after the base binding has handled the inherited
 * ones, and releases them in the opposite order on unbind.
 */
package com.prilania.vtbtranslate.ui.mime.specialColumn;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prilania.commonlibrary.base.WrapperBaseActivity_ViewBinding;
import com.prilania.vtbtranslate.R;

public class SpecialColumnActivity_ViewBinding extends WrapperBaseActivity_ViewBinding {
  private SpecialColumnActivity target;

  public SpecialColumnActivity_ViewBinding(SpecialColumnActivity target) {
    // Without an explicit root the views are searched from the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialColumnActivity_ViewBinding(SpecialColumnActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'iv'", ImageView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy_two, "field 'ivCopy'", ImageView.class);
    target.layout_ad = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layout_ad'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SpecialColumnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvTo = null;
    target.ivCopy = null;
    target.layout_ad = null;

    // Own fields are cleared first, then the base binding releases the inherited ones.
    super.unbind();
  }
}
