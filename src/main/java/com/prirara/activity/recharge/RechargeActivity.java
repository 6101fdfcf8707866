/*
 * Hosts RechargeFragment under a top bar and reports payment results that reach it. initParams can
 * title the bar from a trade_status value inside an xml extra, and onActivityResult toasts a
 * message for request 10000. initView adds the fragment to the dingdan_chongzhi container, and the
 * right bar button opens CommonRuleActivity. onDestroy posts a sticky MessageEvent 108 for
 * subscribers elsewhere.
 */
package com.prirara.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.prirara.activity.common.CommonRuleActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.elvito.caiyoudz.R;
import com.ta.utdid2.android.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class RechargeActivity extends BaseLActivity {

    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.progressBar)
    SmoothProgressBar topProgressBar;

    /**
     * A new instance is created and added each time initView runs.
     */
    RechargeFragment fragment;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recharge;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10000 reads umpResultMessage from data; a result without an intent is skipped.
        if (requestCode == 10000 && data != null) {
            String result_msg = data.getStringExtra("umpResultMessage");
            showShortToast(result_msg);
        }

        // Every result still goes to the superclass, including request 10000.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initParams() {

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            String errorType = bundle.getString("xml");
            try {
                if (!StringUtils.isEmpty(errorType)) {
                    // Takes the text between the two tags. For example,
                    // "<trade_status>UNPAY</trade_status>" starts 14 characters after the opening
                    // tag's index and yields UNPAY. A missing closing tag gives -1 as the end
                    // index, so substring throws and the catch only logs it, leaving the title
                    // unchanged.
                    String mApPlugback = errorType.substring(
                            errorType.indexOf("<trade_status>") + "<trade_status>".length(),
                            errorType.indexOf("</trade_status>"));
                    //SUCCESS：支付成功 / UNPAY：未支付 / 其他：支付失败
                    if ("SUCCESS".equals(mApPlugback)) {
                        topBarView.setTitleContent("支付结果：支付成功");
                    } else if ("UNPAY".equals(mApPlugback)) {
                        topBarView.setTitleContent("支付结果：未支付");
                    } else {
                        topBarView.setTitleContent("支付结果：支付失败");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void initView() {
        topBarView.setLeftAndRightVisibility(true, true);

        topBarView.setTitleContent(R.string.recharge);
        topBarView.setRightContent(R.string.recharge_rule);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment = new RechargeFragment();
        fragmentTransaction.add(R.id.dingdan_chongzhi, fragment);
        fragmentTransaction.commit();

    }

    @Override
    protected void bindEvent() {
        topBarView.setRightClick(view -> {
            Bundle bundle = new Bundle();

            bundle.putInt("rule_intent_flag", 6);
            startAct(CommonRuleActivity.class, bundle);
        });
    }


    @Override
    public void finish() {
        // Finishing only proceeds while the top bar is not GONE; otherwise the call is ignored and
        // the activity stays open.
        if(topBarView.getVisibility()!=View.GONE){
            super.finish();
        }
    }


    /**
     * Has no effect once the activity is finishing.
     */
    public void hideProgress() {
        if (!isFinishing()) {
            topProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus 粘性事件
     */
    @Override
    public void onDestroy() {
        // Because the event is sticky, it stays available to subscribers that register after this
        // activity is gone.
        EventBus.getDefault().postSticky(new MessageEvent<>(108));
        super.onDestroy();
    }

}
