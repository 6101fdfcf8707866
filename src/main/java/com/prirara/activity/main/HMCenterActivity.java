/*
 * Puts a new FragmentHM into frame_layout_hemai_center whenever initView runs, replacing any
 * fragment already in that container; bindEvent does nothing.
 */
package com.prirara.activity.main;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.prirara.base.BaseLActivity;
import com.prirara.fragment.main.FragmentHM;
import com.elvito.caiyou.R;

public class HMCenterActivity extends BaseLActivity {

    @Override
    protected void initView() {

        FragmentManager fragmentmanager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentmanager.beginTransaction();

        FragmentHM fragmentHM = new FragmentHM();
        ft.replace(R.id.frame_layout_hemai_center,fragmentHM);

        // commit schedules the transaction rather than running it at once, so the fragment is
        // attached only after initView returns.
        ft.commit();
    }

    @Override
    protected void bindEvent() {
        
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_hm_center;
    }
}
