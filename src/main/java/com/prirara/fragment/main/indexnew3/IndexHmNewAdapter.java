/*
 * Fills one `item_hm_view_new` row for each `Project` in a list. Each row gets a recommend badge,
 * a coloured summary line, an avatar, a two-layer progress bar, a circular progress hint and two
 * click targets. Whenever a row is bound or rebound, `convert` sets every view and listener again.
 * This matters because the row views are reused for other items.
 */
package com.prirara.fragment.main.indexnew3;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.project.ProjectActivity;
import com.prirara.activity.main.HMZhanjiActivity;
import com.prirara.bean.Project;
import com.prirara.bean.TradeBean;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.ui.smoothProgressBar.HMCircleProgressView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.PublicMethod;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IndexHmNewAdapter extends BaseQuickAdapter<Project, BaseViewHolder> {

    public IndexHmNewAdapter(@Nullable List<Project> data) {
        super(R.layout.item_hm_view_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Project item) {
        try {
            // A row whose `iorder` is zero or less hides the badge with INVISIBLE. The badge still
            // takes its space, so the row layout does not shift.
            if(item.getIorder()>0){
                helper.getView(R.id.item_hm_center_recommend).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.item_hm_center_recommend).setVisibility(View.INVISIBLE);
            }
            double number = item.getPnum()*1.0 / item.getNums();
            int percent = (int) Math.round(number * 100);

            // Game name, total money and follower count are each coloured separately, then joined
            // with " / " and passed through `getSpanned` to build a single styled line.
            String typeString = DisplayUtil.getGreyString(GameConfig.getGameName(item.getGameId()));
            String totalString = DisplayUtil.getRedString("总额 " + item.getMoney());
            String joinString = DisplayUtil.getBlackString("已跟" + item.getViews() + "人");

            //初始化标题
            helper.setText(R.id.tv_info, DisplayUtil.getSpanned(
                    typeString + " / " + totalString + " / " + joinString
            ));

            //设置头像
            if(StringUtil.isEmpty(item.getUserid())){
                // Without a user id, the row shows the default head image and does no network
                // load. With an id, the same image serves as placeholder and error image.
                Picasso.with(mContext).load(R.drawable.default_user).into((ImageView)helper.getView(R.id.iv_userhead));
            }else{
                Picasso.with(mContext).load(ProtocolConfig.getHeadImgUrl(item.getUserid(), ProtocolConfig.TYPE_100))
                        .placeholder(R.drawable.default_user)
                        .error(R.drawable.default_user)
                        .into((ImageView)helper.getView(R.id.iv_userhead));
            }
            // The bar has two layers. The main progress is `jindu`. The second layer adds the
            // share `pnum/nums` as a rounded percent and is capped at 100.
            final ArrowProgressBar progressBar = (ArrowProgressBar)helper.getView(R.id.progressbar);
            int progress = 0;
            progress = item.getJindu();
            int sp = 0;
            int safe = (int) Math.round(item.getPnum() * 100.0 / item.getNums());
            // Example: `jindu` 80, `pnum` 50, `nums` 200 gives `safe` 25. The sum is 105, so the
            // second layer is 100. With `jindu` 60 it would be 85.
            if (progress + safe > 100) {
                sp = 100;
            } else {
                sp = item.getJindu() + (int) Math.round(item.getPnum() * 100.0 / item.getNums());
            }
            progressBar.setSecondProgress(sp);
            progressBar.setProgress(item.getJindu());
            //跟单名称
            helper.setText(R.id.hm_user_name, item.getCnickid());
            //金额
            helper.setText(R.id.hm_left_money,DisplayUtil.getSpanned(DisplayUtil.getBlackString(item.getLnum() + "")));
            // The record strip is built from `aunum` by the shared helper.
            PublicMethod.setRecordView(mContext, (LinearLayout)helper.getView(R.id.ll_record),
                    item.getAunum());

            //显示进度
            final HMCircleProgressView circleView = (HMCircleProgressView) helper.getView(R.id.hm_circleview);
            circleView.setProgress(item.getJindu());
            // The hint text has three cases. A full `jindu` with `pnum` above 0 shows "(已清)保" and
            // the rounded percent, with no % sign. A `pnum` of 0 shows "进度". Any other item shows
            // "保", the percent and "%". For example, `pnum` 15 and `nums` 100 gives "保15%".
            if (item.getJindu() == 100 && item.getPnum() > 0)
                circleView.setmTxtHint2("(已清)保" + (int) Math.round(item.getPnum() * 100.0 / item.getNums()));
            else if (item.getPnum() == 0) circleView.setmTxtHint2("进度");
            else circleView.setmTxtHint2("保" + (int) Math.round(item.getPnum() * 100.0 / item.getNums()) + "%");
            //跳转战绩页面
            helper.getView(R.id.hm_user_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HMZhanjiActivity.class);
                    intent.putExtra(SystemConfig.USER_NAME, item.getCnickid());
                    intent.putExtra(SystemConfig.USER_ID, item.getUserid());
                    intent.putExtra(SystemConfig.GAME_TYPE, item.getGameId() );
                    intent.putExtra(SystemConfig.HM_AUNUM, item.getAunum());
                    mContext.startActivity(intent);
                }
            });
            //点击跳转到别人方案详情
            helper.itemView.setOnClickListener(
                    v->{
                        Intent intent = new Intent(mContext, ProjectActivity.screenFor(item.getGameId()));
                        TradeBean tradeBean=new TradeBean();
                        tradeBean.setGid(item.getGameId());
                        tradeBean.setHid(item.getCprojid());
                        intent.putExtra("key_trade", tradeBean);
                        // NEW_TASK lets the screen start from `mContext` even when that context is
                        // not an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
            );
        }catch (Exception e){
            // Any exception while binding is only printed. The row then stays as far as it got,
            // and views set before the failure may still show an earlier item's data.
            e.printStackTrace();
        }
    }
}
