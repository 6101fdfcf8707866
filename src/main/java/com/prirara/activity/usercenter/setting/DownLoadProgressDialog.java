/*
 * Centred modal dialog that shows download progress as a bar and a number, for an activity to
 * update. The layout is inflated in onCreate, which runs when the dialog is first shown. Until
 * then the views are null, and setProgress quietly does nothing.
 */
package com.prirara.activity.usercenter.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvito.caiyou.R;

//下载进度弹窗
public class DownLoadProgressDialog extends AlertDialog {
    private Activity activity;
    private ProgressBar progressBar;
    private TextView tv_progress;

    public DownLoadProgressDialog(@NonNull Activity activity) {
        super(activity, R.style.KiChangeAccountDiaLog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dowmload);

        getWindow().setGravity(Gravity.CENTER);//居中显示
        // Touching outside the dialog cannot dismiss it.
        setCanceledOnTouchOutside(false);//点击外部是否能取消


        initView();
        initData();
        initEvent();

    }

    private void initView() {
        progressBar = findViewById(R.id.progressbar);
        tv_progress = findViewById(R.id.tv_progress);

        // The range is 0 to 100, so callers pass a percentage; for example, setProgress(45) fills
        // the bar to 45% and shows "45".
        progressBar.setMax(100);
        progressBar.setProgress(0);
    }

    /**
     * activity中需调用此方法更新进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        if (progressBar == null || tv_progress == null) {
            return;
        }
        progressBar.setProgress(progress);
        tv_progress.setText(progress + "");
    }


    private void initData() {
    }

    private void initEvent() {
    }
}
