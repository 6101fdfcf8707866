/*
 * Lets the user pick a query date range, a game-type filter and a state filter, then opens
 * SelectProjectActivity with those choices as intent extras. initParams seeds the range, initView
 * shows it, groups the filter buttons into two arrays and builds both date pickers, and bindEvent
 * wires the clicks, so bindEvent relies on the pickers and arrays already existing. The two
 * pickers and the confirm button share startDate and endDate. changeType and changeState keep
 * gameTypeFlag and stateFlag in step with the highlighted button, and confirm refuses empty dates
 * or a span the day-split check finds too long.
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

public class HistorySelectActivity extends BaseLActivity{

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.ll_startpv)
    LinearLayout llstartpv;
    @BindView(R.id.tv_startpv)
    TextView tvStartpv;
    @BindView(R.id.ll_endpv)
    LinearLayout llendpv;
    @BindView(R.id.tv_endpv)
    TextView tvEndpv;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    /**
     * Game-type buttons, where a button's index becomes gameTypeFlag; bindEvent passes each button
     * its own position in this array.
     */
    private TextView[] gameTypeArr;
    /**
     * State buttons, where a button's index becomes stateFlag, matching the positions passed in
     * bindEvent.
     */
    private TextView[] stateArr;
    @BindView(R.id.tv_gall)
    TextView tvGall;
    @BindView(R.id.tv_jz)
    TextView tvJz;
    @BindView(R.id.tv_jl)
    TextView tvJl;
    @BindView(R.id.tv_bd)
    TextView tvBd;
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.tv_dlt)
    TextView tvDlt;
    @BindView(R.id.tv_p3)
    TextView tvP3;
    @BindView(R.id.tv_p5)
    TextView tvP5;
    @BindView(R.id.tv_ssq)
    TextView tvSsq;
    @BindView(R.id.tv_qxc)
    TextView tvQxc;
    @BindView(R.id.tv_fc3d)
    TextView tvFc3d;

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_wei)
    TextView tvWei;
    @BindView(R.id.tv_yi)
    TextView tvYi;
    @BindView(R.id.tv_che)
    TextView tvChe;
    @BindView(R.id.tv_zhongjiang)
    TextView tvZhongjiang;

    private TimePickerView startDatePv;
    private TimePickerView endDatePv;
    /**
     * Kept as formatted text because the dates are shown as-is, sent as extras and parsed back
     * with yyyy-MM-dd when either picker validates a pick.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Index into gameTypeArr; stays 0, the position of tvGall, until another type button is
     * clicked.
     */
    private int gameTypeFlag = 0;
    /**
     * Index into stateArr; stays 0, the position of tvAll, until another state button is clicked.
     */
    private int stateFlag = 0;
    @Override
    protected void initParams() {
        super.initParams();
        // initView writes these values into the labels, so they must be set before it runs.
        endDate = DateUtil.getCurrentDate();
        startDate = DateUtil.getYesterday();
    }
    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true,false);
        topBarView.setTitleContent("历史查询");
        // Order must match the numbers in bindEvent: tvGall is 0 and tvFc3d is 10.
        gameTypeArr = new TextView[]{tvGall,tvJz,tvJl,tvBd,tvZc,tvDlt,tvP3,tvP5,tvSsq,tvQxc,tvFc3d};
        // tvAll is 0 and tvZhongjiang is 4, matching the numbers in bindEvent.
        stateArr = new TextView[]{tvAll,tvWei,tvYi,tvChe,tvZhongjiang};
        tvStartpv.setText(startDate);
        tvEndpv.setText(endDate);
        // Both pickers must exist before bindEvent attaches the click handlers that show them.
        initSTimePickView();
        initETimePickView();
    }
    @Override
    protected void bindEvent() {
        super.bindEvent();
        llstartpv.setOnClickListener(view -> startDatePv.show(view));
        llendpv.setOnClickListener(view -> endDatePv.show(view));
        tvCancel.setOnClickListener(view -> finish());
        // Each type button passes its own index; changeType uses it directly as an array index, so
        // a wrong number highlights the wrong button or throws past 10.
        tvGall.setOnClickListener(view -> {
            changeType(0);
        });
        tvJz.setOnClickListener(view -> {
            changeType(1);
        });
        tvJl.setOnClickListener(view -> {
            changeType(2);
        });
        tvBd.setOnClickListener(view -> {
            changeType(3);
        });
        tvZc.setOnClickListener(view -> {
            changeType(4);
        });
        tvDlt.setOnClickListener(view -> {
            changeType(5);
        });
        tvP3.setOnClickListener(view -> {
            changeType(6);
        });
        tvP5.setOnClickListener(view -> {
            changeType(7);
        });
        tvSsq.setOnClickListener(view -> {
            changeType(8);
        });
        tvQxc.setOnClickListener(view -> {
            changeType(9);
        });
        tvFc3d.setOnClickListener(view -> {
            changeType(10);
        });
        // Same scheme for the state row, with indexes 0 to 4 into stateArr.
        tvAll.setOnClickListener(view -> {
            changeState(0);
        });
        tvWei.setOnClickListener(view -> {
            changeState(1);
        });
        tvYi.setOnClickListener(view -> {
            changeState(2);
        });
        tvChe.setOnClickListener(view -> {
            changeState(3);
        });
        tvZhongjiang.setOnClickListener(view -> {
            changeState(4);
        });
        tvComfirm.setOnClickListener(view -> {
            // Guards against an empty start or end text before the span between them is computed.
            if (!StringUtil.isNotEmpty(startDate) || !StringUtil.isNotEmpty(endDate)){
                MyToast.show(this,"请选择正确的查询时间");
                return;
            }
            // Results above 6 are refused, so 6 passes and 7 is rejected, which is what the
            // toast's stated maximum of 7 days refers to.
            long daty = DateUtil.getDaySplit(endDate,startDate);
            if (daty > 6){
                MyToast.show(HistorySelectActivity.this,"查询的时间跨度最大为7天");
                return;
            }
            // The two flags are array positions, so reordering gameTypeArr or stateArr changes the
            // values sent; the dates go as the same strings shown on screen.
            Intent intent = new Intent(HistorySelectActivity.this,SelectProjectActivity.class);
            intent.putExtra("gametype",gameTypeFlag);
            intent.putExtra("state",stateFlag);
            intent.putExtra("starttime",startDate);
            intent.putExtra("endtime",endDate);
            startActivity(intent);
        });
    }
    private void initSTimePickView(){
        // setType shows only year, month and day columns; a pick later than now or later than
        // endDate is refused with a toast and leaves the old startDate in place.
        startDatePv = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date.getTime() > System.currentTimeMillis()){
                    MyToast.show(HistorySelectActivity.this,"选定日期不能晚于当前日期!");
                    return;
                }
                // endDate is parsed with the yyyy-MM-dd pattern, so the text stored in it must
                // keep that form.
                if(date.getTime() > DateUtil.getDate(endDate,"yyyy-MM-dd").getTime()){
                    MyToast.show(HistorySelectActivity.this,"起始日期不能晚于结束日期!");
                    return;
                }
                // The end picker parses this string with yyyy-MM-dd, so the format produced here
                // has to stay compatible with that pattern.
                startDate = DateUtil.getDate(date,5,0);
                tvStartpv.setText(startDate);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();
        // The dialog comes from building with isDialog(true); the null check skips the styling if
        // the picker has none.
        Dialog mDialog = startDatePv.getDialog();

        if (mDialog != null) {

            // Full-width content with no side margins, anchored to the bottom of the dialog
            // container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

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
    private void initETimePickView(){
        // Mirror of the start picker: a pick before startDate or later than now is refused, and
        // only an accepted pick updates endDate and tvEndpv.
        endDatePv = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(date.getTime()< DateUtil.getDate(startDate,"yyyy-MM-dd").getTime()){
                    MyToast.show(HistorySelectActivity.this,"截止日期不能晚于起始日期!");
                    return;
                }
                if (date.getTime() > System.currentTimeMillis()){
                    MyToast.show(HistorySelectActivity.this,"选定日期不能晚于当前日期!");
                    return;
                }
                endDate = DateUtil.getDate(date,5,0);
                tvEndpv.setText(endDate);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();
        // Same bottom-sheet styling as the start picker; change both together to keep them alike.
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
     * Resets every type button to the outlined black style, then gives the chosen one white text
     * on blue and records its index; position must be 0 to 10.
     */
    private void changeType(int position){
        for (int i = 0; i < gameTypeArr.length; i++) {
            gameTypeArr[i].setBackground(ContextCompat.getDrawable(this,R.drawable.circle_ki_line_lite));
            gameTypeArr[i].setTextColor(ContextCompat.getColor(this,R.color.text_black));
        }
        gameTypeArr[position].setTextColor(ContextCompat.getColor(this,com.keyboard.view.R.color.white));
        gameTypeArr[position].setBackground(ContextCompat.getDrawable(this,R.drawable.circle_blue));
        gameTypeFlag = position;
    }

    /**
     * Same single-choice highlighting for the state row; position must be 0 to 4.
     */
    private void changeState(int position){
        for (int i = 0; i < stateArr.length; i++) {
            stateArr[i].setBackground(ContextCompat.getDrawable(this,R.drawable.circle_ki_line_lite));
            stateArr[i].setTextColor(ContextCompat.getColor(this,R.color.text_black));
        }
        stateArr[position].setTextColor(ContextCompat.getColor(this,com.keyboard.view.R.color.white));
        stateArr[position].setBackground(ContextCompat.getDrawable(this,R.drawable.circle_blue));
        stateFlag = position;
    }

    @Override
    protected int setLayoutId() {
        // The layout must contain every id looked up in HistorySelectActivity_ViewBinding, since
        // each of those lookups is required.
        return R.layout.activity_historyselect;
    }
}
