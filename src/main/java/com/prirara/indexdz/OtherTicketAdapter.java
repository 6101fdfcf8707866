/*
 * Fills a numbered list of ticket samples; each row shows its 1-based position and either a ticket
 * image fetched from the server or the no_ticket drawable. Only ids starting with "5029_" or
 * "5035_" are fetched, with the app token sent as a Cookie header. Any other id, or an empty one,
 * falls back to the drawable.
 */
package com.prirara.indexdz;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.ticketsample.OtherTicket.TicketSampleBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.AppSharePreference;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class OtherTicketAdapter extends BaseQuickAdapter<TicketSampleBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Created once per adapter, but the token is read from it at each bind, so every request
     * carries the token stored at that moment.
     */
    private AppSharePreference appsp;

    public OtherTicketAdapter(@Nullable List<TicketSampleBean> data, Activity activity) {
        super(R.layout.item_otherticket_detail, data);
        this.activity = activity;
        appsp = new AppSharePreference(activity);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TicketSampleBean item) {
        // Adapter positions start at zero, so the first row shows "1".
        helper.setText(R.id.tv_num, (helper.getAdapterPosition() + 1) + "");

        if (StringUtil.isNotEmpty(item.getTid())) {
            if (item.getTid().startsWith("5029_") || item.getTid().startsWith("5035_")) {
                // The request, including its Cookie header, is built anew on each bind from the
                // tid and the stored app token.
                GlideUrl glideUrl = new GlideUrl(ProtocolConfig.getTicketUrl(item.getTid()), new LazyHeaders.Builder()
                        .addHeader("Cookie", appsp.getAppToken())
                        .build());
                // Both memory and disk caching are off, so every bind fetches the image again; a
                // failed load shows no_ticket.
                Glide.with(activity).load(glideUrl).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.no_ticket)
                        .into((ImageView) helper.getView(R.id.iv_ticket));
            } else {
                // The placeholder is loaded explicitly even when nothing is fetched, so a recycled
                // row never keeps the previous row's ticket image.
                Glide.with(activity).load(R.drawable.no_ticket).into((ImageView) helper.getView(R.id.iv_ticket));
            }
        } else {
            Glide.with(activity).load(R.drawable.no_ticket).into((ImageView) helper.getView(R.id.iv_ticket));
        }
    }

}
