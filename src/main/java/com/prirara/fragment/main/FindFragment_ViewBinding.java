/*
 * Connects FindFragment's annotated fields and click handler to the views of an inflated layout.
 * The constructor looks up each id in source and stores the view in the fragment's field. For each
 * of the eleven clickable rows it also keeps its own reference and installs a listener that
 * forwards to onViewClick. unbind reverses this by clearing the fragment's fields and then
 * detaching and dropping each stored listener view, and it may run only once per binding.
 */
package com.prirara.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;
import com.zhouwei.mzbanner.MZBannerView;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FindFragment target;

  /**
   * These references are kept apart from the fragment's fields so unbind can still remove the
   * listeners after those fields have been nulled.
   */
  private View itemFindGuoGuanView;
  private View scorllNewView;
  private View scrollOldView;
  private View openPrizeView;
  private View ziliaoView;
  private View indexCenterView;
  private View newsCenterView;
  private View newsPutView;
  private View activityCenterView;
  private View serverOnlineView;
  private View serverPhoneView;

  /**
   * Each required lookup throws IllegalStateException naming the field when the id is missing from
   * source, and a cast throws when the view has another type, so the layout must contain every id
   * below.
   */
  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.leftTitleTv = Utils.findRequiredViewAsType(source, R.id.leftTitleTv, "field 'leftTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.item_find_guo_guan, "field 'itemFindGuoGuan' and method 'onViewClick'");
    target.itemFindGuoGuan = Utils.castView(view, R.id.item_find_guo_guan, "field 'itemFindGuoGuan'", LinearLayout.class);
    itemFindGuoGuanView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap on any bound row reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_find_scorll_new, "field 'itemFindScorllNew' and method 'onViewClick'");
    target.itemFindScorllNew = Utils.castView(view, R.id.item_find_scorll_new, "field 'itemFindScorllNew'", LinearLayout.class);
    scorllNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_find_scroll_old, "field 'itemFindScrollOld' and method 'onViewClick'");
    target.itemFindScrollOld = Utils.castView(view, R.id.item_find_scroll_old, "field 'itemFindScrollOld'", LinearLayout.class);
    scrollOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_find_open_prize, "field 'itemFindOpenPrize' and method 'onViewClick'");
    target.itemFindOpenPrize = Utils.castView(view, R.id.item_find_open_prize, "field 'itemFindOpenPrize'", LinearLayout.class);
    openPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_find_ziliao, "field 'itemFindZiliao' and method 'onViewClick'");
    target.itemFindZiliao = Utils.castView(view, R.id.item_find_ziliao, "field 'itemFindZiliao'", LinearLayout.class);
    ziliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_find_index_center, "field 'itemFindIndexCenter' and method 'onViewClick'");
    target.itemFindIndexCenter = Utils.castView(view, R.id.item_find_index_center, "field 'itemFindIndexCenter'", LinearLayout.class);
    indexCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_find_news_center, "field 'itemFindNewsCenter' and method 'onViewClick'");
    target.itemFindNewsCenter = Utils.castView(view, R.id.item_find_news_center, "field 'itemFindNewsCenter'", LinearLayout.class);
    newsCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_find_news_put, "field 'itemFindNewsPut' and method 'onViewClick'");
    target.itemFindNewsPut = Utils.castView(view, R.id.item_find_news_put, "field 'itemFindNewsPut'", LinearLayout.class);
    newsPutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_find_activity_center, "field 'itemFindActivityCenter' and method 'onViewClick'");
    target.itemFindActivityCenter = Utils.castView(view, R.id.item_find_activity_center, "field 'itemFindActivityCenter'", LinearLayout.class);
    activityCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_find_server_online, "field 'itemFindServerOnline' and method 'onViewClick'");
    target.itemFindServerOnline = Utils.castView(view, R.id.item_find_server_online, "field 'itemFindServerOnline'", LinearLayout.class);
    serverOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_find_server_phone, "field 'itemFindServerPhone' and method 'onViewClick'");
    target.itemFindServerPhone = Utils.castView(view, R.id.item_find_server_phone, "field 'itemFindServerPhone'", LinearLayout.class);
    serverPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The banner and status bar view get no listener; they are only looked up, and the banner is
    // cast to its widget type.
    target.mzBannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mzBannerView'", MZBannerView.class);
    // No cast is needed because the field's type is plain View.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second call fails here instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its hold on the views once they are unbound.
    target.leftTitleTv = null;
    target.toolbar = null;
    target.itemFindGuoGuan = null;
    target.itemFindScorllNew = null;
    target.itemFindScrollOld = null;
    target.itemFindOpenPrize = null;
    target.itemFindZiliao = null;
    target.itemFindIndexCenter = null;
    target.itemFindNewsCenter = null;
    target.itemFindNewsPut = null;
    target.itemFindActivityCenter = null;
    target.itemFindServerOnline = null;
    target.itemFindServerPhone = null;
    target.mzBannerView = null;
    target.statusBarView = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the fragment.
    itemFindGuoGuanView.setOnClickListener(null);
    itemFindGuoGuanView = null;
    scorllNewView.setOnClickListener(null);
    scorllNewView = null;
    scrollOldView.setOnClickListener(null);
    scrollOldView = null;
    openPrizeView.setOnClickListener(null);
    openPrizeView = null;
    ziliaoView.setOnClickListener(null);
    ziliaoView = null;
    indexCenterView.setOnClickListener(null);
    indexCenterView = null;
    newsCenterView.setOnClickListener(null);
    newsCenterView = null;
    newsPutView.setOnClickListener(null);
    newsPutView = null;
    activityCenterView.setOnClickListener(null);
    activityCenterView = null;
    serverOnlineView.setOnClickListener(null);
    serverOnlineView = null;
    serverPhoneView.setOnClickListener(null);
    serverPhoneView = null;
  }
}
