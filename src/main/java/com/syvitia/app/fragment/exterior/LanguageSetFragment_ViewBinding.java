/*
 * Connects LanguageSetFragment's radio group and its four radio buttons to the views with matching
 * ids in the inflated layout, and sets those five fields back to null on unbind. Binding happens
 * once in the constructor. After unbind the target is forgotten, and a second unbind throws.
 */
package com.syvitia.app.fragment.exterior;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitia.app.R;

public class LanguageSetFragment_ViewBinding implements Unbinder {
  private LanguageSetFragment boundTarget;

  @UiThread
  public LanguageSetFragment_ViewBinding(LanguageSetFragment target, View source) {
    this.boundTarget = target;

    // Each call fails at once if the id is missing or the view is not of the requested class, and
    // the quoted field name is used in that error message.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.language_rgroup, "field 'mRadioGroup'", RadioGroup.class);
    target.rButton1 = Utils.findRequiredViewAsType(source, R.id.lrg_button1, "field 'rButton1'", RadioButton.class);
    target.rButton2 = Utils.findRequiredViewAsType(source, R.id.lrg_button2, "field 'rButton2'", RadioButton.class);
    target.rButton3 = Utils.findRequiredViewAsType(source, R.id.lrg_button3, "field 'rButton3'", RadioButton.class);
    target.rButton4 = Utils.findRequiredViewAsType(source, R.id.lrg_button4, "field 'rButton4'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing boundTarget lets the fields be nulled after the binding
    // has already marked itself cleared.
    LanguageSetFragment target = boundTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundTarget = null;

    target.mRadioGroup = null;
    target.rButton1 = null;
    target.rButton2 = null;
    target.rButton3 = null;
    target.rButton4 = null;
  }
}
