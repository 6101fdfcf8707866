/*
 * Describes one ball region of a number-picking screen: how many balls it has, how many go in each
 * row, the selection limits, the ball backgrounds and text colours, the title resources and
 * optional miss values. The constructors only store this configuration. initView then binds the
 * region's container, ball table and title widgets from a given root view and applies the title
 * resources. Per-ball state lives in a BallData attached through setBallData. removeAll clears
 * both the table's child views and that BallData's ball list, so it needs initView and setBallData
 * to have run first.
 */
package com.prirara.data;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.prirara.bean.misscode.MissBean;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 一个区域的基本信息
 * 例如：
 * 一个区域名称：“红球区”
 * 一共有多少球：33
 * 最小选择个数：6
 * 最大选择个数：16
 * 每个球的背景：ball_red
 */
public class AreaNum {
    /**
     * Outer container of the whole region; initView looks it up and makes it VISIBLE.
     */
    private LinearLayout layout;

    /**
     * Title label; initView only sets its text when titleTextId is not -1.
     */
    private TextView textTitle;

    //彩球最大摆放区域
    private TableLayout tableLayout;

    /**
     * Title icon, filled from titleImageViewId unless that id is -1.
     */
    private ImageView titleImageView;

    /**
     * Title button, given an image and a click listener unless titleImageButtonId is -1.
     */
    private ImageButton titleImageButton;

    /**
     * Holds the selection state of this region's balls; it stays null until setBallData is called,
     * so getBallData and removeAll depend on that call.
     */
    private BallData table;

    /**
     * 需在创建时赋值
     * ->
     * region name
     */
    private String name = null;

    /**
     * 需在创建时赋值
     * ->
     * region number
     */
    private int ballNum = 33;

    /**
     * 需在创建时赋值
     * ->
     * min choose ball count
     */
    private int minChooseBallNum = 6;

    /**
     * 需在创建时赋值
     * ->
     * max choose ball count
     */
    private int maxChooseBallNum = 16;

    /**
     * 需在创建时赋值
     * ->
     * The background id of the sphere when not selected and when selected,
     * 	'ballIdArray.length' should equals to 2
     * @see R.drawable#ball_gray ball_gray
     * @see R.drawable#ball_red ball_red
     */
    private int[] ballResId = {R.drawable.ball_gray, R.drawable.ball_red};

    /**
     * 需在创建时赋值
     * ->
     * start id
     */
    private int startId = 0;

    /**
     * 需在创建时赋值
     * ->
     * start value
     */
    private int ballText = 1;

    /**
     * 需在创建时赋值
     * ->
     * title string id
     */
    private int titleTextId;

    /**
     * 需在创建时赋值
     * ->
     * show ball number in each line
     */
    private int showBallNum = 8;

    /**
     * 需在创建时赋值
     * ->
     * title image id
     */
    private int titleImageViewId;

    /**
     * 需在创建时赋值
     * ->
     * button image id
     */
    private int titleImageButtonId;

    /**
     * 需在创建时赋值
     * ->
     * 双色球、胜负彩类型一个整体有两行，每一行都有一个手动选择区域
     */
    private boolean isPad;

    /**
     * 是否有遗漏值
     */
    private boolean hasMiss;

    /**
     * Miss values for the balls; only the constructors that take a list, or setMissList, set it,
     * otherwise it stays null.
     */
    private List<MissBean> missList;

    /**
     * Two entries, index 0 for an unselected ball and index 1 for a selected one; the defaults are
     * colour ints from Color, not resource ids, and they remain only when a constructor without
     * this parameter is used.
     */
    private int[] ballTextColorId = {Color.GRAY, Color.WHITE};

    /**
     * Every constructor assigns ballNum, showBallNum, both selection limits, ballResId, startId
     * and ballText, so the field initialisers above never survive construction; for example
     * ballNum ends up as the argument, not 33. This variant leaves missList null and keeps the
     * gray/white text colours.
     */
    public AreaNum(String name, int ballNum, int showBallNum,
                   int minChooseBallNum, int maxChooseBallNum, int[] ballResId,
                   int startId, int ballText, boolean isPad,
                   int titleImageId, int titleTextId, int titleImageButtonId, boolean hasMiss) {
        super();
        this.name = name;
        this.ballNum = ballNum;
        this.showBallNum = showBallNum;
        this.minChooseBallNum = minChooseBallNum;
        this.maxChooseBallNum = maxChooseBallNum;
        // The array is stored as passed, so whoever created it still shares it; by the field's
        // contract it must hold exactly two drawables, unselected first.
        this.ballResId = ballResId;
        this.startId = startId;
        this.ballText = ballText;
        this.titleImageViewId = titleImageId;
        this.titleTextId = titleTextId;
        this.titleImageButtonId = titleImageButtonId;
        this.hasMiss = hasMiss;
        this.isPad = isPad;
    }

