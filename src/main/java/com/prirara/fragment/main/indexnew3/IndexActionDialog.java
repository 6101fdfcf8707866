/*
 * A centered AlertDialog that shows one image with a close button. onCreate sets the layout, binds
 * both image views, loads a fixed drawable into the image with Picasso, and then wires the clicks.
 * The close button dismisses the dialog. Tapping the image only calls the listener's doit, so the
 * listener decides whether the dialog closes.
 */
package com.prirara.fragment.main.indexnew3;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.ImageView;

import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

public class IndexActionDialog extends AlertDialog {
    Activity activity;
    public IndexActionListener indexActionListener;

    ImageView iv_close;
    ImageView iv_indexinfo;

    String[] descripArr;

    public IndexActionDialog(@NonNull Activity context) {
        super(context, R.style.KiChangeAccountDiaLog);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_indexinfo);
        getWindow().setGravity(Gravity.CENTER);
        // Touching outside the dialog also closes it, without calling the listener.
        setCanceledOnTouchOutside(true);

        // initView must run first, because initData and initEvent use the views it finds.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        iv_indexinfo = findViewById(R.id.iv_indexinfo);
    }

    private void initData() {
        //设置图标
        Picasso.with(activity)
                .load(R.drawable.ic_index_action)
                .error(R.drawable.bg_circle_white)
                .into(iv_indexinfo);

    }

    private void initEvent() {
        iv_close.setOnClickListener((v) -> {
            IndexActionDialog.this.dismiss();
        });

        // Reads the listener when the image is tapped, so it must be set through
        // setIndexActionListener before that.
        iv_indexinfo.setOnClickListener((v) -> {
            indexActionListener.doit();
        });
    }

    /**
     * 设置监听
     */
    public void setIndexActionListener(IndexActionListener indexActionListener) {
        this.indexActionListener = indexActionListener;
    }

    public interface IndexActionListener {
        void doit();
    }
}
