/*
 * Acts as an invisible router: it reads the URI from the incoming intent, treats the URI host as a
 * fully qualified class name and starts that class as an activity. Query pairs become intent
 * extras, typed by an optional "(int)" or "(Double)" prefix. For example, a host of
 * com.prirara.activity.common.CommonRuleActivity with the query rule_intent_flag=(int)4 opens the
 * sign-in rules. The router always finishes itself, whether the launch succeeds or fails.
 */
package com.prirara.activity.common;

import android.content.Intent;
import android.net.Uri;

import com.prirara.base.BaseLActivity;
import com.prirara.util.string.StringUtil;

/**
 * H5路由：
 * 根据Uri.getHost 得到的类名使用反射启动Activity
 * <p>
 * 参数按照Uri的query传递：
 * Param=(int)Value :int型参数
 * Param=(Double)Value :Double型参数
 * Param=value :String类型参数
 */
public class H5RoutingActivity extends BaseLActivity {

    @Override
    protected int setLayoutId() {
        // No layout is needed, because initParams always finishes the activity.
        return 0;
    }

    @Override
    protected void initParams() {
        Uri uri = getIntent().getData();
        try {
            gotoAnyWhere(uri);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success, on failure and on an early return, so the router never stays on the
            // back stack.
            finish();
        }
    }

    /**
     * 任意门 : 通过反射进行实现
     */
    public void gotoAnyWhere(Uri uri) throws Exception {
        if (uri == null) {
            return;
        }
        String host = uri.getHost();
        if (StringUtil.isEmpty(host)) {
            return;
        }

        Intent intent = new Intent();
        String query = uri.getQuery();
        if (StringUtil.isNotEmpty(query)) {
            /**
             * 需要传参
             */
            String[] queryArr = query.split("&");
            for (String s : queryArr) {
                // A pair without "=" throws ArrayIndexOutOfBoundsException, which initParams
                // catches. If a value contains "=", only the text before its first "=" is kept.
                String[] pArr = s.split("=");
                String vKey = pArr[0];
                String vV = pArr[1];
                // The prefix is stripped by length: "(int)42" minus 5 characters gives "42", and
                // "(Double)1.5" minus 8 characters gives "1.5". A non-numeric remainder throws
                // NumberFormatException.
                if (vV.startsWith("(int)")) {
                    intent.putExtra(vKey, Integer.valueOf(vV.substring(5)));
                } else if (vV.startsWith("(Double)")) {
                    intent.putExtra(vKey, Double.valueOf(vV.substring(8)));
                } else {
                    intent.putExtra(vKey, vV);
                }
            }
        }

        // An unknown class name throws ClassNotFoundException. Nothing is started, and the router
        // still finishes.
        Class<?> aClass = Class.forName(host);
        intent.setClass(this, aClass);
        startActivity(intent);
    }

}
