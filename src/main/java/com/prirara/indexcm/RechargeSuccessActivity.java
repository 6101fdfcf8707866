/*
 * Shows a fixed layout with two buttons: one returns to MainGroupActivity through the base class's
 * startAct, and the other opens MoneyRecordNewActivity with the extra tab_num set to 1.
 */
package com.prirara.indexcm;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.MainGroupActivity;
import com.prirara.base.BaseLActivity;
import com.elvito.caiyou.R;

public class RechargeSuccessActivity extends BaseLActivity {
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_recharge_record)
    TextView tvRechargeRecord;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Replaces the bar prepared by super with one that uses ki_line_bg as the status-bar
        // colour and dark status-bar text, applied by init().
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.ki_line_bg).statusBarDarkFont(true).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recharge_success;
    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        final RechargeSuccessActivity activity = this;
        tvNext.setOnClickListener(v -> {
            activity.startAct(MainGroupActivity.class);
        });

        tvRechargeRecord.setOnClickListener(v->{
            Intent intent=new Intent(activity, MoneyRecordNewActivity.class);
            intent.putExtra("tab_num",1);
            activity.startActivity(intent);
        });
    }
}
