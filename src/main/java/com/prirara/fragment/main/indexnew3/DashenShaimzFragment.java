/*
 * Shows a four-slot list of users fetched in one HTTP request and parsed with Gson. loadData calls
 * httpGetDsData, which drills through resp, rows and row of BingoListBean; a non-empty row list
 * replaces lists and setLineData fills nickname, a "7中" text and the avatar of each slot that has
 * a row. The four slot click listeners read the same lists and only act when a row exists at their
 * index, and the title text opens BingoListActivity.
 */
package com.prirara.fragment.main.indexnew3;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.prirara.activity.main.recommon.BingoListActivity;
import com.prirara.activity.main.recommon.BingoListBean;
import com.prirara.activity.shareproject.RecUserNActivity;
import com.prirara.base.BaseFragment;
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

public class DashenShaimzFragment extends BaseFragment {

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
     * Starts empty and is replaced only by a non-empty row list from httpGetDsData; rows past
     * index 3 are never displayed or clickable.
     */
    List<BingoListBean.RespBean.RowsBean.RowBean> lists = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sashenshaimz;
    }

    @Override
    protected void initParams() {
        super.initParams();

    }


    @Override
    protected void loadData() {
        super.loadData();
        // The only data request here; nothing else fills lists, so the slots stay at their layout
        // defaults if it fails.
        httpGetDsData();

    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The size check lets a tap before data arrives, or on an empty slot, do nothing;
        // otherwise the row's userid is sent to RecUserNActivity as "user_id".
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
            // Opens the full list screen through the base class helper regardless of loaded data.
            startAct(BingoListActivity.class);
        });
    }


    /**
     * 获得大神晒单
     */
    private void httpGetDsData() {
        // GET to the URL from ProtocolConfig.getRedPeopleUrl, read as a String and wrapped so the
        // whole Response with its status reaches onNext.
        Observable<Response<String>> observable = OkGo.<String>get(ProtocolConfig.getRedPeopleUrl()).converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // Network work on the IO scheduler, callbacks on the main thread where setLineData touches
        // views.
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
                        // Gson returns null for a null body, and the next line then throws inside
                        // the try, so an empty response is only logged.
                        BingoListBean bean = new Gson().fromJson(response.body(), BingoListBean.class);
                        // A missing resp, rows or row level throws inside the try and is caught
                        // below, leaving lists and the screen as they were.
                        List<BingoListBean.RespBean.RowsBean.RowBean> beanList = bean.getResp().getRows().getRow();
                        // An empty row list keeps whatever was shown before.
                        if (beanList.size() > 0) {
                            //设置界面
                            lists = beanList;
                            setLineData();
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
     * Four identical blocks keyed by index; a block runs only when lists has a row at that index,
     * so with one row only the first slot changes.
     */
    private void setLineData() {
        if (lists.size() > 0) {
            nameTv1.setText(lists.get(0).getCnickid());
            // Shows the fixed text "7中" followed by the row's xtrace value, for example "7中5" when
            // xtrace is "5".
            bonusTv1.setText("7" + "中" + lists.get(0).getXtrace());
            // An empty avatar URL loads the default picture directly; a real URL that fails to
            // load falls back to the same picture.
            String url = ProtocolConfig.getHeadImgUrl(lists.get(0).getUserid(), ProtocolConfig.TYPE_100);
            if (StringUtil.isNotEmpty(url)) {
                Picasso.with(mContext).load(url).error(R.drawable.default_user).into(userImg1);
            } else {
                Picasso.with(mContext).load(R.drawable.default_user).into(userImg1);
            }
        }
        if (lists.size() > 1) {
            nameTv2.setText(lists.get(1).getCnickid());
            bonusTv2.setText("7" + "中" + lists.get(1).getXtrace());
            String url = ProtocolConfig.getHeadImgUrl(lists.get(1).getUserid(), ProtocolConfig.TYPE_100);
            if (StringUtil.isNotEmpty(url)) {
                Picasso.with(mContext).load(url).error(R.drawable.default_user).into(userImg2);
            } else {
                Picasso.with(mContext).load(R.drawable.default_user).into(userImg2);
            }
        }
        if (lists.size() > 2) {
            nameTv3.setText(lists.get(2).getCnickid());
            bonusTv3.setText("7" + "中" + lists.get(2).getXtrace());
            String url = ProtocolConfig.getHeadImgUrl(lists.get(2).getUserid(), ProtocolConfig.TYPE_100);
            if (StringUtil.isNotEmpty(url)) {
                Picasso.with(mContext).load(url).error(R.drawable.default_user).into(userImg3);
            } else {
                Picasso.with(mContext).load(R.drawable.default_user).into(userImg3);
            }
        }
        if (lists.size() > 3) {
            nameTv4.setText(lists.get(3).getCnickid());
            bonusTv4.setText("7" + "中" + lists.get(3).getXtrace());
            String url = ProtocolConfig.getHeadImgUrl(lists.get(3).getUserid(), ProtocolConfig.TYPE_100);
            if (StringUtil.isNotEmpty(url)) {
                Picasso.with(mContext).load(url).error(R.drawable.default_user).into(userImg4);
            } else {
                Picasso.with(mContext).load(R.drawable.default_user).into(userImg4);
            }
        }

    }

}
