/*
 * Binds RedPeopleBean entries to item_red_man rows. A row whose nickname, user id and xtrace are
 * all "0" is drawn as an empty slot with the default avatar and the 虚位以待 label; any other row
 * loads the user's avatar, name and record text, and an avatar tap opens RecUserNActivity for that
 * user. loadZhanji fetches a user's recent record over Volley with the token from the
 * AppSharePreference handed in through refresh, and setZhanjie turns it into a total-and-hits
 * summary.
 */
package com.prirara.adapter.recommend;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.shareproject.RecUserNActivity;
import com.prirara.bean.record.RedPeopleBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.tool.AppSharePreference;
import com.prirara.util.tool.PicassoUtils;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyRequest;

import org.json.JSONObject;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RedManAdapter extends BaseQuickAdapter<RedPeopleBean, BaseViewHolder> {
    /**
     * Set only by refresh; loadZhanji reads the request token from it, so refresh must run before
     * that request is built.
     */
    AppSharePreference appSp;

    public RedManAdapter(List<RedPeopleBean> mList) {
        super(R.layout.item_red_man, mList);
    }

    public void refresh(List<RedPeopleBean> list, AppSharePreference appSp) {
        this.mData = list;
        this.appSp = appSp;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final RedPeopleBean item) {
        if (item != null) {
            TextView zhanjiTv = helper.getView(R.id.item_red_main_zhanji);
            // zero is an instance field set at construction, so it already holds "0" when rows
            // bind; all three fields must equal it for the empty-slot branch.
            if (zero.equals(item.getCnickid()) && zero.equals(item.getUserid()) && zero.equals(item.getXtrace())) {
                helper.setImageResource(R.id.item_red_main_img, R.drawable.default_user);
                helper.setText(R.id.item_red_main_name, "虚位以待");
                zhanjiTv.setBackgroundResource(com.keyboard.view.R.color.white);
                // The empty slot clears the record text and uses a white background in place of
                // the frame.
                zhanjiTv.setText("");
            } else {
                zhanjiTv.setVisibility(View.VISIBLE);
                CircleImageView imageView = helper.getView(R.id.item_red_main_img);
                String imgUrl = ProtocolConfig.getHeadImgUrl(item.getUserid(), ProtocolConfig.TYPE_100);
                PicassoUtils.loadImageViewHolder(mContext, imgUrl, R.drawable.default_user, imageView);
                helper.setText(R.id.item_red_main_name, item.getCnickid());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, RecUserNActivity.class);
                        // The opened screen receives the user id under the "user_id" extra key.
                        intent.putExtra("user_id", item.getUserid());
                        mContext.startActivity(intent);
                    }
                });
                zhanjiTv.setBackgroundResource(R.drawable.shape_zhanji_frame);
                zhanjiTv.setText(item.getZhanji());
            }
        }
    }

    /**
     * Sends a GET to the near-record URL for userId; on a success code it reads row.trace, keeps
     * at most its first 9 characters and hands them to setZhanjie. Failed requests are only logged
     * and exceptions are printed, leaving the TextView unchanged.
     */
    private void loadZhanji(String userId, TextView zhanjie) {
        String nearRecord = ProtocolConfig.getNearRecord(userId);
        VolleyRequest req = new VolleyRequest(Request.Method.GET, nearRecord, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        ResponseResult result = new ResponseResult(s);
                        try {
                            if (result.isReqCodeSuccess()) {
                                JSONObject data = result.getJsonObj();
                                JSONObject obj = data.optJSONObject("row");
                                String strace = obj.optString("trace");
                                // Nine characters hold five single-digit results and their four
                                // commas; for example "1,0,1,1,0,1" is cut to "1,0,1,1,0", shown
                                // as 5中3.
                                if (strace.length() > 9) {
                                    setZhanjie(strace.substring(0, 9), zhanjie);
                                } else {
                                    setZhanjie(strace, zhanjie);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.d(TAG, "error");
            }
        });
        // The token is attached as a cookie before the request is queued.
        req.setCookie(appSp.getAppToken());
        VolleyController.getInstance(mContext).addToQueue(req, TAG);
    }

    // 显示为"总场数中命中数"，"1" 表示命中
    private void setZhanjie(String zhanji, TextView tv) {
        // An empty string still splits into one empty element, so it shows as 1中0.
        String[] z = zhanji.split(",");
        int j = 0;
        for (int i = 0; i < z.length; i++) {
            if ("1".equals(z[i])) {
                j++;
            }
        }
        tv.setText(z.length + "中" + j);
    }

    private String zero = "0";

    /**
     * Same parsing as in RecSearchAdapter: the text after the last '|' with '*' turned into 'x'
     * and commas into spaces, or a single space when there is no '|'.
     */
    private String getRecommonType(String type) {
        if (type.contains("|")) {
            type = type.substring(type.lastIndexOf("|") + 1, type.length());
            type = type.replace("*", "x");
            type = type.replace(",", " ");
        } else
            type = " ";
        return type;
    }
}
