/*
 * Dialog with two rows of five choices each, the jindu row and the money row, where exactly one
 * option per row is highlighted. The starting index of each row comes from the constructor, each
 * click moves the highlight and records the new index, and the caller reads the two indices with
 * getChangeJindu and getChangeMoney after confirm. onCreate must run initView before initData
 * because the highlight methods index into the arrays that initView builds.
 */
package com.prirara.fragment.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elvito.caiyou.R;

public class HMSelectDialog extends Dialog {

    private Activity activity;
    private TextView jindu1, jindu2, jindu3, jindu4, jindu5;
    private TextView[] jinduArr;
    private TextView money1, money2, money3, money4, money5;
    private TextView[] moneyArr;
    private TextView tv_cancel, tv_confirm;
    private int changeJindu = 0;
    private int changeMoney = 0;
    private onConfirmOnclickListener comfirmOnclickListener;
    private onCancelOnclickListener cancelOnclickListener;

    /**
     * jindu and money must be from 0 to 4, or onCreate throws ArrayIndexOutOfBoundsException when
     * it highlights them.
     */
    public HMSelectDialog(@NonNull Activity context, int jindu, int money) {
        super(context, R.style.KiChangeAccountDiaLog);
        this.activity = context;
        this.changeJindu = jindu;
        this.changeMoney = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hm_select);

        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        jindu1 = (TextView) findViewById(R.id.tv_jindu1);
        jindu2 = (TextView) findViewById(R.id.tv_jindu2);
        jindu3 = (TextView) findViewById(R.id.tv_jindu3);
        jindu4 = (TextView) findViewById(R.id.tv_jindu4);
        jindu5 = (TextView) findViewById(R.id.tv_jindu5);
        // The array order matches the click indices in initEvent, so tv_jindu1 is index 0 and
        // tv_jindu5 is index 4.
        jinduArr = new TextView[]{jindu1, jindu2, jindu3, jindu4, jindu5};

        money1 = (TextView) findViewById(R.id.tv_money1);
        money2 = (TextView) findViewById(R.id.tv_money2);
        money3 = (TextView) findViewById(R.id.tv_money3);
        money4 = (TextView) findViewById(R.id.tv_money4);
        money5 = (TextView) findViewById(R.id.tv_money5);
        moneyArr = new TextView[]{money1, money2, money3, money4, money5};

        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
    }

    private void initData() {
        changeJinduState(changeJindu);
        changeMoneyState(changeMoney);
    }

    private void initEvent() {

        // Each option passes its fixed position; tapping the third jindu option calls
        // changeJinduState(2), so getChangeJindu returns 2.
        jindu1.setOnClickListener((v) -> changeJinduState(0));
        jindu2.setOnClickListener((v) -> changeJinduState(1));
        jindu3.setOnClickListener((v) -> changeJinduState(2));
        jindu4.setOnClickListener((v) -> changeJinduState(3));
        jindu5.setOnClickListener((v) -> changeJinduState(4));

        money1.setOnClickListener((v) -> changeMoneyState(0));
        money2.setOnClickListener((v) -> changeMoneyState(1));
        money3.setOnClickListener((v) -> changeMoneyState(2));
        money4.setOnClickListener((v) -> changeMoneyState(3));
        money5.setOnClickListener((v) -> changeMoneyState(4));

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs; the chosen indices stay in the
                // fields, so the getters still work inside the callback.
                dismiss();
                if (comfirmOnclickListener != null) {
                    comfirmOnclickListener.onConfirmClick();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Every option is first reset to a grey outline and deep text color, then only filterPos gets
     * a red outline and white text. This keeps a single highlight per row. The index is stored
     * last, so an out-of-range filterPos throws before changeJindu changes.
     */
    private void changeJinduState(int filterPos) {
        for (int i = 0; i < jinduArr.length; i++) {
            jinduArr[i].setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_stroke_grey));
            jinduArr[i].setTextColor(ContextCompat.getColor(activity, R.color.ki_text_deep));
        }
        jinduArr[filterPos].setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_stroke_red));
        jinduArr[filterPos].setTextColor(ContextCompat.getColor(activity, com.keyboard.view.R.color.white));
        changeJindu = filterPos;
    }

    /**
     * Follows the same reset-then-highlight steps as changeJinduState for the money row, storing
     * the chosen index in changeMoney.
     */
    private void changeMoneyState(int filterPos) {
        for (int i = 0; i < moneyArr.length; i++) {
            moneyArr[i].setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_stroke_grey));
            moneyArr[i].setTextColor(ContextCompat.getColor(activity, R.color.ki_text_deep));
        }
        moneyArr[filterPos].setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_stroke_red));
        moneyArr[filterPos].setTextColor(ContextCompat.getColor(activity, com.keyboard.view.R.color.white));
        changeMoney = filterPos;
    }

    /**
     * 设置取消按钮的监听
     */
    public void setCancleOnclickListener(onCancelOnclickListener cancelOnclickListener) {
        this.cancelOnclickListener = cancelOnclickListener;
    }

    /**
     * 设置确定按钮的监听
     */
    public void setConfirmOnclickListener(onConfirmOnclickListener onConfirmOnclickListener) {
        this.comfirmOnclickListener = onConfirmOnclickListener;
    }

    public int getChangeJindu() {
        return changeJindu;
    }

    public int getChangeMoney() {
        return changeMoney;
    }

    public interface onCancelOnclickListener {
        public void onCancelClick();
    }


    public interface onConfirmOnclickListener {
        public void onConfirmClick();
    }
}
