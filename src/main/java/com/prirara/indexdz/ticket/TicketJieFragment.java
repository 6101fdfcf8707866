/*
 * Shows the user's ticket list, fetched by a POST that carries the saved cookie. The list is
 * refreshed by a 10-second timer, by pull-to-refresh and by an EventBus event with code 129.
 * Tapping a ticket in state "2" opens a detail screen chosen by its game id. Tapping any other
 * ticket first posts a claim request through httpOrderTicket and opens the same screen only if
 * that request succeeds. While appSp.getIsTips() is on, a sound plays when a refresh returns more
 * tickets than the previous one, and every 15 minutes while the list is non-empty. The nested
 * PlayTipsService holds a short partial wake lock and runs in the foreground with a notification.
 */
package com.prirara.indexdz.ticket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.prirara.activity.account.LoginActivity;
import com.prirara.base.BaseFragment;
import com.prirara.bean.MessageEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TicketJieFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The successful refresh in httpGetTieketData replaces this field, and the click handlers and
     * the 15-minute alarm read it, so it must stay the same list the adapter shows.
     */
    TicketAdapter ticketAdapter;
    List<TicketBean> ticketLists = new ArrayList<>();
    /**
     * Holds the list from the previous refresh for the size comparison in whenTips. It starts
     * empty, so the first non-empty refresh plays the sound when tips are on.
     */
    private List<TicketBean> lastticklist = new ArrayList<>();

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter starts with the empty list. Each refresh later swaps in new data through
        // setNewData.
        ticketAdapter = new TicketAdapter(ticketLists);
        // The empty view is inflated without a parent, so it gets explicit full-size layout
        // params. It fills the list area whenever there are no tickets.
        View view = getLayoutInflater().inflate(R.layout.rv_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ticketAdapter.setEmptyView(view);
        RecyclerViewUtil.initCommonRecyclerView(mContext, recyclerView, ticketAdapter, null);
        // The sound player is initialised here, before loadData starts the timers that call
        // SoundPlayUtils.play.
        SoundPlayUtils.init(mContext);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Both timers start together. The first list fetch runs about one second after load, and
        // the alarm first fires after fifteen minutes.
        realTimeRefresh();
        httpTipsAlarm();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        ticketAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes ticketLists, which lines up with the adapter rows because the
            // same list object is passed to setNewData.
            TicketBean ticketBean = ticketLists.get(position);
            // Only state "2" opens the detail screen directly. Any other state goes through the
            // claim request, which opens the screen on success.
            if ("2".equals(ticketBean.getState())) {
                Intent intent;
                // Game ids are matched both zero-padded and unpadded, so "4" and "04" both open
                // the P3 screen. Each id maps to the same activity here and in httpOrderTicket.
                if ("01".equals(ticketBean.getGameid()) || "1".equals(ticketBean.getGameid())) {
                    intent = new Intent(mContext, TicketDltDetailNewActivity.class);
                } else if ("04".equals(ticketBean.getGameid()) || "4".equals(ticketBean.getGameid())) {
                    intent = new Intent(mContext, TicketP3DetailNewActivity.class);
                } else if ("03".equals(ticketBean.getGameid()) || "3".equals(ticketBean.getGameid())) {
                    intent = new Intent(mContext, TicketP5DetailNewActivity.class);
                } else if ("02".equals(ticketBean.getGameid()) || "2".equals(ticketBean.getGameid())) {
                    intent = new Intent(mContext, TicketQxcDetailNewActivity.class);
                } else if ("05".equals(ticketBean.getGameid()) || "5".equals(ticketBean.getGameid())
                        || "06".equals(ticketBean.getGameid()) || "6".equals(ticketBean.getGameid())) {
                    intent = new Intent(mContext, TicketZcDetailNewActivity.class);
                } else if ("08".equals(ticketBean.getGameid()) || "8".equals(ticketBean.getGameid())) {
                    intent = new Intent(mContext, TicketZcBqcDetailNewActivity.class);
                } else if ("07".equals(ticketBean.getGameid()) || "7".equals(ticketBean.getGameid())) {
                    intent = new Intent(mContext, TicketZcJqcDetailNewActivity.class);
                } else if (ticketBean.getType().equals("3")) {
                    intent = new Intent(mContext, TicketBdDetailNewActivity.class);
                } else {
                    intent = new Intent(mContext, TicketDetailNewActivity.class);
                }
                // The whole bean travels as a Serializable extra under the key "ticketBean".
                Bundle bundle = new Bundle();
                bundle.putSerializable("ticketBean", ticketBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10000);
            } else {
                httpOrderTicket(ticketBean);
            }
        });
        // A child-view click copies the row's ticket id instead of opening anything.
        ticketAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TicketBean bean = ticketLists.get(position);
            onClickCopy(bean.getTicketid());
        });
        // A pull gesture fetches at once. The spinner is cleared in onComplete or onError of that
        // request.
        swipeRefreshLayout.setOnRefreshListener(() -> httpGetTieketData());
    }

    public void realTimeRefresh() {
        // interval(1, 10, SECONDS) ticks first after one second and then every ten seconds. Each
        // tick starts a separate request whose result is delivered on the main thread.
        Observable.interval(1, 10, TimeUnit.SECONDS).doOnNext(aLong -> {
            httpGetTieketData();
            Log.d("tipsService", "realTimeRefresh: ");
        }).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Handing the Disposable to addDisposable keeps a reference to this endless
                // subscription.
                addDisposable(d);
            }

            @Override
            public void onNext(Long value) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void httpTipsAlarm() {
        // The first tick comes after fifteen minutes, then one every fifteen minutes. It reads the
        // current ticketLists, so it reflects the latest refresh.
        Observable.interval(15, 15, TimeUnit.MINUTES).doOnNext(aLong -> {
            // Sound id 1 plays only when tips are enabled and at least one ticket is listed. An
            // empty list stays silent.
            if (appSp.getIsTips() && ticketLists.size() > 0) {
                SoundPlayUtils.play(1);
            }
        }).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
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

    //服务做TIP
    public static class PlayTipsService extends Service {

        /**
         * The same id names the channel created on Android O and later and the channel set on the
         * notification there.
         */
        private static final String CHANNEL_ID = "PLAYTIPSSERVICE";
        private PowerManager.WakeLock wakeLock = null;

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            //获取当前的WakeLock权限
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen may be off. It is tagged
            // with the service's class name.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    PlayTipsService.class.getName());
            // The timeout of 1000 ms releases the partial wake lock after one second even if
            // onDestroy never runs; onDestroy releases it again only while it is still held.
            wakeLock.acquire(1000);

            //Android O执行startForeground后，要创建通道，否则会崩溃
            int notifyId = 1;
            // On O and later the notification must name a channel that already exists, so the
            // channel is created before the notification is built.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                String CHANNEL_NAME = "主服务";
                // High importance lets the channel's notifications intrude. The channel also shows
                // a badge and is visible on the lock screen.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                channel.setShowBadge(true);
                channel.setDescription("运行中");
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(channel);
                Notification notification = new Notification.Builder(this)
                        .setChannelId(CHANNEL_ID)
                        .setContentTitle("主服务")
                        .setContentText("运行中...")//显示通知内容
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .build();
                // Notification id 1 is used in both branches, so the ongoing notification has the
                // same id on every API level.
                startForeground(notifyId, notification);
            } else {
                // Before O no channel exists, so the builder is used without setChannelId.
                Notification.Builder builder = new Notification.Builder(this);
                Notification notification = builder.setContentTitle("主服务")
                        .setContentText("运行中...")
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .build();
                startForeground(notifyId, notification);
            }


        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Each start command subscribes to a new interval that logs every ten seconds. Its
            // Disposable is not kept in onSubscribe.
            Observable.interval(1, 10, TimeUnit.SECONDS).doOnNext(aLong -> Log.d("tipsService", "onStartCommand: ")).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {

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
            // The restart behaviour is whatever Service's default onStartCommand returns.
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public void onDestroy() {

            //释放电源锁
            if (wakeLock != null) {
                // The timed lock may already have expired, and releasing an unheld
                // reference-counted wake lock throws, so release happens only while it is held.
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                wakeLock = null;
            }
            // Passing true also removes the foreground notification.
            stopForeground(true);
            super.onDestroy();
        }
    }

    private void httpGetTieketData() {
        PostRequest<String> request = OkGo.post(Config.IP_APP + Config.orderList2);
        // The cookie stored in appSp identifies the session. An expired one is detected below
        // through isReqCodeNoLogin.
        request.headers("Cookie", appSp.getCookie());
        request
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
                        // Parse errors are caught and only printed. The request still completes,
                        // so onComplete clears the spinner.
                        try {
                            // A non-2xx response changes nothing. The list and the tab count keep
                            // their previous values.
                            if (response.isSuccessful()) {
                                ResponseResult responseResult = new ResponseResult(response.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    ticketLists = new ArrayList<>();
                                    // The "data" field of the JSON body is parsed into a new list
                                    // and assigned to the field the click handlers read.
                                    ticketLists = TicketBean.getList(responseResult.getJsonObj().opt("data"));
                                    ticketAdapter.setNewData(ticketLists);
                                    // whenTips runs only while tips are on, so lastticklist is not
                                    // updated while tips are off.
                                    if (appSp.getIsTips()) {
                                        whenTips(ticketLists);
                                    }
                                    // The parent's tab at index 0 shows the ticket count. For
                                    // example, a refresh returning 4 tickets sets it to 4.
                                    if (getParentFragment() instanceof IndexTicketFragment) {
                                        ((IndexTicketFragment) getParentFragment()).changeTabNum(0, ticketLists.size());
                                    }
                                } else if (responseResult.isReqCodeNoLogin()) {
                                    // The cookie is cleared before the toast. Its callback opens
                                    // LoginActivity and finishes the host activity.
                                    appSp.putCookie("").apply();
                                    new MsgToast(mContext, responseResult.getDesc(), 2, () -> {
                                        Intent intent = new Intent();
                                        intent.setClass(mContext, LoginActivity.class);
                                        startActivity(intent);
                                        mContext.finish();
                                    }).show();
                                } else {
                                    new MsgToast(mContext, responseResult.getDesc(), 2, null).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure also clears the pull-to-refresh spinner, since onComplete does
                        // not run after onError.
                        swipeRefreshLayout.setRefreshing(false);
                        e.printStackTrace();
                        new MsgToast(mContext, "网络异常，请尝试重新请求！", 1, null).show();
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
    /**
     * The claim endpoint path comes from Config.getJieOrder keyed by the ticket type, and the
     * loading dialog covers the request.
     */
    public void httpOrderTicket(TicketBean bean) {
        showLoading("处理中");
        String url = Config.IP_APP + Config.getJieOrder(bean.getType());
        // Only the ticket id is sent, so the map is sized for one entry.
        Map<String, String> params = new HashMap<>(1);
        params.put("ticketid", bean.getTicketid());
        PostRequest<String> mRequest = OkGo.post(url);
        mRequest.headers("Cookie", appSp.getCookie());
        mRequest.params(params)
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
                        // The dialog is dismissed first, so it closes for every response, whether
                        // successful or not.
                        dismissLoading();
                        // A non-2xx response closes the dialog and shows nothing else.
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                Intent intent;
                                // The same game-id-to-screen mapping as the direct tap is used, so
                                // a claimed ticket opens the screen it would open in state "2".
                                if ("01".equals(bean.getGameid()) || "1".equals(bean.getGameid())) {
                                    intent = new Intent(mContext, TicketDltDetailNewActivity.class);
                                } else if ("02".equals(bean.getGameid()) || "2".equals(bean.getGameid())) {
                                    intent = new Intent(mContext, TicketQxcDetailNewActivity.class);
                                } else if ("03".equals(bean.getGameid()) || "3".equals(bean.getGameid())) {
                                    intent = new Intent(mContext, TicketP5DetailNewActivity.class);
                                } else if ("04".equals(bean.getGameid()) || "4".equals(bean.getGameid())) {
                                    intent = new Intent(mContext, TicketP3DetailNewActivity.class);
                                } else if ("05".equals(bean.getGameid()) || "5".equals(bean.getGameid())
                                        || "06".equals(bean.getGameid()) || "6".equals(bean.getGameid())) {
                                    intent = new Intent(mContext, TicketZcDetailNewActivity.class);
                                } else if ("08".equals(bean.getGameid()) || "8".equals(bean.getGameid())) {
                                    intent = new Intent(mContext, TicketZcBqcDetailNewActivity.class);
                                } else if ("07".equals(bean.getGameid()) || "7".equals(bean.getGameid())) {
                                    intent = new Intent(mContext, TicketZcJqcDetailNewActivity.class);
                                } else if ("3".equals(bean.getType())) {
                                    intent = new Intent(mContext, TicketBdDetailNewActivity.class);
                                } else {
                                    intent = new Intent(mContext, TicketDetailNewActivity.class);
                                }

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("ticketBean", bean);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 10000);
                            } else {
                                // A rejected claim shows the server's description and stays on the
                                // list.
                                new MsgToast(mContext, result.getDesc(), 2, null).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure also closes the dialog before the toast.
                        dismissLoading();
                        e.printStackTrace();
                        new MsgToast(mContext, "网络异常，请尝试重新请求！", 2, null).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onClickCopy(String str) {
        try {
            // The clipboard's setText takes a CharSequence. Any failure is caught, and then no
            // success toast appears.
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(str);
            Toast.makeText(mContext, "复制成功", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void whenTips(List<TicketBean> list) {
        // Only counts are compared, not ticket identities. For example, with a previous count of
        // 3, a new list of 5 plays the sound and a list of 2 does not. A later list of 3 then
        // plays it, because 3 > 2. A list of the same size with a different ticket stays silent.
        if (list.size() > lastticklist.size()) {
            SoundPlayUtils.play(1);
        }
        // The field now points to the list just shown, so the next refresh compares against it.
        lastticklist=list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Code 129 triggers an immediate list fetch on the main thread. All other codes are
        // ignored.
        switch (event.getCode()) {
            case 129:
                httpGetTieketData();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_ticketjit;
    }
}
