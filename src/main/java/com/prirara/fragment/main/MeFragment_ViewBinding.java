/*
 * Connects MeFragment's layout to its fields and its click handler once the fragment's view
 * exists. The constructor looks up each required view by id and assigns the views the fragment
 * keeps as fields. It gives fifteen tiles a debouncing listener that forwards the clicked view to
 * target.onViewClick, which tells the tiles apart by id. The clicked views are also kept here,
 * because most of them are never stored on the fragment. unbind must run once, when the view goes
 * away: it nulls the fragment's fields and detaches every listener.
 */
package com.prirara.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MeFragment's views and routes every tile click to onViewClick; unbind clears both.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings are already cleared.
   */
  private MeFragment target;
  /**
   * Each view* field holds a clicked view only so that unbind can remove its listener; twelve of
   * them have no matching field on the fragment.
   */
  private View viewIntegralView;
  private View viewAccountView;
  private View viewRechargeView;
  private View viewBuyRecordView;
  private View viewFollowView;
  private View viewChaseNumView;
  private View viewRedPacketView;
  private View viewMessageView;
  private View viewUserImg;
  private View viewSafeView;
  private View viewLogoutView;
  private View viewIntegralTopView;
  private View viewWithdrawalsView;
  private View viewSettingView;
  private View viewTtyqView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click source, or only a click source.
    View view;
    // A missing id makes the lookup throw IllegalStateException naming the quoted field, and a
    // view of another class fails the type check the same way, so a layout change shows up here
    // rather than as a later null.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
    // One lookup serves both the field and the listener, so the description string names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.userImg, "field 'userImg' and method 'onViewClick'");
    target.userImg = Utils.castView(view, R.id.userImg, "field 'userImg'", CircleImageView.class);
    viewUserImg = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances and
    // re-enables it on the next main-thread post, so a second tap on any tile before then is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The captured final target keeps the fragment reachable from the view until unbind
        // removes the listener.
        target.onViewClick(p0);
      }
    });
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integralTv, "field 'integralTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.messageView, "field 'messageView' and method 'onViewClick'");
    target.messageView = Utils.castView(view, R.id.messageView, "field 'messageView'", LinearLayout.class);
    viewMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.signInBtn = Utils.findRequiredViewAsType(source, R.id.signInBtn, "field 'signInBtn'", Button.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.safeView, "field 'safeView' and method 'onViewClick'");
    // Stored as a plain View, so no cast is made and any view class in the layout is accepted.
    target.safeView = view;
    viewSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.businessView = Utils.findRequiredViewAsType(source, R.id.businessView, "field 'businessView'", LinearLayout.class);
    target.llBussinesParent = Utils.findRequiredViewAsType(source, R.id.bussines_parent, "field 'llBussinesParent'", LinearLayout.class);
    target.btChangeNet = Utils.findRequiredViewAsType(source, R.id.bt_change_net, "field 'btChangeNet'", Button.class);
    // Method-only binding: the view is not written to the fragment, so this class's field is the
    // only reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.integralView, "method 'onViewClick'");
    viewIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountView, "method 'onViewClick'");
    viewAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeView, "method 'onViewClick'");
    viewRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyRecordView, "method 'onViewClick'");
    viewBuyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.followView, "method 'onViewClick'");
    viewFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chaseNumView, "method 'onViewClick'");
    viewChaseNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redPacketView, "method 'onViewClick'");
    viewRedPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutView, "method 'onViewClick'");
    viewLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integralTopView, "method 'onViewClick'");
    viewIntegralTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawalsView, "method 'onViewClick'");
    viewWithdrawalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingView, "method 'onViewClick'");
    viewSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Last tile bound; any new tile needs a view* field here and a matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.ttyqView, "method 'onViewClick'");
    viewTtyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind throw instead of
    // touching the views again.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment drop its view tree after its view is destroyed; the fragment
    // must not use the views through these fields afterwards.
    target.swipeRefreshLayout = null;
    target.nameTv = null;
    target.balanceTv = null;
    target.userImg = null;
    target.integralTv = null;
    target.messageTv = null;
    target.messageView = null;
    target.signInBtn = null;
    target.statusBarView = null;
    target.safeView = null;
    target.businessView = null;
    target.llBussinesParent = null;
    target.btChangeNet = null;

    // Removing each listener releases the anonymous class that captured the fragment, and the
    // view* fields are then nulled so this binding holds no views either.
    viewIntegralView.setOnClickListener(null);
    viewIntegralView = null;
    viewAccountView.setOnClickListener(null);
    viewAccountView = null;
    viewRechargeView.setOnClickListener(null);
    viewRechargeView = null;
    viewBuyRecordView.setOnClickListener(null);
    viewBuyRecordView = null;
    viewFollowView.setOnClickListener(null);
    viewFollowView = null;
    viewChaseNumView.setOnClickListener(null);
    viewChaseNumView = null;
    viewRedPacketView.setOnClickListener(null);
    viewRedPacketView = null;
    viewMessageView.setOnClickListener(null);
    viewMessageView = null;
    viewUserImg.setOnClickListener(null);
    viewUserImg = null;
    viewSafeView.setOnClickListener(null);
    viewSafeView = null;
    viewLogoutView.setOnClickListener(null);
    viewLogoutView = null;
    viewIntegralTopView.setOnClickListener(null);
    viewIntegralTopView = null;
    viewWithdrawalsView.setOnClickListener(null);
    viewWithdrawalsView = null;
    viewSettingView.setOnClickListener(null);
    viewSettingView = null;
    viewTtyqView.setOnClickListener(null);
    viewTtyqView = null;
  }
}
