/*
 * Binds prize rows: a short title split into a title and a game name, and a description whose
 * "mark"-delimited pieces alternate between plain text and red text. The description is built as
 * an HTML string and rendered with Html.fromHtml.
 */
package com.prirara.adapter.pass;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.pass.DaJiangBean;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

/**
 * 过关 大奖
 */
public class DaJiangAdapter extends BaseQuickAdapter<DaJiangBean,BaseViewHolder> {

    public DaJiangAdapter(@Nullable List<DaJiangBean> data) {
        super(R.layout.item_pass_dajiang, data);
    }

    /**
     * Replaces the backing list reference directly and redraws every row.
     */
    public void refresh(List<DaJiangBean> data){
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DaJiangBean item) {
        if(item != null){
            String shorttitle = item.getShorttitle();
            // Both labels are cleared first, so a reused row shows nothing when the short title is
            // empty or has no "/".
            helper.setText(R.id.titleTv,"")
                    .setText(R.id.gameNameTv,"");
            if (StringUtil.isNotEmpty(shorttitle)) {
                // "A/B" sets title A and game name B; any segments after the second are ignored.
                String[] split = shorttitle.split("/");
                if (split.length >= 2) {
                    helper.setText(R.id.titleTv,split[0])
                            .setText(R.id.gameNameTv,split[1]);
                }
            }
            TextView descTv = helper.getView(R.id.descTv);
            StringBuilder contentBuilder = new StringBuilder();
            if (StringUtil.isNotEmpty(item.getTitle())) {
                String content = item.getTitle();
                // Even-index pieces are appended followed by an opening red font tag, and
                // odd-index pieces followed by a closing tag. For example, "AmarkBmarkC" becomes
                // "A<font color='#f3433b'>B</font>C<font color='#f3433b'>".
                String[] contents = content.split("mark");
                for (int i = 0; i < contents.length; i++) {
                    int markNum = i % 2;
                    if(markNum == 0){
                        contentBuilder.append(contents[i]);
                        contentBuilder.append("<font color='#f3433b'>");
                    }else{
                        contentBuilder.append(contents[i]);
                        contentBuilder.append("</font>");
                    }
                }
            }
            descTv.setText(Html.fromHtml(contentBuilder.toString()));
        }

    }
}
