/*
 * Shows the result after a withdrawal has been submitted, with two exits: the withdrawal record
 * list or the main screen. Back presses are ignored, and destroying the screen posts a sticky
 * MessageEvent with code 108.
 */
package com.prirara.activity.withdrawnew;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.MainGroupActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.elvito.caiyou.R;

import org.greenrobot.eventbus.EventBus;

public class ComfirmSuccessActivity extends BaseLActivity {
    @BindView(R.id.tv_tixian_record)
    TextView tvTixianRecord;
    @BindView(R.id.tv_return)
    TextView tvReturn;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_comfirm_success;
    }


    /**
     * Both buttons share this handler and are told apart by view id; any other id does nothing.
     */
    @OnClick({R.id.tv_tixian_record, R.id.tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tixian_record:
                startAct(PostRecordActivity.class);
                break;
            case R.id.tv_return:
                startAct(MainGroupActivity.class);
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    /**
     * The empty body swallows the back key instead of finishing the activity.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        // Posted before super.onDestroy; being sticky, the event stays with EventBus and also
        // reaches subscribers that register after this activity is gone.
        EventBus.getDefault().postSticky(new MessageEvent<String>(108));
        super.onDestroy();
    }
}
