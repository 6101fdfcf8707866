/*
 * Order detail screen with two tabs: the first shows the order's content and the second its
 * status. initParams builds a TradeBean from push extras, a deep-link URI or a serialized extra,
 * and reads the push flag that decides the back behaviour. initViewPager picks the first tab's
 * fragment from the order id prefix and the game family. Each call to finish broadcasts
 * "finish_bet_page" before closing.
 */
package com.prirara.activity.project;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;

import com.prirara.activity.splash.SplashActivity;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.TradeBean;
import com.prirara.config.GameConfig;
import com.prirara.config.SystemConfig;
import com.prirara.fragment.project.BdProjectFragment;
import com.prirara.fragment.project.GyjProjectFragment;
import com.prirara.fragment.project.HmProjectFragment;
import com.prirara.fragment.project.MatchProjectFragment;
import com.prirara.fragment.project.ProjectStatusFragment;
import com.prirara.fragment.project.SzcProjectFragment;
import com.prirara.fragment.project.ZcProjectFragment;
import com.prirara.indexcm.ProjectNewActivity;
import com.prirara.ui.TopBarView;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单的详情
 */
public class ProjectActivity extends BaseLActivity {

    /** The order detail screen of a game: this one for pool and number games, ProjectNewActivity for match games. */
    public static Class<? extends Activity> screenFor(String gid) {
        // Any gid outside isZC and isSZC, null included, yields ProjectNewActivity.
        return gid != null && (GameConfig.isZC(gid) || GameConfig.isSZC(gid)) ? ProjectActivity.class : ProjectNewActivity.class;
    }

    /**
     * Set through setTopBarTitle; getPermission passes it along with the order ids.
     */
    public int projectType = 0; //0 代购，1 合买
    private TradeBean tradeBean;
    /**
     * "1" marks a launch from a push whose back action goes to SplashActivity. It stays "0" unless
     * the push path sets it.
     */
    private String push_type = "0";
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initParams() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        } else {
            // Sources are tried in order. Push extras win only when both game and order ids are
            // non-empty, then come the URI's "lotid" and "projid" query parameters, then the
            // "key_trade" extra. push_type is read only on the push path.
            if (StringUtil.isNotEmpty(intent.getStringExtra(SystemConfig.PUSH_GID))
                    && StringUtil.isNotEmpty(intent.getStringExtra(SystemConfig.PUSH_PID))) {
                tradeBean = new TradeBean();
                tradeBean.setGid(intent.getStringExtra(SystemConfig.PUSH_GID));
                tradeBean.setHid(intent.getStringExtra(SystemConfig.PUSH_PID));
                push_type = intent.getStringExtra(SystemConfig.PUSH_COMMING);
            } else if (getIntent().getData() != null) {
                Uri oUri = getIntent().getData();
                tradeBean = new TradeBean();
                tradeBean.setGid(oUri.getQueryParameter("lotid"));
                tradeBean.setHid(oUri.getQueryParameter("projid"));
            } else {
                tradeBean = (TradeBean) intent.getSerializableExtra("key_trade");
            }
        }
        // The push flag extra may be absent, so null is reset to "0".
        if (push_type == null) {
            push_type = "0";
        }
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent(R.string.project_detail);
        topBarView.setLeftAndRightVisibility(true, false);
        initViewPager();
    }

    private void initViewPager() {
        String[] titles;
        // Two titles for exactly the two fragments added below, one per tab.
        titles = new String[]{"预约详情", "订单状态"};
        List<Fragment> fragments = new ArrayList<>();
        String hid = "";
        String gid = "";
        // Without a TradeBean, or with an empty order id, both ids stay "", so the prefix test
        // below fails.
        if (tradeBean != null && StringUtil.isNotEmpty(tradeBean.getHid())) {
            hid = tradeBean.getHid();
            gid = tradeBean.getGid();
        }
        boolean isGid84 = "84".equals(gid);
        // Order ids starting with "DG" take the first matching game family in this order, with
        // HmProjectFragment as the fallback. For example, hid "DG123" with a ZC gid opens
        // ZcProjectFragment. Other ids always get HmProjectFragment, told whether gid is "84".
        if (hid.startsWith("DG")) {
            // Replaces the generic title set in initView with the project_dg_detail title and
            // hides the right button.
            setTopBarTitle(0, false);
            if (GameConfig.isJCLQ(gid) || GameConfig.isJCZQ(gid)) {
                fragments.add(MatchProjectFragment.getInstance(tradeBean));
            } else if (GameConfig.isZC(gid)) {
                fragments.add(ZcProjectFragment.getInstance(tradeBean));
            } else if (GameConfig.isBD(gid)) {
                fragments.add(BdProjectFragment.getInstance(tradeBean));
            } else if (GameConfig.isSZC(gid)) {
                fragments.add(SzcProjectFragment.getInstance(tradeBean));
            } else if (GameConfig.isGYJ(gid)) {
                fragments.add(GyjProjectFragment.getInstance(tradeBean));
            } else {
                fragments.add(HmProjectFragment.getInstance(tradeBean, isGid84));
            }
        } else {
            fragments.add(HmProjectFragment.getInstance(tradeBean, isGid84));
        }

        // The status tab gets the bean's raw ids whenever a bean exists, even if its order id is
        // empty, and the "" fallbacks otherwise.
        if (tradeBean != null) {
            fragments.add(ProjectStatusFragment.getInstance(tradeBean.getGid(), tradeBean.getHid()));
        } else {
            fragments.add(ProjectStatusFragment.getInstance(gid, hid));
        }
        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void bindEvent() {
        Activity act = this;
        // Only push_type "1" restarts at SplashActivity before closing; every other value just
        // closes.
        topBarView.setLeftClick(v->{
            if ("0".equals(push_type)){
                finish();
            } else if ("1".equals(push_type)){
                startAct(SplashActivity.class);
                finish();
            } else{
                finish();
            }
        });

        // The share button shown by setTopBarTitle requests these permissions with request code
        // 200, and the result goes to permissionListener.
        topBarView.setRightImgClick(v  -> {
            AndPermission.with(act)
                    .requestCode(200)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                            .ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission
                            .READ_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS)
                    .callback(permissionListener)
                    .start();
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press from a push opens SplashActivity and finishes, then still returns the
        // superclass result. Any other first back press finishes and consumes the event, while
        // repeats go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && "1".equals(push_type)) {
            startAct(SplashActivity.class);
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void getPermission() {
        if (tradeBean != null) {
            showView(tradeBean.getGid(), tradeBean.getHid(), projectType);
        }
    }

    private void showView(String gid, String hid, int type) {

    }

    /**
     * isCpDetail takes precedence over type. Type 1 shows the project_hm_detail title with the
     * share image, type 0 shows the project_dg_detail title with the right button hidden, and
     * other types only update projectType.
     */
    public void setTopBarTitle(int type, boolean isCpDetail) {
        projectType = type;
        if (isCpDetail) {
            topBarView.setTitleContent(R.string.project_cp_detail);
            topBarView.setRightImg(R.drawable.btn_share);
        } else {
            if (type == 1) {
                topBarView.setTitleContent(R.string.project_hm_detail);
                topBarView.setRightImg(R.drawable.btn_share);
            } else if (type == 0) {
                topBarView.setTitleContent(R.string.project_dg_detail);
                topBarView.setLeftAndRightVisibility(true, false);
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_project;
    }

    @Override
    public void finish() {
        // The broadcast goes out on every call to finish, including back presses and the top bar's
        // left button.
        Intent i=new Intent();
        i.setAction("finish_bet_page");
        sendBroadcast(i);
        super.finish();
    }
}
