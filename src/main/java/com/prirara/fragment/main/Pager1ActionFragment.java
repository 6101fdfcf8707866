/*
 * Labels four tiles in fragment_pager1_action and makes each one open its activity through the
 * base class's startAct.
 */
package com.prirara.fragment.main;

import android.widget.TextView;

import com.prirara.activity.finder.ActionActivity;
import com.prirara.activity.finder.PrizeKActivity;
import com.prirara.activity.finder.info.LotInfoActivity;
import com.prirara.activity.more.information.InfoActivity;
import com.prirara.base.BaseFragment;
import com.elvito.caiyou.R;

/**
 * First page of the entry tiles on the discover tab: draw results, news, lottery notices and
 * activities.
 */
public class Pager1ActionFragment extends BaseFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_pager1_action;
    }

    @Override
    protected void initView() {
        tile(R.id.tv_action_open_prize, "开奖公告", PrizeKActivity.class);
        tile(R.id.tv_action_news, "资讯中心", InfoActivity.class);
        tile(R.id.tv_action_notice, "彩票公告", LotInfoActivity.class);
        tile(R.id.tv_action_activity, "活动中心", ActionActivity.class);
    }

    /**
     * Casts the found view to TextView, so the id must exist in mRootView and be a TextView, or
     * this throws. The title set here replaces any text from the layout, and the captured class is
     * started on every click.
     */
    private void tile(int id, String title, Class<?> target) {
        TextView tile = (TextView) mRootView.findViewById(id);
        tile.setText(title);
        tile.setOnClickListener(v -> startAct(target));
    }
}
