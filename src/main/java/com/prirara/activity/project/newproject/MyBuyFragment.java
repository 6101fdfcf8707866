/*
 * Lists the current user's entries in one project and lets them cancel. onCreateView reads hid,
 * gid and the cancel flag from the arguments, builds the list and adapter, loads with a GET and
 * then registers the cancel listener. A load appends the entries to mList and records originName
 * from the response's "row". On cancel, comparing originName with the logged-in user name picks
 * between cancelOrigin, which sends only gid and hid, and cancelFollow, which also sends the
 * entry's id as "bid". A successful cancel clears the list and reloads it after a delay.
 * getInstance caches one instance, and onDestroy clears it.
 */
package com.prirara.activity.project.newproject;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prirara.adapter.project.MyDetailAdapter;
import com.prirara.base.BaseOldFragment;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.project.MyDetail;
import com.prirara.bridge.card.CancelProjectClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.util.MyToast;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBuyFragment extends BaseOldFragment {
    /**
     * Cached instance returned by getInstance until onDestroy releases it.
     */
    private static volatile MyBuyFragment myBuyFragment;
    private RecyclerView recyclerView;
    private MyDetailAdapter mAdapter;
    /**
     * loadData only appends, so each cancel path clears this list before reloading to avoid
     * duplicated entries.
     */
    private ArrayList<MyDetail> mList;
    private String hid;
    private String gid;
    private LinearLayout noContentLl;
    private LinearLayout contentLl;

    /**
     * The "cnickid" of the last loaded "row"; it stays null until a load succeeds.
     */
    private String originName;

    /**
     * Passed to the adapter together with the list on each refresh.
     */
    private Boolean cancel;

    private String TAG = "MyBuyFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be read before the first load, and the adapter must exist before the load
        // and before BindEvent register on it.
        View view = inflater.inflate(R.layout.fragment_my_buy, null);
        initParam();
        initView(view);
        loadData();
        BindEvent();
        return view;
    }

    /**
     * Returns the cached fragment, creating one only when none is cached.
     */
    public static MyBuyFragment getInstance() {
        if (myBuyFragment == null) {
            myBuyFragment = new MyBuyFragment();
        }
        return myBuyFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache only when it still refers to this instance.
        if (myBuyFragment == this) {
            myBuyFragment = null;
        }
    }

    private void BindEvent() {

        // The adapter calls back with the buy id of the tapped entry.
        mAdapter.setCancelProjectClickListener(new CancelProjectClickListener() {
            @Override
            public void CancelProject(String buyId) {

                // When the row owner matches the logged-in user, the request without buyId is
                // sent; otherwise only the tapped entry is cancelled.
                if (originName.equals(appSp.getUserName())) {
                    cancelOrigin(buyId);
                } else {
                    cancelFollow(buyId);
                }
            }
        });
    }

    private void cancelOrigin(String buyId) {
        String url = ProtocolConfig.getCancelProjectPath();
        // The dialog is dismissed first thing in both onNext and onError.
        showMProgressDialog("撤单中");
        OkGo.<String>post(url)
                .headers("CooKie", appSp.getAppToken())
                .params("gid", gid)
                .params("hid", hid)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        fastDismissMProgressDialog();
                        if (stringResponse.isSuccessful()) {
                            try {
                                ResponseResult rr = new ResponseResult(stringResponse.body());
                                // The body is parsed twice: ResponseResult checks the code, and a
                                // plain JSONObject reads "Resp.desc" for the toast, which is shown
                                // whatever the outcome.
                                String bodyStr = stringResponse.body();
                                JSONObject jsonObject = new JSONObject(bodyStr);
                                JSONObject respObj = jsonObject.optJSONObject("Resp");
                                Object desc = respObj.opt("desc");
                                MyToast.show(getActivity(), String.valueOf(desc));
                                if (rr.isReqCodeSuccess()) {
                                    if (getActivity() != null) {
                                        // The broadcast is sent only while the fragment is
                                        // attached; the MessageEvent with code 105 goes out on the
                                        // default EventBus either way.
                                        getActivity().sendBroadcast(new Intent("cancel_origin"));
                                    }
                                    EventBus.getDefault().post(new MessageEvent<String>(105));
                                    // Waits 2000 ms, then clears and reloads so the list reflects
                                    // the cancellation.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mList.clear();
                                            loadData();
                                        }
                                    }, 2000);
                                }
                            } catch (JSONException e) {
                                // A malformed body is only printed, and the view keeps its current
                                // state.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        fastDismissMProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void cancelFollow(String buyId) {
        // Logs the id that is sent as "bid".
        LogUtils.d(TAG, "buyId : " + buyId);
        OkGo.<String>post(ProtocolConfig.getCancalProject())
                .headers("Cookie", appSp.getAppToken())
                .params("gid", gid)
                .params("hid", hid)
                .params("bid", buyId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            fastDismissMProgressDialog();
                            try {
                                ResponseResult res = new ResponseResult(stringResponse.body());
                                // The server's description is toasted in both branches, but only
                                // success triggers the 1000 ms clear and reload.
                                if (res.isReqCodeSuccess()) {
                                    MyToast.show(getActivity(), res.getDesc());
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mList.clear();
                                            loadData();
                                        }
                                    }, 1000);
                                } else {
                                    MyToast.show(getActivity(), res.getDesc());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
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

    private void initParam() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            hid = bundle.getString("PRO_ID");
            gid = bundle.getString("LOT_ID");
            cancel = bundle.getBoolean("CAN_CANCEL");
        }

    }

    private void initView(View view) {
        noContentLl = view.findViewById(R.id.ll_null_data);
        contentLl = view.findViewById(R.id.ll_self_buy);
        mList = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recyclerView);
        mAdapter = new MyDetailAdapter(mList);
        //适配基本项目的 RecyclerView 相对于框架的显示特性
        RecyclerViewUtils.initCommonRecyclerView(getActivity(), recyclerView, mAdapter, null);
    }

    private void loadData() {
        // gid and hid are built into the GET URL by ProtocolConfig rather than sent as parameters.
        OkGo.<String>get(ProtocolConfig.getMyBugProject(gid, hid))
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            //解析数据
                            try {
                                ResponseResult rr = new ResponseResult(stringResponse.body());
                                if (rr.isReqCodeSuccess()) {
                                    JSONObject jsonObj = rr.getJsonObj();
                                    // getJSONObject throws when "myjoins" is missing; that and any
                                    // other parsing exception reach the catch below, which shows
                                    // the empty state.
                                    JSONObject myjoins = jsonObj.getJSONObject("myjoins");
                                    JSONObject rowObj = jsonObj.optJSONObject("row");
                                    // originName is refreshed on every successful load and is used
                                    // by the cancel listener to choose the request.
                                    originName = rowObj.optString("cnickid");
                                    List<MyDetail> myDetails = MyDetail.getList(myjoins.opt("myjoin"));
                                    if (myDetails.size() > 0) {
                                        mList.addAll(myDetails);
                                        // The cancel flag from the arguments travels with the list
                                        // into the adapter.
                                        mAdapter.refresh(mList, cancel);
                                    } else {
                                        // An empty result switches to the empty-state layout.
                                        contentLl.setVisibility(View.GONE);
                                        noContentLl.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                contentLl.setVisibility(View.GONE);
                                noContentLl.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-successful HTTP response also switches to the empty-state
                            // layout.
                            contentLl.setVisibility(View.GONE);
                            noContentLl.setVisibility(View.VISIBLE);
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
