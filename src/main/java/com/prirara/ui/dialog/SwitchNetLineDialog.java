/*
 * Shows a dialog for picking one of three network lines, each row showing a live ping latency.
 * Construction inflates the layout, preselects the stored line and starts three background pings
 * through ThreadManager. Each ping posts its index and result to PingHandler, which updates that
 * row's text and progress bar on the handler's thread. Confirming hands the chosen index in pos to
 * OnSureClickListener. Callers construct, optionally set listeners, then call showDialog; pending
 * pings are cancelled on dismissal only when a dismiss listener is set.
 */
package com.prirara.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prirara.util.DisplayUtil;
import com.prirara.util.NetLineUtil;
import com.prirara.util.ThreadManager;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

public class SwitchNetLineDialog {

    private String TAG = "SwitchNetLineDialog";

    private OnSureClickListener onSureClickListener;
    private OnDisMissListener onDisMissListener;

    private int pos = 0;
    private AlertDialog alertDialog;
    public Activity activity;
    private AlertDialog.Builder builder;

    /**
     * Each runnable pings one line index. Keeping them as fields lets cancelPing hand the same
     * instances to ThreadManager.cancel.
     */
    private Runnable pingSmartRunnable = () -> getPingDelay(0);
    private Runnable pingTelecomRunnable = () -> getPingDelay(1);
    private Runnable pingCdnRunnable = () -> getPingDelay(2);

    /**
     * Holds the dialog weakly so a queued result does not keep the dialog alive. A Handler made
     * with the no-argument constructor runs on the Looper of the thread that creates it.
     */
    private static class PingHandler extends Handler {

        private WeakReference<SwitchNetLineDialog> dialogWeakReference;

        private PingHandler(WeakReference<SwitchNetLineDialog> dialogWeakReference) {
            this.dialogWeakReference = dialogWeakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            SwitchNetLineDialog dialog = dialogWeakReference.get();
            // Drops results that arrive after the dialog was collected or while its activity is
            // finishing, so no view is updated then.
            if (dialog == null || dialog.activity == null || dialog.activity.isFinishing()) {
                return;
            }
            Bundle bundle = msg.getData();
            String value = bundle.getString("value");
            // The pos key picks the row: 0 is the default line, 1 telecom and 2 CDN, matching the
            // radio order in initView. Any other value is ignored.
            switch (bundle.getInt("pos")) {
                case 0:
                    setResult(dialog.activity, value, dialog.pingValueTv1, dialog.process1);
                    break;
                case 1:
                    setResult(dialog.activity, value, dialog.pingValueTv2, dialog.process2);
                    break;
                case 2:
                    setResult(dialog.activity, value, dialog.pingValueTv3, dialog.process3);
                    break;

            }
        }

        /**
         * An empty value or a missing view leaves the row untouched and its progress bar still
         * visible. "fail" is shown as "--" in the ms string, and anything else is shown as the
         * number.
         */
        private void setResult(Context context, String value, TextView tv, ProgressBar pb) {
            if (StringUtil.isNotEmpty(value) && context != null && tv != null) {
                if ("fail".equals(value)) {
                    tv.setText(context.getString(R.string.ms, "--"));
                } else {
                    tv.setText(context.getString(R.string.ms, value));
                }
                if (pb != null) {
                    pb.setVisibility(View.GONE);

                }
            }

        }

    }

    /**
     * Field initializers run before the constructor body, so the handler exists before initView
     * starts the pings.
     */
    private PingHandler handler = new PingHandler(new WeakReference<>(this));

    public TextView pingValueTv1;
    public TextView pingValueTv2;
    public TextView pingValueTv3;

    public ProgressBar process1;
    public ProgressBar process2;
    public ProgressBar process3;

    public SwitchNetLineDialog(Activity activity) {
        this.activity = activity;
        builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        initView(activity);
        alertDialog = builder.create();
        // Pending pings and queued results are cleared only inside this check, so without a
        // dismiss listener they keep running and posting to the handler.
        alertDialog.setOnDismissListener(dialog -> {
            if (onDisMissListener != null) {
                cancelPing();
                handler.removeCallbacksAndMessages(null);
                onDisMissListener.onDisMiss();
            }
        });
    }

