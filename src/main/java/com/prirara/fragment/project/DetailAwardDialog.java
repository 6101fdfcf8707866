/*
 * Centered dialog that shows either a return rate or a bonus amount, picked by the type string,
 * with a cancel button that dismisses it and a confirm button that calls a caller-supplied
 * listener.
 */
package com.prirara.fragment.project;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.elvito.caiyou.R;

public class DetailAwardDialog extends AlertDialog {
    Activity activity;
    TextView tv_title;
    TextView tv_content;
    TextView tv_cancel;
    TextView tv_confirm;
    double result;
    String type;//a:方案回报率，b:方案奖金
    ShaiOnClickListener mShaiOnClickListener;


    public DetailAwardDialog(@NonNull Activity activity, String type, double result) {
        super(activity, R.style.KiChangeAccountDiaLog);
        this.activity = activity;
        this.result = result;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detail_award);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        //点击外部消失
        setCanceledOnTouchOutside(true);

        // initView must run first, since initData and initEvent use the views it finds.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
    }

    private void initData() {
        // For "a" the rate is scaled and truncated, e.g. 1.257 gives "125%"; for "b" the amount is
        // truncated, e.g. 88.9 gives "88元"; any other type leaves the layout's texts.
        if ("a".equals(type)) {
            tv_title.setText("方案回报率高达");
            tv_content.setText((int) (result * 100) + "%");
        } else if ("b".equals(type)) {
            tv_title.setText("方案奖金高达");
            tv_content.setText((int) result + "元");
        }
    }

    private void initEvent() {
        tv_cancel.setOnClickListener(v -> {
            dismiss();
        });
        // Confirm does not dismiss the dialog; it only calls the listener stored by
        // setShaiOnClickListener.
        tv_confirm.setOnClickListener(v -> {
            mShaiOnClickListener.onShai();
        });
    }

    public void setShaiOnClickListener(ShaiOnClickListener mShaiOnClickListener) {
        this.mShaiOnClickListener = mShaiOnClickListener;
    }

    public interface ShaiOnClickListener {
        void onShai();
    }
}
