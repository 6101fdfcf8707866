/*
 * Lists point records in a RecyclerView with three row types: 1 is a header showing ilastjifen, 2
 * is a section title, and 3 is one entry with its description, time and signed amount. Each item's
 * data is cast to UserPoint for every row type. An entry row opens ProjectNewActivity for a game
 * and project only when its business type allows details and its memo names a known game. All
 * other rows are made non-clickable.
 */
package com.prirara.adapter;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.RordSessionBean;
import com.prirara.bean.TradeBean;
import com.prirara.bean.UserPoint;
import com.prirara.config.BizTypeUtil;
import com.prirara.config.GameConfig;
import com.prirara.indexcm.ProjectNewActivity;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class RordSessionAdapter extends BaseMultiItemQuickAdapter<RordSessionBean,BaseViewHolder> {

    public RordSessionAdapter(List<RordSessionBean> rordSessionBeanList) {
        super(rordSessionBeanList);
        addItemType(1, R.layout.rord_header);
        addItemType(2, R.layout.item_rordsession_header);
        addItemType(3, R.layout.item_rordsession_content);
    }

    /**
     * A null list is ignored and the current rows are kept; otherwise the list itself replaces
     * mData.
     */
    public void refresh(List<RordSessionBean> data){
        if (data != null){
            this.mData = data;
            this.notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RordSessionBean item) {
        UserPoint rord = (UserPoint) item.getData();
        // Set only for type 3 rows, so header rows always reach the non-clickable branch below.
        String ibiztype = null;
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_rord_head_dowm, rord.getIlastjifen() + "");
                break;
            case 2:
                helper.setText(R.id.tv_item_rord_head, item.getHeadname());
                break;
            case 3:
                helper.setText(R.id.tv_item_contentup, BizTypeUtil.getPointDesc(rord.getIbiztype(),rord.getCmemo()));
                helper.setText(R.id.tv_item_contentdowm, rord.getCadddate());
                ibiztype = rord.getIbiztype();
                int itype = rord.getItype();
                // itype 0 is shown as a gain: ijifen 50 gives a red "+50" with the ru icon. Any
                // other itype shows "-50" in blue with the chu icon.
                if (itype == 0) {
                    helper.setText(R.id.tv_item_content_right, Html.fromHtml(DisplayUtil.getLightRedString("+" + rord.getIjifen())));
                    helper.setImageResource(R.id.iv_item_rord_content,R.mipmap.ru);

                } else {
                    helper.setText(R.id.tv_item_content_right, Html.fromHtml(DisplayUtil.getLightBlueString("-" + rord.getIjifen())));
                    helper.setImageResource(R.id.iv_item_rord_content,R.mipmap.chu);
                }
                break;
        }
        // Rows are recycled, so every path that wires no listener turns clickability off to stop
        // an old row's listener from firing.
        if (!TextUtils.isEmpty(ibiztype)){
            if (BizTypeUtil.viewPointDetail(rord.getIbiztype())){
                // The memo is split on "|", with the game id first and the project id second. The
                // game id must pass GameConfig.checkGame before a click is wired.
                String[] array = SplitUtil.split(rord.getCmemo(), "|");
                String gid = array[0];
                if (GameConfig.checkGame(gid)) {
                    helper.itemView.setOnClickListener(new XClick(array[0], array[1]));
                    helper.itemView.setClickable(true);
                }else {
                    helper.itemView.setClickable(false);
                }
            }else {
                helper.itemView.setClickable(false);
            }
        }else {
            helper.itemView.setClickable(false);
        }

    }

    /**
     * Opens the project page for one game id and project id, passed as a TradeBean under
     * key_trade. NEW_TASK lets mContext start it even when mContext is not an Activity.
     */
    class XClick implements View.OnClickListener {

        String gid;
        String projid;

        public XClick(String gid, String projid) {
            this.gid = gid;
            this.projid = projid;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, ProjectNewActivity.class);
            TradeBean tb = new TradeBean();
            tb.setGid(gid);
            tb.setHid(projid);
            intent.putExtra("key_trade", tb);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    };

}
