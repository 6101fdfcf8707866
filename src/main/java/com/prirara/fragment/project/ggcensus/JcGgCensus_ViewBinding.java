/*
 * ButterKnife binder that fills JcGgCensus's annotated view fields from an inflated view tree and
 * clears them again. The constructor looks up each id and casts the view to its field's type.
 * unbind nulls every field. The binder must be created after the layout is set and unbound at most
 * once.
 */
package com.prirara.fragment.project.ggcensus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class JcGgCensus_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a second unbind is detected.
   */
  private JcGgCensus target;

  @UiThread
  public JcGgCensus_ViewBinding(JcGgCensus target) {
    // Searches the whole window through its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JcGgCensus_ViewBinding(JcGgCensus target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // description string names the field in that message. The top bar id comes from the caiyoudz R
    // class, matching the field's annotation.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.tvChangci = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_changci, "field 'tvChangci'", TextView.class);
    target.tvMingzhong = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_mingzhong, "field 'tvMingzhong'", TextView.class);
    target.tvChuanguan = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_chuanguan, "field 'tvChuanguan'", TextView.class);
    target.tvZhongjiang = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_zhongjiang, "field 'tvZhongjiang'", TextView.class);
    target.tvBonusPre = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_bonus_pre, "field 'tvBonusPre'", TextView.class);
    target.tvBonusAfter = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_bonus_after, "field 'tvBonusAfter'", TextView.class);
    // statusBarView is only looked up, not cast, because the field is a plain View.
    target.statusBarView = Utils.findRequiredView(source, com.elvito.caiyou.R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JcGgCensus target = this.target;
    // Makes a second call fail instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the activity's views be collected once unbinding is done.
    target.topBarView = null;
    target.tvChangci = null;
    target.tvMingzhong = null;
    target.tvChuanguan = null;
    target.tvZhongjiang = null;
    target.tvBonusPre = null;
    target.tvBonusAfter = null;
    target.statusBarView = null;
  }
}
