/*
 * Screen that only supplies the activity_ticket_yi layout to its base activity.
 */
package com.prirara.indexdz;

import com.prirara.base.BaseLActivity;
import com.elvito.caiyou.R;

public class TicketYiActivity extends BaseLActivity {


    @Override
    protected int setLayoutId() {
        return R.layout.activity_ticket_yi;
    }
}
