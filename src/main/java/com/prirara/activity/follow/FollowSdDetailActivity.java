/*
 * Shows one follow-order record, passed in the intent as a serialized bean, in read-only form, in
 * one of two modes chosen by an int flag. initParams reads the bean and the flag, initView sets
 * the header title, and loadData fills each bound text view from the bean. Mode 0 shows the owner
 * and an edit button, which opens the customize screen with the same bean, but only while the
 * record's state is 0. A broadcast receiver is registered for one action while the screen is in
 * use.
 */
package com.prirara.activity.follow;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.prirara.bean.follow.FollowSdBean;
import com.prirara.config.GameConfig;
import com.prirara.receiver.FinishBroadcastReceiver;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;

/**
 * 类描述 ：定制详情界面
 */

public class FollowSdDetailActivity extends BaseLActivity {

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
    @BindView(R.id.tv_ones_buy_scop)
    TextView onesBuyTv;
    @BindView(R.id.tv_doc_num)
    TextView docNumTv;
    @BindView(R.id.tv_total_price)
    TextView totalMoneyTv;
    @BindView(R.id.tv_add_time)
    TextView addTimeTv;
    @BindView(R.id.tv_is_buy)
    TextView isBuyTv;
    @BindView(R.id.ll_is_start)
    LinearLayout isStartLl;
    @BindView(R.id.tv_is_limit)
    TextView isLimitTv;

    /**
     * Starts at 1, but initParams sets it to 0 whenever the intent lacks the "flag" extra.
     */
    private int flag = 1;

    private FinishBroadcastReceiver mBroadcastReceiver = new FinishBroadcastReceiver();
    FollowSdBean followSdBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cus_detail;
    }

    @Override
    protected void initParams() {
        // loadData and the edit click use followSdBean without a null check, so callers must put a
        // FollowSdBean under "follow_sd_bean".
        if (getIntent() != null) {
            followSdBean = (FollowSdBean) getIntent().getSerializableExtra("follow_sd_bean");
            flag = getIntent().getIntExtra("flag", 0);
        }
    }

    @Override
    protected void initView() {


        titleTv.setText(R.string.follow_detail);
    }

    @Override
    protected void loadData() {
        ViewUtil.setViewVisible(flag == 0,editBtn);
        // Mode 0 labels the person as the sender and shows getOwner. Any other flag labels them as
        // the customizer, shows getNickid and reveals the isStartLl row.
        if (flag == 0) {
            userTitleTv.setText("发单人:");
            userNameTv.setText(followSdBean.getOwner());
        } else {
            userTitleTv.setText("定制人:");
            userNameTv.setText(followSdBean.getNickid());
            isStartLl.setVisibility(View.VISIBLE);
        }

        gameTypeTv.setText(GameConfig.getGameTypeStringId(followSdBean.getGameid()));
        isBuyTv.setText( followSdBean.getMul());
        // Both limits are compared as strings, so only the exact text "0" for each counts as
        // unlimited. A min of "10" with a max of "0" still goes through the money_range format as
        // 10 and 0.
        if ("0".equals(followSdBean.getMaxmoney()) && "0".equals(followSdBean.getMinmoney())) {
            onesBuyTv.setText(R.string.unlimited);
        } else {
            onesBuyTv.setText(getString(R.string.money_range, followSdBean.getMinmoney(), followSdBean.getMaxmoney()));
        }

        docNumTv.setText(followSdBean.getNums()+"次");
        totalMoneyTv.setText(followSdBean.getTmoney()+"元");
        addTimeTv.setText(followSdBean.getAdddate());
        // State 0 maps to follow_open and every other value maps to follow_close. The edit click
        // applies the same state test.
        isLimitTv.setText(followSdBean.getState() == 0 ? R.string.follow_open : R.string.follow_close);
    }

    @Override
    protected void bindEvent() {

    }


    @OnClick({R.id.back_btn, R.id.btn_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_edit:
                //编辑
                if (followSdBean.getState() == 0){
                    Bundle bundle = new Bundle();
                    bundle.putString("game_id",followSdBean.getGameid());
                    bundle.putString("user_id",followSdBean.getUserid());
                    bundle.putString("user_name",followSdBean.getOwner());
                    bundle.putSerializable("follow_sd_bean",followSdBean);
                    startAct(FollowCusSdActivity.class,bundle);
                }else {
                    showShortToast("亲,开启此跟单后才能修改");
                }
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The receiver instance is registered for the "cus_status_change" action on each resume
        // and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cus_status_change");
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }


}
