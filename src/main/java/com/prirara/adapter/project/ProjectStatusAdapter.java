/*
 * Binds each ProjectStatusBean to a row showing its status, description, shortened time and icon.
 * It makes the line view above the first row and the line view below the last row transparent.
 */
package com.prirara.adapter.project;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.project.ProjectStatusBean;
import com.prirara.util.FormatUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class ProjectStatusAdapter extends BaseQuickAdapter<ProjectStatusBean,BaseViewHolder> {

    public ProjectStatusAdapter(@Nullable List<ProjectStatusBean> data) {
        super(R.layout.item_project_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectStatusBean item) {
        if (item==null){
            return;
        }
        helper.setText(R.id.statusTv, FormatUtil.getNotNullStr(item.getStatus(),""))
                .setText(R.id.descTv, item.getDesc());

        String time = "";
        // The time is cut to characters 5 to 15 only when it is at least 16 characters long; for a
        // yyyy-MM-dd HH:mm layout that gives MM-dd HH:mm. Otherwise the time view is blank.
        if (StringUtil.isNotEmpty(item.getTime())&&item.getTime().length()>=16){
            time = item.getTime().substring(5,16);
        }
        helper.setText(R.id.timeTv, FormatUtil.getNotNullStr(time,""));

        helper.setImageResource(R.id.statusImg, item.getDrawableId());

        // The top line of the first row and the bottom line of the last row are made transparent,
        // so the line views show only between rows.
        View topView = helper.getView(R.id.topLineView);
        View bottomView = helper.getView(R.id.bottomLineView);
        //第一条
        if (helper.getAdapterPosition()==0){
            topView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.transparent));
        }
        //最后一条
        if (helper.getAdapterPosition()==mData.size()-1){
            bottomView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.transparent));
        }
    }
}
