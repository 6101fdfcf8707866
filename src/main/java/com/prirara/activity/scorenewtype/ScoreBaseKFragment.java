/*
 * Base for the score sub-tab fragments. onCreateView inflates the subclass layout and runs
 * initParams and then initView on it, but returns the lazy base class's view; onActivityCreated
 * then installs the inflated view as content. The first time the fragment becomes visible to the
 * user, loadData runs with the current gameType, and later visibility changes do nothing here.
 */
package com.prirara.activity.scorenewtype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.base.BaseLazyFragment;

/**
 * 比分综合 - 子分类基类
 */
public abstract class ScoreBaseKFragment extends BaseLazyFragment {
    //数据加载
    public static final int TYPE_JCLQ = 2;//竞彩篮球
    public static final int TYPE_JCZQ = 0;//竞彩足球
    public static final int TYPE_BD = 1;//北单
    public static final int Type_LZC = 3;
    public int gameType = TYPE_JCLQ;
    private View mContentView;

    /**
     * Read by onFirstUserVisible; this only stores the value and starts no load, so a change after
     * the first load needs its own loadData call.
     */
    public void setGameType(int type) {
        gameType = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and kept until onActivityCreated hands it to setContentView.
        mContentView = inflater.inflate(setLayoutId(), null);
        initParams();
        initView(mContentView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(mContentView);
        setEmptyText("加载失败");
    }

    //设置布局
    public abstract int setLayoutId();

    //初始化
    public abstract void initParams();

    public abstract void initView(View view);

    /**
     * 切换玩法类别
     *
     * @param currentType 旧的
     * @param newType     新的
     */
    public abstract void changeGameType(int currentType, int newType);

    public abstract void updateMatchInfo(String string) throws Exception;

    public abstract void loadData(int gameType);

    public abstract void refreshOnTab();

    @Override
    public void onFirstUserVisible() {
        loadData(gameType);
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    public void markRefresh(){

    }
}
