// Stand-in for the weavey LoadingLayout library (not served here): only the members this app calls.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    private final LinearLayout statusView;
    private final TextView messageView;
    private final TextView reloadView;
    private String emptyText = "暂无数据";
    private String errorText = "加载失败";
    private int status = Success;
    private OnReloadListener reloadListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every status other than Success shares this one text page, with a message plus a reload
        // line for Error and No_Network. The library instead inflates a separate page, with its
        // own image, for each status.
        statusView = new LinearLayout(context);
        statusView.setOrientation(LinearLayout.VERTICAL);
        statusView.setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        statusView.setPadding(pad, pad, pad, pad);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        reloadView = new TextView(context);
        reloadView.setGravity(Gravity.CENTER);
        reloadView.setPadding(0, pad / 2, 0, 0);
        reloadView.setText("点击重新加载");
        statusView.addView(messageView);
        statusView.addView(reloadView);
        statusView.setOnClickListener(v -> {
            if ((status == Error || status == No_Network) && reloadListener != null) {
                reloadListener.onReload(v);
            }
        });
        statusView.setVisibility(GONE);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setStatus(int status) {
        this.status = status;
        boolean success = status == Success;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != statusView) {
                child.setVisibility(success ? VISIBLE : GONE);
            }
        }
        statusView.setVisibility(success ? GONE : VISIBLE);
        if (success) {
            return;
        }
        statusView.bringToFront();
        switch (status) {
            case Empty: messageView.setText(emptyText); break;
            case Error: messageView.setText(errorText); break;
            case No_Network: messageView.setText("网络连接失败，请检查网络"); break;
            default: messageView.setText("加载中…"); break;
        }
        reloadView.setVisibility(status == Error || status == No_Network ? VISIBLE : GONE);
    }

    public LoadingLayout setEmptyText(String text) {
        emptyText = text;
        if (status == Empty) messageView.setText(text);
        return this;
    }

    public LoadingLayout setErrorText(String text) {
        errorText = text;
        if (status == Error) messageView.setText(text);
        return this;
    }

    public LoadingLayout setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
        return this;
    }
}
