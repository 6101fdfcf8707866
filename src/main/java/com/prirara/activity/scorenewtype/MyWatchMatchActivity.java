/*
 * Switches between two fragments, MySoccerNewTypeFragment and MyBasketNewTypeFragment, inside one
 * container and restyles the two tab labels to mark the chosen one. Each fragment is created and
 * added on its first selection and is only shown or hidden afterwards, so its state survives
 * switching. The close icon finishes the activity. On destroy, an EventBus event with code 117 is
 * posted.
 */
package com.prirara.activity.scorenewtype;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.elvito.caiyou.R;

import org.greenrobot.eventbus.EventBus;

/**
 * des:自选赛事
 */
public class MyWatchMatchActivity extends BaseLActivity {
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_tab_soccer)
    TextView tvTabSoccer;
    @BindView(R.id.tv_tab_basket)
    TextView tvTabBasket;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.statusBarView)
    View statusBarView;

    MySoccerNewTypeFragment soccerNewTypeFragment;
    MyBasketNewTypeFragment basketNewTypeFragment;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mywatchmatch;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarColorTransformEnable(false)
                //状态栏字体是深色，不写默认为亮色
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(com.keyboard.view.R.color.white)
                .statusBarView(statusBarView)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        selectFragment(0);
    }

    /**
     * Hides every fragment already created, then adds or shows the chosen one in the same
     * transaction, so only one is visible at a time. Only indexes 0 and 1 are handled; any other
     * index leaves both hidden.
     */
    private void selectFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (index) {
            case 0:
                // Tab 0 uses the plain stroke drawables, while tab 1 uses the _relative variants.
                tvTabSoccer.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rect_stroke_blue));
                tvTabBasket.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rect_stroke_grey));
                tvTabSoccer.setTextColor(ContextCompat.getColor(this, com.keyboard.view.R.color.white));
                tvTabBasket.setTextColor(ContextCompat.getColor(this, R.color.ki_text_more));
                if (soccerNewTypeFragment == null) {
                    soccerNewTypeFragment = new MySoccerNewTypeFragment();
                    transaction.add(R.id.fl_content, soccerNewTypeFragment);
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
                    basketNewTypeFragment = new MyBasketNewTypeFragment();
                    transaction.add(R.id.fl_content, basketNewTypeFragment);
                } else {
                    transaction.show(basketNewTypeFragment);
                }
                break;
        }
        // Lets the switch commit even after the activity's state has been saved, at the cost that
        // the change may be lost when the state is restored.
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

    /**
     * One handler covers the close icon and both tabs, dispatching on the clicked view's id.
     */
    @OnClick({R.id.iv_close, R.id.tv_tab_soccer, R.id.tv_tab_basket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_tab_soccer:
                selectFragment(0);
                break;
            case R.id.tv_tab_basket:
                selectFragment(1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy with the payload true, so subscribers to code 117 hear that
        // this screen has closed.
        EventBus.getDefault().post(new MessageEvent<>(117, true));
    }
}
