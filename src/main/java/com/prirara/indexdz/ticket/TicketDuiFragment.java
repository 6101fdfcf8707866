/*
 * Shows a refreshable list of award entries for the current user and keeps it current from the
 * server. Data arrives through httpGetAwardData, called by a timer started in loadData, by
 * pull-to-refresh and by an EventBus message with code 129. Each successful response replaces
 * awardLists, hands it to the adapter and reports its size to a parent IndexTicketFragment.
 * Tapping an item opens a detail screen chosen from its ticket id and type, and tapping an item's
 * child view copies the ticket id. initView must run before bindEvent, since the listeners are set
 * on the adapter it creates.
 */
package com.prirara.indexdz.ticket;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.prirara.base.BaseFragment;
import com.prirara.bean.MessageEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TicketDuiFragment extends BaseFragment {


    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Created in initView; bindEvent registers its listeners on it, so the two must run in that
     * order.
     */
    AwardAdapter awardAdapter;
    /**
     * Replaced as a whole by each response; the click handlers read entries by position, so this
     * field and the adapter's data must be the same list.
     */
    private List<AwardBean> awardLists = new ArrayList<>();
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_ticketdui;
    }
    @Override
    protected boolean isEventBusEnabled() {
        // Registers the fragment with EventBus so onMessageEvent receives messages.
        return true;
    }
    @Override
    protected void initView() {
        super.initView();
        awardAdapter = new AwardAdapter(awardLists);
        // Inflated without a parent, so layout params are set explicitly; -1 for both sizes is
        // MATCH_PARENT, filling the list area.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        awardAdapter.setEmptyView(emptyView);
        RecyclerViewUtil.initCommonRecyclerView(mContext, recyclerView, awardAdapter, null);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Starts periodic polling; the list stays empty until the first tick.
        realTimeRefresh();


    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        awardAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                Intent intent;

                // Picks the detail screen from the first two characters of the ticket id, for
                // example "04..." opens AwardP3DetailNewActivity and both "05" and "06" open
                // AwardZcDetailNewActivity. Only when no prefix matches does type "3" choose the
                // Bd screen, otherwise the generic one. A null or one-character id makes substring
                // throw, which the catch turns into a failure toast.
                if ("01".equals(awardLists.get(position).getTicketid().substring(0, 2))) {
                    intent = new Intent(mContext, AwardDltDetailNewActivity.class);
                } else if ("04".equals(awardLists.get(position).getTicketid().substring(0, 2))) {
                    intent = new Intent(mContext, AwardP3DetailNewActivity.class);
                } else if ("03".equals(awardLists.get(position).getTicketid().substring(0, 2))) {
                    intent = new Intent(mContext, AwardP5DetailNewActivity.class);
                } else if ("02".equals(awardLists.get(position).getTicketid().substring(0, 2))) {
                    intent = new Intent(mContext, AwardQxcDetailNewActivity.class);
                } else if ("05".equals(awardLists.get(position).getTicketid().substring(0, 2)) || "06".equals(awardLists.get(position).getTicketid().substring(0, 2))) {
                    intent = new Intent(mContext, AwardZcDetailNewActivity.class);
                } else if ("07".equals(awardLists.get(position).getTicketid().substring(0, 2))) {
                    intent = new Intent(mContext, AwardZcJqcDetailNewActivity.class);
                } else if ("08".equals(awardLists.get(position).getTicketid().substring(0, 2))) {
                    intent = new Intent(mContext, AwardZcBqcDetailNewActivity.class);
                } else if ("3".equals(awardLists.get(position).getType())) {
                    intent = new Intent(mContext, AwardBdDetailNewActivity.class);
                } else {
                    intent = new Intent(mContext, AwardDetailNewActivity.class);
                }

                // The whole selected bean goes to the detail screen under the key "awardBean",
                // started with request code 10000.
                Bundle bundle = new Bundle();
                bundle.putSerializable("awardBean", awardLists.get(position));
                intent.putExtras(bundle);
                startActivityForResult(intent, 10000);

            } catch (Exception e) {
                Log.e(TAG, e.toString());
                showShortToast("方案跳转失败！");
            }
        });

        // Which child view triggers this is decided by the adapter's layout; the copied text is
        // that row's ticket id.
        awardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onClickCopy(awardLists.get(position).getTicketid());
        });

        // A pull runs the same request as polling; the spinner stops in onComplete or onError.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            httpGetAwardData();
        });


    }


    /**
     * 实时刷新
     */
    private void realTimeRefresh() {
        // RxJava's interval emits on its computation scheduler: first after 1 s, then every 10 s
        // (1 s, 11 s, 21 s...). Each tick sends a request, and that request moves its own work to
        // the io and main threads.
        Observable.interval(1, 10, TimeUnit.SECONDS)
                .doOnNext(aLong -> {
                    httpGetAwardData();
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handed to the base fragment so the timer can be disposed along with the
                        // other subscriptions.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 请求
     */
    private void httpGetAwardData() {
        // Sends the session cookie, reads the body as a string, runs the call on an io thread and
        // delivers results on the main thread, where the adapter and refresh spinner can be
        // touched.
        OkGo.<String>post(Config.IP_APP + Config.awardnewList)
                .headers("Cookie", appSp.getCookie())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            // The list is replaced only when both the HTTP status and the result
                            // code report success; otherwise the old entries stay shown.
                            if (response.isSuccessful()) {
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()) {
                                    Object object = result.getJsonObj().opt("data");
                                    // Assigning the new list and passing the same object to
                                    // setNewData keeps the field and the adapter in step for later
                                    // clicks.
                                    awardLists = AwardBean.getList(object);
                                    awardAdapter.setNewData(awardLists);

                                    // Shows the count on tab 2 of the parent; skipped when the
                                    // fragment is hosted elsewhere.
                                    if (getParentFragment() instanceof IndexTicketFragment) {
                                        ((IndexTicketFragment) getParentFragment()).changeTabNum(2, awardLists.size());
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // Parse failures are only logged; onComplete still stops the spinner.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stopping the spinner here as well as in onComplete ends a
                        // pull-to-refresh whichever way the request finishes.
                        swipeRefreshLayout.setRefreshing(false);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * 复制单号到剪贴板
     *
     * @param sCopy 要复制的文本
     */
    private void onClickCopy(String sCopy) {
        try {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Any failure, including a missing clipboard service, is caught below, so no success
            // toast is shown then.
            cmb.setText(sCopy);
            Toast.makeText(mContext, "复制成功", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * EventBus  消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Code 129 triggers an immediate reload without waiting for the next timer tick.
        if (messageEvent.getCode() == 129) {
            httpGetAwardData();
        }
    }

}
