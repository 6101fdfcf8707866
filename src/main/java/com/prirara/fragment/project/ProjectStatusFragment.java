/*
 * Shows the status timeline of one project. getInstance stores the game id and hid in the
 * arguments bundle, and initParams reads them back. loadData then posts them to the project-detail
 * endpoint on an IO thread. On the main thread, the response's "row" and "myjoins" objects are
 * turned by getStatusList into an ordered list of ProjectStatusBean steps, which is shown in a
 * RecyclerView. Each subscription is registered through addDisposable and disposed in onDestroy.
 */
package com.prirara.fragment.project;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import butterknife.BindView;

import com.binaryfork.spanny.Spanny;
import com.prirara.adapter.project.ProjectStatusAdapter;
import com.prirara.base.BaseFragment;
import com.prirara.bean.project.ProjectRowBean;
import com.prirara.bean.project.ProjectStatusBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.net.ResponseResult;
import com.prirara.util.FormatUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProjectStatusFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String gameId;
    private String hid;

    /**
     * The ids travel in the arguments bundle rather than constructor fields, so they are still
     * available when the system recreates the fragment.
     */
    public static Fragment getInstance(String gameId, String hid) {
        Fragment fragment = new ProjectStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putString("hid", hid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_project_status;
    }

    @Override
    protected void initParams() {
        // With no arguments, both ids stay null and loadData sends no request.
        if (getArguments() != null) {
            gameId = getArguments().getString("game_id");
            hid = getArguments().getString("hid");
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void loadData() {
        // Both ids are required; if either fails the check, the list stays empty and nothing is
        // requested.
        if (StringUtil.isNotEmpty(gameId) && StringUtil.isNotEmpty(hid)) {
            httpGetStatus(gameId, hid);
        }
    }

    private void httpGetStatus(String gameId, String hid) {
        Map<String, String> params = new HashMap<>();
        params.put("gid", gameId);
        params.put("hid", hid);
        // Concatenating with "" sends the numeric source constant as a string parameter.
        params.put("source", "" + SystemConfig.SOURCE);
        String url = ProtocolConfig.getProjectDetailPath();
        Log.d("kihm", "httpGetStatus: url: " + url);

        // The app token goes in the Cookie header. The response body is converted to a String, the
        // request runs on Schedulers.io, and results are delivered on the main thread so the view
        // can be updated.
        OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets dispose() in onDestroy cancel a request
                        // still in flight after the fragment is gone.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Only successful HTTP responses are parsed; any other response produces
                        // neither a list nor a toast.
                        if (response.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(response.body());
                            if (responseResult.isReqCodeSuccess()) {
                                JSONObject jsonObj = responseResult.getJsonObj();
                                //先处理myjoin
                                String rmoney = "--";
                                JSONObject jar = jsonObj.optJSONObject("myjoins");
                                if (jar != null) {
                                    JSONObject myjoin = jar.optJSONObject("myjoin");
                                    if (myjoin != null) {
                                        rmoney = myjoin.optString("rmoney");
                                    }
                                }

                                JSONObject jor = jsonObj.optJSONObject("row");
                                ProjectRowBean projectRowBean = ProjectRowBean.getEntity(jor);
                                String adddate = projectRowBean.getAdddate();//预约时间
                                String castdate = projectRowBean.getCastdate();//出票成功时间
                                String awarddate = projectRowBean.getAwarddate();//开奖时间
                                String retdate = projectRowBean.getRetdate();//兑奖时间
                                int icast = projectRowBean.getIcast();//出票状态
                                int istate = projectRowBean.getIstate();//st状态
                                List<ProjectStatusBean> list = getStatusList(adddate,
                                        castdate, awarddate, retdate, icast, istate,
                                        projectRowBean, rmoney);
                                ProjectStatusAdapter adapter = new ProjectStatusAdapter(list);
                                // A fresh adapter is built for every response, so each reply
                                // replaces the whole list.
                                RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, adapter, null);
                            } else {
                                // A failure code reported by the server ends in a toast instead of
                                // a timeline.
                                showShortToast(FormatUtil.getNotNullStr(
                                        responseResult.getDesc(),
                                        getString(R.string.project_error_to_get_status)));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures reach this path and show a generic retry message.
                        showShortToast(R.string.error_connect_please_try_again);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the ordered steps from which dates are present and from the istate and icast codes.
     * For example, with adddate, castdate, awarddate and retdate all set and tax 12.5, the list
     * holds five steps: 订单预约, 已接单, 出票成功, 已开奖 (with 已中奖 in red) and 已兑奖 quoting 12.5元.
     */
    private List<ProjectStatusBean> getStatusList(String adddate, String castdate, String awarddate,
                                                  String retdate, int icast, int istate,
                                                  ProjectRowBean projectRowBean, String rmoney) {
        double tax = projectRowBean.getTax();//中奖金额
        // Only hids starting with "HM" keep the myjoin amount. For every other project, the amount
        // shown as deposited is the full tax. hid here is the field that loadData checked before
        // requesting.
        if (!hid.startsWith("HM")) {
            // Double-to-string concatenation gives "12.5" for 12.5 and "10.0" for 10, and that
            // text is shown before "元".
            rmoney = tax + "";
        }
        List<ProjectStatusBean> list = new ArrayList<>();
        //0 预约成功
        list.add(new ProjectStatusBean("订单预约", FormatUtil.getNotNullStr(adddate, ""),
                new Spanny("您的订单预约成功，请等待店主接单。"),
                R.drawable.ic_project_status_appointment));
        // The first step is always added, with an empty date when adddate is empty. Everything
        // after it depends on whether adddate is present.
        if (StringUtil.isNotEmpty(adddate)) {
            // A non-empty castdate takes this branch whatever istate holds, and leads to the
            // accepted and issued steps.
            if (StringUtil.isNotEmpty(castdate)) {//已经出票成功
                //1 接单
                list.add(new ProjectStatusBean("已接单", adddate, new Spanny("店主已接单，正在出票中..."), R.drawable.ic_project_status_order));
                //2 出票成功
                list.add(new ProjectStatusBean("出票成功", castdate, new Spanny("彩店已为您出票，由彩店替你代存代兑。"), R.drawable.ic_project_status_ticket));
                if (StringUtil.isNotEmpty(awarddate)) {
                    //3 已经开奖
                    Spanny awardSpanny = new Spanny("方案已开奖，您的订单");
                    // tax above zero is the only test for a win; zero or negative shows the
                    // not-won text.
                    if (tax > 0) {//中奖
                        awardSpanny.append("已中奖", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_red)));
                    } else {
                        awardSpanny.append("未中奖");
                    }
                    list.add(new ProjectStatusBean("已开奖", awarddate, awardSpanny, R.drawable.ic_project_status_lottery));
                    // When retdate is present but tax is zero or less, no redemption step is
                    // added, so the list ends at the draw step.
                    if (StringUtil.isNotEmpty(retdate)) {//兑奖
                        if (tax > 0) {//中奖
                            Spanny retSpanny = new Spanny("彩店已代兑奖金");
                            retSpanny.append(tax + "元", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_red)))
                                    .append(",其中")
                                    .append(rmoney + "元", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_red)))
                                    .append("奖金已存入联合钱包。");
                            list.add(new ProjectStatusBean("已兑奖", retdate, retSpanny, R.drawable.ic_project_status_award));
                        }
                    }
                }
            } else if (istate == 0 || istate == 1) {
                list.add(new ProjectStatusBean("认购中", "", new Spanny("未符合出票条件"), R.drawable.ic_project_status_buying));
                // Only icast 1 or 2 adds the accepted step after the subscribing step.
                if (icast > 0 && icast < 3) {
                    list.add(new ProjectStatusBean("已接单", adddate, new Spanny("店主已接单，正在出票中..."), R.drawable.ic_project_status_order));
                }
            } else if (istate == 2) {
                list.add(new ProjectStatusBean("认购中", "", new Spanny("未符合出票条件"), R.drawable.ic_project_status_buying));
                if (icast > 0 && icast < 3) {
                    list.add(new ProjectStatusBean("已接单", adddate, new Spanny("店主已接单，正在出票中..."), R.drawable.ic_project_status_order));
                }
            } else if (istate == 3) {
                // istate 3 marks the cancellation as coming from the store owner, and istate 4
                // below marks it as coming from the user.
                list.add(new ProjectStatusBean("预约取消", "", new Spanny("店主撤销"), R.drawable.ic_project_status_cancel));
            } else if (istate == 4) {
                list.add(new ProjectStatusBean("预约取消", "", new Spanny("用户撤销"), R.drawable.ic_project_status_cancel));
            }
        }else {//预约撤销
            //0 预约成功
            list.add(new ProjectStatusBean("订单预约", "", new Spanny("您的订单预约成功，请等待店主接单。"), R.drawable.ic_project_status_appointment));
            // Along with the entry just above it, this branch yields three entries: the
            // always-added first step, an appointment step with no date, and this cancellation.
            list.add(new ProjectStatusBean("预约取消", "", new Spanny("未被受理"), R.drawable.ic_project_status_cancel));
        }
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every subscription registered through addDisposable, so a late response cannot
        // touch the destroyed view.
        dispose();
    }
}
