/*
 * Connects HmProjectFragment's fields to views under the root view and sends clicks from ten views
 * to the fragment's single onViewClicked(View) method. Eight clickable views also fill a fragment
 * field. projectExpandTitleView and rlHmInfoExpendView are bound only for clicks and have no
 * field. Each clickable view is kept in a private field of this binding so unbind() can detach its
 * listener after all fragment fields are nulled. The constructor must run on the main thread after
 * inflation, and unbind() may be called only once.
 */
package com.prirara.fragment.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvito.caiyou.R;
import com.prirara.ui.CircleProgressView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;

public class HmProjectFragment_ViewBinding implements Unbinder {
  private HmProjectFragment target;

  /**
   * Click-only view: no fragment field exists for it, so this reference is the only handle
   * unbind() has to clear its listener. The same holds for rlHmInfoExpendView.
   */
  private View projectExpandTitleView;
  /**
   * These references mirror clickable fragment fields. They are kept here because the fragment
   * fields are nulled before the listeners are removed.
   */
  private View tvProjectCancellationsView;
  private View mBaodiTvView;
  private View mOriginalTvView;
  private View hmUserInfoTvView;
  private View shareProjectDetailTvView;
  private View cusFollowTvView;
  private View buyBtnView;
  private View rlHmInfoExpendView;
  /**
   * Paired with the fragment field tv_checkticke, which is bound from id tv_check_ticket.
   */
  private View tv_checktickeView;

