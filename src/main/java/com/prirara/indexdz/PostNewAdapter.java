/*
 * Shows a list of local file paths as images, loading each file with Picasso into an ImageView
 * fitted to its bounds, with a placeholder until the file is loaded.
 */
package com.prirara.indexdz;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class PostNewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Rows at this layout position or later have their image hidden; with five paths, positions 0
     * to 2 show and positions 3 and 4 are gone.
     */
    private int IMAGE_SIZE = 3;

    public PostNewAdapter(@Nullable List<String> data) {
        super(R.layout.item_post_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Null paths are skipped, and nothing on the row is changed.
        if (item != null) {
            ImageView iv = helper.getView(R.id.iv);
            if(helper.getLayoutPosition()>=IMAGE_SIZE){
                iv.setVisibility(View.GONE);
            }else{
                iv.setVisibility(View.VISIBLE);
            }

            File file = new File(item);
            Picasso.with(mContext).load(file).fit().placeholder(R.drawable.ic_upload_default).into(iv);
        }
    }


}
