/*
 * Shows a centered dialog from the dialog_index_ident layout whose two buttons either close it or
 * open StoreSettingActivity and then close it. onCreate sets the content view before initView
 * finds the buttons, and initEvent must come after initView because it attaches listeners to them.
 */
package com.prirara.indexdz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.TextView;

import com.elvito.caiyou.R;

public class IndexIdentDialog extends AlertDialog {

    Activity activity;
    TextView tv_close,tv_ident;

    public IndexIdentDialog(@NonNull Activity activity) {
        super(activity,R.style.KiChangeAccountDiaLog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_index_ident);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        initView();
        initData();
        initEvent();
    }

    private void initView(){
        tv_close = findViewById(R.id.tv_close);
        tv_ident = findViewById(R.id.tv_ident);
    }

    private void initEvent(){
        tv_close.setOnClickListener(view -> {
            dismiss();
        });

        tv_ident.setOnClickListener(view -> {
            try {
                // Started from the stored activity rather than the dialog; any exception is caught
                // and ignored, which leaves the dialog open.
                Intent intent = new Intent(activity, StoreSettingActivity.class);
                activity.startActivity(intent);
                dismiss();
            }catch (Exception e){

            }
        });
    }

    private void initData(){

    }
}
