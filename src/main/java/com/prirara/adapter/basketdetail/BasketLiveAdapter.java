/*
 * Lists basketball live events. Each row shows the time, the side's team name, the score in
 * brackets, the event text and a period label. The home and away names are passed in at
 * construction and picked per row by the event's kind.
 */
package com.prirara.adapter.basketdetail;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.basketdetail.BasketLiveBean;
import com.elvito.caiyou.R;

import java.util.List;

public class BasketLiveAdapter extends BaseQuickAdapter<BasketLiveBean.DataBean, BaseViewHolder> {
    String hname = "";
    String aname = "";

    public BasketLiveAdapter(@Nullable List<BasketLiveBean.DataBean> data, String hname, String aname) {
        super(R.layout.item_basket_live, data);
        this.hname = hname;
        this.aname = aname;
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketLiveBean.DataBean item) {
        helper.setText(R.id.tv_time, item.getTm());
        helper.setText(R.id.tv_team, getTeamName(item.getKind()));
        // The away score comes first; ascore 45 and hscore 50 show as "[45-50]".
        helper.setText(R.id.tv_point, "[" + item.getAscore() + "-" + item.getHscore() + "]");
        helper.setText(R.id.tv_info, item.getText());
        helper.setText(R.id.tv_node, getMatchNode(item.getIsgoal()));

    }

    /**
     * "A" returns the away name and "H" the home name; any other kind gives an empty label.
     */
    private String getTeamName(String kind) {

        if (kind.equals("A")) {//客队
            return aname;
        } else if (kind.equals("H")) {//主队
            return hname;
        }
        return "";
    }

    /**
     * isgoal values 1 to 4 map to the four period labels, and any other value gives an empty
     * string.
     */
    private String getMatchNode(int type) {
        switch (type) {
            case 1:
                return "[第一节]";
            case 2:
                return "[第二节]";
            case 3:
                return "[第三节]";
            case 4:
                return "[第四节]";
        }
        return "";
    }
}
