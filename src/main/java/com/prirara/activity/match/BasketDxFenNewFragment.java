/*
 * Loads one company's odds rows for one basketball match and shows them through
 * BasketDxFenNewAdapter. getInstance stores the match id and company id, and initView reads them
 * back and sets up the adapter over an empty list. loadData sends the request only when both ids
 * are present, and the callback parses Resp.row into MatchOddsEuroNewBean items. It then shows
 * either the list container or the no-data text.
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

public class BasketDxFenNewFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;
    @BindView(R.id.ll_basket_euro)
    LinearLayout llBasketEuro;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    private String matchmid;
    private String cid;
    /**
     * Fixed request type passed first to getBasDxSpUrl; nothing in this class changes it.
     */
    private String typeflag = "5";
    private List<MatchOddsEuroNewBean> lists;
    private BasketDxFenNewAdapter adapter;

    public static Fragment getInstance(String mid, String cid) {
        Fragment fragment = new BasketDxFenNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_mid", mid);
        bundle.putString("match_cid", cid);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments both ids stay null, and loadData then skips the request entirely.
        if (getArguments() != null) {
            try {
                matchmid = getArguments().getString("match_mid");
                cid = getArguments().getString("match_cid");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lists = new ArrayList<>();
        adapter = new BasketDxFenNewAdapter(lists);
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerview, adapter, null);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // With either id missing no request runs and no callback fires, so the views keep their
        // layout state.
        if (StringUtil.isNotEmpty(matchmid) && StringUtil.isNotEmpty(cid)) {
            httpGetData();
        }
    }

    private void httpGetData() {
        OkGo.<String>get(ProtocolConfig.getBasDxSpUrl(typeflag, cid, matchmid))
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

                        // A failed status changes nothing here; onComplete still hides the
                        // progress bar.
                        if (response.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // optJSONObject returns null when "Resp" is absent or not an
                                // object, and the following opt call then throws into the catch
                                // below; the "row" value is handed to getList unconverted.
                                lists = MatchOddsEuroNewBean.getList(jsonObject.optJSONObject("Resp").opt("row"));
                                // An empty result hides the container without calling setNewData,
                                // so the adapter keeps any rows it held before.
                                if (lists.size() > 0) {
                                    adapter.setNewData(lists);
                                    llBasketEuro.setVisibility(View.VISIBLE);
                                    tvNodata.setVisibility(View.GONE);
                                } else {
                                    llBasketEuro.setVisibility(View.GONE);
                                    tvNodata.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                llBasketEuro.setVisibility(View.GONE);
                                tvNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_basket_euro_new;
    }

}
