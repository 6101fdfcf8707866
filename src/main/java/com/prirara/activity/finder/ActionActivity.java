/*
 * Lists promotional activities fetched from the server and opens a chosen one in WebActivity.
 * loadData requests the action path with the stored token as a cookie. onNext rebuilds the shared
 * list from the response row, sorts it and refreshes the adapter, which holds the same list
 * instance; when the row is empty it shows the no-data image instead. A tap opens the item's URL,
 * unless its text marks it expired, in which case only a toast shows. The inner adapter loads each
 * row's image from the web root and shows a status image on expired items.
 */
package com.prirara.activity.finder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.prirara.activity.common.WebActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.NewsBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.iv_nodata)
    ImageView ivNoData;
    @BindView(R.id.listView)
    ListView listView;

    private HelpCenterAdapter adapter;
    private List<NewsBean> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_action;
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent(R.string.action_title);
        topBarView.setLeftAndRightVisibility(true, false);
        adapter = new HelpCenterAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (list != null && position < list.size()) {
                // The expiry test matches "已过期" anywhere in adtext. The adapter uses the same test
                // to show the status image, so expired rows are both marked and blocked.
                if (list.get(position).getAdtext().contains("已过期")) {
                    showShortToast("该活动已经过期！");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", list.get(position).getAdtext());
                    bundle.putString("url", list.get(position).getAdurl());
                    startAct(WebActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        httpGetData();
    }

    private void httpGetData() {
        showLoading("网络连接中...");
        String url = ProtocolConfig.getActionPath();
        // The response is cached under the URL itself with OkGo's DEFAULT mode. The request runs
        // on the io scheduler, and results arrive on the main thread, where the list and views are
        // touched.
        Observable<Response<String>> getData = OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .cacheKey(url)
                .cacheMode(CacheMode.DEFAULT)
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        getData.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                // An unsuccessful HTTP response, or a result whose isReqSuccess is false, leaves
                // the list and views unchanged. The loading dialog is still dismissed in
                // onComplete.
                if (response.isSuccessful()) {
                    try {
                        ResponseResult result = new ResponseResult(response.body());
                        if (result.isReqSuccess()) {
                            // Clearing first keeps items from an earlier load out of the new list.
                            // The adapter shares this instance, so it sees the change on its next
                            // notify.
                            list.clear();
                            // A row that is not a JSONArray, or an item missing any of the four
                            // keys, throws and is caught below, where the adapter is notified of
                            // the emptied list.
                            JSONArray row = (JSONArray) result.getRow();
                            for (int i = 0; i < row.length(); i++) {
                                JSONObject object = row.getJSONObject(i);
                                NewsBean bean = new NewsBean();
                                bean.setAdimg(object.getString("adimg"));
                                bean.setAdtext(object.getString("adtext"));
                                bean.setFlag(object.getString("flag"));
                                bean.setAdurl(object.getString("adurl"));
                                list.add(bean);
                            }
                            if (list != null && list.size() > 0) {
                                listView.setVisibility(View.VISIBLE);
                                ivNoData.setVisibility(View.GONE);
                                // Sorting uses NewsBean's own ordering and runs before refresh, so
                                // rows appear in that order.
                                Collections.sort(list);
                                adapter.refresh(list);
                            } else {
                                listView.setVisibility(View.GONE);
                                ivNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        // This path does not switch the visibility of the list or the no-data
                        // image.
                        adapter.notifyDataSetChanged();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The stream ends in either onError or onComplete, so each of them dismisses the
                // loading dialog.
                dismissLoading();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    public class HelpCenterAdapter extends BaseAdapter {
        private List<NewsBean> mList;
        private LayoutInflater mInflater;

        public HelpCenterAdapter(Context context, List<NewsBean> list) {
            mInflater = LayoutInflater.from(context);
            mList = list;
        }

        /**
         * Assigns the given list rather than copying it. From httpGetData it is the same instance
         * the adapter already holds, so only the notify has an effect.
         */
        public void refresh(List<NewsBean> list) {
            mList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                // Holder setup and the height change run only when a row is first inflated.
                // Recycled rows reuse the holder stored in the tag and keep their height.
                convertView = mInflater.inflate(R.layout.item_action_center, null);
                holder = new ViewHolder();
                holder.contentRl = convertView.findViewById(R.id.rl_content);
                holder.actionImg = (ImageView) convertView.findViewById(R.id.img_action);
                holder.statusImg = (ImageView) convertView.findViewById(R.id.img_status);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.contentRl.getLayoutParams();
                // Sets a 720:268 width-to-height ratio over the screen width less 20dp.
                // Multiplying before dividing keeps integer precision. For example, on a 1080px
                // screen where 20dp is 60px, (1020*268)/720 truncates to 379px.
                params.height = (DisplayUtil.getDisplayWidth(context) - DisplayUtil.dip2px(context, 20.0F)) * 268 / 720;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final NewsBean data = mList.get(position);
            String url = data.getAdimg();
            // Removes every brace-delimited segment before the path is trimmed and appended to
            // WEB_ROOT. For example, "/img/{w}a.png" becomes "/img/a.png".
            url = url.replaceAll("\\{[^}]*\\}", "");
            url = ProtocolConfig.WEB_ROOT + url.trim();
            Picasso.with(context).load(url)
                    .placeholder(com.keyboard.view.R.color.white)
                    .error(com.keyboard.view.R.color.white)
                    .into(holder.actionImg);
            ViewUtil.setViewVisible(data.getAdtext().contains("已过期"), holder.statusImg);
            return convertView;
        }

        class ViewHolder {
            View contentRl;
            ImageView actionImg;
            ImageView statusImg;
        }
    }
}
