/*
 * Shows an account record screen with five pages held in a pager that cannot be swiped, and a
 * radio group picks the page. A date label opens a drop-down where the user picks a query range of
 * a week, one month or three months. initView builds the popup and the pages, and bindEvent maps
 * each radio button to a pager position. Each popup item stores the range in dayRangeType through
 * setDayRangeType and then makes every page reload. While the popup is open the window is dimmed,
 * and dismissing the popup restores it.
 */
package com.prirara.activity.record.accountrecord;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.TitleTypeBean;
import com.prirara.ui.MyViewPager;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户明细界面
 */

public class AccountRecordNActivity extends BaseLActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.myviewpager)
    MyViewPager myviewpager;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.qbRadioBtn)
    RadioButton qbRadioBtn;
    @BindView(R.id.rechargeRadioBtn)
    RadioButton rechargeRadioBtn;
    @BindView(R.id.incomeRadioBtn)
    RadioButton incomeRadioBtn;
    @BindView(R.id.withdrawsRadioBtn)
    RadioButton withdrawsRadioBtn;
    @BindView(R.id.payforRadioBtn)
    RadioButton payforRadioBtn;
    /**
     * Pages in pager order. A page's index here is the position the radio buttons select, so this
     * order must match the mapping in bindEvent and the titles array in initView.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Values for dayRangeType. setDayRangeType sets a label only for these three; any other value
     * is stored without changing dateTv.
     */
    public static final int TYPE_RANGE_WEEK = 0;
    public static final int TYPE_RANGE_MONTH_ONE = 1;
    public static final int TYPE_RANGE_MONTH_THREE = 2;
    /**
     * 当前选择的查询日期范围
     */
    private int dayRangeType = TYPE_RANGE_WEEK;
    /**
     * Built in initPopupWindow. The null checks in the click handler, the item listeners and
     * onPause guard against its absence.
     */
    PopupWindow popupWindow;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_account_new;
    }

    @Override
    protected void initView() {
        // The popup is built first, which also sets the date label's drawable to its false state
        // before any page exists.
        initPopupWindow();
        String[] titles = {"全部", "充值", "收入", "提款", "支出"};
        fragments = new ArrayList<>();
        // Positions 0, 1 and 3 are single list pages. Positions 2 and 4 are
        // AccountViewPageFragment containers, which choose their own tab set from the "1" or "2"
        // argument.
        fragments.add(AccountCommenFragment.getInstance(""));
        fragments.add(AccountCommenFragment.getInstance("200"));
        fragments.add(AccountViewPageFragment.getInstance("1"));
        fragments.add(AccountCommenFragment.getInstance("104"));
        fragments.add(AccountViewPageFragment.getInstance("2"));
        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager(), titles, fragments);
        myviewpager.setAdapter(adapter);
        // Keeping every page within the offscreen limit leaves the pages off screen created while
        // refreshFragment reloads them all.
        myviewpager.setOffscreenPageLimit(fragments.size());
        myviewpager.setCurrentItem(0);
    }

    private List<TitleTypeBean> getTitles() {
        List<TitleTypeBean> titles = new ArrayList<>();
        TitleTypeBean qb = new TitleTypeBean("账户明细", "");
        titles.add(qb);
        TitleTypeBean chongzhi = new TitleTypeBean("充值明细", "200");
        titles.add(chongzhi);
        TitleTypeBean tikuan = new TitleTypeBean("提款明细", "104");
        titles.add(tikuan);
        TitleTypeBean zigou = new TitleTypeBean("自购明细", "100");
        titles.add(zigou);
        TitleTypeBean renggou = new TitleTypeBean("认购明细", "101");
        titles.add(renggou);
        TitleTypeBean zhuiqi = new TitleTypeBean("追号明细", "102");
        titles.add(zhuiqi);

        TitleTypeBean zg = new TitleTypeBean("自购中奖", "201");
        titles.add(zg);
        TitleTypeBean rg = new TitleTypeBean("认购中奖", "202");
        titles.add(rg);
        TitleTypeBean zhq = new TitleTypeBean("追号中奖", "204");
        titles.add(zhq);

        TitleTypeBean redbag = new TitleTypeBean("红包消费", "98");
        titles.add(redbag);

        TitleTypeBean titie = new TitleTypeBean("购买推荐","112");
        titles.add(titie);
        return titles;
    }

    @Override
    protected void bindEvent() {
        // Swiping is turned off so that only the radio group changes pages, which keeps the
        // checked button and the shown page in step.
        myviewpager.setScrollble(false);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Each button selects the page with the same index in fragments. For example,
            // rechargeRadioBtn selects position 1, the AccountCommenFragment built with "200".
            switch (checkedId) {
                case R.id.qbRadioBtn:
                    setViewPagerPos(0);
                    dateTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.rechargeRadioBtn:
                    setViewPagerPos(1);
                    dateTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.incomeRadioBtn:
                    setViewPagerPos(2);
                    dateTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.withdrawsRadioBtn:
                    setViewPagerPos(3);
                    dateTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.payforRadioBtn:
                    setViewPagerPos(4);
                    dateTv.setVisibility(View.VISIBLE);
                    break;
                // Position 5 is not less than fragments.size(), so setViewPagerPos ignores it and
                // only the date label is changed.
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
                // Shows the range list under the label, dims the window to 0.8 and sets the label
                // drawable to its true state. The dismiss listener undoes the last two.
                if (popupWindow != null) {
                    popupWindow.showAsDropDown(dateTv);
                    backgroundAlpha(0.8f);
                    ViewUtil.setTextExpandWhiteDrawable(this, true, dateTv);
                }
                break;
        }
    }


    private void initPopupWindow() {
        ViewUtil.setTextExpandWhiteDrawable(this, false, dateTv);
        popupWindow = new PopupWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.pop_record_bet, null);
        LinearLayout weekView = view.findViewById(R.id.weekView);
        LinearLayout monthOneView = view.findViewById(R.id.monthOneView);
        LinearLayout monthThreeView = view.findViewById(R.id.monthThreeView);
        /***绑定监听***/

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that touches outside the focusable popup can dismiss it,
        // which also runs the dismiss listener.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOnDismissListener(() -> {
            backgroundAlpha(1f);
            ViewUtil.setTextExpandWhiteDrawable(this, false, dateTv);
        });
        // Each of the three items follows the same order: store the range and update the label,
        // close the popup if it is open, then reload every page.
        weekView.setOnClickListener(v -> {
            setDayRangeType(TYPE_RANGE_WEEK);
            if (popupWindow != null && popupWindow.isShowing())
                popupWindow.dismiss();
            refreshFragment();
        });
        monthOneView.setOnClickListener(v -> {
            setDayRangeType(TYPE_RANGE_MONTH_ONE);
            if (popupWindow != null && popupWindow.isShowing())
                popupWindow.dismiss();
            refreshFragment();
        });
        monthThreeView.setOnClickListener(v -> {
            setDayRangeType(TYPE_RANGE_MONTH_THREE);
            if (popupWindow != null && popupWindow.isShowing())
                popupWindow.dismiss();
            refreshFragment();
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the popup on pause also runs its dismiss listener, which restores full window
        // alpha and the label drawable.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    private void setViewPagerPos(int position) {
        // Positions at or past fragments.size() are ignored, as are calls made before initView has
        // built the list.
        if (myviewpager != null && fragments != null && fragments.size() > position) myviewpager.setCurrentItem(position);
    }

    public void setDayRangeType(int day) {
        // The range is stored before the label update, so getDayRangeType returns it even when
        // dateTv is unbound.
        this.dayRangeType = day;
        switch (day) {
            case TYPE_RANGE_WEEK:
                if (dateTv != null) dateTv.setText(R.string.recently_week);
                break;
            case TYPE_RANGE_MONTH_ONE:
                if (dateTv != null) dateTv.setText(R.string.recently_month);
                break;
            case TYPE_RANGE_MONTH_THREE:
                if (dateTv != null) dateTv.setText(R.string.recently_three_month);
                break;
            default:
                break;
        }
    }

    public int getDayRangeType() {
        return dayRangeType;
    }

    private void refreshFragment() {
        // AccountViewPageFragment.loadData forwards the call to each of its own list pages, so one
        // range change reloads every list on the screen.
        for (Fragment fragment : fragments) {
            if (fragment instanceof AccountCommenFragment) {
                ((AccountCommenFragment) fragment).loadData();
            } else if (fragment instanceof AccountViewPageFragment) ((AccountViewPageFragment) fragment).loadData();
        }
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window through its layout params: 0.8 while the
        // popup shows, and 1 to restore it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
