/*
 * Shows push notification switches that mirror a ten-bit integer mask held in mmnotice, and keeps
 * that mask in step with the server and with Baidu push tags. loadData fetches the user row and
 * reads its mmnotice field, and displaCheck redraws every switch from that mask. Each toggle first
 * edits the mask and shows that switch's spinner, then openPush or closePush sends the whole new
 * mask. On success the sent mask is stored in confirmedNotice and canelOpenHttp or closeHttp
 * settles the switches; on any failure revertPush restores the last accepted mask. Toggles also
 * add or delete lottery tags through PushManager, and turning the master switch on may first
 * detour through the system write-settings screen.
 */
package com.prirara.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import ch.ielse.view.SwitchView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.android.pushservice.PushManager;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.user.UserBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.MyToast;
import com.prirara.util.baidu.PushUtils;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Handles both button clicks and switch state changes. Each SwitchView is tied by view id to a bit
 * value in the mask and to a layer type from 1 to 10, which the request callbacks use to settle
 * the right switch.
 */
public class PushSettingActivity extends BaseLActivity
        implements View.OnClickListener, SwitchView.OnStateChangedListener {
    /**
     * Used both as the log tag and as the Volley queue tag for every request this screen sends.
     */
    private final String TAG = "PushSettingActivity";
    @BindView(R.id.back_btn)
    ImageButton backBt;

    @BindView(R.id.btn_info)
    Button helpBtn;

    /**
     * Bit 0 (value 1) is the master switch; while it is clear, mPushSettingContent is hidden.
     */
    @BindView(R.id.push_open_all)
    SwitchView mPushOpen;
    /**
     * Bit 1 (value 2) is the game group switch; it controls szcPushSetting's visibility and turns
     * the five game bits on or off together.
     */
    @BindView(R.id.push_game_type)
    SwitchView mTypeOpen;
    /**
     * Bits 2 to 6 (values 4, 8, 16, 32, 64) map in order to mTyepSsq, mTypeDlt, mTypeFC3D,
     * mTypePL3 and mTypePL5, and each of these is paired with one push tag.
     */
    @BindView(R.id.push_tye_ssq)
    SwitchView mTyepSsq;
    @BindView(R.id.push_type_dlt)
    SwitchView mTypeDlt;
    @BindView(R.id.push_type_fc3d)
    SwitchView mTypeFC3D;
    @BindView(R.id.push_type_pl3)
    SwitchView mTypePL3;
    @BindView(R.id.push_type_pl5)
    SwitchView mTypePL5;
    /**
     * Bits 7, 8 and 9 (values 128, 256, 512) map to mTypeZhongjiang, mTypeChupiao and mTypeTikuan;
     * these three carry no push tag.
     */
    @BindView(R.id.push_zhongjiang)
    SwitchView mTypeZhongjiang;
    @BindView(R.id.push_chupiao)
    SwitchView mTypeChupiao;
    @BindView(R.id.push_tikuan)
    SwitchView mTypeTikuan;

    /**
     * One spinner per switch, shown while that switch's request is in flight and hidden on success
     * or by revertPush; their order matches layer types 1 to 10.
     */
    @BindView(R.id.pgb_push_open_all)
    ProgressBar mPushOpenPb;
    @BindView(R.id.pgb_push_game_type)
    ProgressBar mTypeOpenPb;
    @BindView(R.id.pgb_push_tye_ssq)
    ProgressBar mTyepSsqPb;
    @BindView(R.id.pgb_push_type_dlt)
    ProgressBar mTypeDltPb;
    @BindView(R.id.pgb_push_type_fc3d)
    ProgressBar mTypeFC3DPb;
    @BindView(R.id.pgb_push_type_pl3)
    ProgressBar mTypePL3Pb;
    @BindView(R.id.pgb_push_type_pl5)
    ProgressBar mTypePL5Pb;
    @BindView(R.id.pgb_push_zhongjiang)
    ProgressBar mTypeZhongjiangPb;
    @BindView(R.id.pgb_push_chupiao)
    ProgressBar mTypeChupiaoPb;
    @BindView(R.id.pgb_push_tikuan)
    ProgressBar mTypeTikuanPb;

    /**
     * Pull-to-refresh here refetches the server mask through loadData.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Shown only while bit 1 is set, whereas mPushSettingContent follows bit 0.
     */
    @BindView(R.id.szq_open_push_setting)
    LinearLayout szcPushSetting;
    @BindView(R.id.push_setting_content)
    LinearLayout mPushSettingContent;

    /**
     * Hidden once a successful user row has been applied, from the network or from the cache.
     */
    @BindView(R.id.id_progress_top)
    SmoothProgressBar topProgressBar;

    /**
     * Working copy of the mask. Toggles change it before the server answers, so it can run ahead
     * of confirmedNotice until a reply arrives.
     */
    private int mmnotice;
    /**
     * Last mask value that the server returned or accepted.
     */
    private int confirmedNotice;
    boolean[] isOrderPrize;
    private boolean gameTypeStop;
    /**
     * Tags handed to PushManager.setTags. It starts as the launching intent's list and is emptied
     * after every toggleToOn, so tags from one toggle are not sent again with the next.
     */
    private ArrayList<String> tagList;
    /**
     * Tags to remove, filled by toggleToOff and emptied right after PushManager.delTags.
     */
    private List deleteList;

    {
        // Defaults before any data arrives: mask 0 shows every switch off until loadData applies
        // the server value, and tagList is overwritten when initParams runs.
        mmnotice = 0;
        isOrderPrize = new boolean[8];
        gameTypeStop = false;
        tagList = new ArrayList<>();
        deleteList = new ArrayList();
    }

    /**
     * Called on return from the write-settings screen that setPermission opens with request code
     * 0. If access is now granted, it runs the same master-on path as toggleToOn: the mask is
     * reset to 1 and sent with layer type 1. Otherwise the master switch is forced back off,
     * because the mask was never changed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && Build.VERSION.SDK_INT >= 23) {
            if (Settings.System.canWrite(this)) {
                MyToast.show(this, "获取权限成功!");
                mPushOpenPb.setVisibility(View.VISIBLE);
                mmnotice = 1;
                openPush(mmnotice, 1);
            } else {
                mPushOpen.setOpened(false);
                MyToast.show(this, "获取权限失败!");
            }
        }
    }

    @Override
    protected void initParams() {
        // Tags from the launching intent; they are sent on the first toggle, after which the list
        // is cleared.
        tagList = this.getIntent().getStringArrayListExtra(SystemConfig.PUSH_TAG);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.header_title)).setText("推送设置");
        // This header button opens PushHelpActivity through onClick.
        helpBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
        // Without these registrations no switch change would ever reach toggleToOn or toggleToOff,
        // and no mask would be sent.
        backBt.setOnClickListener(this);

        helpBtn.setOnClickListener(this);

        mPushOpen.setOnStateChangedListener(this);
        mTypeOpen.setOnStateChangedListener(this);
        mTyepSsq.setOnStateChangedListener(this);
        mTypeDlt.setOnStateChangedListener(this);
        mTypeFC3D.setOnStateChangedListener(this);
        mTypePL3.setOnStateChangedListener(this);
        mTypePL5.setOnStateChangedListener(this);
        mTypeZhongjiang.setOnStateChangedListener(this);
        mTypeChupiao.setOnStateChangedListener(this);
        mTypeTikuan.setOnStateChangedListener(this);

        // Both loadData callbacks stop the refresh indicator, whether the fetch succeeded or not.
        refreshLayout.setOnRefreshListener(
                () -> {
                    loadData();
                }
        );


    }

    /**
     * Only the back and help buttons are routed here; switches report through toggleToOn and
     * toggleToOff instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_info:
                Intent i = new Intent(this, PushHelpActivity.class);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches user info with the app token cookie. On success or a cached fallback, mmnotice is
     * taken from the fetched row and the switches are redrawn from it.
     */
    @Override
    protected void loadData() {
        // The same url doubles as the disk cache key that the error listener reads back.
        final String url = ProtocolConfig.getUserInfoPath();
        LogUtils.d(TAG, "http请求地址:" + url);
        VolleyRequest request = new VolleyRequest(Request.Method.GET, url, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        LogUtils.d(TAG, "Http请求成功:" + s);
                        dismissLoading();
                        ResponseResult result = new ResponseResult(s);
                        // A failing result code leaves the mask and switches unchanged, but the
                        // refresh indicator still stops below.
                        if (result.isReqCodeSuccess()) {
                            JSONObject json = (JSONObject) result.getRow();
                            UserBean userBean = UserBean.getEntity(json);
                            LogUtils.d(TAG, "userBean.toString() : " + userBean.toString());
                            // optInt gives 0 when the field is missing, which displaCheck shows as
                            // every switch off. Setting confirmedNotice here makes this fetched
                            // value the one revertPush falls back to.
                            mmnotice = json.optInt("mmnotice");
                            confirmedNotice = mmnotice;
                            displaCheck(mmnotice);
                            topProgressBar.setVisibility(View.GONE);
                        }
                        refreshLayout.setRefreshing(false);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        LogUtils.e(TAG, VolleyErrorHelper.getMessage(volleyError));
                        // On a network error, the last cached response for this url, if there is
                        // one, is parsed the same way, so the switches show the last known mask
                        // while offline.
                        String cacheData = VolleyController.getInstance(PushSettingActivity.this)
                                .getFromDiskCacheData(url);
                        if (cacheData != null) {
                            cacheData = VolleyController.getInstance(PushSettingActivity.this).getFromDiskCacheData(url);
                            ResponseResult result = new ResponseResult(cacheData);
                            if (result.isReqCodeSuccess()) {
                                JSONObject json = (JSONObject) result.getRow();
                                UserBean userBean = UserBean.getEntity(json);
                                LogUtils.d(TAG, "userBean.toString() : " + userBean.toString());
                                mmnotice = json.optInt("mmnotice");
                                confirmedNotice = mmnotice;
                                displaCheck(mmnotice);
                                topProgressBar.setVisibility(View.GONE);
                            }
                        }


                        refreshLayout.setRefreshing(false);
                    }
                }
        );
        // The app token is sent as the cookie so the server knows which user's mask to return.
        request.setCookie(appSp.getAppToken());
        VolleyController.getInstance(this).addToQueue(request, TAG);
    }


    /**
     * Redraws every switch from a mask. Each btN is true when bit N is clear, because bitCount of
     * one masked bit is 0 or 1, and the switch is opened for the opposite. For mask 5 (1 + 4), the
     * master and mTyepSsq switches open and all the others close; mPushSettingContent shows and
     * szcPushSetting hides.
     */
    private void displaCheck(int mmLocal) {

        boolean bt0 = 0 == Long.bitCount((long) 1 & (long) mmLocal);
        boolean bt1 = 0 == Long.bitCount((long) 2 & (long) mmLocal);
        boolean bt2 = 0 == Long.bitCount((long) 4 & (long) mmLocal);
        boolean bt3 = 0 == Long.bitCount((long) 8 & (long) mmLocal);
        boolean bt4 = 0 == Long.bitCount((long) 16 & (long) mmLocal);
        boolean bt5 = 0 == Long.bitCount((long) 32 & (long) mmLocal);
        boolean bt6 = 0 == Long.bitCount((long) 64 & (long) mmLocal);
        boolean bt7 = 0 == Long.bitCount((long) 128 & (long) mmLocal);
        boolean bt8 = 0 == Long.bitCount((long) 256 & (long) mmLocal);
        boolean bt9 = 0 == Long.bitCount((long) 512 & (long) mmLocal);
        boolean bt10 = 0 == Long.bitCount((long) 1024 & (long) mmLocal);
        boolean bt11 = 0 == Long.bitCount((long) 2048 & (long) mmLocal);

        mPushOpen.setOpened(!bt0);
        mTypeOpen.setOpened(!bt1);
        mTyepSsq.setOpened(!bt2);
        mTypeDlt.setOpened(!bt3);
        mTypeFC3D.setOpened(!bt4);
        mTypePL3.setOpened(!bt5);
        mTypePL5.setOpened(!bt6);
        mTypeZhongjiang.setOpened(!bt7);
        mTypeChupiao.setOpened(!bt8);
        mTypeTikuan.setOpened(!bt9);

        // Bit 0 gates the whole settings panel and bit 1 the game section, so a single game's bit
        // can be set while its section is hidden.
        if (bt0) {
            mPushSettingContent.setVisibility(View.GONE);
        } else {
            mPushSettingContent.setVisibility(View.VISIBLE);
        }

        if (bt1) {
            szcPushSetting.setVisibility(View.GONE);
        } else {
            szcPushSetting.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Handles a switch turning on: it adds that switch's bit value to mmnotice, shows its spinner
     * and sends the new mask through openPush with the switch's layer type. Adding a value sets
     * the bit only while that bit is clear, so each case relies on the switch having been off in
     * the mask.
     */
    @Override
    public void toggleToOn(SwitchView v) {
        switch (v.getId()) {
            case R.id.push_open_all:
                // On API 23 and up without write-settings access, the mask is left unchanged for
                // now; the dialog's OK leads to setPermission, and the real enable happens in
                // onActivityResult.
                if (isNeedPermission()) {
                    showTDialog("推送功能需要您在设置同意权限，是否前往设置？");
                    addOKButtonOnClickListener(() -> {
                        // This version check guards setPermission, which is marked as requiring
                        // API M.
                        if (Build.VERSION.SDK_INT >= 23) {
                            setPermission();
                        }
                    });
                } else {
                    mPushOpenPb.setVisibility(View.VISIBLE);
                    // Turning the master switch on replaces the whole mask with 1 rather than
                    // adding 1, so every other bit is dropped.
                    mmnotice = 1;  //总开关
                    openPush(mmnotice, 1);
                }
                break;
            case R.id.push_game_type:
                // Example: mask 5 (master plus mTyepSsq) becomes 7, then checkitemOpen adds 8 + 16
                // + 32 + 64 for the clear game bits, giving 127, which openPush sends with layer
                // type 2. checkitemOpen has to run first so that the request carries all five game
                // bits.
                mmnotice += 2; //游戏总开关
                mTypeOpenPb.setVisibility(View.VISIBLE);
                checkitemOpen(mmnotice);
                openPush(mmnotice, 2);
                // The five game tags are queued without duplicates. openPush above has already
                // sent the list as it stood before these additions, so they reach PushManager in
                // the setTags call after the switch.
                if (!tagList.contains("双色球")) {
                    tagList.add("双色球");
                }
                if (!tagList.contains("超级大乐透")) {
                    tagList.add("超级大乐透");
                }
                if (!tagList.contains("福彩3D")) {
                    tagList.add("福彩3D");
                }
                if (!tagList.contains("排列三")) {
                    tagList.add("排列三");
                }
                if (!tagList.contains("排列五")) {
                    tagList.add("排列五");
                }
                break;
            case R.id.push_tye_ssq:
                // Each single-game case queues its own tag before the request; the cases for layer
                // types 8 to 10 queue no tag.
                if (!tagList.contains("双色球")) {
                    tagList.add("双色球");
                }
                mmnotice += 4;  //双色球
                mTyepSsqPb.setVisibility(View.VISIBLE);
                openPush(mmnotice, 3);
                break;
            case R.id.push_type_dlt:
                if (!tagList.contains("超级大乐透")) {
                    tagList.add("超级大乐透");
                }
                mmnotice += 8;  //超级大乐透
                mTypeDltPb.setVisibility(View.VISIBLE);
                openPush(mmnotice, 4);
                break;
            case R.id.push_type_fc3d:
                if (!tagList.contains("福彩3D")) {
                    tagList.add("福彩3D");
                }
                mmnotice += 16;  //福彩3d
                mTypeFC3DPb.setVisibility(View.VISIBLE);
                openPush(mmnotice, 5);
                break;
            case R.id.push_type_pl3:
                if (!tagList.contains("排列三")) {
                    tagList.add("排列三");
                }
                mmnotice += 32;  //排列三
                mTypePL3Pb.setVisibility(View.VISIBLE);
                openPush(mmnotice, 6);
                break;
            case R.id.push_type_pl5:
                if (!tagList.contains("排列五")) {
                    tagList.add("排列五");
                }
                mmnotice += 64;   //排列五
                mTypePL5Pb.setVisibility(View.VISIBLE);
                openPush(mmnotice, 7);
                break;
            case R.id.push_zhongjiang:
                mmnotice += 128;
                mTypeZhongjiangPb.setVisibility(View.VISIBLE);
                openPush(mmnotice, 8);
                break;
            case R.id.push_chupiao:
                mmnotice += 256;
                mTypeChupiaoPb.setVisibility(View.VISIBLE);
                openPush(mmnotice, 9);
                break;
            case R.id.push_tikuan:
                mmnotice += 512;
                mTypeTikuanPb.setVisibility(View.VISIBLE);
                openPush(mmnotice, 10);
                break;
        }
        // Runs for every case, including the master path that only opens a dialog. Clearing
        // afterwards keeps one toggle's tags out of the next.
        PushManager.setTags(PushSettingActivity.this, tagList);
        tagList.clear();
    }

    /**
     * Mirror of toggleToOn. It subtracts the switch's bit value, shows its spinner, queues the
     * matching game tag for deletion and sends the mask through closePush with the same layer
     * types 1 to 10. Subtracting relies on that bit having been set.
     */
    @Override
    public void toggleToOff(SwitchView v) {
        switch (v.getId()) {
            case R.id.push_open_all:   //关闭所有推送
                mPushOpenPb.setVisibility(View.VISIBLE);
                // Turning the master switch off sends mask 0 rather than subtracting 1, so every
                // other bit is cleared as well.
                mmnotice = 0;
                closePush(mmnotice, 1);
                mPushOpenPb.setVisibility(View.VISIBLE);
                break;
            case R.id.push_game_type:

                mTypeOpenPb.setVisibility(View.VISIBLE);
                // Example: mask 127 becomes 125, then checkitemClose subtracts 4 + 8 + 16 + 32 +
                // 64 for the set game bits, leaving 1, which closePush sends with layer type 2.
                mmnotice -= 2;  //游戏类型推送
                checkitemClose(mmnotice);
                closePush(mmnotice, 2);
                if (!deleteList.contains("双色球")) {
                    deleteList.add("双色球");
                }
                if (!deleteList.contains("超级大乐透")) {
                    deleteList.add("超级大乐透");
                }
                if (!deleteList.contains("福彩3D")) {
                    deleteList.add("福彩3D");
                }
                if (!deleteList.contains("排列三")) {
                    deleteList.add("排列三");
                }
                if (!deleteList.contains("排列五")) {
                    deleteList.add("排列五");
                }

                break;
            case R.id.push_tye_ssq:
                mTyepSsqPb.setVisibility(View.VISIBLE);
                if (!deleteList.contains("双色球")) {
                    deleteList.add("双色球");
                }
                mmnotice -= 4;
                closePush(mmnotice, 3);
                break;
            case R.id.push_type_dlt:
                mTypeDltPb.setVisibility(View.VISIBLE);
                if (!deleteList.contains("超级大乐透")) {
                    deleteList.add("超级大乐透");
                }
                mmnotice -= 8;  //超级大乐透
                closePush(mmnotice, 4);
                break;
            case R.id.push_type_fc3d:
                mTypeFC3DPb.setVisibility(View.VISIBLE);
                if (!deleteList.contains("福彩3D")) {
                    deleteList.add("福彩3D");
                }
                mmnotice -= 16;  //福彩3d
                closePush(mmnotice, 5);
                break;
            case R.id.push_type_pl3:
                mTypePL3Pb.setVisibility(View.VISIBLE);
                if (!deleteList.contains("排列三")) {
                    deleteList.add("排列三");
                }
                mmnotice -= 32;  //排列三
                closePush(mmnotice, 6);
                break;
            case R.id.push_type_pl5:
                mTypePL5Pb.setVisibility(View.VISIBLE);
                if (!deleteList.contains("排列五")) {
                    deleteList.add("排列五");
                }
                mmnotice -= 64;   //排列五
                closePush(mmnotice, 7);
                break;
            case R.id.push_zhongjiang:
                mTypeZhongjiangPb.setVisibility(View.VISIBLE);
                mmnotice -= 128;
                closePush(mmnotice, 8);
                break;
            case R.id.push_chupiao:
                mTypeChupiaoPb.setVisibility(View.VISIBLE);
                mmnotice -= 256;
                closePush(mmnotice, 9);
                break;
            case R.id.push_tikuan:
                mTypeTikuanPb.setVisibility(View.VISIBLE);
                mmnotice -= 512;
                closePush(mmnotice, 10);
                break;
        }

        // Runs for every case. The queued game tags go to delTags, and the list is cleared so the
        // next toggle starts empty.
        PushManager.delTags(PushSettingActivity.this, deleteList);
        deleteList.clear();
    }


    /***************************************************************************************************
     *
     * * Http 请求  打开
     *
     ***************************************************************************************************/

    private void openPush(int mmnotice, int layerType) {
        // Sends the whole mask to the server. layerType tells the success callback which switch
        // group to confirm. On an error a toast is shown, and the mask and switches go back to the
        // last accepted value.
        PushManager.setTags(PushSettingActivity.this, tagList);
        // The layer type is kept in a final local for the anonymous callbacks; values 1 to 10
        // follow the switch order and the spinner array in revertPush.
        final int type = layerType;
        LogUtils.d(TAG, "mmnotice : " + mmnotice);
        // Open and close share this endpoint, and the server receives the full new mask, so the
        // two methods differ only in their success handling.
        final String url = ProtocolConfig.setUserNewVaule(mmnotice);
        LogUtils.d(TAG, "http请求地址:" + url);
        VolleyRequest request = new VolleyRequest(Request.Method.GET, url, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        LogUtils.d(TAG, "Http请求成功:" + s);
                        ResponseResult result = new ResponseResult(s);
                        if (result.isReqCodeSuccess()) {

                            // mmnotice here is the parameter, which shadows the field, so
                            // confirmedNotice becomes exactly the mask this request sent, even if
                            // the field has changed since.
                            confirmedNotice = mmnotice;
                            // Each layer type passes unchanged to canelOpenHttp, which settles the
                            // switches and hides the spinner for that type.
                            switch (type) {
                                case 1:
                                    canelOpenHttp(1);
                                    break;
                                case 2:
                                    canelOpenHttp(2);
                                    break;
                                case 3:
                                    canelOpenHttp(3);
                                    break;
                                case 4:
                                    canelOpenHttp(4);
                                    break;
                                case 5:
                                    canelOpenHttp(5);
                                    break;
                                case 6:
                                    canelOpenHttp(6);
                                    break;
                                case 7:
                                    canelOpenHttp(7);
                                    break;
                                case 8:
                                    canelOpenHttp(8);
                                    break;
                                case 9:  //出票成功回调
                                    canelOpenHttp(9);
                                    break;
                                case 10:  //提款通知
                                    canelOpenHttp(10);
                                    break;
                            }
                        } else {
                            // A reply with a failing result code is handled the same way as a
                            // network error.
                            revertPush(type);
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        LogUtils.e(TAG, VolleyErrorHelper.getMessage(volleyError));
                        showShortToast(VolleyErrorHelper.getMessage(volleyError));
                        revertPush(type);
                    }
                }
        );
        request.setCookie(appSp.getAppToken());
        VolleyController.getInstance(this).addToQueue(request, TAG);
    }


    /**
     * Applies a confirmed enable to the UI for one layer type. Type 1 also starts the Baidu push
     * service with the api_key meta-data value and shows the settings panel, and it sets
     * mTypeZhongjiang off to match the sent mask of 1. Types 3 to 7 open mTypeOpen alongside their
     * own game switch. Each case hides its own spinner.
     */
    private void canelOpenHttp(int canelType) {
        switch (canelType) {
            case 1:
                PushManager.startWork(getApplicationContext(),
                        0,
                        PushUtils.getMetaValue(PushSettingActivity.this, "api_key"));
                mPushOpen.setOpened(true);
                mPushSettingContent.setVisibility(View.VISIBLE);
                mPushOpenPb.setVisibility(View.INVISIBLE);
                mTypeZhongjiang.setOpened(false);
                break;
            case 2:
                mTyepSsq.setOpened(true);
                mTypeDlt.setOpened(true);
                mTypeFC3D.setOpened(true);
                mTypePL3.setOpened(true);
                mTypePL5.setOpened(true);
                mTypeOpen.setOpened(true);
                szcPushSetting.setVisibility(View.VISIBLE);
                mTypeOpenPb.setVisibility(View.INVISIBLE);
                break;
            case 3:
                mTypeOpen.setOpened(true);
                mTyepSsq.setOpened(true);
                mTyepSsqPb.setVisibility(View.INVISIBLE);
                break;
            case 4:
                mTypeOpen.setOpened(true);
                mTypeDlt.setOpened(true);
                mTypeDltPb.setVisibility(View.INVISIBLE);
                break;
            case 5:
                mTypeOpen.setOpened(true);
                mTypeFC3D.setOpened(true);
                mTypeFC3DPb.setVisibility(View.INVISIBLE);
                break;
            case 6:
                mTypeOpen.setOpened(true);
                mTypePL3.setOpened(true);
                mTypePL3Pb.setVisibility(View.INVISIBLE);
                break;
            case 7:
                mTypeOpen.setOpened(true);
                mTypePL5.setOpened(true);
                mTypePL5Pb.setVisibility(View.INVISIBLE);
                break;
            case 8:
                mTypeZhongjiang.setOpened(true);
                mTypeZhongjiangPb.setVisibility(View.INVISIBLE);
                break;
            case 9:
                mTypeChupiao.setOpened(true);
                mTypeChupiaoPb.setVisibility(View.INVISIBLE);
                break;
            case 10:
                mTypeTikuan.setOpened(true);
                mTypeTikuanPb.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /***************************************************************************************************
     *
     * * Http 请求  关闭
     *
     ***************************************************************************************************/


    private void closePush(int mmnotice, int closeType) {
        // Sends whatever tagList holds at this moment, which is the intent's list until the first
        // toggleToOn clears it.
        PushManager.setTags(PushSettingActivity.this, tagList);
        final int type = closeType;
        LogUtils.d(TAG, "mmnotice : " + mmnotice);
        // Same endpoint as openPush, with the full new mask; for the master switch that mask is 0.
        final String url = ProtocolConfig.setUserNewVaule(mmnotice);
        LogUtils.d(TAG, "http请求地址:" + url);
        VolleyRequest request = new VolleyRequest(Request.Method.GET, url, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        LogUtils.d(TAG, "Http请求成功:" + s);
                        ResponseResult result = new ResponseResult(s);
                        if (result.isReqCodeSuccess()) {
                            // Records the mask this request sent, taken from the parameter that
                            // shadows the field.
                            confirmedNotice = mmnotice;
                            switch (type) {
                                case 1:      //推送总开关
                                    closeHttp(1);
                                    break;
                                case 2:  //游戏总开关
                                    closeHttp(2);
                                    break;
                                case 3:  //双色球
                                    closeHttp(3);
                                    break;
                                case 4:  //超级大乐透
                                    closeHttp(4);
                                    break;
                                case 5:  //福彩3D
                                    closeHttp(5);
                                    break;
                                case 6:  //排列三
                                    closeHttp(6);
                                    break;
                                case 7:  //排列五
                                    closeHttp(7);
                                    break;
                                case 8:  //中奖通知
                                    closeHttp(8);
                                    break;
                                case 9:  //出票成功通知
                                    closeHttp(9);
                                    break;
                                case 10:  //提款通知
                                    closeHttp(10);
                                    break;
                            }
                        } else {
                            // revertPush restores confirmedNotice on screen and hides only this
                            // type's spinner.
                            revertPush(type);
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        LogUtils.e(TAG, VolleyErrorHelper.getMessage(volleyError));
                        showShortToast(VolleyErrorHelper.getMessage(volleyError));
                        revertPush(type);
                    }
                }
        );
        request.setCookie(appSp.getAppToken());
        VolleyController.getInstance(this).addToQueue(request, TAG);
    }

    /***************************************************************************************************
     *
     * * 关闭请求成功后更新开关
     *
     ***************************************************************************************************/

    private void closeHttp(int canelType) {

        // Applies a confirmed disable for one layer type. Type 1 stops the push service, closes
        // the master, game group, five game, mTypeChupiao and mTypeTikuan switches, and hides both
        // sections. Type 2 closes the game group and its five games and hides that section. Types
        // 3 to 10 close only their own switch. Each case hides its spinner.
        switch (canelType) {
            case 1:
                PushManager.stopWork(getApplicationContext());
                mTypeOpen.setOpened(false);
                mPushOpen.setOpened(false);
                mTyepSsq.setOpened(false);
                mTypeDlt.setOpened(false);
                mTypeFC3D.setOpened(false);
                mTypePL3.setOpened(false);
                mTypePL5.setOpened(false);
                mTypeOpen.setOpened(false);
                mTypeChupiao.setOpened(false); //出票
                mTypeTikuan.setOpened(false);  //提款

                szcPushSetting.setVisibility(View.GONE);
                mPushSettingContent.setVisibility(View.GONE);
                mPushOpenPb.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mTyepSsq.setOpened(false);
                mTypeDlt.setOpened(false);
                mTypeFC3D.setOpened(false);
                mTypePL3.setOpened(false);
                mTypePL5.setOpened(false);
                mTypeOpen.setOpened(false);
                szcPushSetting.setVisibility(View.GONE);
                mTypeOpenPb.setVisibility(View.INVISIBLE);
                break;
            case 3:
                mTyepSsq.setOpened(false);
                mTyepSsqPb.setVisibility(View.INVISIBLE);
                break;
            case 4:
                mTypeDlt.setOpened(false);
                mTypeDltPb.setVisibility(View.INVISIBLE);
                break;
            case 5:
                mTypeFC3D.setOpened(false);
                mTypeFC3DPb.setVisibility(View.INVISIBLE);
                break;
            case 6:
                mTypePL3.setOpened(false);
                mTypePL3Pb.setVisibility(View.INVISIBLE);
                break;
            case 7:
                mTypePL5.setOpened(false);
                mTypePL5Pb.setVisibility(View.INVISIBLE);
                break;
            case 8:
                mTypeZhongjiang.setOpened(false);
                mTypeZhongjiangPb.setVisibility(View.INVISIBLE);
                break;
            case 9:  //出票成功通知
                mTypeChupiao.setOpened(false);
                mTypeChupiaoPb.setVisibility(View.INVISIBLE);
                break;
            case 10:  //提款通知
                mTypeTikuan.setOpened(false);
                mTypeTikuanPb.setVisibility(View.INVISIBLE);
                break;
        }
    }


    /***************************************************************************************************
     *
     * * 动态获取系统权限
     *
     ***************************************************************************************************/

    private boolean isNeedPermission() {
        // Write-settings access is a special permission only from API 23 (M) on, so older versions
        // never take the settings-screen detour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.System.canWrite(this)) {
            return true;
        }
        return false;
    }

    /**
     * Opens the system screen where the user grants this package write-settings access; request
     * code 0 is what onActivityResult checks for on return.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setPermission() {
        Intent permission = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(permission, 0);
    }


    /**
     * Sets all five game bits (4 to 64) in the field mmnotice, adding each value only where the
     * passed mask has that bit clear, so no addition carries into another bit. Because it is
     * called with the current mmnotice, the field ends with bits 2 to 6 all set, and other bits
     * are left alone.
     */
    private void checkitemOpen(int mmLocal) {

        boolean bt2 = 0 == Long.bitCount((long) 4 & (long) mmLocal);
        boolean bt3 = 0 == Long.bitCount((long) 8 & (long) mmLocal);
        boolean bt4 = 0 == Long.bitCount((long) 16 & (long) mmLocal);
        boolean bt5 = 0 == Long.bitCount((long) 32 & (long) mmLocal);
        boolean bt6 = 0 == Long.bitCount((long) 64 & (long) mmLocal);

        if (bt2) {
            mmnotice += 4;  //双色球
        }
        if (bt3) {
            mmnotice += 8;  //超级大乐透
        }
        if (bt4) {
            mmnotice += 16;  //福彩3D
        }
        if (bt5) {
            mmnotice += 32;  //排列三
        }
        if (bt6) {
            mmnotice += 64;  //排列五
        }

    }

    /**
     * Clears all five game bits in the field mmnotice by subtracting each value only where the
     * passed mask has it set. For 125 all five are set, so 124 is subtracted and 1 remains.
     */
    private void checkitemClose(int mmLocal) {

        boolean bt2 = 0 == Long.bitCount((long) 4 & (long) mmLocal);
        boolean bt3 = 0 == Long.bitCount((long) 8 & (long) mmLocal);
        boolean bt4 = 0 == Long.bitCount((long) 16 & (long) mmLocal);
        boolean bt5 = 0 == Long.bitCount((long) 32 & (long) mmLocal);
        boolean bt6 = 0 == Long.bitCount((long) 64 & (long) mmLocal);

        if (!bt2) {
            mmnotice -= 4; //双色球
        }
        if (!bt3) {
            mmnotice -= 8; //超级大乐透
        }
        if (!bt4) {
            mmnotice -= 16; //福彩3D
        }
        if (!bt5) {
            mmnotice -= 32; //排列三
        }
        if (!bt6) {
            mmnotice -= 64; // 排列五
        }

    }

    /**
     * Puts the mask and switches back to the last accepted value and stops the spinner for the
     * given type (1 to 10).
     */
    private void revertPush(int type) {
        // The field is restored before redrawing so the next toggle's addition or subtraction
        // starts from the accepted mask, not the rejected one.
        mmnotice = confirmedNotice;
        displaCheck(mmnotice);
        // Array order matches layer types 1 to 10, so type 3 hides bars[2], which is mTyepSsqPb;
        // callers pass only values from 1 to 10.
        ProgressBar[] bars = {mPushOpenPb, mTypeOpenPb, mTyepSsqPb, mTypeDltPb, mTypeFC3DPb,
                mTypePL3Pb, mTypePL5Pb, mTypeZhongjiangPb, mTypeChupiaoPb, mTypeTikuanPb};
        bars[type - 1].setVisibility(View.INVISIBLE);
    }

    @Override
    protected int setLayoutId() {
        // Layout that holds every view id bound above.
        return R.layout.activity_push_setting;
    }
}
