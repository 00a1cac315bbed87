/*
 * Connects the seven @BindView fields of ShowTranslateActivity to their layout views by id and
 * nulls them again in unbind. A missing id or wrong view type makes the constructor throw, and a
 * second unbind throws.
 */
package com.prilania.vtbtranslate.ui.mime.translate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilania.vtbtranslate.R;

public class ShowTranslateActivity_ViewBinding implements Unbinder {
  private ShowTranslateActivity target;

  public ShowTranslateActivity_ViewBinding(ShowTranslateActivity target) {
    // Without a root the window's decor view is searched, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ShowTranslateActivity_ViewBinding(ShowTranslateActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The field fl is bound to the view with id fl_from.
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl_from, "field 'fl'", FrameLayout.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    target.ivCopyOne = Utils.findRequiredViewAsType(source, R.id.iv_copy_one, "field 'ivCopyOne'", ImageView.class);
    target.ivCopyTwo = Utils.findRequiredViewAsType(source, R.id.iv_copy_two, "field 'ivCopyTwo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowTranslateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes any later unbind call fail the check above.
    this.target = null;

    target.ivBack = null;
    target.fl = null;
    target.ivMsg = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.ivCopyOne = null;
    target.ivCopyTwo = null;
  }
}
