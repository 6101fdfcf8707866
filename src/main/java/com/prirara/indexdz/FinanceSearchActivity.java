/*
 * Collects the criteria for a finance query and passes them to SelectFinanceActivity: a type code,
 * a state index and a start and end date. Tapping a type or state TextView restyles its group
 * through changeType or changeState and records a value in gameTypeFlag or stateFlag. Two date
 * pickers that open as bottom dialogs edit startDate and endDate, and they refuse future dates and
 * inverted ranges. initParams has to run before initView, because initView copies the default
 * dates into the labels and builds the arrays and pickers that the listeners from bindEvent use.
 */
package com.prirara.indexdz;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.prirara.base.BaseLActivity;
import com.prirara.ui.TopBarView;
import com.prirara.util.MyToast;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.Date;

/**
 * 财务查询
 */

public class FinanceSearchActivity extends BaseLActivity {

    /**
     * Injected by ButterKnife through FinanceSearchActivity_ViewBinding; its unbind sets every one
     * of these fields back to null.
     */
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_pj)
    TextView tvPj;
    @BindView(R.id.tv_cz)
    TextView tvCz;
    @BindView(R.id.tv_tk)
    TextView tvTk;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_wei)
    TextView tvWei;
    @BindView(R.id.tv_yi)
    TextView tvYi;
    @BindView(R.id.tv_startpv)
    TextView tvStartpv;
    @BindView(R.id.tv_endpv)
    TextView tvEndpv;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.ll_startpv)
    LinearLayout llstartpv;
    @BindView(R.id.ll_endpv)
    LinearLayout llendpv;
    @BindView(R.id.tv_alipj)
    TextView tvAlipj;

    /**
     * Both start empty, and the confirm button refuses to search while either is empty. initParams
     * fills them, and after that only an accepted picker selection changes them.
     */
    private String startDate = "", endDate = "";

    /**
     * Sent as the "gametype" extra. "3" is also the value tvPj sets; tvCz, tvTk and tvAlipj set
     * "1", "2" and "5".
     */
    private String gameTypeFlag = "3";
    /**
     * Sent as the "state" extra; it always equals the index of the tapped button in stateArr.
     */
    private int stateFlag = 0;
    /**
     * The index order of these arrays decides which button changeType and changeState highlight,
     * so the array literals in initView must stay in step with the indexes the listeners pass.
     */
    private TextView[] gameTypeArr, stateArr;

    private TimePickerView endDatePv, startDatePv;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_financeselect;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // The default range runs from yesterday to today.
        endDate = DateUtil.getCurrentDate();
        startDate = DateUtil.getYesterday();
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("订单查询");

        // Index 0 is tvPj, 1 is tvCz, 2 is tvTk and 3 is tvAlipj. The index and the sent code
        // differ, for example tvAlipj is index 3 but code "5".
        gameTypeArr = new TextView[]{tvPj, tvCz, tvTk, tvAlipj};
        stateArr = new TextView[]{tvAll, tvWei, tvYi};

        tvStartpv.setText(startDate);
        tvEndpv.setText(endDate);

        // The click listeners from bindEvent call show on these pickers, so the pickers must exist
        // before any tap reaches those listeners.
        initSTimePickView();
        initETimePickView();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        llstartpv.setOnClickListener(view -> startDatePv.show(view));
        llendpv.setOnClickListener(view -> endDatePv.show(view));
        tvCancel.setOnClickListener(view -> finish());

        // Each handler restyles the group first and then records the value that the confirm button
        // sends.
        tvPj.setOnClickListener(view -> {
            changeType(0);
            gameTypeFlag = "3";
        });
        tvCz.setOnClickListener(view -> {
            changeType(1);
            gameTypeFlag = "1";
        });
        tvTk.setOnClickListener(view -> {
            changeType(2);
            gameTypeFlag = "2";
        });
        tvAlipj.setOnClickListener(view -> {
            changeType(3);
            gameTypeFlag = "5";
        });

        // For state buttons the stored flag is the same number as the array index.
        tvAll.setOnClickListener(view -> {
            changeState(0);
            stateFlag = 0;
        });
        tvWei.setOnClickListener(view -> {
            changeState(1);
            stateFlag = 1;
        });
        tvYi.setOnClickListener(view -> {
            changeState(2);
            stateFlag = 2;
        });

        tvComfirm.setOnClickListener(view -> {
            // Only emptiness is checked here, because the picker callbacks store a date only after
            // it passes the range checks.
            if (StringUtil.isNotEmpty(startDate) && StringUtil.isNotEmpty(endDate)) {
                // The extras are typed: "gametype" is a String, "state" an int, and the two times
                // are the date strings shown in the labels.
                Intent intent = new Intent(FinanceSearchActivity.this, SelectFinanceActivity.class);
                intent.putExtra("gametype", gameTypeFlag);
                intent.putExtra("state", stateFlag);
                intent.putExtra("starttime", startDate);
                intent.putExtra("endtime", endDate);
                startActivity(intent);
            } else {
                MyToast.show(FinanceSearchActivity.this, "请选择正确的查询时间");
            }
        });
    }

    /**
     * 日期控件
     */
    private void initSTimePickView() {
        // setType with three true values and then three false values limits the picker to year,
        // month and day columns. isDialog(true) makes it open as a dialog whose window is restyled
        // below.
        startDatePv = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The checks run in order: a future date is refused first, then a date after
                // endDate, which is parsed back with the pattern yyyy-MM-dd. Both tests are
                // strictly greater, so a date equal to the parsed endDate is accepted.
                if (date.getTime() > System.currentTimeMillis()) {
                    MyToast.show(FinanceSearchActivity.this, "选定日期不能晚于当前日期!");
                } else if (date.getTime() > DateUtil.getDate(endDate, "yyyy-MM-dd").getTime()) {//如果选中开始时间晚于结束时间，toast提示
                    MyToast.show(FinanceSearchActivity.this, "起始日期不能晚于结束日期!");
                } else {
                    // Only an accepted date reaches this branch, so a rejected pick leaves both
                    // startDate and its label unchanged.
                    startDate = DateUtil.getDate(date, 5, 0);
                    tvStartpv.setText(startDate);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true).build();

        // The null check keeps the dialog-only styling from running when the picker has no dialog.
        Dialog mDialog = startDatePv.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            // Zero side margins plus MATCH_PARENT width stretch the picker across the screen,
            // anchored by Gravity.BOTTOM.
            params.leftMargin = 0;
            params.rightMargin = 0;
            startDatePv.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // A dim amount of 0.1 darkens the screen behind the picker only slightly.
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    private void initETimePickView() {
        // Built the same way as the start picker, but the checks run in the opposite order: first
        // against startDate, then against the current time.
        endDatePv = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only a date strictly before the parsed startDate is refused here, so an end date
                // on the same day as the start date passes.
                if (date.getTime() < DateUtil.getDate(startDate, "yyyy-MM-dd").getTime()) {
                    MyToast.show(FinanceSearchActivity.this, "截止日期不能晚于起始日期!");
                } else if (date.getTime() > System.currentTimeMillis()) {
                    MyToast.show(FinanceSearchActivity.this, "选定日期不能晚于当前日期!");
                } else {
                    // The value is stored and shown only after both checks pass, and it is parsed
                    // later by the start picker's yyyy-MM-dd comparison.
                    endDate = DateUtil.getDate(date, 5, 0);
                    tvEndpv.setText(endDate);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true).build();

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
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * 玩法类型切换
     */
    private void changeType(int flag) {
        //先全部重置
        for (int i = 0; i < gameTypeArr.length; i++) {
            // Every button is reset to the outlined style first, so only the selected one ends up
            // highlighted. flag must be 0 to 3, or indexing gameTypeArr throws
            // ArrayIndexOutOfBoundsException.
            gameTypeArr[i].setBackground(ContextCompat.getDrawable(this, R.drawable.circle_ki_line_lite));
            gameTypeArr[i].setTextColor(ContextCompat.getColor(this, R.color.text_black));
        }
        // The selected button gets white text on the blue circle drawable.
        gameTypeArr[flag].setTextColor(ContextCompat.getColor(this, com.keyboard.view.R.color.white));
        gameTypeArr[flag].setBackground(ContextCompat.getDrawable(this, R.drawable.circle_blue));
    }

    /**
     * 状态切换
     */
    private void changeState(int flag) {
        //先全部重置
        for (int i = 0; i < stateArr.length; i++) {
            // Uses the same reset-then-highlight steps as changeType, over the three state
            // buttons, so flag must be 0, 1 or 2.
            stateArr[i].setBackground(ContextCompat.getDrawable(this, R.drawable.circle_ki_line_lite));
            stateArr[i].setTextColor(ContextCompat.getColor(this, R.color.text_black));
        }
        stateArr[flag].setTextColor(ContextCompat.getColor(this, com.keyboard.view.R.color.white));
        stateArr[flag].setBackground(ContextCompat.getDrawable(this, R.drawable.circle_blue));
    }
}
