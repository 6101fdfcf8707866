/*
 * Shows the detail of one project in a single-page ViewPager, choosing the detail fragment from
 * the project and game ids. initParams builds a TradeBean from push extras, from a deep-link URI
 * or from a serialized extra, and it also reads the order extras. initViewPager then reads that
 * bean, so initParams must have run before initView. push_type is made non-null at the end of
 * initParams and decides whether leaving by the top bar or the back key opens SplashActivity
 * first. Every exit goes through finish, which broadcasts a "finish_bet_page" action before
 * closing.
 */
package com.prirara.indexdz;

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

public class ProjectDzActivity extends BaseLActivity {
    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(com.elvito.caiyou.R.id.viewPager)
    ViewPager viewPager;

    public int projectType = 0;

    String projectId = "";
    String gameId = "";
    private TradeBean tradeBean;

    /**
     * Only "1" changes how the screen is left; any other value, including an unexpected one from
     * the intent, just finishes.
     */
    private String push_type = "0";//0代表非推送

    /**
     * These defaults hold only when there is no intent; otherwise all three are overwritten with
     * the extras, which may be null.
     */
    private String ordertype = "-1";
    private String orderNo = "";
    private String tstate = "";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_project_new;
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(com.elvito.caiyou.R.color.main_color)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initParams() {
        Intent intent = getIntent();

        if (intent != null) {
            // Push path: both the game id extra and the project id extra must be non-empty.
            // push_type comes from PUSH_COMMING and may be null here, which the check after this
            // block covers.
            if (StringUtil.isNotEmpty(intent.getStringExtra(SystemConfig.PUSH_GID)) && StringUtil.isNotEmpty(intent.getStringExtra(SystemConfig.PUSH_PID))) {
                tradeBean = new TradeBean();
                tradeBean.setGid(intent.getStringExtra(SystemConfig.PUSH_GID));
                tradeBean.setHid(intent.getStringExtra(SystemConfig.PUSH_PID));
                push_type = intent.getStringExtra(SystemConfig.PUSH_COMMING);

            } else if (getIntent().getData() != null) {
                Uri uri = getIntent().getData();

                tradeBean = new TradeBean();
                tradeBean.setGid(uri.getQueryParameter("lotid"));
                tradeBean.setHid(uri.getQueryParameter("projid"));

            } else {
                // Fallback path: tradeBean is null when no "key_trade" extra was passed.
                tradeBean = (TradeBean) intent.getSerializableExtra("key_trade");
            }

            ordertype = intent.getStringExtra("ordertype");
            orderNo = intent.getStringExtra("ORDER_NO");
            tstate = intent.getStringExtra("tstate");
        }

        // Keeps push_type non-null so the back handling can compare it with "0" and "1".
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
        String[] title = {"方案详情"};
        List<Fragment> fragmentList = new ArrayList<Fragment>();

        // projectId stays "" unless the bean has a non-empty hid, so the prefix checks below never
        // see null.
        if (tradeBean != null && StringUtil.isNotEmpty(tradeBean.getHid())) {

            projectId = tradeBean.getHid();
            gameId = tradeBean.getGid();
        }

        // Only ids starting with "DG" or "MD" are matched by game. For example, "DG1001" with a
        // DLT game gets DzSzcDetailFragment and with a ZC game gets DzZcDetailFragment; every
        // other case, including an empty projectId, gets DzJzDetailFragment.
        if (projectId.startsWith("DG") || projectId.startsWith("MD")) {//如果是代购
            if (GameConfig.isJCZQ(gameId)) {//竞足
                fragmentList.add(DzJzDetailFragment.getInstance(tradeBean, ordertype, orderNo));
            } else if (GameConfig.isBD(gameId)) {//北单
                fragmentList.add(DzJzDetailFragment.getInstance(tradeBean, ordertype, orderNo));
            } else if (GameConfig.isDLT(gameId) ||             //大乐透
                    GameConfig.isP3(gameId) ||             //排列3
                    GameConfig.isP5(gameId) ||             //排列5
                    GameConfig.isQXC(gameId)) {         //七星彩
                fragmentList.add(DzSzcDetailFragment.getInstance(tradeBean, ordertype, orderNo));
            } else if (GameConfig.isZC(gameId)) {//足彩
                fragmentList.add(DzZcDetailFragment.getInstance(tradeBean, ordertype, orderNo));
            } else {
                fragmentList.add(DzJzDetailFragment.getInstance(tradeBean, ordertype, orderNo));
            }
        } else {
            fragmentList.add(DzJzDetailFragment.getInstance(tradeBean, ordertype, orderNo));
        }

        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), title, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so every page is kept alive instead of being recreated
        // on swipe.
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void bindEvent() {
        // Push type "1" returns to SplashActivity before closing; the other branches only close.
        topBarView.setLeftClick(v -> {
            if ("0".equals(push_type)) {
                finish();
            } else if ("1".equals(push_type)) {
                startAct(SplashActivity.class);
                finish();
            } else {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For push type "1", any back press opens SplashActivity and finishes. Otherwise only the
        // first back event (repeat count 0) finishes and is consumed, and repeats go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && "1".equals(push_type)) {
            startAct(SplashActivity.class);
            finish();
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Sent on every way out, since both the top bar and the back key end in finish.
        Intent broadLeave = new Intent();
        broadLeave.setAction("finish_bet_page");

        sendBroadcast(broadLeave);

        super.finish();
    }

}
