/*
 * Loads and lists one basketball match's odds rows for a single company. The request URL is built
 * from a fixed type flag, the company id and the match mid. getInstance stores both ids as
 * arguments, initView reads them back and attaches an empty BasketRangqNewAdapter, and loadData
 * sends a request only when both ids are non-empty. The response is read as JSON, its Resp.row
 * value becomes rows through MatchOddsEuroNewBean.getList, and either the list container or the
 * no-data text is shown.
 */
package com.prirara.activity.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.base.BaseFragment;
import com.prirara.config.ProtocolConfig;
import com.prirara.fragment.match.MatchOddsEuroNewBean;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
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
import java.util.List;

import org.json.JSONObject;

public class BasketRangqNewFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_basket_euro)
    LinearLayout llBasketEuro;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;

    private List<MatchOddsEuroNewBean> lists;
    private BasketRangqNewAdapter adapter;
    private String matchmid;
    private String cid;
    /**
     * This value goes unchanged as the first argument of getBasYaSpUrl on every request.
     */
    private String typeflag = "5";


    public static Fragment getInstance(String matchmid, String cid) {
        Fragment  fragment = new BasketRangqNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_mid", matchmid);
        bundle.putString("match_cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_basket_euro_new;
    }

    @Override
    protected void initView() {
        // The base setup runs first; after it the arguments are read and the recycler view is set
        // up.
        super.initView();

        if (getArguments() != null) {
            try {
                matchmid = getArguments().getString("match_mid");
                cid = getArguments().getString("match_cid");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        lists = new ArrayList<>();
        adapter = new BasketRangqNewAdapter(lists);
        RecyclerViewUtils.initCommonRecyclerView(mContext,recyclerview,adapter,null);

    }

    @Override
    protected void loadData() {
        super.loadData();
        // If either id is empty, no request starts and the views keep their layout state.
        if (StringUtil.isNotEmpty(matchmid) && StringUtil.isNotEmpty(cid)){
            httpGetData();
        }
    }

    private void httpGetData() {

        // The request runs on the IO scheduler and its callbacks on the main thread, where the
        // views are updated.
        OkGo.<String>get(ProtocolConfig.getBasYaSpUrl(typeflag,cid,matchmid))//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())//将请求的数据观察者转换为OkGo的被观察者对象
                .subscribeOn(Schedulers.io())//指定当前事件的执行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//当请求成功后,将下面的代码执行在主线程
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()){
                           try {
                               // A missing Resp object makes optJSONObject return null and the
                               // next call throw. That path, like a body that is not JSON, ends in
                               // the no-data view.
                               JSONObject jO = new JSONObject(stringResponse.body());
                               lists = MatchOddsEuroNewBean.getList(jO.optJSONObject("Resp").opt("row"));

                               // The adapter only receives non-empty lists. After an empty result
                               // it still holds any earlier rows, while their container is hidden.
                               if (lists.size() > 0){
                                   adapter.setNewData(lists);
                                   llBasketEuro.setVisibility(View.VISIBLE);
                                   tvNodata.setVisibility(View.GONE);
                               }else {
                                   llBasketEuro.setVisibility(View.GONE);
                                   tvNodata.setVisibility(View.VISIBLE);
                               }
                           }catch (Exception e){
                               e.printStackTrace();
                               llBasketEuro.setVisibility(View.GONE);
                               tvNodata.setVisibility(View.VISIBLE);
                           }


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress bar is hidden here as well, because RxJava never calls
                        // onComplete after onError.
                        progressBar.setVisibility(View.GONE);
                        llBasketEuro.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        progressBar.setVisibility(View.GONE);
                    }
                });

    }



}
