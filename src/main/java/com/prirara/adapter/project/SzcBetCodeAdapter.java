/*
 * Renders each bet entry of a lottery order list as one of two row layouts, chosen per row by
 * whether the entry's getDan flag is set. inflateContent derives that type again and hands the row
 * to initNotDanView or initDanView. Each of those first resets every section to visible (and, for
 * dan rows, tip text to black), then hides or recolors sections according to the adapter-wide
 * gameId and the entry's ball lists. Both paths draw balls through initDataView, which clears a
 * container and splits the balls into rows of seven built by createLinear, in reverse list order.
 */
package com.prirara.adapter.project;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.bean.project.BallBean;
import com.prirara.bean.project.BallBetBean;
import com.prirara.config.GameConfig;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.adapter.list.CommonAdapter;
import com.studio.jframework.adapter.list.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持胆的玩法投注号码列表适配器
 */
public class SzcBetCodeAdapter extends CommonAdapter<BallBetBean> {

    /**
     * Game id shared by all rows; it is compared against literal ids such as "01", "50" and "52",
     * and passed to GameConfig to decide which sections show.
     */
    private String gameId;
    /**
     * View type values; Android list adapters require them to stay within 0 to getViewTypeCount()
     * minus one.
     */
    private final int TYPE_NOT_DAN = 0, TYPE_DAN = 1;

    public SzcBetCodeAdapter(Context context, List<BallBetBean> list, String gameId) {

        super(context, list);

        this.gameId = gameId;

    }

    public void refresh(List<BallBetBean> list) {

        // Replaces the backing list through CommonAdapter.setData; gameId is kept, so the new rows
        // are still laid out by this game's rules.
        setData(list);
    }

    //是否有胆  点胆
    @Override
    public int getItemViewType(int position) {
        // Rows whose entry has getDan set use the dan layout with separate dan and tuo sections;
        // all others use the plain layout. inflateContent calls this again, so the choice must
        // match the layout the row was inflated with.
        if (mData.get(position).getDan()) {
            return TYPE_DAN;
        }

        return TYPE_NOT_DAN;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, so a recycled row is only offered back for an entry of the same type.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not follow its entry when the list changes.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is disabled, so list items do not react to taps or selection.
        return false;
    }

    @Override
    public int setItemLayout(int viewType) {
        // Unknown types fall back to the plain layout.
        switch (viewType) {
            case TYPE_NOT_DAN:
                return R.layout.item_szc_nodan_bet;
            case TYPE_DAN:
                return R.layout.item_szc_dan_bet;
            default:
                return R.layout.item_szc_nodan_bet;
        }
    }

    @Override
    public void inflateContent(ViewHolder holder, int position, BallBetBean item) {
        // Null entries are skipped, leaving whatever the row's views already show.
        if (item != null) {
            switch (getItemViewType(position)) {
                case TYPE_NOT_DAN:
                    initNotDanView(item, gameId, holder);
                    break;
                case TYPE_DAN:
                    initDanView(item, gameId, holder);
                    break;
                default:
                    break;
            }
        }
    }

