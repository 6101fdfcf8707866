/*
 * Hosts two follow-list fragments in a CustomViewPager and lets the user switch between them
 * through a popup menu anchored on the right-hand title text. initView builds the fragments,
 * adapter and title, then calls initPopupWindow. Tapping the title text shows the popup and dims
 * the window to 0.8 alpha. Choosing a row calls setDocType, which relabels the text and moves the
 * pager, and then closes the popup. Every dismissal restores full alpha and the collapsed arrow,
 * and onPause closes any open popup.
 */
package com.prirara.activity.follow;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.fragment.follow.FollowHmFragment;
import com.prirara.fragment.follow.FollowSdFragment;
import com.prirara.ui.CustomViewPager;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;

/**
 * 跟单管理
 */
public class FollowManagerActivity extends BaseLActivity {
    @BindView(R.id.rightTitleChooseTv)
    TextView rightTitleChooseTv;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    /**
     * These values double as pager indices. Index 0 must hold FollowHmFragment and index 1
     * FollowSdFragment, matching the order in which initView adds them.
     */
    public static final int TYPE_DOC_HM = 0;//合买
    public static final int TYPE_DOC_SD = 1;//晒单

    private ArrayList<Fragment> fragments;
    private CommonPagerAdapter pagerAdapter;

    @Override
    protected void initView() {
        fragments = new ArrayList<>();

        // The order of these adds defines the pages that setDocType selects by type.
        fragments.add(new FollowHmFragment());
        fragments.add(new FollowSdFragment());

        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(),
                new String[]{"合买", "晒单"}, fragments);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        titleTv.setText(R.string.doc_manager);

        // Runs after the title view is set up, because the popup setup reads rightTitleChooseTv.
        initPopupWindow();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_follow_manager;
    }

    @OnClick({R.id.backBtn, R.id.rightTitleChooseTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.rightTitleChooseTv:
                if (popupWindow != null) {
                    // Shows the popup below the title text, dims the window and turns the arrow to
                    // its expanded state. The dismiss listener reverses all three.
                    popupWindow.showAsDropDown(rightTitleChooseTv);
                    backgroundAlpha(0.8f);
                    ViewUtil.setTextExpandWhiteDrawable(this, true, rightTitleChooseTv);
                }
                break;
        }
    }

    PopupWindow popupWindow;

    private void initPopupWindow() {
        ViewUtil.setTextExpandWhiteDrawable(this, false, rightTitleChooseTv);

        popupWindow = new PopupWindow();

        View popView = LayoutInflater.from(this).inflate(R.layout.pop_record_doc, null);

        LinearLayout hmView = popView.findViewById(R.id.hmView);
        LinearLayout sdView = popView.findViewById(R.id.sdView);

        // Being focusable lets the popup take the back key and outside touches. The background
        // drawable set next lets older platform versions close it on a touch outside.
        popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置PopuWindow消失之后的状态,通常是设置背景透明度
        popupWindow.setOnDismissListener(() -> {
            backgroundAlpha(1f);
            ViewUtil.setTextExpandWhiteDrawable(this, false, rightTitleChooseTv);
        });
        hmView.setOnClickListener(v -> {
            // The page changes before the popup is dismissed. The dismiss listener then restores
            // the alpha and arrow.
            setDocType(TYPE_DOC_HM);
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        sdView.setOnClickListener(v -> {
            setDocType(TYPE_DOC_SD);
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the popup on pause also fires the dismiss listener. The window is therefore back
        // at full alpha when the activity returns.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    private void setDocType(int type) {
        // A type at or beyond the fragment count is ignored. For example, type 1 with two
        // fragments passes, but type 2 changes nothing.
        if (fragments != null && fragments.size() > type) {
            // Any type other than TYPE_DOC_HM gets the share_project label.
            rightTitleChooseTv.setText(type == TYPE_DOC_HM ? R.string.hemai : R.string.share_project);
            viewPager.setCurrentItem(type);
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The alpha applies to the whole activity window: 0.8 dims it and 1 restores it. The
        // change takes effect only when setAttributes is called.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

}
