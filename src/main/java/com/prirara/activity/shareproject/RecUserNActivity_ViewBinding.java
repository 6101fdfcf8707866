/*
 * Connects the views of a RecUserNActivity layout to that activity's fields and routes taps on
 * four of those views to its onClickView method. The constructor resolves each id inside a source
 * view, assigns the fields in order, and attaches debouncing listeners to the clickable views,
 * keeping private references to them. unbind clears the target, nulls each field it set and
 * removes the four listeners; it works once per instance.
 */
package com.prirara.activity.shareproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Unbinder implementation, so the creator can release every binding with a single unbind call.
 */
public class RecUserNActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is set to null by unbind, and that null is what makes a second unbind
     * throw.
     */
    private RecUserNActivity target;

    /**
     * Held so unbind can remove the listeners. The views at rec_user_center_attention_ll and
     * rec_user_center_fanse_ll have no activity field, so the last two fields are the only
     * references to them kept here.
     */
    private View recUserWinningView;
    private View recUserFollowerView;
    private View recUserCenterAttentionLlView;
    private View recUserCenterFanseLlView;

    /**
     * Looks up views in the window's decor view, so it only works after the activity's content
     * layout has been set.
     */
    @UiThread
    public RecUserNActivity_ViewBinding(RecUserNActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. A missing id or a view of the wrong class throws at that point,
     * and fields assigned earlier in the constructor stay set on the activity.
     */
    @UiThread
    public RecUserNActivity_ViewBinding(final RecUserNActivity target, View source) {
        this.target = target;

        View view;
        // This id comes from the imported R class, while the others use the fully qualified R
        // class of another package.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.avatarImg = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.avatarImg, "field 'avatarImg'", CircleImageView.class);
        target.recUserCenerFanseNum = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rec_user_cener_fanse_num, "field 'recUserCenerFanseNum'", TextView.class);
        target.recUserCenterAttentionNum = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rec_user_center_attention_numk, "field 'recUserCenterAttentionNum'", TextView.class);
        target.recUserCenterTitle = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rec_user_center_title, "field 'recUserCenterTitle'", LinearLayout.class);
        target.recUserCenterPrizeNum = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.rec_user_center_prize_num, "field 'recUserCenterPrizeNum'", TextView.class);
        // Five win images, four line views and five text views are bound in index order. The line
        // views are plain Views with no class check, and there is no fifth line to match the fifth
        // image.
        target.itemRecUserWinImg1 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.item_rec_user_win_img_1, "field 'itemRecUserWinImg1'", ImageView.class);
        target.itemRecUserWinLine1 = Utils.findRequiredView(source, com.elvito.caiyou.R.id.item_rec_user_win_line_1, "field 'itemRecUserWinLine1'");
        target.itemRecUserWinImg2 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.item_rec_user_win_img_2, "field 'itemRecUserWinImg2'", ImageView.class);
        target.itemRecUserWinLine2 = Utils.findRequiredView(source, com.elvito.caiyou.R.id.item_rec_user_win_line_2, "field 'itemRecUserWinLine2'");
        target.itemRecUserWinImg3 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.item_rec_user_win_img_3, "field 'itemRecUserWinImg3'", ImageView.class);
        target.itemRecUserWinLine3 = Utils.findRequiredView(source, com.elvito.caiyou.R.id.item_rec_user_win_line_3, "field 'itemRecUserWinLine3'");
        target.itemRecUserWinImg4 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.item_rec_user_win_img_4, "field 'itemRecUserWinImg4'", ImageView.class);
        target.itemRecUserWinLine4 = Utils.findRequiredView(source, com.elvito.caiyou.R.id.item_rec_user_win_line_4, "field 'itemRecUserWinLine4'");
        target.itemRecUserWinImg5 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.item_rec_user_win_img_5, "field 'itemRecUserWinImg5'", ImageView.class);
        target.itemRecUserWinTv1 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.item_rec_user_win_tv_1, "field 'itemRecUserWinTv1'", TextView.class);
        target.itemRecUserWinTv2 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.item_rec_user_win_tv_2, "field 'itemRecUserWinTv2'", TextView.class);
        target.itemRecUserWinTv3 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.item_rec_user_win_tv_3, "field 'itemRecUserWinTv3'", TextView.class);
        target.itemRecUserWinTv4 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.item_rec_user_win_tv_4, "field 'itemRecUserWinTv4'", TextView.class);
        target.itemRecUserWinTv5 = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.item_rec_user_win_tv_5, "field 'itemRecUserWinTv5'", TextView.class);
        // Fetched once as a View, then cast to TextView with a type check that throws on a
        // mismatch. It is also kept in recUserWinningView so unbind can detach its listener.
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.rec_user_winning, "field 'recUserWinning' and method 'onClickView'");
        target.recUserWinning = Utils.castView(view, com.elvito.caiyou.R.id.rec_user_winning, "field 'recUserWinning'", TextView.class);
        recUserWinningView = view;
        // Debounced: after one accepted click, further debounced clicks are ignored until the main
        // thread re-enables them, so a double tap calls onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each of the four clickable views forwards itself, so onClickView receives which
                // one was tapped.
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.rec_user_follower, "field 'recUserFollower' and method 'onClickView'");
        target.recUserFollower = Utils.castView(view, com.elvito.caiyou.R.id.rec_user_follower, "field 'recUserFollower'", TextView.class);
        recUserFollowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.bottomBellow = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.bottom_bellow, "field 'bottomBellow'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.elvito.caiyou.R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        // Bound only for clicks: the description names just the method, and no activity field
        // receives this view or the fanse one.
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.rec_user_center_attention_ll, "method 'onClickView'");
        recUserCenterAttentionLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, com.elvito.caiyou.R.id.rec_user_center_fanse_ll, "method 'onClickView'");
        recUserCenterFanseLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecUserNActivity target = this.target;
        // Throws on a second call, because the first call nulled target on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Mirrors every field assignment in the constructor; a newly bound field needs a matching
        // line here.
        target.topBarView = null;
        target.avatarImg = null;
        target.recUserCenerFanseNum = null;
        target.recUserCenterAttentionNum = null;
        target.recUserCenterTitle = null;
        target.recUserCenterPrizeNum = null;
        target.itemRecUserWinImg1 = null;
        target.itemRecUserWinLine1 = null;
        target.itemRecUserWinImg2 = null;
        target.itemRecUserWinLine2 = null;
        target.itemRecUserWinImg3 = null;
        target.itemRecUserWinLine3 = null;
        target.itemRecUserWinImg4 = null;
        target.itemRecUserWinLine4 = null;
        target.itemRecUserWinImg5 = null;
        target.itemRecUserWinTv1 = null;
        target.itemRecUserWinTv2 = null;
        target.itemRecUserWinTv3 = null;
        target.itemRecUserWinTv4 = null;
        target.itemRecUserWinTv5 = null;
        target.recUserWinning = null;
        target.recUserFollower = null;
        target.bottomBellow = null;
        target.recyclerView = null;

        // Listeners are cleared because each one captures the activity. A view that outlived the
        // binding could otherwise still call onClickView.
        recUserWinningView.setOnClickListener(null);
        recUserWinningView = null;
        recUserFollowerView.setOnClickListener(null);
        recUserFollowerView = null;
        recUserCenterAttentionLlView.setOnClickListener(null);
        recUserCenterAttentionLlView = null;
        recUserCenterFanseLlView.setOnClickListener(null);
        recUserCenterFanseLlView = null;
    }
}
