/*
 * Runs the chat tab for one match. loadData fetches the match odds endpoint to read an article id
 * (aid), then chains a request for that article's replies and shows them. The fragment registers
 * with EventBus in initialization and unregisters in onDestroy. A MessageEvent with code 104
 * carries text that is posted against aid, and after a successful post the reply list is fetched
 * again and redrawn. aid is the shared state linking the two flows, so posting does nothing until
 * the first chain has set it. Both chains do their network work on the io scheduler and handle
 * results on the main thread.
 */
package com.prirara.fragment.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.adapter.match.MatchReplyAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.bbs.ReplyBean;
import com.prirara.bean.match.MatchBaseBean;
import com.prirara.bean.match.MatchOddsBetfairBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ApiException;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MatchIntelligenceChatFragment extends BaseLFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MatchReplyAdapter mAdapter;
    private List<ReplyBean> mList;
    private String matchId;
    private MatchBaseBean matchBaseBean;
    /**
     * Set inside the flatMap of httpGetArticleId, before observeOn moves to the main thread, and
     * read later by onMessageEvent and httpPostProject. It stays null until the odds response
     * yields a bean with an article id.
     */
    private String aid;


    public static Fragment getInstance(MatchBaseBean matchBaseBean) {
        Fragment fragment = new MatchIntelligenceChatFragment();
        Bundle args = new Bundle();
        args.putSerializable("match_base_bean", matchBaseBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_match_intelligence_chat, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        if (getArguments() != null) {
            try {
                matchBaseBean = (MatchBaseBean) getArguments().getSerializable("match_base_bean");
                if (matchBaseBean != null) {
                    matchId = matchBaseBean.getMid();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mList = new ArrayList<>();
        mAdapter = new MatchReplyAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, mAdapter, null);

        // Registration happens before loadData has set aid, so events can arrive early;
        // onMessageEvent checks aid for that reason.
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent<String> event) {
        // Only code 104 is acted on. The event's object is the text to post, and it is dropped
        // while aid is still empty.
        if (event.getCode() == 104) {
            if (StringUtil.isNotEmpty(aid)) {
                httpPostProject(event.getObj());
            }
        }
    }

    @Override
    public void loadData() {
        if (StringUtil.isNotEmpty(matchId)) {
            httpGetArticleId(matchId);
        }
    }

    private void httpGetArticleId(String matchId) {
        OkGo.<String>get(ProtocolConfig.getMatchOddsBetfairUrl(matchId))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .flatMap((Function<Response<String>, ObservableSource<Response<String>>>) response -> {
                    if (response.isSuccessful()) {
                        ResponseResult result = new ResponseResult(response.body());
                        if (result.isReqCodeSuccess()) {
                            MatchOddsBetfairBean bean = MatchOddsBetfairBean.getEntity(result.getRow());
                            if (bean != null) {
                                aid = bean.getArticleid();
                            }
                        }
                    }
                    if (StringUtil.isEmpty(aid)) {
                        return Observable.error(new ApiException(101));
                    } else {
                        return getArticleListObservable(aid);
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        parseArticleData(value.body());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void httpPostProject(String value) {
        String url = ProtocolConfig.getPostArticleUrl();
        Map<String, String> paramsMap = new HashMap<>();
        // tid and rid are fixed for every post, aid links the post to the article found by
        // httpGetArticleId, and newValue carries the event text.
        paramsMap.put("tid", "1");
        paramsMap.put("rid", "7");
        paramsMap.put("aid", aid);
        paramsMap.put("newValue", value);
        // The Cookie header sends the stored app token. A successful post switches the chain to
        // the article-list request so the new reply appears. A failed HTTP call or request code
        // ends in an ApiException whose message onError shows.
        OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(paramsMap)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .flatMap((Function<Response<String>, ObservableSource<Response<String>>>) response -> {
                    if (response.isSuccessful()) {
                        ResponseResult result = new ResponseResult(response.body());
                        if (result.isReqCodeSuccess()) {
                            return getArticleListObservable(aid);
                        }
                    }

                    return Observable.error(new ApiException("发帖失败"));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        parseArticleData(value.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ApiException messages become a toast; any other error ends the
                        // chain without showing anything.
                        if (e != null && e instanceof ApiException) {
                            showShortToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the article-list GET without subscribing to it, so it runs only when one of the
     * flatMaps returns it. Every parameter except aid is fixed, and the same Cookie token as
     * posting is sent.
     */
    private Observable<Response<String>> getArticleListObservable(String aid) {
        String url = ProtocolConfig.getBBSArticle();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pn", "1");
        paramsMap.put("ps", "60");
        paramsMap.put("tid", "1");
        paramsMap.put("aid", aid);
        return OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .params(paramsMap)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
    }

    /**
     * Each successful response replaces the whole list instead of appending to it, so the first
     * load and the refresh after a post both show the server's current rows. The list is left
     * unchanged unless the response is non-empty, the request code is success, count.tp is at
     * least 0 and row is present. The logged-in user's cuserid is passed to ReplyBean.getList with
     * the rows. The result is then reversed, so the last row the server sends is shown first.
     */
    private void parseArticleData(String json) {
        if (StringUtil.isNotEmpty(json)) {
            ResponseResult result = new ResponseResult(json);
            if (result.isReqCodeSuccess()) {
                JSONObject obj = result.getJsonObj();
                JSONObject countObj = obj.optJSONObject("count");
                int tp = countObj.optInt("tp");
                if (tp >= 0 && !obj.isNull("row")) {
                    String loginCuserId = new UserSharePreference(mContext).getUserBean().getCuserid();
                    List<ReplyBean> list = ReplyBean.getList(obj.opt("row"), loginCuserId);
                    Collections.reverse(list);
                    mList = list;
                    mAdapter.refresh(mList);
                }
            }
        }
    }
}
