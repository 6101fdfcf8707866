/*
 * Shows suggested users to follow, each row with an avatar, a shortened nickname, win and loss
 * counts and a hit rate computed from the user's result string, plus a follow button. Callers fill
 * the rows through one of the refresh methods. Only the two-argument form stores the preferences
 * used to hide the button on the signed-in user's own row. Avatar taps open the user's page
 * directly. Button taps go to the registered listener with the user id and current follow flag, so
 * the caller performs the change and refreshes.
 */
package com.prirara.adapter.main;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.shareproject.RecUserNActivity;
import com.prirara.bean.record.RedPeopleBean;
import com.prirara.bridge.OnFansStateChangeListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.AppSharePreference;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.tool.PicassoUtils;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import java.util.List;

/**
 * 引导关注的适配器
 */
public class GuidFansAdapter extends BaseQuickAdapter<RedPeopleBean, BaseViewHolder> {

    /**
     * Receives follow-button taps; set it through setOnFansStateChangeListener before any button
     * can be tapped, since the click handler calls it directly.
     */
    private OnFansStateChangeListener onFansStateChangeListener;
    /**
     * Stays null until the two-argument refresh runs; while it is null, every row shows the follow
     * button.
     */
    private AppSharePreference appSp;

    public GuidFansAdapter(List data) {
        super(R.layout.item_guid_fans, data);
    }

    /**
     * Replaces the backing list by reference and redraws; previously stored preferences are kept.
     */
    public void refresh(List<RedPeopleBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void refresh(List<RedPeopleBean> data, AppSharePreference appSp) {
        this.mData = data;
        this.appSp = appSp;
        notifyDataSetChanged();
    }

    /**
     * Runs for each bound row; rows are recycled, so text, colours, visibility and listeners are
     * set on every path below.
     */
    @Override
    protected void convert(BaseViewHolder helper, final RedPeopleBean item) {
        if (null != item) {
            LogUtils.d(TAG, item.toString());

            // Only the first nine characters of the result string are read, which is five
            // single-digit entries: "1,0,1,1,0,1" is cut to "1,0,1,1,0", giving 3 wins and 2
            // losses.
            String zhanJi = item.getZhanji();
            int len = zhanJi.length() > 9 ? 9 : zhanJi.length();
            zhanJi = zhanJi.substring(0, len);
            String[] strs = SplitUtil.split(zhanJi, ",");
            int winNumber = 0;
            int faiNumber = 0;
            for (String str : strs) {
                if ("0".endsWith(str)) {
                    faiNumber++;
                } else if ("1".equals(str)) {
                    winNumber++;
                }
            }

            ImageView headView = helper.getView(R.id.circleimageview);
            PicassoUtils.loadImageViewHolder(mContext,
                    ProtocolConfig.getHeadImgUrl(item.getUserid(), ProtocolConfig.TYPE_100),
                    R.drawable.default_user, headView);

            // The nickname is capped at seven characters for display; the own-row check below
            // still compares the full value.
            String nickId = item.getCnickid();
            len = nickId.length() > 7 ? 7 : nickId.length();
            nickId = nickId.substring(0, len);
            helper.setText(R.id.item_guid_name, nickId);
            helper.setText(R.id.item_guid_win_num, DisplayUtil.getRedSpanned(String.valueOf(winNumber)));
            helper.setText(R.id.item_guid_faise_num, DisplayUtil.getRedSpanned(String.valueOf(faiNumber)));

            // The hit rate is wins over all counted results, truncated by the int cast: 3 of 5
            // gives 60% and 2 of 3 gives 66%. With no counted results the division is 0.0/0.0,
            // which is NaN, and the cast yields 0%.
            double win = Double.parseDouble(String.valueOf(winNumber));
            String s = String.valueOf(winNumber + faiNumber);
            double num = Double.parseDouble(s);
            int faiseA = (int) ((win / num) * 100);
            helper.setText(R.id.item_guid_minzhong, DisplayUtil.getRedSpanned(String.valueOf(faiseA + "%")));


            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, RecUserNActivity.class);
                    intent.putExtra("user_id", item.getUserid());
                    mContext.startActivity(intent);
                }
            });

            // An isView of 1 means already followed and shows grey "取消关注"; any other value shows
            // the red "+ 关注" style.
            Button btn = helper.getView(R.id.btn_follow);
            btn.setText(item.getIsView() == 1 ? "取消关注" : "+ 关注");
            btn.setTextColor(ContextCompat.getColor(mContext, item.getIsView() == 1 ?
                    R.color.grey_more : R.color.main_color));
            btn.setBackgroundResource(item.getIsView() == 1 ?
                    R.drawable.rect_grey_white_radio_1dp : R.drawable.rect_red_white_radio_1dp);
            // Hides the button on the user's own entry and shows it on every other row.
            if (appSp != null && appSp.getUserName().equals(item.getCnickid())) {
                btn.setVisibility(View.INVISIBLE);
            } else {
                btn.setVisibility(View.VISIBLE);
            }

            // Sends the flag as it was when the row was bound; the adapter never changes it
            // itself, so the button only changes after the caller updates the data and refreshes.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.d(TAG, "isView : " + item.getIsView());
                    onFansStateChangeListener.OnFansStateChange(item.getUserid(), item.getIsView());
                }
            });
        }
    }

    public void setOnFansStateChangeListener(OnFansStateChangeListener onFansStateChangeListener) {
        this.onFansStateChangeListener = onFansStateChangeListener;
    }

}
