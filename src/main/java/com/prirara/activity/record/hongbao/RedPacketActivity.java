/*
 * Screen titled "My red packets" that shows a top bar with only the left button visible. Below it,
 * a single HongbaoAllFragment is placed in the frame container.
 */
package com.prirara.activity.record.hongbao;

import android.support.v4.app.FragmentManager;

import butterknife.BindView;

import com.prirara.base.BaseLActivity;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

/*
 * 我的红包
 */

public class RedPacketActivity extends BaseLActivity {
    @BindView(R.id.topBarView)
    TopBarView topBarView;

    HongbaoAllFragment hongbaoAllFragment;

    @Override
    protected void initView() {
        topBarView.setTitleContent("我的红包");
        topBarView.setLeftAndRightVisibility(true, false);
        initFragment();
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Looking up the container first reuses a fragment the FragmentManager has restored, for
        // example after rotation, instead of adding a second copy on top.
        hongbaoAllFragment = (HongbaoAllFragment) fm.findFragmentById(com.elvito.caiyou.R.id.id_frame_content);

        if (hongbaoAllFragment == null) {
            hongbaoAllFragment = new HongbaoAllFragment();
            fm.beginTransaction().add(com.elvito.caiyou.R.id.id_frame_content, hongbaoAllFragment).commit();
        }
    }

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_betting_record_new;
    }

}
