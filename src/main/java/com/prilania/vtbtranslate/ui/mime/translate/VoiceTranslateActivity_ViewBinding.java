/*
 * Assigns ten view fields of VoiceTranslateActivity from the given root, or from the window's
 * decor view when only the activity is passed, and sets them all to null on unbind. The first
 * missing id aborts the constructor, so every field after it stays unassigned. unbind works once
 * per binding, and a second call throws.
 */
package com.prilania.vtbtranslate.ui.mime.translate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.prilania.vtbtranslate.R;

/**
 * Binds this activity's view fields by id. Each lookup throws if the view is missing or has
 * another type.
 */
public class VoiceTranslateActivity_ViewBinding implements Unbinder {
  private VoiceTranslateActivity target;

  public VoiceTranslateActivity_ViewBinding(VoiceTranslateActivity target) {
    // The single-argument form searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The fields are assigned directly, so they must be visible from this package.
   */
  public VoiceTranslateActivity_ViewBinding(VoiceTranslateActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.spinnerOne = Utils.findRequiredViewAsType(source, R.id.spinner_one, "field 'spinnerOne'", PowerSpinnerView.class);
    target.spinnerTwo = Utils.findRequiredViewAsType(source, R.id.spinner_two, "field 'spinnerTwo'", PowerSpinnerView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    target.ivCopyOne = Utils.findRequiredViewAsType(source, R.id.iv_copy_one, "field 'ivCopyOne'", ImageView.class);
    target.ivCopyTwo = Utils.findRequiredViewAsType(source, R.id.iv_copy_two, "field 'ivCopyTwo'", ImageView.class);
    target.ivButton = Utils.findRequiredViewAsType(source, R.id.iv_button, "field 'ivButton'", ImageView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    VoiceTranslateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null lets the views be collected while the activity object lives on.
    // Any later use of these fields throws NullPointerException.
    target.ivBack = null;
    target.spinnerOne = null;
    target.spinnerTwo = null;
    target.tvFrom = null;
    target.tvTo = null;
    target.ivCopyOne = null;
    target.ivCopyTwo = null;
    target.ivButton = null;
    target.ivSwitch = null;
    target.animationView = null;
  }
}
