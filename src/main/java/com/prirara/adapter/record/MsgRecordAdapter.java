/*
 * Shows each message as a ListView row with its title, sender, time and read state. Tapping the
 * row's content view opens MsgContentActivity with the message title and id.
 */
package com.prirara.adapter.record;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.prirara.activity.record.msg.MsgContentActivity;
import com.prirara.bean.record.MsgBean;
import com.prirara.util.HtmlStrUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.adapter.list.CommonAdapter;
import com.studio.jframework.adapter.list.ViewHolder;

import java.util.List;

public class MsgRecordAdapter extends CommonAdapter<MsgBean> {
    public MsgRecordAdapter(Context context, List<MsgBean> datas) {
        super(context, datas);
    }

    @Override
    public void inflateContent(ViewHolder holder, int position, final MsgBean msgBean) {
        // After the title, a sender id of "sys" is shown as "系统消息"; any other sender id is shown
        // as it is.
        holder.setTextByString(R.id.tv_title, msgBean.getCtitle());
        /**发件人*/
        holder.setTextByString(R.id.tv_msg_type, "sys".equals(msgBean.getCsendnickid()) ? "系统消息" : msgBean.getCsendnickid());
        /**时间*/
        holder.setTextByString(R.id.tv_time, msgBean.getCadddate());


        /**状态*/
        TextView tvState = (TextView) holder.getView(R.id.tv_state);
        // Only istate "1" counts as read, shown in deep blue. Any other value, null included,
        // shows "未读" in red.
        if ("1".equals(msgBean.getIstate())) {
            tvState.setText(Html.fromHtml(HtmlStrUtil.getDeepBlueString("已读")));
        } else {
            tvState.setText(Html.fromHtml(HtmlStrUtil.getRedString("未读")));
        }

        /**点击*/
        holder.getView(R.id.view_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras "title" and "msg_id" carry getCtitle and getImsgid.
                Intent intent = new Intent(mContext, MsgContentActivity.class);
                intent.putExtra("title", msgBean.getCtitle());
                intent.putExtra("msg_id", msgBean.getImsgid());
                mContext.startActivity(intent);

            }
        });


    }

    @Override
    public long getItemId(int position) {
        // The item id is the row position, so ids move when rows are added or removed.
        return position;
    }

    @Override
    public int setItemLayout(int position) {
        return R.layout.item_record_msg;
    }
}
