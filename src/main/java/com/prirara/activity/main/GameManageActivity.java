/*
 * Shows the user's chosen games plus three game-centre grids, lets the user toggle an edit mode,
 * and saves changes to the chosen list. initParams reads the saved comma-separated ids and keeps
 * only those GameTypeManager knows; initView hands them to four adapters. loadData fetches the
 * on-sale games and the server's weekday, which refreshAgain passes to every adapter. Edit toggles
 * and list changes, from the top bar or the adapters, come back through the two listener methods,
 * and these refresh all four adapters.
 */
package com.prirara.activity.main;

import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.prirara.adapter.main.GameManageGridAdapter;
import com.prirara.adapter.main.GameMyManageGridAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.game.SaleGame;
import com.prirara.bridge.OnEditableChangeListener;
import com.prirara.bridge.OnGameListChangeListener;
import com.prirara.config.GameTypeManager;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.FormatUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 玩法管理列表
 */
public class GameManageActivity extends BaseLActivity implements OnEditableChangeListener, OnGameListChangeListener {


    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.gv_my)
    GridView myGameGv;
    @BindView(R.id.gv_jjc)
    GridView jjcGv;
    @BindView(R.id.gv_szc)
    GridView szcGv;
    @BindView(R.id.gv_kpc)
    GridView kpcGv;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;
    /**
     * 是否处于编辑状态
     */
    private boolean isEdit;
    /**
     * Empty when the adapters are built; parseXMl replaces it with a new list, so the adapters
     * receive it again through refreshAgain.
     */
    private List<SaleGame> saleGameList = new ArrayList<>();
    private GameMyManageGridAdapter myGameAdapter;
    private GameManageGridAdapter jjcAdapter;
    private GameManageGridAdapter szcAdapter;
    private GameManageGridAdapter kpcAdapter;
    /**
     * Null until the sale-games response arrives, so the adapters are built with null.
     */
    private String weekday; //当前获取到的星期几
    /**
     * 已经存在我的游戏中的列表
     */
    private List<String> myGameIdList;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_game_manage;
    }

    @Override
    protected void initParams() {
        String indexGameStr = appSp.getIndexGames();
        // onGameListChange saves the ids joined by commas, so split(",") recovers them.
        String[] indexGameIds = indexGameStr.split(",");
        myGameIdList = new ArrayList<>();
        for (String indexGameId : indexGameIds) {
            // Ids for which GameTypeManager returns no game data are dropped.
            if (GameTypeManager.getInstance().getGameData(indexGameId) != null) {
                myGameIdList.add(indexGameId);
            }
        }
    }

    @Override
    protected void initView() {
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("更多彩种");
        topBarView.setRightContent("管理");
        isEdit = false; //默认状态下，不可编辑

        // The activity is passed as both the edit-state listener and the list-change listener, so
        // the adapters report back through onEditableChanged and onGameListChange.
        myGameAdapter = new GameMyManageGridAdapter(this, myGameIdList, isEdit,this, this,weekday);
        myGameGv.setAdapter(myGameAdapter);
        // Game centres at indices 0, 1 and 2 feed the jjc, szc and kpc grids.
        jjcAdapter = new GameManageGridAdapter(this, GameTypeManager.getInstance().getGameCenter(0).getGameDatas(), myGameIdList, isEdit, saleGameList,this, this,weekday);
        jjcGv.setAdapter(jjcAdapter);
        szcAdapter = new GameManageGridAdapter(this, GameTypeManager.getInstance().getGameCenter(1).getGameDatas(), myGameIdList, isEdit, saleGameList,this, this,weekday);
        szcGv.setAdapter(szcAdapter);
        kpcAdapter = new GameManageGridAdapter(this, GameTypeManager.getInstance().getGameCenter(2).getGameDatas(), myGameIdList, isEdit, saleGameList,this, this,weekday);
        kpcGv.setAdapter(kpcAdapter);
    }

    @Override
    protected void bindEvent() {
        //右侧按钮
        topBarView.setRightClick(v -> {
            // Routed through onEditableChanged, so the button text and all adapters update the
            // same way as when an adapter changes the edit state.
            isEdit = !isEdit;
            onEditableChanged(isEdit);
        });
    }

    @Override
    protected void loadData() {
        httpGetSaleGames();
    }

    /**
     * 获取在售彩种
     */
    private void httpGetSaleGames() {
        OkGo.<String>get(ProtocolConfig.getSaleGameType())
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
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                // The weekday is the part of the HTTP Date header before the first
                                // comma. A value starting "Mon," gives "Mon". With no comma, or a
                                // comma at the start, index becomes 0 and weekday becomes an empty
                                // string. A missing header keeps the previous weekday.
                                String date = stringResponse.headers().get("Date");
                                if (StringUtil.isNotEmpty(date)) {
                                    int index = date.indexOf(",");
                                    if (index <= 0) {
                                        index = 0;
                                    }
                                    weekday = date.substring(0, index);
                                }
                                parseXMl(stringResponse.body(), weekday);
                            } catch (Exception e) {
                                // A parse failure is only printed, and the progress bar stays
                                // visible.
                                e.printStackTrace();
                            }
                        } else {
                            Logger.d("获取在售彩种出错");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure is only logged; the progress bar stays visible and the
                        // grids keep their initial data.
                        Logger.d("获取在售彩种出错");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void parseXMl(String responseStr, String weekday) {
        // SaleGame.getList builds the list from the body; all four adapters then receive it with
        // the weekday before the progress bar is hidden.
        saleGameList = SaleGame.getList(responseStr);
        kpcAdapter.refreshAgain(saleGameList, weekday);
        jjcAdapter.refreshAgain(saleGameList, weekday);
        szcAdapter.refreshAgain(saleGameList, weekday);
        myGameAdapter.refreshAgain(saleGameList, weekday);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Adapter中编辑状态切换
     */
    @Override
    public void onEditableChanged(boolean currentEditable) {
        // Adapters also call this method, so isEdit is kept in step here and not only in the
        // button handler.
        this.isEdit = currentEditable;
        topBarView.setRightContent(currentEditable ? "完成" : "管理");
        myGameAdapter.refresh(currentEditable, weekday);
        jjcAdapter.refresh(currentEditable, weekday);
        szcAdapter.refresh(currentEditable, weekday);
        kpcAdapter.refresh(currentEditable, weekday);
    }

    @Override
    public void onGameListChange(List<String> gameList) {
        // Joins the ids as "a,b,c," and passes the text through FormatUtil.trimComma, keeping the
        // comma-separated form that initParams splits.
        StringBuilder gameIds = new StringBuilder();
        for (String gameId : gameList) {
            gameIds.append(gameId).append(",");
        }
        String str = FormatUtil.trimComma(gameIds.toString());
        gameIds = new StringBuilder(str);
        appSp.putIndexGames(gameIds.toString()).apply();
        myGameAdapter.refresh(gameList, weekday);
        jjcAdapter.refresh(gameList, weekday);
        szcAdapter.refresh(gameList, weekday);
        kpcAdapter.refresh(gameList, weekday);
        // Posted as a sticky event, so EventBus subscribers that register after this call still
        // receive event 102.
        EventBus.getDefault().postSticky(new MessageEvent<>(102));
    }
}
