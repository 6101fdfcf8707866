/*
 * Binds news items to rows of a BaseQuickAdapter. Each row shows the title, a publish-time text
 * derived from the item date and the adapter's time, an image, and the writer's name with an
 * avatar chosen from a fixed set. refresh swaps in a new data list together with the type and time
 * used while binding, and tapping a row opens WebActivity on the item's detail URL.
 */
package com.prirara.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.common.WebActivity;
import com.prirara.bean.InfoBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.PublicMethod;
import com.prirara.util.string.StringUtil;
import com.prirara.util.tool.PicassoUtils;
import com.elvito.caiyou.R;

import java.util.List;

public class InformationAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {

    private int type = 1;
    private String time;

    public InformationAdapter(List<InfoBean> data) {
        super(R.layout.item_info_detail, data);
    }

    /**
     * Replaces mData with the given list itself instead of copying it. It must be called with a
     * non-null time before rows bind, because convert takes substring(0, 10) of that time.
     */
    public void refresh(List<InfoBean> list,int type,String time) {
        this.mData = list;
        this.type = type;
        this.time = time;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final InfoBean item) {
        if (item != null) {
            helper.setText(R.id.item_info_title, item.getTitle());
            String pubDate=item.getPubdate();
            // Only the first ten characters of both the reference time and pubdate are passed on,
            // so both strings need at least ten characters or substring throws.
            helper.setText(R.id.item_info_put_time, PublicMethod.getDataLong(time.substring(0, 10), pubDate.substring(0,10)));
            String infoImg = ProtocolConfig.getInfoImage(item.getLitpic());

            ImageView download = (ImageView) helper.getView(R.id.item_info_img);

            // Rows of type 4 skip loading the remote image and keep whatever the layout already
            // shows.
            if(type!=4){
                PicassoUtils.loadImageViewHolder(mContext, infoImg, R.drawable.ic_info_launch, download);
            }

            ImageView authorImg = (ImageView) helper.getView(R.id.item_info_author_img);
            String author = item.getWriter();
            if (StringUtil.isEmpty(author)) {
                authorImg.setImageResource(R.drawable.center_recommon_author);
            } else {
                // Four exact writer names get their own avatar; any other name, like an empty one,
                // falls back to the default avatar.
                switch (author) {
                    case "139彩":
                        authorImg.setImageResource(R.drawable.ic_experts_139);
                        break;
                    case "一球成名":
                        authorImg.setImageResource(R.drawable.ic_experts_dongqiudi);
                        break;
                    case "大鹏":
                        authorImg.setImageResource(R.drawable.ic_experts_dp);
                        break;
                    case "马可":
                        authorImg.setImageResource(R.drawable.ic_experts_tuishou);
                        break;
                    default:
                        authorImg.setImageResource(R.drawable.center_recommon_author);
                        break;
                }
            }
            helper.setText(R.id.item_info_author_name, author);
            helper.getView(R.id.item_info_root).setOnClickListener(v -> {
                Intent intent = null;
                Bundle bundle = new Bundle(1);
                bundle.putString("title", "资讯");
                bundle.putString("url", ProtocolConfig.getInfoDetail(item.getUrl()));
                intent = new Intent(mContext, WebActivity.class);
                intent.putExtras(bundle);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            });
        }
    }
}
