/*
 * Shows the status of one order by passing the game id and order id from the launch intent to a
 * ProjectStatusFragment placed in the content container. loadData relies on the ids stored by
 * initParams and adds nothing while either is empty.
 */
package com.prirara.activity.project;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.prirara.base.BaseLActivity;
import com.prirara.fragment.project.ProjectStatusFragment;
import com.prirara.ui.TopBarView;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyoudz.R;

public class OrderStatusActivity extends BaseLActivity {
    @BindView(R.id.topBarView)
    TopBarView topBarView;

    /**
     * Both come from the "game_id" and "hid" extras and stay null when the intent lacks them.
     */
    private String gameId;
    private String hid;

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            gameId = getIntent().getStringExtra("game_id");
            hid = getIntent().getStringExtra("hid");
        }
    }

    @Override
    protected void initView() {
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent(com.elvito.caiyou.R.string.project_order_status);
    }

    @Override
    protected void loadData() {
        // With either id missing, the screen shows only the top bar and an empty container.
        if (StringUtil.isNotEmpty(gameId) && StringUtil.isNotEmpty(hid)
                && getSupportFragmentManager().findFragmentById(com.elvito.caiyou.R.id.contentView) == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment f = ProjectStatusFragment.getInstance(gameId, hid);
            // The fragment is added only when the container holds none, so a restored one is
            // kept as it is.
            transaction.add(com.elvito.caiyou.R.id.contentView, f);
            transaction.commit();
        }
    }

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_order_status;
    }
}
