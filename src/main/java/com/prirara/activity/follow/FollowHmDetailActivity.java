/*
 * Shows the details of one follow record, read from a FollowHmBean passed in the starting intent.
 * An int flag selects between the originator's view (0, editable) and the follower's view (1).
 * initParams reads both extras, and loadData fills the labels from the bean. onViewClicked either
 * closes the screen or, when the record's state is 0, opens FollowCusHmActivity with the game id,
 * user id and owner name. A FinishBroadcastReceiver listens for the "doc_status_change" action; it
 * is registered in onResume and unregistered in onDestroy.
 */
package com.prirara.activity.follow;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.prirara.bean.follow.FollowHmBean;
import com.prirara.config.GameConfig;
import com.prirara.receiver.FinishBroadcastReceiver;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;

/**
 * 跟单详情
 */
public class FollowHmDetailActivity extends BaseLActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.header_title)
    TextView titleTv;

    @BindView(R.id.tv_user_title)
    TextView userTitleTv;
    @BindView(R.id.tv_user_name)
    TextView userNameTv;
    @BindView(R.id.btn_edit)
    Button editBtn;
    @BindView(R.id.tv_game_type)
    TextView gameTypeTv;
    @BindView(R.id.tv_ones_buy)
    TextView onesBuyTv;
    @BindView(R.id.tv_doc_num)
    TextView docNumTv;
    @BindView(R.id.tv_total_price)
    TextView totalMoneyTv;
    @BindView(R.id.tv_add_time)
    TextView addTimeTv;
    @BindView(R.id.tv_is_buy)
    TextView isBuyTv;
    @BindView(R.id.tv_is_limit)
    TextView isLimitTv;
    @BindView(R.id.tv_limit_detail)
    TextView limitDetailTv;

    /**
     * Comes only from the "follow_hm_bean" extra. loadData and the edit click use it without a
     * null check, so the extra is required.
     */
    private FollowHmBean followHmBean;

    /**
     * 1:我跟的单   0:可编辑，发起的单
     */
    private int flag = 1;

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            followHmBean = (FollowHmBean) getIntent().getSerializableExtra("follow_hm_bean");
            // The default here is 0, not the field's initial 1. A caller that omits "flag" gets
            // the originator view with the edit button.
            flag = getIntent().getIntExtra("flag", 0);
        }
    }

    @Override
    protected void initView() {
        titleTv.setText(R.string.follow_detail);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_doc_detail;
    }

    @OnClick({R.id.back_btn, R.id.btn_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_edit:
                // Only state 0 allows editing. Any other state leaves this screen and shows a
                // toast saying the follow must be enabled first.
                if (followHmBean.getState() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("game_id", followHmBean.getGameid());
                    bundle.putString("user_id", followHmBean.getUserid());
                    bundle.putString("user_name", followHmBean.getOwner());//发起单人用户昵称
                    startAct(FollowCusHmActivity.class, bundle);
                } else {
                    showShortToast("亲,开启此跟单后才能修改");
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        // The edit button is visible only in the originator view, flag 0.
        ViewUtil.setViewVisible(flag == 0, editBtn);

        // Flag 0 shows the owner under the originator label. Any other flag shows nickid under the
        // follower label.
        if (flag == 0) {
            userTitleTv.setText(R.string.the_originator);
            userNameTv.setText(followHmBean.getOwner());
        } else {
            userTitleTv.setText(R.string.documentary_people);
            userNameTv.setText(followHmBean.getNickid());
        }
        // Appending an empty string turns the lookup result into text. A null game name would
        // display as the word null.
        gameTypeTv.setText(GameConfig.getGameName(followHmBean.getGameid()) + "");
        // itype 0 means a fixed amount, so bmoney 10 displays "10元". Any other itype shows the
        // rate, so 5 displays "5%".
        onesBuyTv.setText(followHmBean.getItype() == 0 ? followHmBean.getBmoney() + "元" : followHmBean.getRate() + "%");
        docNumTv.setText(followHmBean.getNums() + "次");
        totalMoneyTv.setText(followHmBean.getTmoney() + "元");
        addTimeTv.setText(followHmBean.getAdddate());
        // For both buy and limit, 0 maps to follow_no and every other value maps to follow_yes.
        isBuyTv.setText(followHmBean.getBuy() == 0 ? R.string.follow_no : R.string.follow_yes);
        isLimitTv.setText(followHmBean.getLimit() == 0 ? R.string.follow_no : R.string.follow_yes);
        // The detail line is shown and filled only when limit is exactly 1. Its text is the min
        // and max amounts passed into the follow_limit_num format.
        ViewUtil.setViewVisible(followHmBean.getLimit() == 1, limitDetailTv);
        if (followHmBean.getLimit() == 1) {
            limitDetailTv.setText(getString(R.string.follow_limit_num, followHmBean.getMinmoney(), followHmBean.getMaxmoney()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("doc_status_change");
        // Registration happens on every resume, so it repeats each time the activity returns to
        // the foreground.
        registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * The initializer runs when the activity is constructed, so the receiver exists before the
     * first onResume registers it.
     */
    private FinishBroadcastReceiver mBroadcastReceiver = new FinishBroadcastReceiver();

}
