/*
 * Shows one red packet's details. initParams takes the packet id from the launching intent, and
 * initView builds a list whose header holds the sender's avatar, name, greeting and summary.
 * loadData then starts two chained POST requests. The first fills the header and stores the packet
 * count and total amount in sum and money; only when it yields a detail entry does it start the
 * second, which loads the claim records into the list and writes the summary line. Both requests
 * send the id and the app token header, run on the io scheduler and deliver results on the main
 * thread.
 */
package com.prirara.activity.redpacket;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.adapter.RedPacketAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.redpacket.RedPacketBean;
import com.prirara.bean.redpacket.RedPacketDetailBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * @description: 红包详情
 */
public class RedPacketDetailActivity extends BaseLActivity {

    /**
     * Bound by RedPacketDetailActivity_ViewBinding; both bound fields are set back to null by its
     * unbind.
     */
    @BindView(com.elvito.caiyoudz.R.id.topBarView)TopBarView topBarView;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    /**
     * Backs the adapter at creation; the list request passes its own newly parsed list to
     * adapter.refresh instead of filling this one.
     */
    private List<RedPacketBean> mList;
    RedPacketAdapter adapter;

    /**
     * These header views are found in initView and written only from the detail request's
     * main-thread callback.
     */
    CircleImageView avatarImg;//头像
    TextView userNameTv;//用户昵称
    TextView luckLogoTv;//是否找到手气最佳
    TextView descTv;//红包祝福
    TextView infoTv;//红包信息

    /**
     * Packet id from the "hid" intent extra; it stays null if the extra is missing and is sent
     * as-is in both requests.
     */
    String hid;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_red_packet_detail;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the red packet theme color to the status bar after the base setup has run.
        mImmersionBar.statusBarColor(R.color.theme_red_packet).init();
    }

    @Override
    protected void initParams() {
        if (getIntent()!=null){
            hid = getIntent().getStringExtra("hid");
        }
    }

    @Override
    protected void initView() {
        this.topBarView.setLeftAndRightVisibility(true,false);
        this.topBarView.setTitleContent(R.string.red_packet_detail);
        this.topBarView.setStyleRedPacket();
        mList = new ArrayList<>();
        adapter = new RedPacketAdapter(mList);

        // The adapter must exist before this call, which is why mList and adapter are created just
        // above.
        RecyclerViewUtils.initCommonRecyclerView(this,recyclerView,adapter,null);

        // Inflated with no parent so the adapter can hold it as a header above the claim rows.
        View mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_red_packet,null);
        avatarImg = mHeaderView.findViewById(R.id.avatarImg);
        userNameTv = mHeaderView.findViewById(R.id.userNameTv);
        luckLogoTv = mHeaderView.findViewById(R.id.luckLogoTv);
        descTv = mHeaderView.findViewById(R.id.descTv);
        infoTv = mHeaderView.findViewById(R.id.infoTv);
        // The header's views are looked up before it is added, so later callbacks can write to
        // them through the fields.
        adapter.addHeaderView(mHeaderView);
    }

    @Override
    protected void loadData() {
        // Only the detail request starts here; the list request is started from its success
        // callback.
        httpGetRedPacketDetail();
    }

    public void httpGetRedPacketDetail(){
        HashMap<String,String> params = new HashMap<>(1);
        params.put("hid", hid);
        OkGo.<String>post(ProtocolConfig.getRedPacketDetailUrl())
                .headers("CooKie", this.appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {


                        if (response.isSuccessful()) {
                            ResponseResult mResponseResult = new ResponseResult(response.body());
                            Log.d("debugredpack", "onNext: "+response.body());
                            // A failed request code, or rows that are not a JSONObject, ends here
                            // with the header unfilled and no list request.
                            if (mResponseResult.isReqCodeSuccess()) {
                                Object mObject = mResponseResult.getRows();
                                if (mObject == null || !(mObject instanceof JSONObject)) {
                                    return;
                                }
                                JSONObject jObject = (JSONObject) mObject;

                                    // Only the first entry parsed from "row" is used; a null or
                                    // empty result stops the chain.
                                    List<RedPacketDetailBean> mLists = RedPacketDetailBean.getList(jObject.opt("row"));
                                    if (mLists != null && mLists.size()>0) {
                                        RedPacketDetailBean mBean = mLists.get(0);
                                        Picasso.with(RedPacketDetailActivity.this).load(ProtocolConfig
                                                .getHeadImgUrl(mBean.getCuserid(), ProtocolConfig.TYPE_100))
                                                .error(R.drawable.default_user)
                                                .into(avatarImg);
                                        userNameTv.setText(getString(R.string.red_packet_owner,mBean.getCnickid()));
                                        descTv.setText(FormatUtil.getNotNullStr(mBean.getCdesc(),""));
                                        // The luck label is visible only when itype is the string
                                        // "0"; any other value, including null, hides it.
                                        ViewUtil.setViewVisible("0".equals(mBean.getItype()),luckLogoTv);
                                        // sum and money must be set before the list request,
                                        // because its callback reads them to build the summary
                                        // line.
                                        sum = mBean.getInums();
                                        money = mBean.getRedmoney();
                                        httpGetRedPacketData();
                                    }

                            }
                        }

                    }

                    // Errors are dropped, leaving the screen as it was.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Both start empty so the summary line is skipped until the detail response has set them.
     */
    String sum = "";
    String money = "";
    private void httpGetRedPacketData(){

        HashMap<String,String> params = new HashMap<>(1);
        params.put("hid", hid);
        OkGo.<String>post(ProtocolConfig.getRedPacketListUrl())
                .headers("Cookie", this.appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The body is parsed without an HTTP status check; only the request code
                        // in the body decides whether the list is used.
                        Logger.e(response.body());
                        ResponseResult mResponseResult = new ResponseResult(response.body());
                        if (mResponseResult.isReqCodeSuccess()) {

                            Object mObject = mResponseResult.getRows();
                            if (mObject == null || !(mObject instanceof JSONObject)) {
                                return;
                            }
                            JSONObject jObject = (JSONObject) mObject;

                            List<RedPacketBean> mList = RedPacketBean.getList(jObject.opt("row"));
                            if (StringUtil.isNotEmpty(sum) && StringUtil.isNotEmpty(money)) {
                                // Shows the number of claim records over the packet count, e.g. 3
                                // records with sum "5" and money "10" give "3/5个红包,总金额10元".
                                infoTv.setText(mList.size() + "/" + sum + "个红包,总金额" + money + "元");
                            }
                            // This local mList shadows the field of the same name, so the refresh
                            // uses the freshly parsed list.
                            adapter.refresh(mList);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
