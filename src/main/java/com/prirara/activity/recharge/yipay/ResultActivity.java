/*
 * Shows the payment plugin's reply as a plain list of text rows, one per JSON field. initView
 * fixes the container's orientation, and then loadData parses the "result" extra and calls addRow
 * once per key. addRow is the only code that adds views, so the container holds exactly one
 * TextView per row produced.
 */
package com.prirara.activity.recharge.yipay;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.base.BaseLActivity;
import com.prirara.ui.TopBarView;
import com.prirara.util.DisplayUtil;
import com.elvito.caiyou.R;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 易联支付结果页: lists every field of the payment plugin's reply, passed as the JSON string extra
 * "result", one "key：value" row each.
 */
public class ResultActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.ll_result_content)
    LinearLayout ll;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_yipay_result;
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("支付结果");
        topBarView.setLeftAndRightVisibility(true, false);
        // Set here in code so the rows that addRow appends always stack vertically, whatever the
        // layout file declares.
        ll.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void loadData() {
        String result = getIntent().getStringExtra("result");
        try {
            JSONObject json = new JSONObject(result);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each key becomes one row, in the order keys() yields them; optString renders a
                // nested object or array as its JSON text.
                addRow(key + "：" + json.optString(key));
            }
        } catch (Exception e) {
            // If parsing throws, one row shows the raw string, or the fixed message when the extra
            // is absent.
            addRow(result == null ? "未获取到支付结果" : result);
        }
    }

    private void addRow(String text) {
        TextView tv = new TextView(this);
        int padding = DisplayUtil.dip2px(this, 10);
        // Only the top padding is set, with bottom 0, so the 10dp gap between rows comes from the
        // top padding of the next row.
        tv.setPadding(padding, padding, padding, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setText(text);
        ll.addView(tv);
    }
}
