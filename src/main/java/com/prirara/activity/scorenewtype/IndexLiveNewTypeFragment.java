/*
 * Hosts a soccer and a basketball child fragment in fl_content and switches between them from two
 * tab views. A third view opens MyWatchMatchActivity. Each child is created on its first selection
 * and added once, and later switches only hide and show it, so its state survives tab changes.
 * initView opens the soccer tab first, which needs the tab views already bound.
 */
package com.prirara.activity.scorenewtype;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseFragment;
import com.elvito.caiyou.R;

public class IndexLiveNewTypeFragment extends BaseFragment {
    @BindView(R.id.tv_tab_soccer)
    TextView tvTabSoccer;
    @BindView(R.id.tv_tab_basket)
    TextView tvTabBasket;
    @BindView(R.id.tv_match)
    TextView tvMymatch;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.statusBarView)
    View statusBarView;

    /**
     * Stays null until its tab is first selected. Once non-null, the fragment is already attached
     * to the child manager and is only shown or hidden.
     */
    SoccerNewTypeFragment soccerNewTypeFragment;
    BasketNewTypeFragment basketNewTypeFragment;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_livenewtype;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColorTransformEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(com.keyboard.view.R.color.white)
                .statusBarView(statusBarView)
                .init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Soccer is the default tab on every fresh view creation.
        selectFragment(0);
    }

    /**
     * 选择Fragment
     */
    private void selectFragment(int i) {
        // The child manager keeps the nested fragments owned by this fragment rather than by the
        // activity.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Hiding both first makes only the chosen fragment visible. An index other than 0 or 1
        // leaves both hidden and only commits the hides.
        hideFragment(ft);
        switch (i) {
            case 0:
                // The selected tab gets the blue stroke and white text, and the other gets grey.
                // The basketball case uses the "_relative" drawable variants instead.
                tvTabSoccer.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_rect_stroke_blue));
                tvTabBasket.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_rect_stroke_grey));
                tvTabSoccer.setTextColor(ContextCompat.getColor(getActivity(), com.keyboard.view.R.color.white));
                tvTabBasket.setTextColor(ContextCompat.getColor(getActivity(), R.color.ki_text_more));
                if (soccerNewTypeFragment == null) {
                    soccerNewTypeFragment = new SoccerNewTypeFragment();
                    ft.add(R.id.fl_content, soccerNewTypeFragment);
                } else {
                    ft.show(soccerNewTypeFragment);
                }
                break;
            case 1:
                tvTabBasket.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_rect_stroke_blue_relative));
                tvTabSoccer.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_rect_stroke_grey_relative));
                tvTabBasket.setTextColor(ContextCompat.getColor(getActivity(), com.keyboard.view.R.color.white));
                tvTabSoccer.setTextColor(ContextCompat.getColor(getActivity(), R.color.ki_text_more));
                if (basketNewTypeFragment == null) {
                    basketNewTypeFragment = new BasketNewTypeFragment();
                    ft.add(R.id.fl_content, basketNewTypeFragment);
                } else {
                    ft.show(basketNewTypeFragment);
                }
                break;
        }
        // Allows the commit even after the host's state has been saved, so a tab switch then does
        // not throw, though that change may not be restored.
        ft.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction ft) {
        if (soccerNewTypeFragment != null) ft.hide(soccerNewTypeFragment);
        if (basketNewTypeFragment != null) ft.hide(basketNewTypeFragment);
    }

    @OnClick({R.id.tv_tab_soccer, R.id.tv_tab_basket, R.id.tv_match})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opening the activity leaves the current tab and its fragments unchanged.
            case R.id.tv_match:
                startAct(MyWatchMatchActivity.class);
                break;
            case R.id.tv_tab_soccer:
                selectFragment(0);
                break;
            case R.id.tv_tab_basket:
                selectFragment(1);
                break;
        }
    }
}
