/*
 * Connects the @BindView fields of InputTranslateActivity to the views of its layout and clears
 * them again. The constructor finds each id under a root view and casts it to the field's type;
 * unbind nulls the same nine fields and can succeed only once.
 */
package com.prilania.vtbtranslate.ui.mime.translate;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.prilania.vtbtranslate.R;

public class InputTranslateActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; set to null by the first unbind.
   */
  private InputTranslateActivity target;

  public InputTranslateActivity_ViewBinding(InputTranslateActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InputTranslateActivity_ViewBinding(InputTranslateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent or the
    // view is of another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.spinnerOne = Utils.findRequiredViewAsType(source, R.id.spinner_one, "field 'spinnerOne'", PowerSpinnerView.class);
    target.spinnerTwo = Utils.findRequiredViewAsType(source, R.id.spinner_two, "field 'spinnerTwo'", PowerSpinnerView.class);
    target.etFrom = Utils.findRequiredViewAsType(source, R.id.et_from, "field 'etFrom'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear_from, "field 'ivClear'", ImageView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    target.ivCopyTwo = Utils.findRequiredViewAsType(source, R.id.iv_copy_two, "field 'ivCopyTwo'", ImageView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.layout_ad = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layout_ad'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    InputTranslateActivity target = this.target;
    // A second unbind throws instead of doing nothing, since the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.spinnerOne = null;
    target.spinnerTwo = null;
    target.etFrom = null;
    target.ivClear = null;
    target.tvTo = null;
    target.ivCopyTwo = null;
    target.ivSwitch = null;
    target.layout_ad = null;
  }
}
