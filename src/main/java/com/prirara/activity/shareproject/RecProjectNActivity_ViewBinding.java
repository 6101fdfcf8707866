/*
 * Connects the views of a RecProjectNActivity layout to that activity's fields and routes taps on
 * nine of those views to its onViewClick method. The constructor looks up each id inside a source
 * view and stores the result in the matching activity field. For each clickable view it also keeps
 * a private reference, so the listener can be detached later. unbind reverses this: it drops the
 * target, nulls every field the constructor filled and clears each stored listener, and it can
 * succeed only once per instance.
 */
package com.prirara.activity.shareproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Butterknife's Unbinder, so the code that created the binding can release it through
 * that interface alone.
 */
public class RecProjectNActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views; it becomes null in unbind, and that is how a repeated
     * unbind is detected.
     */
    private RecProjectNActivity target;

    /**
     * Clickable views are held here only so unbind can detach their listeners. mulPlusTvView and
     * mulSubtractTvView have no matching activity field, so these two fields are the only
     * references to them kept here.
     */
    private View avatarImgView;
    private View recProjectBtnBuyView;
    private View recProjectAttentionTvView;
    private View recProjectDetailView;
    private View recProjectFollowUserView;
    private View redPacketImgView;
    private View sendRedPacketTvView;
    private View mulPlusTvView;
    private View mulSubtractTvView;

    /**
     * Binds against the window's decor view, which contains the content layout. The lookups can
     * therefore only succeed after the activity's layout has been set; called earlier, the first
     * required lookup fails.
     */
    @UiThread
    public RecProjectNActivity_ViewBinding(RecProjectNActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view that contains every id below. Each lookup is required, so a missing id
     * or a view of the wrong class throws during construction, leaving the fields assigned before
     * it already set on the activity.
     */
    @UiThread
    public RecProjectNActivity_ViewBinding(final RecProjectNActivity target, View source) {
        this.target = target;

        View view;
        // The topBarView id comes from the imported R class, while every other id in this file is
        // written with a fully qualified R class from another package. A package or resource
        // change can therefore affect these lookups separately.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        // A view that is both a field and a click target is fetched once as a plain View. The
        // description string names both uses and is what appears in the exception message if the
        // id is missing.
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.avatarImg, "field 'avatarImg' and method 'onViewClick'");
        // castView checks the view against CircleImageView and throws with the field description
        // on a mismatch, instead of letting a ClassCastException surface later.
        target.avatarImg = Utils.castView(view, com.elvito.caiyou.R.id.avatarImg, "field 'avatarImg'", CircleImageView.class);
        // Kept apart from target.avatarImg because unbind nulls the activity field before it
        // detaches this listener.
        avatarImgView = view;
        // Debouncing listener: once one debounced click is accepted, further clicks on any
        // debouncing listener are dropped until the main thread re-enables them. A fast double tap
        // therefore reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view itself, so onViewClick receives which of the nine
                // clickable views fired.
                target.onViewClick(p0);
            }
        });
        target.mulEditEt = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.mulEditEt, "field 'mulEditEt'", EditText.class);
        target.llInput = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_input, "field 'llInput'", LinearLayout.class);
        target.recProjectMultipleNum = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rec_project_multiple_num, "field 'recProjectMultipleNum'", TextView.class);
        target.recProjectTotalNum = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rec_project_total_num, "field 'recProjectTotalNum'", TextView.class);
        target.recProjectPayMoneyLl = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rec_project_pay_money_ll, "field 'recProjectPayMoneyLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.rec_project_btn_buy, "field 'recProjectBtnBuy' and method 'onViewClick'");
        target.recProjectBtnBuy = Utils.castView(view, com.elvito.caiyou.R.id.rec_project_btn_buy, "field 'recProjectBtnBuy'", Button.class);
        recProjectBtnBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.llBuy = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.userNameTv, "field 'userNameTv'", TextView.class);
        target.recProjectZhanji = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rec_project_zhanji, "field 'recProjectZhanji'", TextView.class);
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.rec_project_attention_tv, "field 'recProjectAttentionTv' and method 'onViewClick'");
        target.recProjectAttentionTv = Utils.castView(view, com.elvito.caiyou.R.id.rec_project_attention_tv, "field 'recProjectAttentionTv'", TextView.class);
        recProjectAttentionTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.viewFollow = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.view_follow, "field 'viewFollow'", LinearLayout.class);
        target.recProjectDesc = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rec_project_desc, "field 'recProjectDesc'", TextView.class);
        target.gameTypeImg = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.gameTypeImg, "field 'gameTypeImg'", ImageView.class);
        target.gameTypeTv = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.gameTypeTv, "field 'gameTypeTv'", TextView.class);
        target.recProjectBuySelf = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rec_project_buy_self, "field 'recProjectBuySelf'", TextView.class);
        target.recProjectAlreadyFollow = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rec_project_already_follow, "field 'recProjectAlreadyFollow'", TextView.class);
        target.recProjectCommission = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rec_project_commission, "field 'recProjectCommission'", TextView.class);
        target.recProjectExpectBonus = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rec_project_expect_bonus, "field 'recProjectExpectBonus'", TextView.class);
        target.recProjectNum = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rec_project_num, "field 'recProjectNum'", TextView.class);
        target.recProjectEndTime = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rec_project_end_time, "field 'recProjectEndTime'", TextView.class);
        // Cast to RadioButton with a type check. Setting the listener here replaces any click
        // listener the view had before binding.
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.rec_project_detail, "field 'recProjectDetail' and method 'onViewClick'");
        target.recProjectDetail = Utils.castView(view, com.elvito.caiyou.R.id.rec_project_detail, "field 'recProjectDetail'", RadioButton.class);
        recProjectDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.rec_project_follow_user, "field 'recProjectFollowUser' and method 'onViewClick'");
        target.recProjectFollowUser = Utils.castView(view, com.elvito.caiyou.R.id.rec_project_follow_user, "field 'recProjectFollowUser'", RadioButton.class);
        recProjectFollowUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.vpRecommend = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.vp_recommend, "field 'vpRecommend'", ViewPager.class);
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.redPacketImg, "field 'redPacketImg' and method 'onViewClick'");
        target.redPacketImg = Utils.castView(view, com.elvito.caiyou.R.id.redPacketImg, "field 'redPacketImg'", ImageView.class);
        redPacketImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // redPacketView and isEndedTv are fetched with no class check, so a view of any type at
        // those ids is accepted.
        target.redPacketView = Utils.findRequiredView(source, com.elvito.caiyou.R.id.redPacketView, "field 'redPacketView'");
        target.isEndedTv = Utils.findRequiredView(source, com.elvito.caiyou.R.id.isEndedTv, "field 'isEndedTv'");
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.sendRedPacketTv, "field 'sendRedPacketTv' and method 'onViewClick'");
        // Stored uncast as a plain View while also serving as a click target.
        target.sendRedPacketTv = view;
        sendRedPacketTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The three tv_mulity views are bound as fields only; no listener is attached to them
        // here.
        target.tv_mulity20 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_mulity20, "field 'tv_mulity20'", TextView.class);
        target.tv_mulity50 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_mulity50, "field 'tv_mulity50'", TextView.class);
        target.tv_mulity100 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.tv_mulity100, "field 'tv_mulity100'", TextView.class);
        // Bound only for clicks: the description names just the method, and no activity field
        // receives this view or mulSubtractTv.
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.mulPlusTv, "method 'onViewClick'");
        mulPlusTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.mulSubtractTv, "method 'onViewClick'");
        mulSubtractTvView = view;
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
        RecProjectNActivity target = this.target;
        // A second call throws here, because the first call sets target to null just below; unbind
        // must therefore be called at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field is touched, so an exception later in this method still leaves
        // the binding marked as released.
        this.target = null;

        // Nulls every field the constructor assigned, one line each. A field added to the
        // constructor needs a matching line here, or the activity keeps that view after unbind.
        target.topBarView = null;
        target.avatarImg = null;
        target.mulEditEt = null;
        target.llInput = null;
        target.recProjectMultipleNum = null;
        target.recProjectTotalNum = null;
        target.recProjectPayMoneyLl = null;
        target.recProjectBtnBuy = null;
        target.llBuy = null;
        target.userNameTv = null;
        target.recProjectZhanji = null;
        target.recProjectAttentionTv = null;
        target.viewFollow = null;
        target.recProjectDesc = null;
        target.gameTypeImg = null;
        target.gameTypeTv = null;
        target.recProjectBuySelf = null;
        target.recProjectAlreadyFollow = null;
        target.recProjectCommission = null;
        target.recProjectExpectBonus = null;
        target.recProjectNum = null;
        target.recProjectEndTime = null;
        target.recProjectDetail = null;
        target.recProjectFollowUser = null;
        target.vpRecommend = null;
        target.redPacketImg = null;
        target.redPacketView = null;
        target.isEndedTv = null;
        target.sendRedPacketTv = null;
        target.tv_mulity20 = null;
        target.tv_mulity50 = null;
        target.tv_mulity100 = null;

        // Listeners are removed because each one captures the activity directly. Without this
        // step, a view that outlives the binding could still call onViewClick on it.
        avatarImgView.setOnClickListener(null);
        avatarImgView = null;
        recProjectBtnBuyView.setOnClickListener(null);
        recProjectBtnBuyView = null;
        recProjectAttentionTvView.setOnClickListener(null);
        recProjectAttentionTvView = null;
        recProjectDetailView.setOnClickListener(null);
        recProjectDetailView = null;
        recProjectFollowUserView.setOnClickListener(null);
        recProjectFollowUserView = null;
        redPacketImgView.setOnClickListener(null);
        redPacketImgView = null;
        sendRedPacketTvView.setOnClickListener(null);
        sendRedPacketTvView = null;
        mulPlusTvView.setOnClickListener(null);
        mulPlusTvView = null;
        mulSubtractTvView.setOnClickListener(null);
        mulSubtractTvView = null;
    }
}