    //不点胆
    private void initNotDanView(BallBetBean item, String gameId, ViewHolder holder) {

        View gameTypeView = holder.getView(R.id.gameTypeView);
        LinearLayout redBetView = holder.getView(R.id.redBetView);
        LinearLayout blueBetView = holder.getView(R.id.blueBetView);
        LinearLayout blueBetContentView = holder.getView(R.id.blueBetContentView);

        // The title depends on isLsm; sanTongHaoTv shows the entry type only for a tv entry that
        // is not a winning one.
        holder.setTextByString(R.id.betTitleTv, item.isLsm() ? "乐善码  : " : "投注号码 : ")
                .setTextByString(R.id.gameTypeTv, item.getGameType())
                .setTextByString(R.id.sanTongHaoTv, item.getType());
        ViewUtil.setViewVisible(item.getTv() && !item.getTvIsWin(), holder.getView(R.id.sanTongHaoTv));

        // The game-type line is hidden for ids "01" and "52" and for lsm entries; the dan layout
        // hides it only for "01" and lsm entries.
        if ("01".equals(gameId) || "52".equals(gameId) || item.isLsm()) {

            gameTypeView.setVisibility(View.GONE);
        } else {

            gameTypeView.setVisibility(View.VISIBLE);
        }
        // Recycled rows keep visibility from their previous entry, so all three sections are made
        // visible before the branches below hide what this entry lacks.
        redBetView.setVisibility(View.VISIBLE);
        blueBetView.setVisibility(View.VISIBLE);
        blueBetContentView.setVisibility(View.VISIBLE);

        if (item.getTv()) {//三同号

            // A winning tv entry shows its red dan balls in the red section and no blue section; a
            // non-winning one hides both, leaving only the type text.
            if (item.getTvIsWin()) {

                blueBetView.setVisibility(View.GONE);
                List<BallBean> redDanList = item.getRedDanList();

                if (redDanList.size() > 0) {

                    initDataView(redDanList, redBetView);
                } else {

                    redBetView.setVisibility(View.GONE);
                }
            } else {

                redBetView.setVisibility(View.GONE);
                blueBetView.setVisibility(View.GONE);
            }
        } else {

            List<BallBean> redDanList = item.getRedDanList();
            List<BallBean> blueDanList = item.getBlueDanList();

            // For ids GameConfig treats as DLT or SSQ, both colors share the red section, and null
            // lists are tolerated. Blue is added before red and createLinear reads from the end,
            // so red [a, b] with blue [c] gives list [c, a, b], drawn as b, a, c.
            if (StringUtil.isNotEmpty(gameId) && (GameConfig.isDLT(gameId) || GameConfig.isSSQ(gameId))) {

                List<BallBean> lists = new ArrayList<>();
                if (blueDanList != null && blueDanList.size() > 0)
                    lists.addAll(blueDanList);
                if (redDanList != null && redDanList.size() > 0)
                    lists.addAll(redDanList);

                if (lists.size() > 0) {

                    initDataView(lists, redBetView);
                    blueBetView.setVisibility(View.GONE);
                    redBetView.setVisibility(View.VISIBLE);
                } else {

                    redBetView.setVisibility(View.GONE);
                    blueBetView.setVisibility(View.GONE);
                }
            } else {

                // Other games put red balls in redBetView and blue balls in blueBetContentView,
                // and hide the blueBetView wrapper when there are no blue balls.
                if (redDanList.size() > 0) {

                    initDataView(redDanList, redBetView);
                } else {

                    redBetView.setVisibility(View.GONE);

                }
                if (blueDanList.size() > 0) {

                    initDataView(blueDanList, blueBetContentView);
                } else {

                    blueBetView.setVisibility(View.GONE);
                }
            }
        }
    }

