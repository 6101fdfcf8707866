/*
 * Shows a list of news items as image rows, each opening a web page when tapped. Each row's image
 * address is built from the item's image string, and the tap handler passes the item's text and
 * link to `WebActivity`.
 */
package com.prirara.fragment.main.indexnew3;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.common.WebActivity;
import com.prirara.bean.NewsBean;
import com.prirara.config.ProtocolConfig;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FindActionAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public FindActionAdapter(@Nullable List<NewsBean> data) {
        // Every row is inflated from the same item layout, and the given list becomes the
        // adapter's data.
        super(R.layout.item_action_center_index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        // Every `{...}` segment is removed before the path is used; for example `img/{w}a.png`
        // becomes `img/a.png`.
        String url = item.getAdimg().replaceAll("\\{[^}]*\\}", "");
        // The cleaned path is trimmed and prefixed with `WEB_ROOT`, so the item must hold a path
        // relative to that root rather than a full address.
        String newUrl = ProtocolConfig.WEB_ROOT + url.trim();
        // White is shown both while the image loads and if loading fails, so a failed image leaves
        // a blank cell rather than a stale picture.
        Picasso.with(mContext).load(newUrl).placeholder(com.keyboard.view.R.color.white)
                .error(com.keyboard.view.R.color.white).into((ImageView) helper.getView(R.id.img_action));
        // A new listener is set each time a row is bound, so a recycled row always opens the item
        // it currently shows.
        helper.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", item.getAdtext());
            bundle.putString("url", item.getAdurl());
            Intent i = new Intent(mContext, WebActivity.class);

            i.putExtras(bundle);
            mContext.startActivity(i);
        });
    }
}
