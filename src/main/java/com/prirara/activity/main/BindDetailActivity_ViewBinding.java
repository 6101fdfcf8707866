/*
 * Connects BindDetailActivity's annotated fields to views in its layout and routes taps on six of
 * them to onViewClick. The constructor looks up each required view by id, casts it and stores it
 * on the target. Clickable views are also kept in fields here so that unbind can still detach
 * their listeners after the target fields are cleared. unbind nulls every target field and
 * listener, and a second call throws.
 */
package com.prirara.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class BindDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BindDetailActivity target;

  /**
   * Kept apart from the target's fields because those are nulled before the listeners are removed.
   */
  private View changePwdLlView;
  private View idCardLlView;
  private View bankCardLlView;
  private View mobileLlView;
  private View emailLlView;
  private View userImgView;

  @UiThread
  public BindDetailActivity_ViewBinding(BindDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDetailActivity_ViewBinding(final BindDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type, so a layout missing any of these views fails at bind time.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.ll_change_pwd, "field 'changePwdLl' and method 'onViewClick'");
    target.changePwdLl = Utils.castView(view, com.elvito.caiyou.R.id.ll_change_pwd, "field 'changePwdLl'", LinearLayout.class);
    changePwdLlView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // posted reset has run, which keeps fast double taps from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six click views go to the same handler, which chooses what to do by switching on the
        // view id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.ll_id_card, "field 'idCardLl' and method 'onViewClick'");
    target.idCardLl = Utils.castView(view, com.elvito.caiyou.R.id.ll_id_card, "field 'idCardLl'", LinearLayout.class);
    idCardLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.ll_bank_card, "field 'bankCardLl' and method 'onViewClick'");
    target.bankCardLl = Utils.castView(view, com.elvito.caiyou.R.id.ll_bank_card, "field 'bankCardLl'", LinearLayout.class);
    bankCardLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.ll_mobile, "field 'mobileLl' and method 'onViewClick'");
    target.mobileLl = Utils.castView(view, com.elvito.caiyou.R.id.ll_mobile, "field 'mobileLl'", LinearLayout.class);
    mobileLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.ll_email, "field 'emailLl' and method 'onViewClick'");
    target.emailLl = Utils.castView(view, com.elvito.caiyou.R.id.ll_email, "field 'emailLl'", LinearLayout.class);
    emailLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.img_user, "field 'userImg' and method 'onViewClick'");
    target.userImg = Utils.castView(view, com.elvito.caiyou.R.id.img_user, "field 'userImg'", ImageView.class);
    userImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These TextViews and the refresh layout are only bound and get no listener, so they need no
    // separate view field.
    target.idCardTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_id_card, "field 'idCardTv'", TextView.class);
    target.bankCardTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_bank_card, "field 'bankCardTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_mobile, "field 'mobileTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_email, "field 'emailTv'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDetailActivity target = this.target;
    // The target is read into a local first so the field can be cleared before the views are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.changePwdLl = null;
    target.idCardLl = null;
    target.bankCardLl = null;
    target.mobileLl = null;
    target.emailLl = null;
    target.userImg = null;
    target.idCardTv = null;
    target.bankCardTv = null;
    target.mobileTv = null;
    target.emailTv = null;
    target.tvUsername = null;
    target.swipeRefreshLayout = null;

    // Removing each listener drops the anonymous class's reference to the activity, since the
    // views may outlive it.
    changePwdLlView.setOnClickListener(null);
    changePwdLlView = null;
    idCardLlView.setOnClickListener(null);
    idCardLlView = null;
    bankCardLlView.setOnClickListener(null);
    bankCardLlView = null;
    mobileLlView.setOnClickListener(null);
    mobileLlView = null;
    emailLlView.setOnClickListener(null);
    emailLlView = null;
    userImgView.setOnClickListener(null);
    userImgView = null;
  }
}