    /**
     * Same as the first constructor, but it also stores the miss list; the text colours keep their
     * defaults.
     */
    public AreaNum(String name, int ballNum, int showBallNum,
                   int minChooseBallNum, int maxChooseBallNum, int[] ballResId,
                   int startId, int ballText, boolean isPad,
                   int titleImageId, int titleTextId,
                   int titleImageButtonId, boolean hasMiss, List<MissBean> missList) {
        super();
        this.name = name;
        this.ballNum = ballNum;
        this.showBallNum = showBallNum;
        this.minChooseBallNum = minChooseBallNum;
        this.maxChooseBallNum = maxChooseBallNum;
        this.ballResId = ballResId;
        this.startId = startId;
        this.ballText = ballText;
        this.titleImageViewId = titleImageId;
        this.titleTextId = titleTextId;
        this.titleImageButtonId = titleImageButtonId;
        this.hasMiss = hasMiss;
        this.isPad = isPad;
        this.missList = missList;
    }

    /**
     * 红蓝球区域构造方法
     *
     * @param name              区域名称
     * @param ballNum           球总数
     * @param showBallNum       每行显示的球
     * @param minChooseBallNum  最小选球数
     * @param maxChooseBallNum  最大选球数
     * @param ballResId         球的背景
     * @param startId           开始id
     * @param ballText          球中的值
     * @param isPad             是否是补齐区
     * @param titleImageId      标题图片id
     * @param titleTextId       标题文字id
     * @param titleImageButtonId 标题按钮id
     * @param hasMiss           是否有遗漏
     * @param missList miss number values
     * @param ballTextColorId the ball text's color( not selected , selected)
     */
    public AreaNum(String name, int ballNum, int showBallNum,
                   int minChooseBallNum, int maxChooseBallNum, int[] ballResId,
                   int startId, int ballText, boolean isPad,
                   int titleImageId, int titleTextId,
                   int titleImageButtonId, boolean hasMiss, List<MissBean> missList, int[] ballTextColorId) {
        // The only constructor that sets every configurable field, including both the miss list
        // and the text colours.
        super();
        this.name = name;
        this.ballNum = ballNum;
        this.showBallNum = showBallNum;
        this.minChooseBallNum = minChooseBallNum;
        this.maxChooseBallNum = maxChooseBallNum;
        this.ballResId = ballResId;
        this.startId = startId;
        this.ballText = ballText;
        this.titleImageViewId = titleImageId;
        this.titleTextId = titleTextId;
        this.titleImageButtonId = titleImageButtonId;
        this.hasMiss = hasMiss;
        this.isPad = isPad;
        this.missList = missList;
        this.ballTextColorId = ballTextColorId;
    }

    /**
     * 红蓝球区域构造方法
     *
     * @param name              区域名称
     * @param ballNum           球总数
     * @param showBallNum       每行显示的球
     * @param minChooseBallNum  最小选球数
     * @param maxChooseBallNum  最大选球数
     * @param ballResId         球的背景
     * @param startId           开始id
     * @param ballText          球中的值
     * @param isPad             是否是补齐区
     * @param titleImageId      标题图片id
     * @param titleTextId       标题文字id
     * @param titleImageButtonId 标题按钮id
     * @param hasMiss           是否有遗漏
     * @param ballTextColorId the ball text's color( not selected , selected)
     */
    public AreaNum(String name, int ballNum, int showBallNum,
                   int minChooseBallNum, int maxChooseBallNum, int[] ballResId,
                   int startId, int ballText, boolean isPad,
                   int titleImageId, int titleTextId,
                   int titleImageButtonId, boolean hasMiss,int[] ballTextColorId) {
        // Sets custom text colours but no miss list, so getMissList returns null until setMissList
        // is called.
        super();
        this.name = name;
        this.ballNum = ballNum;
        this.showBallNum = showBallNum;
        this.minChooseBallNum = minChooseBallNum;
        this.maxChooseBallNum = maxChooseBallNum;
        this.ballResId = ballResId;
        this.startId = startId;
        this.ballText = ballText;
        this.titleImageViewId = titleImageId;
        this.titleTextId = titleTextId;
        this.titleImageButtonId = titleImageButtonId;
        this.hasMiss = hasMiss;
        this.isPad = isPad;
        this.ballTextColorId = ballTextColorId;
    }

