/*
 * Shows a static rules screen where only the top bar is set in code. initView gives it a fixed
 * title and shows only the left control, and bindEvent attaches no listeners.
 */
package com.prirara.activity.main;

import butterknife.BindView;

import com.prirara.base.BaseLActivity;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class RecordRulerActivity extends BaseLActivity {

    @BindView(R.id.topBarView)
    TopBarView topBarView;

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_record_ruler;
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("合买战绩规则");
        topBarView.setLeftAndRightVisibility(true,false);
    }

    @Override
    protected void bindEvent() {

    }
}
