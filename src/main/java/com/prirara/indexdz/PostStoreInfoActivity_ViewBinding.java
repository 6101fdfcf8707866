/*
 * Binds twenty-five views of PostStoreInfoActivity into its fields: the top bar, five
 * RecyclerViews, text inputs for contact, payment and shop details, a commit view, and five
 * numbered pairs of picture and label. Every lookup is required and type-checked, so the layout
 * must define each id with a compatible view, or construction throws with the field's name. unbind
 * clears the held activity first and then nulls all twenty-five fields. Calling unbind twice
 * throws, because the cleared target is the only record that unbinding has happened.
 */
package com.prirara.indexdz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class PostStoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the two-argument constructor and cleared by unbind; a null value means the bindings are
   * already gone.
   */
  private PostStoreInfoActivity target;

  @UiThread
  public PostStoreInfoActivity_ViewBinding(PostStoreInfoActivity target) {
    // Uses the window's decor view, so this runs only after the activity's layout is in place;
    // otherwise, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostStoreInfoActivity_ViewBinding(PostStoreInfoActivity target, View source) {
    this.target = target;

    // The quoted description appears in the exception when the id is missing or the view is of
    // another class, which points straight at the field that disagrees with the layout.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.recyclerview1 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    target.recyclerview3 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerview3, "field 'recyclerview3'", RecyclerView.class);
    target.recyclerview4 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerview4, "field 'recyclerview4'", RecyclerView.class);
    target.etPhonenum = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_phonenum, "field 'etPhonenum'", EditText.class);
    target.etNetPoint = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_netpoint, "field 'etNetPoint'", EditText.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_commit, "field 'tvCommit'", TextView.class);
    // etAddress is looked up as a TextView, so any TextView or subclass in the layout satisfies
    // it, including an EditText.
    target.etAddress = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_address, "field 'etAddress'", TextView.class);
    target.etWechat = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_wechat, "field 'etWechat'", EditText.class);
    // recyclerview5 is bound separately from the first four lists, and its id must exist just as
    // theirs do.
    target.recyclerview5 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerview5, "field 'recyclerview5'", RecyclerView.class);
    target.etAlipay = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_alipay, "field 'etAlipay'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_email, "field 'etEmail'", EditText.class);
    target.etDaixiao = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_daixiao, "field 'etDaixiao'", EditText.class);
    target.etShequ = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.et_shequ, "field 'etShequ'", EditText.class);
    // Picture slots come in pairs with the same number, iv_picN and tv_picN for N from 1 to 5, and
    // both views of every pair must be present.
    target.ivPic1 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    target.tvPic1 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_pic1, "field 'tvPic1'", TextView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    target.tvPic2 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_pic2, "field 'tvPic2'", TextView.class);
    target.ivPic3 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_pic3, "field 'ivPic3'", ImageView.class);
    target.tvPic3 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_pic3, "field 'tvPic3'", TextView.class);
    target.ivPic4 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_pic4, "field 'ivPic4'", ImageView.class);
    target.tvPic4 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_pic4, "field 'tvPic4'", TextView.class);
    target.ivPic5 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.iv_pic5, "field 'ivPic5'", ImageView.class);
    target.tvPic5 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_pic5, "field 'tvPic5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostStoreInfoActivity target = this.target;
    // Stops a second unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here, so the activity keeps no view
    // references after unbind and must not read them again.
    target.topBarView = null;
    target.recyclerview1 = null;
    target.recyclerview2 = null;
    target.recyclerview3 = null;
    target.recyclerview4 = null;
    target.etPhonenum = null;
    target.etNetPoint = null;
    target.tvCommit = null;
    target.etAddress = null;
    target.etWechat = null;
    target.recyclerview5 = null;
    target.etAlipay = null;
    target.etEmail = null;
    target.etDaixiao = null;
    target.etShequ = null;
    target.ivPic1 = null;
    target.tvPic1 = null;
    target.ivPic2 = null;
    target.tvPic2 = null;
    target.ivPic3 = null;
    target.tvPic3 = null;
    target.ivPic4 = null;
    target.tvPic4 = null;
    target.ivPic5 = null;
    target.tvPic5 = null;
  }
}
