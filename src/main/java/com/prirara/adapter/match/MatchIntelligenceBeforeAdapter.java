/*
 * Lists pre-match notes for the home and visiting sides, followed by related articles, in one
 * multi-type RecyclerView. Team logos are given once at construction and drawn on every home or
 * visit note, so all notes of one side carry the same logo. Types 2 and 4 have layouts but no case
 * in convert, so they appear exactly as inflated. refresh replaces the backing list and redraws
 * everything.
 */
package com.prirara.adapter.match;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.InfoBean;
import com.prirara.bean.match.MatchIntelligenceBeforeBean;
import com.prirara.bean.match.MatchIntelligenceBeforeItemBean;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 足球情报-赛前
 */

public class MatchIntelligenceBeforeAdapter extends BaseMultiItemQuickAdapter<MatchIntelligenceBeforeBean, BaseViewHolder> {

    /**
     * Logo URLs stay fixed for the adapter's lifetime; refresh does not touch them, so showing
     * another match's logos needs a new adapter.
     */
    private String homeLogoUrl, visitLogoUrl;

    public MatchIntelligenceBeforeAdapter(List<MatchIntelligenceBeforeBean> data, String homeLogoUrl, String visitLogoUrl) {
        super(data);
        this.homeLogoUrl = homeLogoUrl;
        this.visitLogoUrl = visitLogoUrl;

        addItemType(0, R.layout.item_match_info_before_home);
        addItemType(1, R.layout.item_match_info_before_visit);
        addItemType(2, R.layout.item_match_info_before_relate_title);
        addItemType(3, R.layout.item_match_info_before_relate_info);
        addItemType(4, R.layout.item_match_info_no_data);
    }

    public void refresh(List<MatchIntelligenceBeforeBean> datas) {
        this.mData = datas;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchIntelligenceBeforeBean item) {
        switch (item.getItemType()) {
            case 0:
                // Picasso loads asynchronously into the recycled ImageView, and a later load into
                // the same view supersedes this one, so fast scrolling does not leave another
                // row's logo behind.
                Picasso.with(mContext).load(homeLogoUrl).into((ImageView) helper.getView(R.id.teamImg));
                MatchIntelligenceBeforeItemBean beforeHomeBean = item.getBeforeBean();
                helper.setText(R.id.titleTv, beforeHomeBean.getTitle())
                        .setText(R.id.descTv, beforeHomeBean.getContent());
                break;
            case 1:
                // Identical to the home case except for the logo URL and the layout it fills.
                Picasso.with(mContext).load(visitLogoUrl).into((ImageView) helper.getView(R.id.teamImg));
                MatchIntelligenceBeforeItemBean beforeVisitBean = item.getBeforeBean();
                helper.setText(R.id.titleTv, beforeVisitBean.getTitle())
                        .setText(R.id.descTv, beforeVisitBean.getContent());
                break;
            case 3:
                InfoBean infoBean = item.getRelateBean();
                helper.setText(R.id.titleTv, infoBean.getTitle())
                        .setText(R.id.timeTv, infoBean.getPubdate());
                // Only the row root is a click target; the owner's item-child click listener
                // receives it with the row position.
                helper.addOnClickListener(R.id.infoRootView);
                break;
        }
    }
}
