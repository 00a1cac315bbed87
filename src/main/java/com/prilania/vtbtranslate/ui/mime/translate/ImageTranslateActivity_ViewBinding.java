/*
 * Looks up each of the eleven views ImageTranslateActivity uses by id from a root view, stores
 * them in its fields, and nulls them all on unbind. Build it after setContentView, and call unbind
 * at most once, since a second call throws IllegalStateException.
 */
package com.prilania.vtbtranslate.ui.mime.translate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.prilania.vtbtranslate.R;

public class ImageTranslateActivity_ViewBinding implements Unbinder {
  private ImageTranslateActivity target;

  public ImageTranslateActivity_ViewBinding(ImageTranslateActivity target) {
    // With no root given, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ImageTranslateActivity_ViewBinding(ImageTranslateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so the layout and the field types must agree.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivButton = Utils.findRequiredViewAsType(source, R.id.iv_button, "field 'ivButton'", ImageView.class);
    target.spinnerOne = Utils.findRequiredViewAsType(source, R.id.spinner_one, "field 'spinnerOne'", PowerSpinnerView.class);
    target.spinnerTwo = Utils.findRequiredViewAsType(source, R.id.spinner_two, "field 'spinnerTwo'", PowerSpinnerView.class);
    target.flFrom = Utils.findRequiredViewAsType(source, R.id.fl_from, "field 'flFrom'", FrameLayout.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    target.ivCopyOne = Utils.findRequiredViewAsType(source, R.id.iv_copy_one, "field 'ivCopyOne'", ImageView.class);
    target.ivCopyTwo = Utils.findRequiredViewAsType(source, R.id.iv_copy_two, "field 'ivCopyTwo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageTranslateActivity target = this.target;
    // target is cleared first, so a second unbind hits this check; the fields are then nulled so
    // the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivButton = null;
    target.spinnerOne = null;
    target.spinnerTwo = null;
    target.flFrom = null;
    target.ivMsg = null;
    target.ivSwitch = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.ivCopyOne = null;
    target.ivCopyTwo = null;
  }
}