  @UiThread
  public HmProjectFragment_ViewBinding(final HmProjectFragment target, View source) {
    this.target = target;

    View view;
    // The first view bound is a clickable one. All ten handlers call the same onViewClicked, which
    // has to distinguish the clicked view itself.
    view = Utils.findRequiredView(source, R.id.tv_project_originator, "field 'mOriginalTv' and method 'onViewClicked'");
    target.mOriginalTv = Utils.castView(view, R.id.tv_project_originator, "field 'mOriginalTv'", TextView.class);
    mOriginalTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Captures the final target, so each listener keeps the fragment reachable until unbind()
        // detaches it.
        target.onViewClicked(p0);
      }
    });
    target.mSloganTv = Utils.findRequiredViewAsType(source, R.id.tv_project_slogan_info, "field 'mSloganTv'", TextView.class);
    target.mBetInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_project_betting_info, "field 'mBetInfoTv'", TextView.class);
    target.mBetInfoMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_project_betting_info_more, "field 'mBetInfoMoreTv'", TextView.class);
    target.mBetInfoZhushuTv = Utils.findRequiredViewAsType(source, R.id.tv_project_betting_info_zhushu, "field 'mBetInfoZhushuTv'", TextView.class);
    target.mPeifu = Utils.findRequiredViewAsType(source, R.id.tv_peifu, "field 'mPeifu'", TextView.class);
    target.mCommissionTv = Utils.findRequiredViewAsType(source, R.id.tv_project_commission_info, "field 'mCommissionTv'", TextView.class);
    // This view's description names both the field and the method, so a failure message shows it
    // serves both roles.
    view = Utils.findRequiredView(source, R.id.tv_project_cancellations, "field 'tvProjectCancellations' and method 'onViewClicked'");
    target.tvProjectCancellations = Utils.castView(view, R.id.tv_project_cancellations, "field 'tvProjectCancellations'", TextView.class);
    tvProjectCancellationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHMBettinDetail = Utils.findRequiredViewAsType(source, R.id.hm_betting_detail_ll, "field 'mHMBettinDetail'", LinearLayout.class);
    // CircleProgressView is a project view type. The lookup fails if hmCircleProgressView holds a
    // different class.
    target.mHMJinDuCircleView = Utils.findRequiredViewAsType(source, R.id.hmCircleProgressView, "field 'mHMJinDuCircleView'", CircleProgressView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progressTv, "field 'progressTv'", TextView.class);
    target.startDateTv = Utils.findRequiredViewAsType(source, R.id.startDateTv, "field 'startDateTv'", TextView.class);
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.endDateTv, "field 'endDateTv'", TextView.class);
    target.commissionTv = Utils.findRequiredViewAsType(source, R.id.commissionTv, "field 'commissionTv'", TextView.class);
    // Bound as a plain View with no cast, so any view type under commissionView is accepted.
    target.commissionView = Utils.findRequiredView(source, R.id.commissionView, "field 'commissionView'");
    target.llPerfu = Utils.findRequiredViewAsType(source, R.id.ll_peifu, "field 'llPerfu'", LinearLayout.class);
    target.userRecordView = Utils.findRequiredViewAsType(source, R.id.userRecordView, "field 'userRecordView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shareProjectDetailTv, "field 'shareProjectDetailTv' and method 'onViewClicked'");
    target.shareProjectDetailTv = Utils.castView(view, R.id.shareProjectDetailTv, "field 'shareProjectDetailTv'", TextView.class);
    shareProjectDetailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cusFollowTv, "field 'cusFollowTv' and method 'onViewClicked'");
    target.cusFollowTv = Utils.castView(view, R.id.cusFollowTv, "field 'cusFollowTv'", TextView.class);
    cusFollowTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // openView is likewise an uncast View. Only mOpenTv on the next line is checked to be a
    // TextView.
    target.openView = Utils.findRequiredView(source, R.id.openView, "field 'openView'");
    target.mOpenTv = Utils.findRequiredViewAsType(source, R.id.tv_project_open, "field 'mOpenTv'", TextView.class);
    target.buyMoneyAndMulTv = Utils.findRequiredViewAsType(source, R.id.buyMoneyAndMulTv, "field 'buyMoneyAndMulTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hmUserInfoTv, "field 'hmUserInfoTv' and method 'onViewClicked'");
    target.hmUserInfoTv = Utils.castView(view, R.id.hmUserInfoTv, "field 'hmUserInfoTv'", TextView.class);
    hmUserInfoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.originatorUserNameTitleTv = Utils.findRequiredViewAsType(source, R.id.originatorUserNameTitleTv, "field 'originatorUserNameTitleTv'", TextView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.gameNameTv, "field 'gameNameTv'", TextView.class);
    target.bonusTv = Utils.findRequiredViewAsType(source, R.id.bonusTv, "field 'bonusTv'", TextView.class);
    target.bonusTitleTv = Utils.findRequiredViewAsType(source, R.id.bonusTitleTv, "field 'bonusTitleTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    // smoothProgressBar reads id id_progress_top, the same id GyjProjectFragment binds as
    // idProgressTop. The field name does not match the id.
    target.smoothProgressBar = Utils.findRequiredViewAsType(source, R.id.id_progress_top, "field 'smoothProgressBar'", SmoothProgressBar.class);
    target.periodTv = Utils.findRequiredViewAsType(source, R.id.periodTv, "field 'periodTv'", TextView.class);
    target.projectIdTv = Utils.findRequiredViewAsType(source, R.id.projectIdTv, "field 'projectIdTv'", TextView.class);
    target.buyLl = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'buyLl'", LinearLayout.class);
    // Only the EditText reference is stored here; no text listener is attached by this binding.
    target.buyNumEt = Utils.findRequiredViewAsType(source, R.id.et_buy_num, "field 'buyNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'buyBtn' and method 'onViewClicked'");
    // buyBtn is cast to Button, the only clickable view here that is not a TextView.
    target.buyBtn = Utils.castView(view, R.id.btn_buy, "field 'buyBtn'", Button.class);
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.projectExpandContentView = Utils.findRequiredView(source, R.id.projectExpandContentView, "field 'projectExpandContentView'");
    target.projectInfoTitleTv = Utils.findRequiredViewAsType(source, R.id.projectInfoTitleTv, "field 'projectInfoTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hm_project_bao_di, "field 'mBaodiTv' and method 'onViewClicked'");
    target.mBaodiTv = Utils.castView(view, R.id.hm_project_bao_di, "field 'mBaodiTv'", TextView.class);
    mBaodiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mllHmInfoContent = Utils.findRequiredViewAsType(source, R.id.ll_hm_info_content, "field 'mllHmInfoContent'", LinearLayout.class);
    target.mTvHmInfo = Utils.findRequiredViewAsType(source, R.id.tv_hm_info, "field 'mTvHmInfo'", TextView.class);
    // The field name tv_checkticke differs from its id tv_check_ticket, so the layout must keep
    // that id.
    view = Utils.findRequiredView(source, R.id.tv_check_ticket, "field 'tv_checkticke' and method 'onViewClicked'");
    target.tv_checkticke = Utils.castView(view, R.id.tv_check_ticket, "field 'tv_checkticke'", TextView.class);
    tv_checktickeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup message names only the method, since no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.projectExpandTitleView, "method 'onViewClicked'");
    projectExpandTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also click-only, like projectExpandTitleView. The view is stored solely so its listener can
    // be cleared in unbind().
    view = Utils.findRequiredView(source, R.id.rl_hm_info_expend, "method 'onViewClicked'");
    rlHmInfoExpendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing it, so the nulling below still reaches the fragment
    // even though this.target becomes null.
    HmProjectFragment target = this.target;
    // A second call lands here and throws, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in binding order. Any fragment code that runs after unbind(), such as a
    // late callback, must expect null.
    target.mOriginalTv = null;
    target.mSloganTv = null;
    target.mBetInfoTv = null;
    target.mBetInfoMoreTv = null;
    target.mBetInfoZhushuTv = null;
    target.mPeifu = null;
    target.mCommissionTv = null;
    target.tvProjectCancellations = null;
    target.mHMBettinDetail = null;
    target.mHMJinDuCircleView = null;
    target.swipeRefreshLayout = null;
    target.progressTv = null;
    target.startDateTv = null;
    target.endDateTv = null;
    target.commissionTv = null;
    target.commissionView = null;
    target.llPerfu = null;
    target.userRecordView = null;
    target.shareProjectDetailTv = null;
    target.cusFollowTv = null;
    target.openView = null;
    target.mOpenTv = null;
    target.buyMoneyAndMulTv = null;
    target.hmUserInfoTv = null;
    target.originatorUserNameTitleTv = null;
    target.gameNameTv = null;
    target.bonusTv = null;
    target.bonusTitleTv = null;
    target.statusTv = null;
    target.smoothProgressBar = null;
    target.periodTv = null;
    target.projectIdTv = null;
    target.buyLl = null;
    target.buyNumEt = null;
    target.buyBtn = null;
    target.projectExpandContentView = null;
    target.projectInfoTitleTv = null;
    target.mBaodiTv = null;
    target.mllHmInfoContent = null;
    target.mTvHmInfo = null;
    target.tv_checkticke = null;

    // Listeners are removed in a different order from binding, which has no effect. Each removal
    // drops a listener that captured target.
    projectExpandTitleView.setOnClickListener(null);
    projectExpandTitleView = null;
    tvProjectCancellationsView.setOnClickListener(null);
    tvProjectCancellationsView = null;
    mBaodiTvView.setOnClickListener(null);
    mBaodiTvView = null;
    mOriginalTvView.setOnClickListener(null);
    mOriginalTvView = null;
    hmUserInfoTvView.setOnClickListener(null);
    hmUserInfoTvView = null;
    shareProjectDetailTvView.setOnClickListener(null);
    shareProjectDetailTvView = null;
    cusFollowTvView.setOnClickListener(null);
    cusFollowTvView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
    // rlHmInfoExpendView is click-only, so without this removal its listener would be the last
    // link from that view to the fragment.
    rlHmInfoExpendView.setOnClickListener(null);
    rlHmInfoExpendView = null;
    tv_checktickeView.setOnClickListener(null);
    tv_checktickeView = null;
  }
}
