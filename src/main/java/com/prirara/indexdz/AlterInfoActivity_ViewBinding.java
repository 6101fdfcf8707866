/*
 * Binds AlterInfoActivity's top bar, its save TextView and six pairs of a TextInputLayout with its
 * EditText (account, sid, address, phone, rname, idcard) to views of the inflated layout. The
 * constructor fills every field, and unbind nulls every field and forgets the activity. After
 * that, a second unbind throws.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;

public class AlterInfoActivity_ViewBinding implements Unbinder {
  private AlterInfoActivity target;

  @UiThread
  public AlterInfoActivity_ViewBinding(AlterInfoActivity target) {
    // Uses the decor view as the search root, which finds views only once the activity's content
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterInfoActivity_ViewBinding(AlterInfoActivity target, View source) {
    // Kept so that unbind can later null the same fields and detect a repeated call.
    this.target = target;

    // Each lookup is required: if an id is missing from the layout or the view has another type,
    // the constructor throws, and the description string names the field in that error, rather
    // than leaving a field null.
    target.topBarView = Utils.findRequiredViewAsType(source, com.elvito.caiyoudz.R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tilAccount = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.til_account, "field 'tilAccount'", TextInputLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_account, "field 'etAccount'", EditText.class);
    target.tilSid = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.til_sid, "field 'tilSid'", TextInputLayout.class);
    target.etSid = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_sid, "field 'etSid'", EditText.class);
    target.tilAddress = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.til_address, "field 'tilAddress'", TextInputLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_address, "field 'etAddress'", EditText.class);
    target.tilPhone = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.til_phone, "field 'tilPhone'", TextInputLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tilRname = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.til_rname, "field 'tilRname'", TextInputLayout.class);
    target.etRname = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_rname, "field 'etRname'", EditText.class);
    target.tilIdcard = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.til_idcard, "field 'tilIdcard'", TextInputLayout.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterInfoActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a new binding needs a line in both
    // places.
    target.topBarView = null;
    target.tilAccount = null;
    target.etAccount = null;
    target.tilSid = null;
    target.etSid = null;
    target.tilAddress = null;
    target.etAddress = null;
    target.tilPhone = null;
    target.etPhone = null;
    target.tilRname = null;
    target.etRname = null;
    target.tilIdcard = null;
    target.etIdcard = null;
    target.tvSave = null;
  }
}
