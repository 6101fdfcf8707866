/*
 * Binds each optimized bet row: its 1-based number, play type, multiplier, and a nested
 * RecyclerView listing the optimized pick strings. convert turns each raw entry from getMatchArray
 * into display text through ReplaceUtils and wraps the bet part in square brackets. The result
 * goes to a new ProjectTicketItemAdapter on every bind, drawn with a grey divider when that
 * drawable resolves.
 */
package com.prirara.adapter.project;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.project.util.ReplaceUtils;
import com.prirara.bean.OptimizeItem;
import com.prirara.ui.recyclerview.DividerItemDecoration;
import com.prirara.util.FormatUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 合买 - 优化详情
 */
public class OptimizeDetailAdapter extends BaseQuickAdapter<OptimizeItem,BaseViewHolder> {
    public OptimizeDetailAdapter(@Nullable List<OptimizeItem> data) {
        super(R.layout.item_optimize_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptimizeItem item) {
        if (item != null) {
            //优化投注详情
            String playType = FormatUtil.getNotNullStr(item.getPlayType(),"");
            String multiply = FormatUtil.getNotNullStr(item.getMultiply(),"");
            // Null play type, multiplier and game type become empty strings, so game type "" takes
            // the non-HH branch.
            final String gameType = FormatUtil.getNotNullStr(item.getGameType(),"");
            List<String> bitems = item.getMatchArray();
            List<String> optimizeMatchArray = new ArrayList<>();
            if (bitems != null && bitems.size() > 0) {
                // One try covers the whole loop: a malformed entry throws, the rest are skipped,
                // and the entries already converted are still shown.
                try {
                    for (String matchArray : bitems) {
                        StringBuilder optimizeContent = new StringBuilder();
                        if ("HH".equals(gameType)) {
                            //混合玩法
                            String[] split = matchArray.split(">");
                            String matchInfo = split[0];
                            optimizeContent.append(matchInfo);
                            StringBuilder result = ReplaceUtils.getOptimizeStringBuilder(split[1].split("=")[0], split[1].split("=")[1]);
                            result.insert(0, "[").insert(result.length(), "]");
                            optimizeContent.append(result);
                        } else {
                            // For other types, the bracket opens just after the first "=" in the
                            // built text and closes at its end. If there is no "=", indexOf
                            // returns -1 and the bracket opens at the start.
                            StringBuilder result = ReplaceUtils.getOptimizeStringBuilder(gameType, matchArray);
                            //让bet两个标识'[' ']' 包裹起来
                            int index = result.indexOf("=");
                            result.insert(index + 1, "[").insert(result.length(), "]");
                            optimizeContent.append(result);
                        }
                        optimizeMatchArray.add(""+optimizeContent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // getAdapterPosition is 0-based, so the first row is numbered 1.
            helper.setText(R.id.numTv, "" + (helper.getAdapterPosition() + 1))
                    .setText(R.id.playTypeTv, playType)
                    .setText(R.id.mulTv, multiply);
            // A new nested adapter and divider are created on every bind, so a reused row never
            // keeps another row's picks.
            ProjectTicketItemAdapter adapter = new ProjectTicketItemAdapter(optimizeMatchArray,false);
            DividerItemDecoration decoration = new DividerItemDecoration(mContext, 1);
            // The divider drawable is set only when the context exists and the drawable resolves;
            // otherwise the decoration keeps its default.
            if(mContext != null && ContextCompat.getDrawable(mContext,R.drawable.divider_gray) != null){
                decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_gray));
            }
            RecyclerViewUtils.initCommonRecyclerView(mContext,(RecyclerView) helper.getView(R.id.itemRecyclerView),adapter,decoration);

        }
    }
}