    //点胆+任选胆拖
    private void initDanView(BallBetBean item, String gameId, ViewHolder holder) {

        View gameTypeView = holder.getView(R.id.gameTypeView);
        LinearLayout szcBetRedDanLayout = holder.getView(R.id.szc_bet_red_dan_ll);
        LinearLayout szcBetRedTuoLayout = holder.getView(R.id.szc_bet_red_tuo_ll);
        LinearLayout szcBetBlueDanLayout = holder.getView(R.id.szc_bet_blue_dan_ll);
        LinearLayout szcBetBlueTuoLayout = holder.getView(R.id.szc_bet_blue_tuo_ll);
        LinearLayout redDanLayout = holder.getView(R.id.red_dan_ll);
        LinearLayout redTuoLayout = holder.getView(R.id.red_tuo_ll);
        LinearLayout blueDanLayout = holder.getView(R.id.blue_dan_ll);
        LinearLayout blueTuoLayout = holder.getView(R.id.blue_tuo_ll);
        TextView szcRedDanTv = holder.getView(R.id.szc_red_dan_tv);
        TextView szcRedTuoTv = holder.getView(R.id.szc_red_tuo_tv);
        TextView szcBlueDanTv = holder.getView(R.id.szc_blue_dan_tv);
        TextView szcBlueTuoTv = holder.getView(R.id.szc_blue_tuo_tv);

        // Reset every section and tip color first, since a recycled dan row may carry GONE
        // sections and white text from a previous entry.
        szcBetRedDanLayout.setVisibility(View.VISIBLE);
        szcBetRedTuoLayout.setVisibility(View.VISIBLE);
        szcBetBlueDanLayout.setVisibility(View.VISIBLE);
        szcBetBlueTuoLayout.setVisibility(View.VISIBLE);
        redDanLayout.setVisibility(View.VISIBLE);
        redTuoLayout.setVisibility(View.VISIBLE);
        blueDanLayout.setVisibility(View.VISIBLE);
        blueTuoLayout.setVisibility(View.VISIBLE);
        szcRedDanTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        szcRedTuoTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        szcBlueDanTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        szcBlueTuoTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));

        holder.setTextByString(R.id.betTitleTv, item.isLsm() ? "乐善码  : " : "投注号码 : ")
                .setTextByString(R.id.gameTypeTv, item.getGameType());

        if ("01".equals(gameId) || item.isLsm()) {

            gameTypeView.setVisibility(View.GONE);
        } else {

            gameTypeView.setVisibility(View.VISIBLE);
        }

        // Each of the four lists is handled the same way: an empty list hides its section, a
        // single ball with an empty number is a placeholder that also hides it, and anything else
        // is drawn.
        List<BallBean> redDanList = item.getRedDanList();
        List<BallBean> redTuoList = item.getRedTuoList();
        List<BallBean> blueDanList = item.getBlueDanList();
        List<BallBean> blueTuoList = item.getBlueTuoList();

        //红胆区
        if (redDanList.size() > 0) {

            if (redDanList.size() == 1 && StringUtil.isEmpty(redDanList.get(0).getNumber())) {//任选胆拖,不包括红胆

                redDanLayout.setVisibility(View.GONE);
                // For id "50", a hidden red section turns both red tip labels white; the blue
                // sections do the same for ids "50" and "01".
                if ("50".equals(gameId)) {//胆、拖提示文字设为白色
                    szcRedDanTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    szcRedTuoTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            } else {

                initDataView(redDanList, szcBetRedDanLayout);
            }
        } else {//没选

            redDanLayout.setVisibility(View.GONE);
            if ("50".equals(gameId)) {//胆、拖提示文字设为白色
                szcRedDanTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                szcRedTuoTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
        }

        //红拖区
        if (redTuoList.size() > 0) {
            if (redTuoList.size() == 1 && StringUtil.isEmpty(redTuoList.get(0).getNumber())) {//任选胆拖,不包括红拖

                redTuoLayout.setVisibility(View.GONE);
                if ("50".equals(gameId)) {//胆、拖提示文字设为白色
                    szcRedDanTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    szcRedTuoTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            } else {

                initDataView(redTuoList, szcBetRedTuoLayout);
            }
        } else {//没选

            redTuoLayout.setVisibility(View.GONE);
            if ("50".equals(gameId)) {//胆、拖提示文字设为白色
                szcRedDanTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                szcRedTuoTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
        }


        //蓝胆区
        if (blueDanList.size() > 0) {
            if (blueDanList.size() == 1 && StringUtil.isEmpty(blueDanList.get(0).getNumber())) {//任选胆拖,不包括蓝胆

                blueDanLayout.setVisibility(View.GONE);
                if ("50".equals(gameId) || "01".equals(gameId)) {//胆、拖提示文字设为白色
                    szcBlueDanTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    szcBlueTuoTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            } else {

                initDataView(blueDanList, szcBetBlueDanLayout);
            }
        } else {//没选

            blueDanLayout.setVisibility(View.GONE);
            if ("50".equals(gameId) || "01".equals(gameId)) {//胆、拖提示文字设为白色
                szcBlueDanTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                szcBlueTuoTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
        }

        //蓝拖区
        if (blueTuoList.size() > 0) {
            if (blueTuoList.size() == 1 && StringUtil.isEmpty(blueTuoList.get(0).getNumber())) {//任选胆拖,不包括蓝拖

                blueTuoLayout.setVisibility(View.GONE);
                if ("50".equals(gameId) || "01".equals(gameId)) {//胆、拖提示文字设为白色
                    szcBlueDanTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    szcBlueTuoTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            } else {

                initDataView(blueTuoList, szcBetBlueTuoLayout);
            }
        } else {//没选

            blueTuoLayout.setVisibility(View.GONE);
            if ("50".equals(gameId) || "01".equals(gameId)) {//胆、拖提示文字设为白色
                szcBlueDanTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                szcBlueTuoTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
        }
    }

    /**
     * 数据号码显示
     *
     * @param ballList 号码数据集合
     * @param view     显示布局
     */
    private void initDataView(List<BallBean> ballList, LinearLayout view) {

        // Clearing comes first because the container may be recycled; an empty list therefore
        // leaves it blank instead of showing an earlier entry's balls.
        view.removeAllViews();
        int dataNum = ballList.size();
        int maxNum = 7;
        if (dataNum <= 0)
            return;

        // Full rows of seven, plus one short row for any remainder: 16 balls give rem 2 and
        // linearCount 2, so rows of 7, 7 and 2.
        int rem = dataNum % maxNum;
        boolean flag = rem == 0;
        int linearCount = flag ? dataNum / maxNum : dataNum / maxNum;

        if (flag) {
            for (int i = 0; i < linearCount; i++) {

                createLinear(maxNum, view, ballList, i);
            }
        } else {

            for (int i = 0; i < linearCount; i++) {

                createLinear(maxNum, view, ballList, i);
            }
            createLinear(rem, view, ballList, linearCount);
        }
    }

    //填充数据
    private void createLinear(int count, LinearLayout view, List<BallBean> ballList, int i) {

        // Builds one horizontal row of count balls; i is the row index, used with the fixed width
        // of seven to find where this row starts in the list.
        LinearLayout linear = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        linear.setOrientation(LinearLayout.HORIZONTAL);
        linear.setLayoutParams(params);

        for (int j = 0; j < count; j++) {

            // Balls are taken from the end of the list: with 10 balls, row 0 shows indexes 9 down
            // to 3 and row 1 shows 2 down to 0. The 7 here matches maxNum in initDataView, and
            // changing one without the other misplaces balls.
            BallBean bean = ballList.get((ballList.size() - (i * 7 + j)) - 1);

            // Each cell is inflated fresh rather than reused, so no state from earlier entries
            // carries over into it.
            View v = mInflater.inflate(R.layout.item_column, null, false);
            TextView numberTv = v.findViewById(R.id.text);
            View lineView = v.findViewById(R.id.red_line);

            String number = bean.getNumber();

            numberTv.setTextSize(11);

            numberTv.setGravity(Gravity.CENTER);

            // Color comes from isRed; winning balls get a filled background with white text, while
            // other balls get the red or blue bet background with matching text.
            if (bean.isRed()) {

                if (bean.isWin()) {

                    numberTv.setBackgroundResource(R.drawable.lottery_result_normal);
                    numberTv.setTextColor(Color.WHITE);
                } else {

                    numberTv.setBackgroundResource(R.drawable.ic_szc_bet_hong);
                    numberTv.setTextColor(Color.RED);
                }
            } else {

                if (bean.isWin()) {

                    numberTv.setBackgroundResource(R.drawable.lottery_result_blue);
                    numberTv.setTextColor(Color.WHITE);
                } else {

                    numberTv.setBackgroundResource(R.drawable.ic_szc_bet_lan);
                    numberTv.setTextColor(Color.BLUE);
                }
            }
            numberTv.setText(number);

            linear.addView(v);

            // A ball with getLine set reveals the red_line view in its cell.
            if (bean.getLine()) {
                lineView.setVisibility(View.VISIBLE);
            }
        }

        view.addView(linear);
    }
}
