/*
 * Shows a screen with two actions. The commit button opens PostStoreInfoActivity and closes this
 * screen, and the service button opens ChatActivity with a title and page address. Leaving the
 * screen takes two back presses within two seconds.
 */
package com.prirara.indexdz;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.finder.ChatActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

/*
 * 微通类
 */
public class WeiTongActivity extends BaseLActivity{

    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(com.elvito.caiyou.R.id.tv_commit)
    TextView tvCommit;
    @BindView(com.elvito.caiyou.R.id.tv_kefu)
    TextView tvKefu;

    /**
     * Time of the last back press that showed the hint. Starting at 0 makes the first press always
     * show it.
     */
    private long exitTime=0;

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_weitong;
    }

    @Override
    protected void initImmersionBar() {
        // Creates the ImmersionBar itself instead of calling super, then sets dark status-bar text
        // on a white bar.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white).init();
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(false,false);
        topBarView.setTitleContent("");
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        tvCommit.setOnClickListener(v -> {
            startAct(PostStoreInfoActivity.class);
            // Finishing here means going back from PostStoreInfoActivity does not return to this
            // screen.
            WeiTongActivity.this.finish();
        });
        tvKefu.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The title and url are handed to ChatActivity through startAct under these Bundle
            // keys.
            bundle.putString("title", "在线客服");
            bundle.putString("url", "https://vs.rainbowred.com/visitor/mobile/chat.html?companyId=YOUR_COMPANY_ID");
            startAct(ChatActivity.class,bundle);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at t shows the hint and is consumed. A press at t+1500 ms gives 1500,
        // which is not over 2000, so it goes to super. A press at t+2500 shows the hint again and
        // resets the clock. Other keys always go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 两秒内再次按返回键才退出
            if(System.currentTimeMillis()-exitTime > 2000){
                exitTime = System.currentTimeMillis();
                showShortToast(com.elvito.caiyou.R.string.exit_app_hint);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
