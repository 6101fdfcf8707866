/*
 * Shows a static help screen using the activity_push_help layout, with a fixed title, a back
 * button and no right button.
 */
package com.prirara.activity.main;

import butterknife.BindView;

import com.prirara.base.BaseLActivity;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class PushHelpActivity extends BaseLActivity{

    @BindView(R.id.topBarView)
    TopBarView topBarView;

    @Override
    protected void initView() {
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("推送说明");
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_push_help;
    }
}
