/*
 * Builds the expected line-up screen from a flat list of typed beans: title rows, per-team line-up
 * rows, per-player statistic rows and a no-data row. Seven item types map to six layouts, because
 * types 3 and 5 share the same line-up layout. convert fills each row from the single sub-bean its
 * type carries and writes "--" wherever data is absent. refresh replaces the backing list
 * wholesale.
 */
package com.prirara.adapter.match;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.match.MatchFunSquadBean;
import com.prirara.bean.match.MatchFunSquadPlayerBean;
import com.prirara.bean.match.MatchFunSquadShowBean;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

/**
 * 足球情报-预计阵容
 */

public class MatchFunSquadAdapter extends BaseMultiItemQuickAdapter<MatchFunSquadBean, BaseViewHolder> {

    /**
     * Type 5 reuses type 3's layout as a placeholder line-up whose four position cells are all
     * dashes, and type 6 uses the no-data layout.
     */
    public MatchFunSquadAdapter(List<MatchFunSquadBean> data) {
        super(data);

        addItemType(0, R.layout.item_match_fun_squad_title_0);
        addItemType(1, R.layout.item_match_fun_squad_title_1);
        addItemType(2, R.layout.item_match_fun_squad_title_2);
        addItemType(3, R.layout.item_match_fun_squad_show);
        addItemType(4, R.layout.item_match_fun_squad_player);
        addItemType(5, R.layout.item_match_fun_squad_show);
        addItemType(6, R.layout.include_match_no_date);
    }

    public void refresh(List<MatchFunSquadBean> dataList) {
        this.mData = dataList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchFunSquadBean item) {
        switch (item.getItemType()) {
            case 0:
                // Type 0 carries no data; its title is a fixed literal.
                helper.setText(R.id.titleTv, "预计阵容");
                break;
            case 1:
                helper.setText(R.id.teamNameTv, item.getTeamName());
                break;
            case 2:
                // Type 2 appends a fixed literal suffix to the team name to head the player
                // statistics section.
                helper.setText(R.id.teamNameTv, item.getTeamName() + "球员统计");
                break;
            case 3:
                MatchFunSquadShowBean show1Bean = item.getShowBean();
                // Each of the four position cells falls back to "--" when its player bean is null.
                helper.setText(R.id.hwTv, show1Bean.getHouWeiPlayer() == null ? "--" : show1Bean.getHouWeiPlayer().getPname())
                        .setText(R.id.zcTv, show1Bean.getZhongChangPlayer() == null ? "--" : show1Bean.getZhongChangPlayer().getPname())
                        .setText(R.id.qfTv, show1Bean.getQianFengPlayer() == null ? "--" : show1Bean.getQianFengPlayer().getPname())
                        .setText(R.id.mjTv, show1Bean.getMenJiangPlayer() == null ? "--" : show1Bean.getMenJiangPlayer().getPname());
                break;
            case 5:
                helper.setText(R.id.hwTv, "--")
                        .setText(R.id.zcTv, "--")
                        .setText(R.id.qfTv, "--")
                        .setText(R.id.mjTv, "--");
                break;
            case 4:
                MatchFunSquadPlayerBean playerBean = item.getPlayerBean();
                // Seven dash defaults cover the seven slots read below, so a missing or short
                // count string still binds without indexing past the array.
                String[] count = new String[]{"--", "--", "--", "--", "--", "--", "--"};
                String countStr = playerBean.getCount();
                // The split result is used only when it has at least seven fields; for example
                // "10,8,2,3,1,0,2" gives appearanceTv "10(8/2)", goalTv 3, helpTv 1, redTv 0 and
                // yellowTv 2, while "10,8" keeps every cell at "--". String.split drops trailing
                // empty fields, so "10,8,2,3,1,0," yields six fields and also falls back to
                // dashes.
                if (StringUtil.isNotEmpty(countStr) && countStr.split(",").length > 6) {
                    count = countStr.split(",");
                }
                helper.setText(R.id.numTv, FormatUtil.getNotNullStr(playerBean.getPnum(), "--"))
                        .setText(R.id.positionTv, FormatUtil.getNotNullStr(playerBean.getPosition(), "--"))
                        .setText(R.id.playerTv, FormatUtil.getNotNullStr(playerBean.getPname(), "--"))
                        .setText(R.id.appearanceTv, count[0] + "(" + count[1] + "/" + count[2] + ")")
                        .setText(R.id.goalTv, FormatUtil.getNotNullStr(count[3], "--"))
                        .setText(R.id.helpTv, FormatUtil.getNotNullStr(count[4], "--"))
                        .setText(R.id.redTv, FormatUtil.getNotNullStr(count[5], "--"))
                        .setText(R.id.yellowTv, FormatUtil.getNotNullStr(count[6], "--"));
                break;
            case 6:
                // This row carries no bean data; binding only makes the image visible.
                ViewUtil.setViewVisible(true, helper.getView(R.id.noDataImg));
                break;
        }
    }
}
