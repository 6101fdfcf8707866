/*
 * Shows a four-slot ranking of users and their bonus amounts, filled by two chained HTTP requests.
 * loadData first fetches a list of days, takes the name of the third row and passes it to
 * httpDayBonus, which fetches the ranking for that day. A non-empty ranking replaces lists, and
 * setLineData writes nickname, formatted bonus and avatar into each slot that has a row. The four
 * slot click listeners read the same lists, so a slot opens a user page only once a row exists at
 * its index, while the title text opens the full list screen.
 */
package com.prirara.fragment.main.indexnew3;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirara.activity.main.recommon.BonusListActivity;
import com.prirara.activity.shareproject.RecUserNActivity;
import com.prirara.base.BaseFragment;
import com.prirara.bean.record.BonusDaysBean;
import com.prirara.bean.record.BonusUserBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DashenShaiJjbFragment extends BaseFragment {
    @BindView(R.id.tv_bangdan)
    TextView tvBangdan;

    @BindView(R.id.userImg1)
    CircleImageView userImg1;
    @BindView(R.id.nameTv1)
    TextView nameTv1;
    @BindView(R.id.bonusTv1)
    TextView bonusTv1;
    @BindView(R.id.ll_data1)
    LinearLayout ll_data1;

    @BindView(R.id.userImg2)
    CircleImageView userImg2;
    @BindView(R.id.nameTv2)
    TextView nameTv2;
    @BindView(R.id.bonusTv2)
    TextView bonusTv2;
    @BindView(R.id.ll_data2)
    LinearLayout ll_data2;

    @BindView(R.id.userImg3)
    CircleImageView userImg3;
    @BindView(R.id.nameTv3)
    TextView nameTv3;
    @BindView(R.id.bonusTv3)
    TextView bonusTv3;
    @BindView(R.id.ll_data3)
    LinearLayout ll_data3;

    @BindView(R.id.userImg4)
    CircleImageView userImg4;
    @BindView(R.id.nameTv4)
    TextView nameTv4;
    @BindView(R.id.bonusTv4)
    TextView bonusTv4;
    @BindView(R.id.ll_data4)
    LinearLayout ll_data4;
    /**
     * Rows shown in the four slots, index 0 to 3. It starts empty and is replaced as a whole only
     * when httpDayBonus gets at least one row; rows past index 3 are kept but never shown or
     * clickable.
     */
    List<BonusUserBean> lists = new ArrayList<>();
    @Override
    protected void initParams() {
        super.initParams();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_shaidanshaijjb;
    }


    @Override
    protected void loadData() {
        super.loadData();
        // Starts the chain: httpDayBonus is only called from inside the response of this request,
        // so the ranking never loads without a usable day list first.
        httpGetJjData();
    }

    @Override
    protected void initView() {
        super.initView();
    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Each slot checks the size of lists before reading its index, so a tap before data
        // arrives, or on a slot with no row, does nothing instead of throwing; the tapped row's
        // userid goes to RecUserNActivity as the extra "user_id".
        ll_data1.setOnClickListener(view -> {
            if (lists.size() > 0) {
                Intent intent = new Intent(getActivity(), RecUserNActivity.class);
                intent.putExtra("user_id", lists.get(0).getUserid());
                startActivity(intent);
            }
        });
        ll_data2.setOnClickListener(view -> {
            if (lists.size() > 1) {
                Intent intent = new Intent(getActivity(), RecUserNActivity.class);
                intent.putExtra("user_id", lists.get(1).getUserid());
                startActivity(intent);
            }
        });
        ll_data3.setOnClickListener(view -> {
            if (lists.size() > 2) {
                Intent intent = new Intent(getActivity(), RecUserNActivity.class);
                intent.putExtra("user_id", lists.get(2).getUserid());
                startActivity(intent);
            }
        });
        ll_data4.setOnClickListener(view -> {
            if (lists.size() > 3) {
                Intent intent = new Intent(getActivity(), RecUserNActivity.class);
                intent.putExtra("user_id", lists.get(3).getUserid());
                startActivity(intent);
            }
        });

        tvBangdan.setOnClickListener(view -> {
            // Opens BonusListActivity through the base class helper startAct, independent of
            // whether any data has loaded.
            startAct(BonusListActivity.class);
        });
    }


    /**
     * 获取日加奖榜的时间
     */
    private void httpGetJjData() {
        // Builds a GET for the day list, reads the body as a plain String and wraps the call as an
        // Observable of the full Response so the status code can be checked.
        Observable<Response<String>> observable =
                OkGo.<String>get(ProtocolConfig.getShareDayListUrl()).converter(new StringConvert())
                        .adapt(new ObservableResponse<String>());
        // The request runs on the IO scheduler and the result is delivered on the main thread,
        // which the later view updates in setLineData rely on.
        Observable<Response<String>> fetch1 = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        fetch1.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the base fragment through addDisposable rather than
                // keeping it in a field here.
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                // Only successful responses are handled; any other status, like onError, leaves
                // lists and the views unchanged.
                if (response.isSuccessful()) {
                    try {
                        // Skips parsing for a null or empty body, so Gson is given only a
                        // non-empty string.
                        if (response.body() != null && StringUtil.isNotEmpty(response.body())) {
                            String body = response.body();
                            BonusDaysBean dateBean = new Gson().fromJson(body, BonusDaysBean.class);
                            // Uses the third day in the returned row list. When the "rows" object
                            // is missing or holds fewer than three rows, no ranking is requested.
                            List<BonusDaysBean.RowsBean.RowBean> bean = (dateBean == null || dateBean.getRows() == null) ? null : dateBean.getRows().getRow();
                            if (bean != null && bean.size() > 2) {
                                httpDayBonus(bean.get(2).getName());
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        // A body that is not valid JSON for BonusDaysBean is only logged, and the
                        // ranking request is not made.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 获取日加奖榜的数据
     */
    private void httpDayBonus(String day) {
        // day is the name of the third day row from httpGetJjData and is turned into the ranking
        // URL by ProtocolConfig.getRecBonusList.
        Observable<Response<String>> observable = OkGo.<String>get(ProtocolConfig.getRecBonusList(day)).converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        Observable<Response<String>> fetch1 = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        fetch1.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                if (response.isSuccessful()) {
                    try {
                        if (response.body() != null && StringUtil.isNotEmpty(response.body())) {
                            // Parsed with org.json instead of Gson; an invalid body throws
                            // JSONException, which the catch below logs without touching the
                            // screen.
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Both a missing "rows" key and an explicit JSON null stop here;
                            // optJSONObject then also yields null when "rows" holds something
                            // other than an object.
                            if (!jsonObject.isNull("rows")) {
                                JSONObject obj = jsonObject.optJSONObject("rows");
                                if (obj != null) {
                                    // The raw value under "row", whatever its JSON type, is handed
                                    // to BonusUserBean.getList to build the list of users.
                                    Object object = obj.opt("row");
                                    List<BonusUserBean> bean = BonusUserBean.getList(object);
                                    // An empty result keeps the previous lists and the values
                                    // already on screen.
                                    if (bean.size() > 0) {
                                        lists=bean;
                                        //设置界面
                                        setLineData();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The four blocks are identical apart from the index and views they use; each runs only when
     * lists has a row at that index, so with two rows slots 3 and 4 keep their layout defaults.
     */
    private void setLineData() {
        if (lists.size() > 0) {
            nameTv1.setText(lists.get(0).getCnickid());
            // The amount is prefixed with a yen sign and a no-break space, then grouped by
            // getSlitString, so "1234567.89" shows as "¥ 1,234,567.89".
            bonusTv1.setText("\u00A5 " + getSlitString(lists.get(0).getIbonus()));
            // The colour is chosen on the raw string length, decimal point included: "1234567" and
            // "12345.6" both have length 7 and turn orange, while "99999.5" has length 7 too, but
            // "9999.5" has 6 and stays dj_cuprum.
            if (lists.get(0).getIbonus().length()>6){
                bonusTv1.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_orange));
            } else {
                bonusTv1.setTextColor(ContextCompat.getColor(getActivity(), R.color.dj_cuprum));
            }
            // Avatar URL comes from ProtocolConfig for this user at size TYPE_100; an empty URL
            // loads the default picture directly, and a failed load of a real URL falls back to
            // the same picture.
            String url = ProtocolConfig.getHeadImgUrl(lists.get(0).getUserid(), ProtocolConfig.TYPE_100);
            if (StringUtil.isNotEmpty(url)) {
                Picasso.with(mContext).load(url).error(R.drawable.default_user).into(userImg1);
            } else {
                Picasso.with(mContext).load(R.drawable.default_user).into(userImg1);
            }
        }
        if (lists.size() > 1) {
            nameTv2.setText(lists.get(1).getCnickid());
            bonusTv2.setText("\u00A5 " + getSlitString(lists.get(1).getIbonus()));
            if (lists.get(1).getIbonus().length()>6){
                bonusTv2.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_orange));
            } else {
                bonusTv2.setTextColor(ContextCompat.getColor(getActivity(), R.color.dj_cuprum));
            }
            String url = ProtocolConfig.getHeadImgUrl(lists.get(1).getUserid(), ProtocolConfig.TYPE_100);
            if (StringUtil.isNotEmpty(url)) {
                Picasso.with(mContext).load(url).error(R.drawable.default_user).into(userImg2);
            } else {
                Picasso.with(mContext).load(R.drawable.default_user).into(userImg2);
            }
        }
        if (lists.size() > 2) {
            nameTv3.setText(lists.get(2).getCnickid());
            bonusTv3.setText("\u00A5 " + getSlitString(lists.get(2).getIbonus()));
            if (lists.get(2).getIbonus().length()>6){
                bonusTv3.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_orange));
            } else {
                bonusTv3.setTextColor(ContextCompat.getColor(getActivity(), R.color.dj_cuprum));
            }
            String url = ProtocolConfig.getHeadImgUrl(lists.get(2).getUserid(), ProtocolConfig.TYPE_100);
            if (StringUtil.isNotEmpty(url)) {
                Picasso.with(mContext).load(url).error(R.drawable.default_user).into(userImg3);
            } else {
                Picasso.with(mContext).load(R.drawable.default_user).into(userImg3);
            }
        }
        if (lists.size() > 3) {
            nameTv4.setText(lists.get(3).getCnickid());
            bonusTv4.setText("\u00A5 " + getSlitString(lists.get(3).getIbonus()));
            if (lists.get(3).getIbonus().length()>6){
                bonusTv4.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_orange));
            } else {
                bonusTv4.setTextColor(ContextCompat.getColor(getActivity(), R.color.dj_cuprum));
            }
            String url = ProtocolConfig.getHeadImgUrl(lists.get(3).getUserid(), ProtocolConfig.TYPE_100);
            if (StringUtil.isNotEmpty(url)) {
                Picasso.with(mContext).load(url).error(R.drawable.default_user).into(userImg4);
            } else {
                Picasso.with(mContext).load(R.drawable.default_user).into(userImg4);
            }
        }

    }

    /**
     * 每三位数加一个逗号
     * @param  slitString 截取字符串
     * @return 重新编译过的字符串
     */
    public String getSlitString(String slitString) {
        // Null or empty input gives "", so callers can concatenate the result without a check.
        if (StringUtil.isNotEmpty(slitString)) {
            if (slitString.contains(".")) {
                // The dot is a regex metacharacter, hence the escaped split; only the integer part
                // before the first dot is grouped and allStrs[1] is appended after it.
                String[] allStrs = slitString.split("\\.");
                // A string ending in a dot such as "5." splits into one piece, because trailing
                // empty strings are dropped, and is returned unchanged.
                if (allStrs.length >= 2) {
                    int len = allStrs[0].length();
                    // Up to two separators are inserted by slicing from the right: "1234567.89"
                    // has integer length 7, giving "1" + "," + "234" + "," + "567" + ".89".
                    if (len > 6) {
                        return allStrs[0].substring(0, len - 6) + "," + allStrs[0].substring(len - 6, len - 3) + "," + allStrs[0].substring(len - 3, len) + "." + allStrs[1];
                    } else if (len > 3) {
                        return allStrs[0].substring(0, len - 3) + "," + allStrs[0].substring(len - 3, len) + "." + allStrs[1];
                    } else {
                        // Integer parts of three digits or fewer need no separator, so "123.45"
                        // comes back as it was.
                        return slitString;
                    }
                } else {
                    return slitString;
                }
            } else {
                // Same grouping without a fraction: "12345" has length 5, so it becomes "12" + ","
                // + "345" = "12,345".
                int len = slitString.length();
                if (len > 6) {
                    return slitString.substring(0, len - 6) + "," + slitString.substring(len - 6, len - 3) + "," + slitString.substring(len - 3, len);
                } else if (len > 3) {
                    return slitString.substring(0, len - 3) + "," + slitString.substring(len - 3, len);
                } else {
                    return slitString;
                }
            }
        } else {
            return "";
        }
    }




}
