/*
 * Shows a centered popup image taken from a RowBean whose description has the form
 * "image|type|value". A tap on the image routes by type: "a" opens the betting screen for a game
 * id through GameManager, "b" opens ProjectNewActivity for a "gid,hid" pair, and "c" opens
 * WebActivity with the value as its URL. onCreate sets the layout, then runs initView, initData
 * and initEvent in that order. The split description is stored in descripArr so that the click
 * handler can read it later.
 */
package com.prirara.fragment.main.mainui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.ImageView;

import com.prirara.activity.common.WebActivity;
import com.prirara.bean.TradeBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.indexcm.ProjectNewActivity;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

public class IndexInfoDialog extends AlertDialog {


    ImageView iv_close;//关闭
    ImageView iv_indexinfo;//图片
    /**
     * Filled by initData and read again by the image click handler; it stays null when rowBean is
     * null.
     */
    String[] descripArr;
    IndexPopupBean.RowBean rowBean;
    Activity activity;



    /**
     * The Activity is kept so that Picasso and startActivity have a context after the dialog is
     * built.
     */
    public IndexInfoDialog(@NonNull Activity context, IndexPopupBean.RowBean rowBean) {
        super(context, R.style.KiChangeAccountDiaLog);
        this.activity = context;
        this.rowBean = rowBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_indexinfo);
        getWindow().setGravity(Gravity.CENTER);
        // A tap outside the popup closes it without running any action.
        setCanceledOnTouchOutside(true);
        // initView must run before initEvent, because the listeners are attached to the views it
        // finds.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_indexinfo = (ImageView) findViewById(R.id.iv_indexinfo);
    }


    private void initData() {
        if (rowBean!=null){
            String description = rowBean.getDescription();
            // split takes a regex, so the pipe is escaped; "img/a.png|b|50,1234" gives
            // ["img/a.png", "b", "50,1234"]. Trailing empty parts are dropped, so "img.png|c|" has
            // length 2 and is ignored.
            descripArr = description.split("\\|");
            if (descripArr!=null&&descripArr.length==3){
                String image = descripArr[0];
                if (StringUtil.isNotEmpty(image)){
                    // The image part is a relative path added to WEB_ROOT; if the load fails,
                    // bg_circle_white is shown instead.
                    Picasso.with(activity).load(ProtocolConfig.WEB_ROOT+image)
                            .error(R.drawable.bg_circle_white)
                            .into(iv_indexinfo);
                }
            }
        }
    }

    private void initEvent() {
        iv_close.setOnClickListener(v->{
            this.dismiss();
        });
        iv_indexinfo.setOnClickListener(v->{
            // A non-null rowBean means initData has already set descripArr, so the length check
            // that follows has an array to read.
            if (activity!=null&&rowBean!=null){
                if (descripArr.length==3){
                    String controlType = descripArr[1];
                    switch (controlType){
                        case "a"://投注
                            // The third part is the game id; for example "a" with "50" opens
                            // DLTActivity and passes "50" under INTENT_GID.
                            Intent intent = new Intent(activity, GameManager.getGameClass(descripArr[2]));
                            intent.putExtra(GameManager.INTENT_GID,descripArr[2]);
                            activity.startActivity(intent);
                            break;
                        case "b"://合买
                            String value = descripArr[2];
                            String[] strings = value.split(",");
                            // "50,1234" gives gid "50" and hid "1234"; any other shape starts
                            // nothing, and the dialog still closes.
                            if (strings!=null&&strings.length==2){
                                //看合买
                                Intent intenthm = new Intent(activity, ProjectNewActivity.class);
                                TradeBean tradeBean = new TradeBean();
                                tradeBean.setGid(strings[0]);
                                tradeBean.setHid(strings[1]);
                                intenthm.putExtra("key_trade",tradeBean);
                                intenthm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intenthm);
                            }


                            break;
                        case "c"://网页
                            // The URL is passed as given, without the WEB_ROOT prefix used for the
                            // image.
                            Intent intentWeb = new Intent(activity,WebActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title","店彩管理");
                            bundle.putString("url",descripArr[2]);
                            intentWeb.putExtras(bundle);
                            activity.startActivity(intentWeb);
                            break;
                    }
                }
            }
            // Runs on every tap, whether or not a screen was started, including for an unknown
            // type.
            this.dismiss();
        });
    }


}
