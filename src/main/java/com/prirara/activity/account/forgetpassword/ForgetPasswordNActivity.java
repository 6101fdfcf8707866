/*
 * Password-recovery screen with two tabs, phone and email, each backed by its own fragment in a
 * ViewPager. initView builds the title array and the fragment list in matching order and hands
 * both to CommonPagerAdapter. It then links the TabLayout to the pager so that the tab labels come
 * from the adapter.
 */
package com.prirara.activity.account.forgetpassword;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

import java.util.ArrayList;

/**
 * 忘记密码
 *
 */
public class ForgetPasswordNActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tab_find)
    TabLayout tabFind;
    @BindView(R.id.vp_find)
    ViewPager vpFind;


    private FIndBuyPhoneFragment phoneFragment;
    private FindBuyEmailFragment emailFragment;
    private ArrayList<Fragment> fragmentsList;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_forget_password;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar gets dark icons over a transparent background, with the layout's
        // statusBarView as its spacer; init applies these settings.
        mImmersionBar.statusBarDarkFont(true).transparentStatusBar().statusBarView(R.id.statusBarView);
        mImmersionBar.init();
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("找回密码");
        topBarView.setLeftAndRightVisibility(true, false);

        // Titles are matched to fragments by index, so this order must follow the order of the
        // adds below.
        String[] titles = new String[]{
                "手机找回",
                "邮箱找回",
        };

        fragmentsList = new ArrayList<>();
        phoneFragment = new FIndBuyPhoneFragment();
        emailFragment = new FindBuyEmailFragment();

        fragmentsList.add(phoneFragment);
        fragmentsList.add(emailFragment);

        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), titles, fragmentsList);
        vpFind.setAdapter(pagerAdapter);
        // setupWithViewPager comes after setAdapter so that the tabs are created from the
        // adapter's pages.
        tabFind.setupWithViewPager(vpFind);
        
    }

    @Override
    protected void bindEvent() {

    }


}
