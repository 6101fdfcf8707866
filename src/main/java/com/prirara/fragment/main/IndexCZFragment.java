/*
 * Shows a grid of nine game entries and refreshes it with the list of games currently on sale plus
 * the server's weekday. initGameGrid builds the fixed entries and the adapter. httpGetSaleGames
 * fetches the sale list and hands it, with the weekday taken from the response Date header, to the
 * adapter's refresh. refreshOnTab reruns the fetch with a progress bar, using isRefreshOnTab so
 * only one tab refresh runs at a time. The flag is reset and the bar hidden half a second after
 * the request completes, fails or cannot be parsed.
 */
package com.prirara.fragment.main;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.activity.scorenewtype.PullDownProgressBar;
import com.prirara.adapter.main.IndexGameGridAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.GameData;
import com.prirara.bean.game.SaleGame;
import com.prirara.config.GameTypeManager;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;
import com.studio.jframework.widget.InnerGridView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IndexCZFragment extends BaseLFragment {


    @BindView(R.id.gv_game)
    InnerGridView gvGame;
    @BindView(R.id.progressbar)
    PullDownProgressBar progressBar;
    private IndexGameGridAdapter indexGameGridAdapter;
    private List<GameData> indexGameList;
    private String weekday;
    /**
     * Set by refreshOnTab and cleared only by the delayed runnables below; while it is true,
     * further tab refreshes are ignored.
     */
    private boolean isRefreshOnTab = false;
    /**
     * The adapter is built with this initial empty list; later lists are reassigned here and reach
     * the adapter only through refresh.
     */
    private List<SaleGame> saleGameList = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_index_caizhong, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        initGameGrid();
    }

    @Override
    public void loadData() {
        httpGetSaleGames();
    }

    @Override
    public void bindEvent() {

    }

    /**
     * 初始化九宫格布局
     */
    private void initGameGrid() {
        indexGameList = new ArrayList<>();
        // Seven entries come from getGameData by id, and the last two come from getAllGameData.
        indexGameList.add(GameTypeManager.getInstance().getGameData("jczq"));
        indexGameList.add(GameTypeManager.getInstance().getGameData("jclq"));
        indexGameList.add(GameTypeManager.getInstance().getGameData("bd"));
        indexGameList.add(GameTypeManager.getInstance().getGameData("80"));
        indexGameList.add(GameTypeManager.getInstance().getGameData("81"));
        indexGameList.add(GameTypeManager.getInstance().getGameData("82"));
        indexGameList.add(GameTypeManager.getInstance().getGameData("83"));
        // Positions 35 and 34 of an older, longer sale list: its last two entries, 刮刮乐 ("200") and
        // more games ("00"), taken by id from the 28-entry list.
        indexGameList.add(GameTypeManager.getInstance().getAllGameData("200"));
        indexGameList.add(GameTypeManager.getInstance().getAllGameData("00"));
        // This adapter must exist before a response arrives, because onNext calls refresh on it.
        indexGameGridAdapter = new IndexGameGridAdapter(mContext, indexGameList, saleGameList);
        gvGame.setAdapter(indexGameGridAdapter);
    }


    private void httpGetSaleGames() {
        String url = ProtocolConfig.getSaleGameType();
        GetRequest<String> request = OkGo.<String>get(url);
        request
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
                            try {
                                // An HTTP Date header starts with the day name, so one beginning
                                // "Tue, " gives weekday "Tue". If there is no comma, or it is at
                                // position 0, index becomes 0 and weekday is set to an empty
                                // string.
                                String datetime = response.headers().get("Date");
                                if (StringUtil.isNotEmpty(datetime)) {
                                    int index = datetime.indexOf(",");
                                    if (index <= 0) {
                                        index = 0;
                                    }
                                    weekday = datetime.substring(0, index);
                                }
                                // The adapter gets both the new sale list and the weekday.
                                saleGameList = SaleGame.getList(response.body());
                                indexGameGridAdapter.refresh(saleGameList, weekday);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The handler posts to the main thread's looper, since delivery
                                // happens on the main thread; 500 ms later the flag is cleared and
                                // the bar hidden.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        isRefreshOnTab = false;
                                        progressBar.setVisibility(View.GONE);
                                    }
                                }, 500);
                            }
                        } else {
                            // An unsuccessful response is only logged; onComplete still follows
                            // and resets the refresh state.
                            Logger.d("获取在售彩种出错");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("获取在售彩种出错");
                        // After a network error the flag is cleared and the bar hidden 500 ms
                        // later, so the next tab refresh can run.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isRefreshOnTab = false;
                                progressBar.setVisibility(View.GONE);
                            }
                        }, 500);
                    }

                    @Override
                    public void onComplete() {
                        // This reset also runs after a successful refresh, which is what finally
                        // hides the progress bar.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isRefreshOnTab = false;
                                progressBar.setVisibility(View.GONE);
                            }
                        }, 500);

                    }
                });
    }

    /**
     * Redraws the grid from the data the adapter already holds, without fetching anything.
     */
    public void refreshGameGrid() {
        if (indexGameGridAdapter != null) {
            indexGameGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Calls made while a refresh is in flight are ignored until the delayed reset clears the flag.
     */
    public void refreshOnTab() {
        if (!isRefreshOnTab) {
            isRefreshOnTab = true;
            progressBar.setVisibility(View.VISIBLE);
            httpGetSaleGames();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending request before the views go away, so onNext never touches a
        // destroyed view.
        dispose();
        super.onDestroyView();
    }
}
