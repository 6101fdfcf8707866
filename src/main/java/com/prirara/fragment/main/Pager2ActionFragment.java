/*
 * Labels four tiles in fragment_pager2_action: two open activities through startAct, and two open
 * WebActivity with a title and a page address from ProtocolConfig.
 */
package com.prirara.fragment.main;

import android.widget.TextView;

import com.prirara.activity.common.WebActivity;
import com.prirara.activity.finder.AwardInfoActivity;
import com.prirara.activity.scorenewtype.LiveNewTypeActivity;
import com.prirara.base.BaseFragment;
import com.prirara.config.ProtocolConfig;
import com.elvito.caiyou.R;

/**
 * Second page of the entry tiles on the discover tab: live scores, big-win news, and the data and
 * odds pages.
 */
public class Pager2ActionFragment extends BaseFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_pager2_action;
    }

    @Override
    protected void initView() {
        tile(R.id.tv_action_live, "比分直播").setOnClickListener(v -> startAct(LiveNewTypeActivity.class));
        tile(R.id.tv_action_award, "大奖资讯").setOnClickListener(v -> startAct(AwardInfoActivity.class));
        tile(R.id.tv_action_data, "资料库").setOnClickListener(v ->
                WebActivity.startWebView(mContext, "资料库", ProtocolConfig.getInfoH5()));
        tile(R.id.tv_action_odds, "指数中心").setOnClickListener(v ->
                WebActivity.startWebView(mContext, "指数中心", ProtocolConfig.getOddsH5()));
    }

    /**
     * Returns the tile so each caller attaches its own listener; a missing id makes setText throw.
     */
    private TextView tile(int id, String title) {
        TextView tile = (TextView) mRootView.findViewById(id);
        tile.setText(title);
        return tile;
    }
}
