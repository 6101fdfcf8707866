/*
 * Two-tab screen that swaps one container between HMPeopleNFragment (participant list) and
 * MyBuyFragment (the user's own entries) for one project. initParams copies the project id, lot
 * id, cancel flag and follower count from the launching intent's extras. initView gives each tab
 * label an XClick that carries its index, highlights tab 0 and shows the participant list. A tab
 * switch recolours the labels, passes the ids again in a fresh argument bundle and replaces the
 * container's fragment. position remembers the selected tab, so tapping it again does nothing.
 */
package com.prirara.activity.project.newproject;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.base.BaseLActivity;
import com.prirara.bean.TradeBean;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

public class HemaiPeopleActivity extends BaseLActivity {
    @BindView(R.id.topBarView)
    TopBarView topBarView;
    /**
     * Index 0 is the participant tab and index 1 is the self-buy tab; XClick maps index 0 to
     * isUser true.
     */
    private TextView[] fragmentTv = new TextView[2];
    /**
     * Index of the selected tab; it starts at 0 to match the label highlighted in initView.
     */
    private int position = 0;
    private boolean isUser = true;
    private Fragment userFragment;
    private Fragment selfFragment;
    private TradeBean tradeBean;
    private String json;
    private String projid;
    private String gameId;
    /**
     * Filled with getBoolean, which yields false when "CAN_CANCEL" is absent.
     */
    private Boolean cancel;
    private String follower;

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_people_layout;
    }

    @Override
    protected void initParams() {
        Intent intent = getIntent();
        if(intent != null) {
            Bundle bundle = intent.getExtras();
            tradeBean = (TradeBean) bundle.getSerializable("key_trade");
            json = (String) bundle.getSerializable("JSON");
            projid = bundle.getString("PRO_ID");
            gameId = bundle.getString("LOT_ID");
            cancel  = bundle.getBoolean("CAN_CANCEL");
            follower = bundle.getString("FOLLOWER");
        }
    }
    /**
     * One listener per tab label; _pos is that label's index in fragmentTv.
     */
    class XClick implements View.OnClickListener {
        int _pos;

        public XClick(int p) {
            this._pos = p;
        }

        @Override
        public void onClick(View v) {
            // Tapping the already selected tab is ignored, so no transaction is issued for it.
            if (_pos != position) {
                for (int i = 0; i < fragmentTv.length; i++) {
                    if (i == _pos) {
                        fragmentTv[i].setTextColor(ContextCompat.getColor(HemaiPeopleActivity.this, com.elvito.caiyou.R.color.colorPrimary));
                    } else {
                        fragmentTv[i].setTextColor(ContextCompat.getColor(HemaiPeopleActivity.this, com.elvito.caiyou.R.color.kuai3_default));
                    }
                }
                // Index 0 selects the participant list; any other index selects the self-buy list.
                isUser = _pos == 0 ? true : false;
                initFragments(isUser);
                position = _pos;
            }
        }
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("合买用户");
        topBarView.setLeftAndRightVisibility(true,false);
        fragmentTv[0] = (TextView) findViewById(com.elvito.caiyou.R.id.tv_hm_user);
        fragmentTv[0].setTextColor(ContextCompat.getColor(this, com.elvito.caiyou.R.color.colorPrimary));
        fragmentTv[1] = (TextView) findViewById(com.elvito.caiyou.R.id.tv_self_buy);
        for (int i = 0; i < fragmentTv.length; i++) {
            fragmentTv[i].setOnClickListener(new XClick(i));
        }
        // isUser starts true, so the first content shown is the participant list.
        initFragments(isUser);
    }

    private void initFragments(Boolean isUser) {
        // The label is rebuilt on every switch; string concatenation prints "null" when the
        // "FOLLOWER" extra was missing.
        fragmentTv[0].setText("合买用户("+follower+")");
        // Each call opens a new transaction, and replace removes whatever fragment currently sits
        // in ll_fragment.
        FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
        if (isUser) {
            // getInstance may return an instance that is already alive; its arguments are
            // overwritten with a new bundle each time.
            userFragment = HMPeopleNFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("PRO_ID",projid);
            bundle.putString("LOT_ID",gameId);
            userFragment.setArguments(bundle);
            ts.replace(com.elvito.caiyou.R.id.ll_fragment, userFragment);
        } else {
            selfFragment = MyBuyFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("PRO_ID",projid);
            bundle.putString("LOT_ID",gameId);
            // Only MyBuyFragment receives the cancel flag, which it passes on to its adapter.
            bundle.putBoolean("CAN_CANCEL",cancel);
            selfFragment.setArguments(bundle);
            ts.replace(com.elvito.caiyou.R.id.ll_fragment, selfFragment);
        }
        ts.commit();
    }

    @Override
    protected void bindEvent() {

    }
}
