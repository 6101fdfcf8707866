/*
 * Shows banner pages: createView inflates the item layout and keeps its ImageView in a field, and
 * onBind loads the banner image into that view with Picasso and makes a tap open WebActivity with
 * a fixed title and the banner's url. onBind uses the cached view, so createView must run first on
 * each holder.
 */
package com.prirara.adapter.banner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.prirara.activity.common.WebActivity;
import com.prirara.bean.Banner;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewHolder implements MZViewHolder<Banner> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
        mImageView = (ImageView) view.findViewById(R.id.bannerImg);
        return view;
    }

    @Override
    public void onBind(Context context, int position, Banner data) {
        // 数据绑定
        Picasso.with(context).load(data.getImageUrl()).into(mImageView);
        mImageView.setOnClickListener(view -> {
            // The title and url go in a one-entry-sized Bundle under the keys "title" and "url",
            // which WebActivity reads.
            Intent bannerWeb = new Intent(context, WebActivity.class);
            Bundle bundle = new Bundle(1);
            bundle.putString("title", "店彩管理");
            bundle.putString("url", data.getUrl());
            bannerWeb.putExtras(bundle);
            // Needed because the context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            bannerWeb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(bannerWeb);
        });
    }
}
