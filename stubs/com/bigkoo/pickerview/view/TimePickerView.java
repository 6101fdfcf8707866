// Stand-in for the Android-PickerView library (not served here): a dialog with a DatePicker/TimePicker reporting the chosen Date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Dialog dialog;
    private final LinearLayout container;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private View clicked;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        boolean date = type[0] || type[1] || type[2];
        // Seconds (type[5]) never get a picker here, and selected() always reports second zero,
        // whereas the library can show a seconds wheel when type[5] is true.
        boolean time = type.length > 4 && (type[3] || type[4]);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        TextView cancel = button(context, "取消", pad);
        TextView confirm = button(context, "确定", pad);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        cancel.setGravity(Gravity.START);
        confirm.setGravity(Gravity.END);
        container.addView(bar);
        datePicker = date ? new DatePicker(context) : null;
        timePicker = time ? new TimePicker(context) : null;
        if (datePicker != null) container.addView(datePicker);
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            container.addView(timePicker);
        }
        FrameLayout root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onTimeSelect(selected().getTime(), clicked);
        });
    }

    private static TextView button(Context context, String text, int pad) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextColor(0xFF057DFF);
        b.setPadding(pad, pad, pad, pad);
        return b;
    }

    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (datePicker != null) {
            c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        c.set(Calendar.HOUR_OF_DAY, timePicker == null ? 0 : timePicker.getCurrentHour());
        c.set(Calendar.MINUTE, timePicker == null ? 0 : timePicker.getCurrentMinute());
        return c;
    }

    public void show(View v) {
        clicked = v;
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
