/*
 * Draws one row per ticket for the unpaged ticket list. Each row shows its position out of the
 * total, the play type, the multiple and the winnings, plus a nested list of the ticket's match
 * entries built by ProjectTicketItemAdapter. For ticket ids with either of two prefixes, the row
 * also loads an image of the ticket from the server, sending the app token as the Cookie header.
 */
package com.prirara.indexdz;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.adapter.project.ProjectTicketItemAdapter;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.AppSharePreference;
import com.prirara.ui.recyclerview.DividerItemDecoration;
import com.prirara.util.FormatUtil;
import com.prirara.util.math.MathUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class TicketDetailAdapter extends BaseQuickAdapter<TicketDetailBean, BaseViewHolder> {

    private Activity activity;
    /**
     * Supplies the app token sent as the Cookie header when loading ticket images.
     */
    private AppSharePreference appsp;

    public TicketDetailAdapter(@Nullable List<TicketDetailBean> data, Activity activity) {
        super(R.layout.item_ticket_detail, data);
        this.activity = activity;
        appsp = new AppSharePreference(activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketDetailBean item) {
        if (item != null) {
            String playType = FormatUtil.getNotNullStr(item.getPlayType(), "");
            String multiple = FormatUtil.getNotNullStr(item.getMul(), "");
            double bonusMoney = 0;
            // Tax is passed through MathUtil.bonusFormat and parsed back into a double. An empty
            // tax keeps 0, which shows "--".
            if (StringUtil.isNotEmpty(item.getTax()))
                bonusMoney = Double.parseDouble(MathUtil.bonusFormat(Double.parseDouble(item.getTax())));
            String bonus;

            if (bonusMoney == 0.0) {
                bonus = "--";   //无中奖
            } else {
                bonus = mContext.getString(R.string.project_yuan, bonusMoney + "");
            }


            // The counter is position plus one over the list size, so the third of five tickets
            // shows "3/5".
            helper.setText(R.id.tv_num, (helper.getAdapterPosition() + 1) + "/" + mData.size())
                    .setText(R.id.numTv, "1")
                    .setText(R.id.playTypeTv, playType)
                    .setText(R.id.mulTv, multiple)
                    .setText(R.id.bonusTv, bonus);

            boolean showBonus = false;
            // A positive tax passes showBonus as true to the nested ProjectTicketItemAdapter.
            if (FormatUtil.str2double(item.getTax()) > 0) {
                showBonus = true;
            }


            List<String> matchList = item.getMatchTicketListSimple();
            // A new nested adapter and divider are built on every bind, so a recycled row never
            // keeps the previous ticket's matches.
            ProjectTicketItemAdapter projectTicketItemAdapter = new ProjectTicketItemAdapter(matchList, showBonus);
            DividerItemDecoration decor = new DividerItemDecoration(mContext, 1);
            if (mContext != null && ContextCompat.getDrawable(mContext, R.drawable.divider_gray) != null)
                decor.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_gray));
            RecyclerView recyclerView = helper.getView(R.id.itemRecyclerView);
            RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView,
                    projectTicketItemAdapter, decor);


            if (StringUtil.isNotEmpty(item.getTicketid())) {
                // Each branch sets visibility explicitly, because a recycled row may still be
                // showing the previous ticket's image.
                if (item.getTicketid().startsWith("5029_") || item.getTicketid().startsWith("5035_")) { //只有这两种票号前缀加载票面图片
                    helper.getView(R.id.iv_ticket).setVisibility(View.VISIBLE);
                    GlideUrl glideUrl = new GlideUrl(ProtocolConfig.getTicketUrl(item.getTicketid()),
                            new LazyHeaders.Builder()
                                    .addHeader("Cookie", appsp.getAppToken())
                                    .build());
                    // Memory and disk caching are both off, so every bind downloads the image
                    // again; a failed load shows no_ticket.
                    Glide.with(activity)
                            .load(glideUrl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy( DiskCacheStrategy.NONE)
                            .error(R.drawable.no_ticket)
                            .into((ImageView) helper.getView(R.id.iv_ticket));
                }
                else{
                    helper.getView(R.id.iv_ticket).setVisibility(View.GONE);

                }
            } else {
                helper.getView(R.id.iv_ticket).setVisibility(View.GONE);
            }
        }
    }
}
