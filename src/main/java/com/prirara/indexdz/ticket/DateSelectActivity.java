/*
 * Screen for picking a start and end date for a query. initialization defaults the range to
 * yesterday through today. initView shows the two dates and builds a date-only picker for each,
 * and the picker callbacks validate a choice before storing it as a string. On confirm, the span
 * is checked, the range is posted through EventBus as SELECT_BAOBIAO with the payload "start/end",
 * and the screen closes. The date strings are parsed back with the pattern yyyy-MM-dd, so they
 * must keep that form.
 */
package com.prirara.indexdz.ticket;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.prirara.bean.MessageEvent;
import com.prirara.ui.TopBarView;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class DateSelectActivity extends BaseActivity {


    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_startpv)
    TextView tvStartpv;
    @BindView(R.id.ll_startpv)
    LinearLayout llStartpv;
    @BindView(R.id.tv_endpv)
    TextView tvEndpv;
    @BindView(R.id.ll_endpv)
    LinearLayout llEndpv;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    private String startDate = "";
    private String endDate = "";
    private TimePickerView startDatePv;
    private TimePickerView endDatePv;

    /**
     * Returning true makes BaseActivity call initImmersionBar after ButterKnife binding. This
     * matters because statusBarView must already be bound.
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * super applies colorPrimary first, then this chain switches to main_color and light icons and
     * initializes the bar again.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false).statusBarView(statusBarView).statusBarColor(R.color.main_color).init();
    }

    /**
     * This runs before initView, so the text views and picker checks start from these defaults.
     */
    @Override
    protected void initialization() {
        endDate = DateUtil.getCurrentDate();
        startDate = DateUtil.getYesterday();
    }

    @Override
    protected void initView() {
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("精确查询");
        tvStartpv.setText(startDate);
        tvEndpv.setText(endDate);
        initSTimePickView();
        initETimePickView();
    }


    @Override
    protected void bindEvent() {
        llStartpv.setOnClickListener((View view) -> startDatePv.show(view));
        llEndpv.setOnClickListener((View view) -> endDatePv.show(view));
        tvCancel.setOnClickListener((View view) -> finish());
        // Both dates must be non-empty, and a getDaySplit(end, start) result above 6 is rejected.
        // The date pair is posted only when both checks pass.
        tvComfirm.setOnClickListener((View view) -> {
            if (StringUtil.isNotEmpty(startDate) && StringUtil.isNotEmpty(endDate)) {
                if (DateUtil.getDaySplit(endDate, startDate) > 6) {
                    Toast.makeText(this, "查询的时间跨度最大为7天", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The payload joins the two date strings with a slash, start first.
                EventBus.getDefault().post(new MessageEvent<>(Config.Event.SELECT_BAOBIAO, startDate + "/" + endDate));
                finish();
            } else {
                Toast.makeText(this, "请选择正确的查询时间", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_dateselect;
    }


    /**
     * The boolean array limits the picker to year, month and day. A choice is rejected if it is
     * later than now, or later than the current endDate parsed at yyyy-MM-dd. Otherwise it is
     * formatted and stored.
     */
    private void initSTimePickView() {
        startDatePv = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date.getTime() > System.currentTimeMillis()) {
                    Toast.makeText(DateSelectActivity.this, "选定日期不能晚于当前日期!", Toast.LENGTH_SHORT).show();
                } else if (date.getTime() > DateUtil.getDate(endDate, "yyyy-MM-dd").getTime()) {
                    Toast.makeText(DateSelectActivity.this, "起始日期不能晚于结束日期!", Toast.LENGTH_SHORT).show();
                } else {
                    startDate = DateUtil.getDate(date, 5, 0);
                    tvStartpv.setText(startDate);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true).build();

        // The picker runs as a dialog, so its container is placed at the bottom at full width. Its
        // window slides in from the bottom and dims the screen only slightly, at 0.1.
        Dialog mDialog = startDatePv.getDialog();


        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            startDatePv.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1F);
            }
        }
    }

    private void initETimePickView() {
        endDatePv = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The checks run in the opposite order to the start picker: first against
                // startDate, then against the current time.
                if (date.getTime() < DateUtil.getDate(startDate, "yyyy-MM-dd").getTime()) {
                    Toast.makeText(DateSelectActivity.this, "截止日期不能晚于起始日期!", Toast.LENGTH_SHORT).show();
                } else if (date.getTime() > System.currentTimeMillis()) {
                    Toast.makeText(DateSelectActivity.this, "选定日期不能晚于当前日期!", Toast.LENGTH_SHORT).show();
                } else {
                    // startDate is not touched, so the earlier check still holds only for the
                    // startDate stored at the moment of selection.
                    endDate = DateUtil.getDate(date, 5, 0);
                    tvEndpv.setText(endDate);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true).build();

        Dialog mDialog = endDatePv.getDialog();


        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            endDatePv.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1F);
            }
        }
    }
}
