/*
 * Stateless helpers for form input, number and date text, and a few views. Each method works only
 * on its arguments. The one shared object, twoDigitsDecimal, keeps no state of its own, so any
 * number of fields may use it. The input rules change the given field in place, while the text
 * helpers fall back to a plain default (0, "" or the input) instead of throwing.
 */
package com.prirara.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class PublicMethod {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * Keeps at most two digits after the point while typing, e.g. "12.345" becomes "12.34". It
     * edits only the Editable it is given, so one instance can serve several fields.
     */
    public static final TextWatcher twoDigitsDecimal = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            int dot = text.indexOf('.');
            // A leading dot gets a zero in front. The insert fires the watcher again, and that
            // nested pass trims the decimals, so ".123" ends as "0.12".
            if (dot == 0) {
                s.insert(0, "0");
            } else if (dot > 0 && text.length() - dot - 1 > 2) {
                // dot + 3 keeps the point and two digits: in "12.345" the dot is at 2, so
                // everything from index 5 on is deleted.
                s.delete(dot + 3, text.length());
            }
        }
    };

    /**
     * Two decimals, half up: 12.5 gives "12.50". Used where the text is parsed back as a double,
     * so there is no grouping.
     */
    public static String double2Point(double value) {
        // NaN and the infinities have no BigDecimal form, so they show as "0.00".
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0.00";
        }
        // BigDecimal.valueOf goes through the double's shortest decimal string, so 2.675 rounds to
        // "2.68" instead of dropping to 2.67 from its binary value; toPlainString avoids exponent
        // notation.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatStringToTwoPoint(double value) {
        return double2Point(value);
    }

    public static boolean isRightEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * Card number field: digits only, at most 19 of them.
     */
    public static void bankCardInput(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // setFilters replaces any filters the field already had, such as a maximum length set in
        // its layout.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
    }

    /**
     * Copies the text to the clipboard and says so. Null or empty text copies nothing.
     */
    public static void setCopy(Context context, String text) {
        if (context == null) {
            return;
        }
        if (text == null || text.length() == 0) {
            MyToast.show(context, "没有可复制的内容");
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            MyToast.show(context, "复制成功");
        }
    }

    /**
     * Position of the map value stored under key inside list (the list the spinner shows), or 0
     * when the key or its value is not there.
     */
    public static int getPositionByKey(List<String> list, Map<Integer, String> map, int key) {
        if (list == null || map == null) {
            return 0;
        }
        // A key missing from the map gives indexOf(null), which finds nothing unless the list
        // holds a null. Because 0 is also a real position, callers cannot tell "not found" from
        // the first item.
        int pos = list.indexOf(map.get(key));
        return pos < 0 ? 0 : pos;
    }

    public static int getPositionByVal(List<String> list, String value) {
        if (list == null || value == null) {
            return 0;
        }
        int pos = list.indexOf(value);
        return pos < 0 ? 0 : pos;
    }

    /**
     * Publication day relative to today, both "yyyy-MM-dd": the same day gives "今天", one day
     * before "昨天", up to a week "n天前"; older or unparsable dates are returned as given.
     */
    public static String getDataLong(String today, String pubDate) {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe and
        // this method is static.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            long diff = format.parse(today).getTime() - format.parse(pubDate).getTime();
            // Rounding absorbs days of 23 or 25 hours around clock changes. One day gives 1, shown
            // as "昨天"; five days give "5天前"; a pubDate after today gives a negative count, shown
            // as "今天".
            long days = Math.round(diff / (24d * 60 * 60 * 1000));
            if (days <= 0) {
                return "今天";
            } else if (days == 1) {
                return "昨天";
            } else if (days < 7) {
                return days + "天前";
            }
        } catch (ParseException | NullPointerException e) {
            return pubDate == null ? "" : pubDate;
        }
        return pubDate;
    }

    /**
     * Debug aid: logs the activities of this app's tasks, top first.
     */
    @SuppressWarnings("deprecation")
    public static void getActivityFromStack(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        // At most ten tasks are requested, and only those whose base activity belongs to this
        // package are logged.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
        if (tasks == null) {
            return;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.baseActivity != null && context.getPackageName().equals(task.baseActivity.getPackageName())) {
                Log.d("ActivityStack", "task " + task.id + ": top=" + task.topActivity
                        + " base=" + task.baseActivity + " count=" + task.numActivities);
            }
        }
    }

    /**
     * Fills the container with record badges for a group-buy originator's score: crowns for each
     * 1000, diamonds for each 100, stars for each 10 and suns for the rest, e.g. 1230 shows
     * ♛1 ◆2 ★3. A score of 0 or less leaves the container empty and hidden.
     */
    public static void setRecordView(Context context, LinearLayout container, int aunum) {
        if (context == null || container == null) {
            return;
        }
        // Clearing first means a second call on the same container replaces its badges rather than
        // adding to them.
        container.removeAllViews();
        if (aunum <= 0) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        int[] units = {1000, 100, 10, 1};
        String[] marks = {"♛", "◆", "★", "☀"};
        int[] colors = {Color.parseColor("#F5A623"), Color.parseColor("#3A8EE6"),
                Color.parseColor("#FF7F00"), Color.parseColor("#E53935")};
        // Each unit takes its whole count and passes the remainder on: 1230 gives 1 crown, 2
        // diamonds, 3 stars and 0 suns. A count of 1 shows the mark alone, so the badges read "♛",
        // "◆2" and "★3", and a unit with 0 gets no badge.
        int rest = aunum;
        List<TextView> badges = new ArrayList<>();
        for (int i = 0; i < units.length; i++) {
            int n = rest / units[i];
            rest %= units[i];
            if (n <= 0) {
                continue;
            }
            TextView tv = new TextView(context);
            tv.setText(n > 1 ? marks[i] + n : marks[i]);
            tv.setTextColor(colors[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            badges.add(tv);
        }
        // The 2dp gap goes to the right of every badge, including the last.
        int margin = DisplayUtil.dip2px(context, 2);
        for (TextView tv : badges) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = margin;
            container.addView(tv, lp);
        }
    }
}
