/*
 * Binds each detail entry to a row that holds a horizontal strip of ticket images and two tabs
 * that mirror which image is in front. The entry's index (0 or 1) sets which tab is highlighted
 * and where the strip is scrolled. Tab clicks and finished scrolls both write the index back into
 * the entry, so a rebind restores the same page. Tapping an image opens it in
 * PictureScaleActivity; the copy button copies the entry's lottery number.
 */
package com.prirara.fragment.project;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.util.PublicMethod;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GglAdapter extends BaseQuickAdapter<GglDetailBean.RespBean.DetailsBean, BaseViewHolder> {

    public GglAdapter(@Nullable List<GglDetailBean.RespBean.DetailsBean> data) {
        super(R.layout.item_ggl_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GglDetailBean.RespBean.DetailsBean item) {
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // never keeps the previous entry's images or scroll position.
        RecyclerView inner_recyleview = helper.getView(R.id.inner_recyleview);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        inner_recyleview.setLayoutManager(manager);
        List<String> list = item.getTicketImg();
        InnerAdapter innerAdapter = new InnerAdapter(list);
        inner_recyleview.setAdapter(innerAdapter);
        // Index 0 highlights the front tab and shows image 0; index 1 highlights the after tab and
        // shows image 1. Any other index changes neither the tab styles nor the scroll position.
        if (item.getIndex() == 0) {
            helper.getView(R.id.tv_front).setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_ggl_blue));
            helper.getView(R.id.tv_after).setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_ggl_grey));

            ((TextView) helper.getView(R.id.tv_front)).setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
            ((TextView) helper.getView(R.id.tv_after)).setTextColor(ContextCompat.getColor(mContext, R.color.ki_text));

            manager.scrollToPosition(0);

        } else if (item.getIndex() == 1) {
            helper.getView(R.id.tv_front).setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_ggl_grey));
            helper.getView(R.id.tv_after).setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_ggl_blue));

            ((TextView) helper.getView(R.id.tv_front)).setTextColor(ContextCompat.getColor(mContext, R.color.ki_text));
            ((TextView) helper.getView(R.id.tv_after)).setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));

            manager.scrollToPosition(1);
        }

        // The per-ticket cost was copied into every entry by the activity; "2" shows as "2元".
        helper.setText(R.id.tv_money, item.getPerMoney() + "元");
        // Only the exact string "0" counts as no prize. Any other value is shown after "￥" in red,
        // with the prize icon visible.
        if ("0".equals(item.getPrizeMoney())) {
            helper.setText(R.id.tv_award, "未中奖");
            ((TextView) helper.getView(R.id.tv_award)).setTextColor(ContextCompat.getColor(mContext, R.color.ki_text));
            helper.getView(R.id.iv_award).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_award, "￥" + item.getPrizeMoney());
            ((TextView) helper.getView(R.id.tv_award)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
            helper.getView(R.id.iv_award).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_number, item.getLotteryNo());

        //滚动监听，先移除复用视图上旧条目的监听
        inner_recyleview.clearOnScrollListeners();
        inner_recyleview.addOnScrollListener(new MyOnScrollListener(item, manager, helper));

        // Setting the index and then rebinding every row lets convert apply the tab styles and
        // scroll the strip to the chosen image.
        helper.getView(R.id.tv_front).setOnClickListener(view -> {
            item.setIndex(0);
            notifyDataSetChanged();
        });

        helper.getView(R.id.tv_after).setOnClickListener(view -> {
            item.setIndex(1);
            notifyDataSetChanged();
        });

        helper.getView(R.id.tv_copy).setOnClickListener(view -> {
            // Copies the entry's lottery number through PublicMethod.setCopy.
            PublicMethod.setCopy(mContext, item.getLotteryNo());
        });

    }

    /**
     * Shows one image per URL string in the entry's ticket image list.
     */
    class InnerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public InnerAdapter(@Nullable List<String> data) {
            super(R.layout.item_child_test, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if (StringUtil.isNotEmpty(item)) {
                // Empty URLs skip loading, so the image view keeps whatever it showed before.
                Picasso.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_child));
            }
            // The click passes the URL string to the zoom screen under "picture_scale", whether or
            // not it is empty.
            helper.itemView.setOnClickListener(v->{
                        Intent intent=new Intent(mContext, PictureScaleActivity.class);
                        intent.putExtra("picture_scale",item);
                        mContext.startActivity(intent);
            });
        }
    }

    /**
     * Keeps the entry, manager and holder of the row it was added to, so it can update that row's
     * tabs after a scroll.
     */
    private class MyOnScrollListener extends RecyclerView.OnScrollListener {
        private LinearLayoutManager mLayoutManager;
        private GglDetailBean.RespBean.DetailsBean testgglBean;
        private BaseViewHolder holder;

        public MyOnScrollListener(GglDetailBean.RespBean.DetailsBean testgglBean, LinearLayoutManager layoutManager, BaseViewHolder holder) {
            this.mLayoutManager = layoutManager;
            this.testgglBean = testgglBean;
            this.holder = holder;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Saving the first visible position into the entry makes a later rebind scroll
                // back to the same image. With two images, a scroll ending on the second one
                // stores 1.
                testgglBean.setIndex(mLayoutManager.findFirstVisibleItemPosition());

                // Only positions 0 and 1 restyle the tabs; any other position is stored in the
                // entry but leaves the tabs as they were.
                if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                    holder.getView(R.id.tv_front).setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_ggl_blue));
                    holder.getView(R.id.tv_after).setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_ggl_grey));

                    ((TextView) holder.getView(R.id.tv_front)).setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                    ((TextView) holder.getView(R.id.tv_after)).setTextColor(ContextCompat.getColor(mContext, R.color.ki_text));
                } else if (mLayoutManager.findFirstVisibleItemPosition() == 1) {
                    holder.getView(R.id.tv_front).setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_ggl_grey));
                    holder.getView(R.id.tv_after).setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_ggl_blue));

                    ((TextView) holder.getView(R.id.tv_front)).setTextColor(ContextCompat.getColor(mContext, R.color.ki_text));
                    ((TextView) holder.getView(R.id.tv_after)).setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                }

            }
        }
    }
}