    private void initView(Activity activity) {
        View viewDialog = activity.getLayoutInflater().inflate(R.layout.dialog_switch_net, null);

        // This is the saved index from NetLineUtil. Values above 2 would overrun rIds, so they
        // fall back to 0.
        int netLinePos = NetLineUtil.getInstance().getNetLinePos(activity);
        //超出范围时默认选第一条线路
        netLinePos = netLinePos > 2 ? 0 : netLinePos;
        pos = netLinePos;

        RadioGroup radioGroup = (RadioGroup) viewDialog.findViewById(R.id.radio_group);
        int rIds[] = new int[3];
        rIds[0] = R.id.radio_default;
        rIds[1] = R.id.radio_telecom;
        rIds[2] = R.id.radio_cdn;

        radioGroup.check(rIds[netLinePos]);
        // Maps the checked radio id back to its index 0..2. An id outside rIds leaves pos
        // unchanged.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < rIds.length; i++) {
                if (checkedId == rIds[i]) {
                    pos = i;
                }
            }
        });

        viewDialog.findViewById(R.id.img_cancel).setOnClickListener(v -> disMissDialog());
        viewDialog.findViewById(R.id.ll_cancel).setOnClickListener(v -> disMissDialog());
        // With a listener set, confirming hands over pos and leaves dismissal to the listener.
        // Without one, it only closes the dialog.
        viewDialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            if (onSureClickListener != null) {
                onSureClickListener.onSure(pos);
            } else {
                disMissDialog();
            }

        });

        //ping速
        process1 = (ProgressBar) viewDialog.findViewById(R.id.ping_process_1);
        process2 = (ProgressBar) viewDialog.findViewById(R.id.ping_process_2);
        process3 = (ProgressBar) viewDialog.findViewById(R.id.ping_process_3);

        pingValueTv1 = (TextView) viewDialog.findViewById(R.id.ping_value_1);
        pingValueTv2 = (TextView) viewDialog.findViewById(R.id.ping_value_2);
        pingValueTv3 = (TextView) viewDialog.findViewById(R.id.ping_value_3);

        // The views are looked up first, so the handler can find them when a result arrives.
        execPing();

        builder.setView(viewDialog);
    }

    private void execPing() {
        // Submission order does not matter, because each result carries its own index.
        ThreadManager.getInstance().execute(pingSmartRunnable);
        ThreadManager.getInstance().execute(pingCdnRunnable);
        ThreadManager.getInstance().execute(pingTelecomRunnable);
    }

    private void cancelPing() {
        ThreadManager.getInstance().cancel(pingSmartRunnable);
        ThreadManager.getInstance().cancel(pingCdnRunnable);
        ThreadManager.getInstance().cancel(pingTelecomRunnable);
    }

    public interface OnSureClickListener {
        void onSure(int pos);
    }

    public interface OnDisMissListener {
        void onDisMiss();
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public void setOnDisMissListener(OnDisMissListener onDisMissListener) {
        this.onDisMissListener = onDisMissListener;
    }

    public void disMissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * The size is set after show so it overrides the default window size. 300 by 360 is passed
     * through DisplayUtil.dip2px.
     */
    public void showDialog() {
        alertDialog.show();
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = DisplayUtil.dip2px(activity, 300);
        params.height = DisplayUtil.dip2px(activity, 360);
        alertDialog.getWindow().setAttributes(params);
    }

    public boolean isShowing() {
        return alertDialog != null && alertDialog.isShowing();
    }

    /**
     * Runs on a worker thread and blocks until a single-packet ping to NetLineUtil's address for
     * linePos ends, with a 60-second deadline. It then posts the average round-trip time or
     * "fail".
     */
    public void getPingDelay(int linePos) {
        Process process;
        int timeout = 60;
        BufferedReader reader;
        StringBuilder pingResult = new StringBuilder();
        String end = "fail";
        String tmp;
        String ip = NetLineUtil.getInstance().getPingUrl(linePos);
        try {
            process = Runtime.getRuntime().exec("ping -c 1 -w " + timeout + " " + ip);
            int status = process.waitFor();
            InputStream input = process.getInputStream();
            reader = new BufferedReader(new InputStreamReader(input));
            while ((tmp = reader.readLine()) != null) {
                pingResult.append(tmp);
            }
            end = pingResult.toString();

            // Takes the third-from-last slash-separated field of the joined output. For "rtt
            // min/avg/max/mdev = 1.2/2.345/3.4/0.1 ms", cutting at the last slash twice leaves
            // "...= 1.2/2.345", and the text after its last slash is "2.345". Output without
            // slashes makes substring receive -1 and throw, which ends in "fail".
            String min = end.substring(0, end.lastIndexOf("/"));
            String avgo = min.substring(0, min.lastIndexOf("/"));
            String avg = avgo.substring(avgo.lastIndexOf("/") + 1, avgo.length());
            end = avg;
            LogUtils.d(TAG, "end : " + end);

            // A nonzero exit status discards the parsed number. On success one decimal is kept:
            // "2.345" has its dot at 1 and length 5, so it becomes "2.3".
            if (status == 0) {
                if (end.contains(".")) {
                    int index = end.indexOf(".");
                    if (end.length() - index > 1)
                        end = end.substring(0, index + 2);
                }
            } else {
                end = "fail";
            }
        } catch (Exception e) {
            e.printStackTrace();
            end = "fail";
        }

        // The message is built on the worker thread. The handler delivers it on its own thread,
        // where the views may be touched.
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", linePos);
        bundle.putString("value", end);
        msg.setData(bundle);
        handler.sendMessage(msg);

    }

}
