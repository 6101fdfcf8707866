/*
 * Shows local image file paths as thumbnails. Each path is loaded from disk with Picasso into the
 * sdv view, with a plus icon as placeholder. Rows at layout position 3 or later are hidden, so at
 * most the first three images appear.
 */
package com.prirara.adapter.user;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class PostArticleImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * 图片最多显示3张
     */
    private int IMAGE_SIZE = 3;

    public PostArticleImgAdapter() {
        super(R.layout.item_post_activity);
    }

    /**
     * Swaps in the caller's list object itself as the backing data and redraws every row, so later
     * edits to that list show up on the next redraw.
     */
    public void refresh(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if(item != null){
            ImageView iv = helper.getView(R.id.sdv);
            // Positions are zero-based: with IMAGE_SIZE 3, rows 0 to 2 stay visible and row 3
            // onward collapses with GONE, though its image is still loaded.
            if(helper.getLayoutPosition() >= IMAGE_SIZE){
                iv.setVisibility(View.GONE);
            }else {
                iv.setVisibility(View.VISIBLE);
            }

            File file = new File(item);
            Picasso
                    .with(mContext)
                    .load(file)
                    .fit()
                    .placeholder(R.drawable.mine_btn_plus)
                    .into(iv);
        }
    }
}
