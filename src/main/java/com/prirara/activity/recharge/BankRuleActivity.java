package com.prirara.activity.recharge;

import butterknife.BindView;

import com.prirara.base.BaseLActivity;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

/**
 * 银行相关规则
 */

public class BankRuleActivity extends BaseLActivity {
    @BindView(R.id.topBarView)
    TopBarView topBarView;

    @Override
    protected int setLayoutId() {
        // The layout comes from the com.elvito.caiyou R class while the bound view id comes
        // from com.elvito.caiyoudz R, so both must define matching resources.
        return com.elvito.caiyou.R.layout.activity_bankrule;
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("银行卡限额说明");
    }
}
