/*
 * Supplies the activity_selectposter layout to the base activity and adds no behaviour of its own.
 */
package com.prirara.indexdz;

import com.prirara.base.BaseLActivity;
import com.elvito.caiyou.R;

/**
 * 选择海报
 */
public class SelectPosterActivity extends BaseLActivity {
    @Override
    protected int setLayoutId() {
        return R.layout.activity_selectposter;
    }
}
