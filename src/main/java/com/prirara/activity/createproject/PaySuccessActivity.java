/*
 * Shows the payment-success screen. It reads the trade passed in the launching intent, titles the
 * bar, hides both bar buttons, and then offers two exits through onViewClick. One exit opens the
 * detail screen that ProjectActivity.screenFor picks for the trade's gid, then closes this screen.
 * The other starts MainGroupActivity. onKeyDown consumes every key, so the two buttons are the
 * only way to leave.
 */
package com.prirara.activity.createproject;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.project.ProjectActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.TradeBean;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

/**
 * 支付成功
 */

public class PaySuccessActivity extends BaseLActivity {

    @BindView(R.id.topBarView)
    TopBarView topBarView;

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_pay_success;
    }

    @Override
    protected void initParams() {
        // Either extra may be absent, which leaves the field null. The detail branch then passes a
        // null gid to screenFor and still puts the null trade in the new intent.
        tradeBean = (TradeBean) getIntent().getSerializableExtra("key_trade");
        jsonObject = getIntent().getStringExtra("key_json");
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("支付成功");
        topBarView.setLeftAndRightVisibility(false, false);

    }

    @Override
    protected void bindEvent() {

    }

    private TradeBean tradeBean;
    private String jsonObject;

    @OnClick({com.elvito.caiyou.R.id.to_project_detail, com.elvito.caiyou.R.id.to_mian_group})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case com.elvito.caiyou.R.id.to_project_detail:


                try {
                    // Pool and number games open the same detail screen as the bet records do.
                    Intent intent = new Intent(PaySuccessActivity.this, ProjectActivity.screenFor(tradeBean == null ? null : tradeBean.getGid()));
                    // setFlags replaces, not adds to, any flags already on the intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                    intent.putExtra("key_trade", tradeBean);
                    startActivity(intent);
                    // Finishing after startActivity removes this screen from the back stack. If
                    // anything in the try throws, the exception is only printed and the screen
                    // stays open.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case com.elvito.caiyou.R.id.to_mian_group:
                startAct(MainGroupActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the key as handled without calling super, so back does nothing.
            // The final return is also true, so no key ever reaches the superclass.
            return true;
        }
        return true;
    }
}
