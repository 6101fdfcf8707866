/*
 * Shows one betting project's details as the single page of a ViewPager. initParams fills a
 * TradeBean from push extras, a deep-link URI or a serialized "key_trade" extra. initViewPager
 * then reads that bean's hid and gid to pick the detail fragment, so initParams must have run
 * before initView. push_type is set only on the push path and decides how leaving works: "1" opens
 * SplashActivity first. Every exit goes through the overridden finish, which broadcasts the
 * "finish_bet_page" action.
 */
package com.prirara.indexcm;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.splash.SplashActivity;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.TradeBean;
import com.prirara.config.GameConfig;
import com.prirara.config.SystemConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyoudz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 投注方案
 */
public class ProjectNewActivity extends BaseLActivity {
    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(com.elvito.caiyou.R.id.viewPager)
    ViewPager viewPager;

    public int projectType = 0;// 0方案

    /**
     * These start as empty strings so the startsWith checks in initViewPager need no null check.
     * With no bean or an empty hid, projectId stays "" and the page falls through to
     * JzJlDetailFragment.
     */
    String projectId = "";
    String gameId = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        // White status bar with dark icons, so the icons stay visible on the light background.
        mImmersionBar.statusBarColor(com.keyboard.view.R.color.white).statusBarDarkFont(true).init();
    }

    private TradeBean tradeBean;
    private String push_type = "0";//是否是推送消息过来的  1是  0不是

    @Override
    protected void initParams() {
        if (null != getIntent()) {
            Intent data = getIntent();
            // The push path needs both the game id and the project id to be non-empty; otherwise
            // the data URI or the serialized extra is used.
            if (StringUtil.isNotEmpty(data.getStringExtra(SystemConfig.PUSH_GID)) && StringUtil.isNotEmpty(data.getStringExtra(SystemConfig.PUSH_PID))) {
                //是推送消息过来的
                tradeBean = new TradeBean();
                tradeBean.setGid((data.getStringExtra(SystemConfig.PUSH_GID)));
                tradeBean.setHid((data.getStringExtra(SystemConfig.PUSH_PID)));
                // This may be null when the extra is absent; the check after this block resets it
                // to "0".
                push_type = data.getStringExtra(SystemConfig.PUSH_COMMING);
            } else if (getIntent().getData() != null) {
                //外链
                Uri uri = getIntent().getData();
                tradeBean = new TradeBean();
                // lotid becomes the game id and projid the project id; a missing query parameter
                // leaves that value null.
                tradeBean.setGid(uri.getQueryParameter("lotid"));
                tradeBean.setHid(uri.getQueryParameter("projid"));
            } else {
                //获取彩票类型  玩法
                tradeBean = (TradeBean) getIntent().getSerializableExtra("key_trade");
            }
        }

        if (push_type == null) {
            push_type = "0";
        }

    }

    @Override
    protected void initView() {
        topBarView.setTitleContent(com.elvito.caiyou.R.string.project_detail);
        topBarView.setLeftAndRightVisibility(true, false);
        initViewPager();
    }

    private void initViewPager() {
        String[] title = new String[]{"预约详情"};
        List<Fragment> fragments = new ArrayList<>();


        if (tradeBean != null && StringUtil.isNotEmpty(tradeBean.getHid())) {
            projectId = tradeBean.getHid();
            gameId = tradeBean.getGid();
        }

        // Example: projectId "DG100" with a game that passes GameConfig.isBD shows
        // BdDetailFragment. "DG100" with any other game, or any id without the "DG" or "MD"
        // prefix, shows JzJlDetailFragment.
        if (projectId.startsWith("DG") || projectId.startsWith("MD")) {//单关
            if (GameConfig.isJCZQ(gameId)) {
                fragments.add(JzJlDetailFragment.getInstance(tradeBean));
            } else if (GameConfig.isBD(gameId)) {//北单
                fragments.add(BdDetailFragment.getInstance(tradeBean));
            } else {
                fragments.add(JzJlDetailFragment.getInstance(tradeBean));
            }
        } else {//串关
            fragments.add(JzJlDetailFragment.getInstance(tradeBean));
        }

        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager(),
                title, fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the page count so every page stays alive; with one fragment the limit
        // is 1.
        viewPager.setOffscreenPageLimit(fragments.size());

    }


    @Override
    protected void loadData() {
    }

    @Override
    protected void bindEvent() {
        topBarView.setLeftClick(view -> {
            if ("0".equals(push_type)) {//普通的方案页面
                finish();
            } else if ("1".equals(push_type)) {
                //是推送过来的
                startAct(SplashActivity.class);
                finish();
            } else {
                finish();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_project_new;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // A back press after arriving from a push returns to SplashActivity. This branch does not
        // return true, so the event still reaches super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && "1".equals(push_type)) {
            startAct(SplashActivity.class);
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // This runs for every exit, top bar or back key, so receivers registered for
        // "finish_bet_page" are told each time this page closes.
        Intent intent = new Intent();
        intent.setAction("finish_bet_page");//action与接收器相同
        sendBroadcast(intent);
        super.finish();
    }
}
