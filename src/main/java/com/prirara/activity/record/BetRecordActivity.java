/*
 * Shows the user's bet records as six filtered pages in a pager that cannot be swiped, switched by
 * a radio group, with a drop-down popup that chooses how far back the records go. initView builds
 * the popup and the pages, and bindEvent maps each radio button to a page index. Picking a range
 * stores it, relabels dateTv and asks every page to reload. While the popup is open the window is
 * dimmed and dateTv shows an expanded arrow; the dismiss listener restores both, so every way of
 * closing it, including onPause, resets the screen.
 */
package com.prirara.activity.record;

import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IntDef;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.fragment.record.BetRecordFragment;
import com.prirara.ui.MyViewPager;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;

public class BetRecordActivity extends BaseLActivity {

    /**
     * Filled by the binding class when the activity is bound; null before that and after unbind.
     */
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    /**
     * Null until initPopupWindow runs; the click and pause handlers check for that.
     */
    PopupWindow popupWindow;

    //提前1周
    public static final int TYPE_RANGE_WEEK = 0;
    //提前1个月
    public static final int TYPE_RANGE_MONTH_ONE = 1;
    //提前3个月
    public static final int TYPE_RANGE_MONTH_THREE = 2;

    /**
     * Starts at one week; read by getDayRangeType and changed only through setDayRangeType.
     */
    private int dayRangeType = TYPE_RANGE_WEEK;
    /**
     * Page order here fixes the indices used by setViewPagerPos: 0 all, 1 the "3" first argument,
     * 2 DG, 3 HM, 4 CP, 5 the "1" first argument.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected void initParams() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bet_record;
    }

    @Override
    protected void initView() {
        initPopupWindow();
        // Titles go to the adapter by position alongside fragments, so the record_bet array needs
        // one entry per page in the same order.
        String[] titles = getResources().getStringArray(R.array.record_bet);
        fragments = new ArrayList<>();
        fragments.add(BetRecordFragment.getInstance("", ""));//全部
        fragments.add(BetRecordFragment.getInstance("3", ""));//未开奖
        fragments.add(BetRecordFragment.getInstance("", "DG"));
        fragments.add(BetRecordFragment.getInstance("", "HM"));//合买
        fragments.add(BetRecordFragment.getInstance("", "CP"));
        fragments.add(BetRecordFragment.getInstance("1", ""));
        CommonPagerAdapter commonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(commonPagerAdapter);
        // Keeps every page alive off screen, so the loadData calls in refreshFragment reach pages
        // that are not visible; with six pages the limit is 6.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    private void initPopupWindow() {
        // Starts dateTv with its collapsed arrow.
        ViewUtil.setTextExpandWhiteDrawable(this, false, dateTv);
        popupWindow = new PopupWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.pop_record_bet, null);
        LinearLayout weekView = (LinearLayout) view.findViewById(R.id.weekView);
        LinearLayout monthOneView = (LinearLayout) view.findViewById(R.id.monthOneView);
        LinearLayout monthThreeView = (LinearLayout) view.findViewById(R.id.monthThreeView);
        // The final true makes the popup focusable, so it takes key and touch input while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A transparent background drawable; with a background set, touching outside the popup
        // dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Every close path runs through here, which is why the option handlers do not undim the
        // window or collapse the arrow themselves.
        popupWindow.setOnDismissListener(() -> {
            backgroundAlpha(1.0f);
            ViewUtil.setTextExpandWhiteDrawable(BetRecordActivity.this, false, dateTv);
        });
        // Each option stores the range and updates the label first, then closes the popup, then
        // reloads all pages.
        weekView.setOnClickListener(view1 -> {
            setDayRangeType(TYPE_RANGE_WEEK);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            refreshFragment();
        });
        monthOneView.setOnClickListener(view1 -> {
            setDayRangeType(TYPE_RANGE_MONTH_ONE);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            refreshFragment();
        });
        monthThreeView.setOnClickListener(view1 -> {
            setDayRangeType(TYPE_RANGE_MONTH_THREE);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            refreshFragment();
        });
    }

    @Override
    protected void bindEvent() {
        // Swiping is turned off, so the radio group is the only way to change pages.
        viewPager.setScrollble(false);
        // Radio ids map to pages 0 to 5 in the order the fragments were added; the date selector
        // is hidden only on page 1, the "3" page.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.qbRadioBtn:
                    setViewPagerPos(0);
                    dateTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.noOpenRadioBtn:
                    setViewPagerPos(1);
                    dateTv.setVisibility(View.GONE);
                    break;
                case R.id.dgRadioBtn:
                    setViewPagerPos(2);
                    dateTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.hmRadioBtn:
                    setViewPagerPos(3);
                    dateTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.gdRadioBtn:
                    setViewPagerPos(4);
                    dateTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.zjRadioBtn:
                    setViewPagerPos(5);
                    dateTv.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        });
    }

    @OnClick({R.id.backBtn, R.id.dateTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.dateTv:
                // Showing the popup dims the window to 0.8 alpha and flips the arrow; the dismiss
                // listener undoes both.
                if (popupWindow != null) {
                    popupWindow.showAsDropDown(dateTv);
                    backgroundAlpha(0.8f);
                    ViewUtil.setTextExpandWhiteDrawable(this, true, dateTv);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the popup on pause fires the dismiss listener, so the window is undimmed before
        // the activity leaves the screen.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * 切换 viewPager 选项
     *
     * @param position
     */
    private void setViewPagerPos(int position) {
        // Ignores positions out of range: with six fragments, 0 through 5 switch pages and 6 does
        // nothing; false switches the page at once without a scroll animation.
        if (viewPager != null && fragments != null && fragments.size() > position) {
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * The field is stored even for a value outside the three constants, but then dateTv keeps its
     * old label.
     */
    public void setDayRangeType(@TYPE_RANGE int dayRangeType) {
        this.dayRangeType = dayRangeType;
        switch (dayRangeType) {
            case TYPE_RANGE_WEEK:
                if (dateTv != null) dateTv.setText(R.string.recently_week);
                break;
            case TYPE_RANGE_MONTH_ONE:
                if (dateTv != null) dateTv.setText(R.string.recently_month);
                break;
            case TYPE_RANGE_MONTH_THREE:
                if (dateTv != null) dateTv.setText(R.string.recently_three_month);
                break;
        }
    }

    /**
     * Lets lint flag arguments to setDayRangeType that are not one of the three range constants.
     */
    @IntDef({TYPE_RANGE_WEEK, TYPE_RANGE_MONTH_ONE, TYPE_RANGE_MONTH_THREE})
    @interface TYPE_RANGE {

    }

    public int getDayRangeType() {
        return dayRangeType;
    }

    /**
     * Reloads every page, not just the visible one; pages that are not BetRecordFragment are
     * skipped.
     */
    private void refreshFragment() {
        for (Fragment fragment : fragments) {
            if (fragment instanceof BetRecordFragment) {
                ((BetRecordFragment) fragment).loadData();
            }
        }
    }

    /**
     * Sets the alpha of the whole activity window, so 0.8 dims everything behind the popup and 1.0
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

}