    public boolean isPad() {
        return isPad;
    }

    public boolean isHasMiss() {
        return hasMiss;
    }

    public int[] getBallResId() {
        return ballResId;
    }

    public int getShowBallNum() {
        return showBallNum;
    }

    public TableLayout getTableLayout() {
        return tableLayout;
    }

    public int getStartId() {
        return startId;
    }

    /**
     * startId is the only layout value that can change after construction; the other region
     * settings have getters only.
     */
    public void setStartId(int startId) {
        this.startId = startId;
    }

    public String getName() {
        return name;
    }

    public int getBallNum() {
        return ballNum;
    }

    public int getBallText() {
        return ballText;
    }

    /**
     * Returns null until setBallData has been called.
     */
    public BallData getBallData() {
        return table;
    }

    public void setBallData(BallData table) {
        this.table = table;
    }

    public int getMinChooseBallNum() {
        return minChooseBallNum;
    }

    public int getMaxChooseBallNum() {
        return maxChooseBallNum;
    }

    public int getTitleImageButtonId() {
        return titleImageButtonId;
    }


    /**
     * The returned array is the stored one, so writing into it changes the colours this region
     * reports.
     */
    public int[] getBallTextColorId() {
        return ballTextColorId;
    }

    public void setBallTextColorId(int[] ballTextColorId) {
        this.ballTextColorId = ballTextColorId;
    }

    /**
     * Each id is resolved against the given root view. The title widgets are used only when their
     * matching title id is not -1, so an id that is missing from the layout matters only in that
     * case. This method must run before getTableLayout returns a view and before removeAll.
     */
    public void initView(int layoutId, int tableLayoutId, int textTitleId, int imageViewId, int imageButtonId,View view) {

        this.layout = view.findViewById(layoutId);
        this.layout.setVisibility(View.VISIBLE);
        this.tableLayout = view.findViewById(tableLayoutId);
        this.titleImageView = view.findViewById(imageViewId);
        this.titleImageButton = view.findViewById(imageButtonId);
        this.textTitle = view.findViewById(textTitleId);

        // -1 is the marker for no title text; the label then keeps whatever text the layout gives
        // it.
        if (titleTextId != -1) {
            this.textTitle.setText(view.getResources().getString(titleTextId));
        }
        // With -1 the image view keeps its layout image.
        if (titleImageViewId != -1) {
            this.titleImageView.setImageResource(titleImageViewId);
        }
        if (this.titleImageButtonId != -1) {
            this.titleImageButton.setImageResource(this.titleImageButtonId);
            // The listener only writes a debug log; a click has no other effect.
            this.titleImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.d("Volley", "我被点击了");
                }
            });
        }
    }

    public List<MissBean> getMissList() {
        return missList;
    }

    public void setMissList(List<MissBean> missList) {
        this.missList = missList;
    }

    /**
     * Removes the ball views from the table, then gives the BallData a fresh empty ball list. Its
     * missTextList is left as it is, and configuration such as ballNum and startId does not
     * change.
     */
    public void removeAll() {
        this.tableLayout.removeAllViews();
        this.table.removeBalls();
    }

    /**
     * Lists the views, the ball data and the scalar settings; missList and ballTextColorId are
     * left out.
     */
    @Override
    public String toString() {
        return "AreaNum{" +
                "layout=" + layout +
                ", textTitle=" + textTitle +
                ", tableLayout=" + tableLayout +
                ", titleImageView=" + titleImageView +
                ", titleImageButton=" + titleImageButton +
                ", table=" + table +
                ", name='" + name + '\'' +
                ", ballNum=" + ballNum +
                ", minChooseBallNum=" + minChooseBallNum +
                ", maxChooseBallNum=" + maxChooseBallNum +
                ", ballResId=" + Arrays.toString(ballResId) +
                ", startId=" + startId +
                ", ballText=" + ballText +
                ", titleTextId=" + titleTextId +
                ", showBallNum=" + showBallNum +
                ", titleImageViewId=" + titleImageViewId +
                ", titleImageButtonId=" + titleImageButtonId +
                ", isPad=" + isPad +
                ", hasMiss=" + hasMiss +
                '}';
    }
}
