/*
 * Hosts a soccer tab and a basketball tab that share one frame, switching between their fragments
 * by hiding one and showing or adding the other in a single transaction. The starting tab and a
 * value for the soccer fragment come from intent extras, which must be read before initView calls
 * selectFragment, since that method reads both fields. Tab clicks arrive through onViewClicked;
 * the match button opens MyWatchMatchActivity, and the back arrow finishes the screen.
 */
package com.prirara.activity.scorenewtype;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.elvito.caiyou.R;

public class LiveNewTypeActivity extends BaseLActivity {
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
    @BindView(R.id.iv_back)
    ImageView iv_back;
    SoccerNewTypeFragment soccerNewTypeFragment;
    BasketNewTypeFragment basketNewTypeFragment;
    /**
     * Starting tab: 0 is soccer and 1 is basketball; any other value matches no case in
     * selectFragment, so on first load no fragment is added and neither tab is restyled.
     */
    int select1 = 0;//0 足球  1篮球
    /**
     * Reaches SoccerNewTypeFragment.getInstance only when the soccer fragment is first created, so
     * later values never reach an existing instance.
     */
    int select2 = 0;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // getIntExtra falls back to 0 when an extra is absent; if reading fails, the exception is
        // printed and both fields keep 0.
        try {
            if (getIntent() != null) {
                select1 = getIntent().getIntExtra("bifen_select1",0);
                select2 = getIntent().getIntExtra("bifen_select2",0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Paints the status bar white with dark icons and ties it to the layout's statusBarView.
        mImmersionBar.statusBarColorTransformEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(com.keyboard.view.R.color.white)
                .statusBarView(statusBarView)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // The arrow is made visible here, and bindEvent gives it a click that finishes the
        // activity.
        iv_back.setVisibility(View.VISIBLE);
        selectFragment(select1);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        iv_back.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_livenewtype;
    }

    /**
     * Fragments left in the FragmentManager after recreation are first looked up by tag, so they
     * are reused instead of being added a second time. For example, opening basketball for the
     * first time hides soccer and adds a new fragment tagged "tab_basket"; returning to soccer
     * shows the existing instance, which keeps its state.
     */
    private void selectFragment(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (soccerNewTypeFragment == null) {
            soccerNewTypeFragment = (SoccerNewTypeFragment) fragmentManager.findFragmentByTag("tab_soccer");
        }
        if (basketNewTypeFragment == null) {
            basketNewTypeFragment = (BasketNewTypeFragment) fragmentManager.findFragmentByTag("tab_basket");
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every known fragment before the chosen one is shown keeps exactly one visible in
        // the frame.
        hideFragment(transaction);
        switch (position) {
            case 0:
                // The selected tab gets a blue stroke and white text, and the other tab gets a
                // grey stroke and the ki_text_more colour; case 1 uses the "_relative" drawables.
                tvTabSoccer.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rect_stroke_blue));
                tvTabBasket.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rect_stroke_grey));
                tvTabSoccer.setTextColor(ContextCompat.getColor(this, com.keyboard.view.R.color.white));
                tvTabBasket.setTextColor(ContextCompat.getColor(this, R.color.ki_text_more));
                if (soccerNewTypeFragment == null) {
                    soccerNewTypeFragment = (SoccerNewTypeFragment) SoccerNewTypeFragment
                            .getInstance(select2);
                    transaction.add(R.id.fl_content, soccerNewTypeFragment, "tab_soccer");
                } else {
                    transaction.show(soccerNewTypeFragment);
                }
                break;
            case 1:
                tvTabBasket.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rect_stroke_blue_relative));
                tvTabSoccer.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rect_stroke_grey_relative));
                tvTabBasket.setTextColor(ContextCompat.getColor(this, com.keyboard.view.R.color.white));
                tvTabSoccer.setTextColor(ContextCompat.getColor(this, R.color.ki_text_more));
                if (basketNewTypeFragment == null) {
                    basketNewTypeFragment = new BasketNewTypeFragment();
                    transaction.add(R.id.fl_content, basketNewTypeFragment, "tab_basket");
                } else {
                    transaction.show(basketNewTypeFragment);
                }
                break;
        }
        // commitAllowingStateLoss does not throw if the state has already been saved, but a switch
        // made then can be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (soccerNewTypeFragment != null) {
            transaction.hide(soccerNewTypeFragment);
        }
        if (basketNewTypeFragment != null) {
            transaction.hide(basketNewTypeFragment);
        }
    }

    @OnClick({R.id.tv_tab_soccer, R.id.tv_tab_basket, R.id.tv_match})
    public void onViewClicked(View view) {
        // The three ids match those that the binding class routes to this method.
        switch (view.getId()) {
            case R.id.tv_tab_soccer:
                selectFragment(0);
                break;
            case R.id.tv_tab_basket:
                selectFragment(1);
                break;
            case R.id.tv_match:
                startAct(MyWatchMatchActivity.class);
                break;
        }
    }

}
