/*
 * Fetches a list of bonus rows from the server and shows up to the first four in fixed slots, each
 * with a name and a formatted amount. loadData and refreshOnTab both call httpGetjjbData, which
 * requests ProtocolConfig.getSfcHmUrl on an io thread. The body is parsed with Gson into HmdrBean
 * on the main thread, and a non-empty row list replaces the lists field before setLineData runs.
 * setLineData fills a slot only when the list reaches it, formats amounts with getSlitString, and
 * colours amounts longer than six characters differently. The header text opens
 * HmjjbDetailActivity, while the four row layouts get click listeners with empty bodies.
 */
package com.prirara.fragment.main.indexnew3;

import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.prirara.base.BaseFragment;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖金王
 */
public class BonusManFragment extends BaseFragment {


    @BindView(R.id.tv_bangdan)
    TextView tvBangdan;
    @BindView(R.id.userImg1)
    CircleImageView userImg1;
    @BindView(R.id.nameTv1)
    TextView nameTv1;
    @BindView(R.id.bonusTv1)
    TextView bonusTv1;
    @BindView(R.id.userImg2)
    CircleImageView userImg2;
    @BindView(R.id.nameTv2)
    TextView nameTv2;
    @BindView(R.id.bonusTv2)
    TextView bonusTv2;
    @BindView(R.id.userImg3)
    CircleImageView userImg3;
    @BindView(R.id.nameTv3)
    TextView nameTv3;
    @BindView(R.id.bonusTv3)
    TextView bonusTv3;
    @BindView(R.id.userImg4)
    CircleImageView userImg4;
    @BindView(R.id.nameTv4)
    TextView nameTv4;
    @BindView(R.id.bonusTv4)
    TextView bonusTv4;
    @BindView(R.id.ll_data1)
    LinearLayout ll_data1;
    @BindView(R.id.ll_data2)
    LinearLayout ll_data2;
    @BindView(R.id.ll_data3)
    LinearLayout ll_data3;
    @BindView(R.id.ll_data4)
    LinearLayout ll_data4;

    /**
     * Starts empty and is replaced whole, not appended to, by each non-empty reply; setLineData
     * reads only its first four entries.
     */
    List<HmdrBean.RowBean> lists = new ArrayList<HmdrBean.RowBean>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_bonusman;
    }

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void loadData() {
        super.loadData();

        // Each load starts a new request; nothing here checks whether one is already running.
        httpGetjjbData();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        ll_data1.setOnClickListener(view -> {
        });
        ll_data2.setOnClickListener(view -> {
        });
        ll_data3.setOnClickListener(view -> {
        });
        ll_data4.setOnClickListener(view -> {
        });
        // The header text opens the detail list screen; the data shown here is not passed along.
        tvBangdan.setOnClickListener(view -> startAct(HmjjbDetailActivity.class));

    }


    /***
     * 获取数据
     */
    private void httpGetjjbData() {

        // A plain GET with no Cookie header; the body comes back as one String.
        Observable<Response<String>> serviceResponse = OkGo.<String>get(ProtocolConfig.getSfcHmUrl())

                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        serviceResponse.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Replies that are not HTTP-successful are dropped without any message.
                        if (response.isSuccessful()) {
                            try {
                                // A body that does not parse, or a null bean or row list, throws
                                // inside this try; the exception is only printed and the previous
                                // rows stay on screen.
                                HmdrBean bean = new Gson().fromJson(response.body(), HmdrBean.class);
                                List<HmdrBean.RowBean> lists = bean.getRow();
                                // An empty list keeps the old data, so an empty reply never clears
                                // a slot.
                                if (lists.size() > 0) {
                                    // The qualified this is needed because the local lists shadows
                                    // the field.
                                    BonusManFragment.this.lists = lists;
                                    setLineData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are only printed; the screen keeps whatever it showed
                        // before.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Slots past the list size keep their earlier text; with two rows, slots three and four are
     * left unchanged. Colour depends on the raw amount's length: "1234567" (7 characters) shows "¥
     * 1,234,567" in text_orange, and "123456" shows "¥ 123,456" in dj_cuprum.
     */
    private void setLineData() {

        if (lists.size() > 0) {
            nameTv1.setText(lists.get(0).getCnickid());
            bonusTv1.setText("¥ " + getSlitString(lists.get(0).getImoney()));
            if (lists.get(0).getImoney().length() > 6) {
                bonusTv1.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_orange));
            } else {
                bonusTv1.setTextColor(ContextCompat.getColor(getActivity(), R.color.dj_cuprum));
            }
        }
        if (lists.size() > 1) {
            nameTv2.setText(lists.get(1).getCnickid());
            bonusTv2.setText("¥ " + getSlitString(lists.get(1).getImoney()));
            if (lists.get(1).getImoney().length() > 6) {
                bonusTv2.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_orange));
            } else {
                bonusTv2.setTextColor(ContextCompat.getColor(getActivity(), R.color.dj_cuprum));
            }
        }
        if (lists.size() > 2) {
            nameTv3.setText(lists.get(2).getCnickid());
            bonusTv3.setText("¥ " + getSlitString(lists.get(2).getImoney()));
            if (lists.get(2).getImoney().length() > 6) {
                bonusTv3.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_orange));
            } else {
                bonusTv3.setTextColor(ContextCompat.getColor(getActivity(), R.color.dj_cuprum));
            }
        }
        if (lists.size() > 3) {
            nameTv4.setText(lists.get(3).getCnickid());
            bonusTv4.setText("¥ " + getSlitString(lists.get(3).getImoney()));
            if (lists.get(3).getImoney().length() > 6) {
                bonusTv4.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_orange));
            } else {
                bonusTv4.setTextColor(ContextCompat.getColor(getActivity(), R.color.dj_cuprum));
            }
        }

    }

    /**
     * 刷新数据
     */
    public void refreshOnTab() {
        httpGetjjbData();
    }

    /***
     * 转化string，每三位加逗号分隔（最多两个逗号）
     *
     * @param weatical 金额字符串
     */
    public String getSlitString(String weatical) {
        if (StringUtil.isNotEmpty(weatical)) {
            int sl = weatical.length();
            if (sl > 6) {
                return weatical.substring(0, sl - 6) + "," + weatical.substring(sl - 6, sl - 3) + "," + weatical.substring(sl - 3, sl);
            } else if (sl > 3) {
                return weatical.substring(0, sl - 3) + "," + weatical.substring(sl - 3, sl);
            } else {
                return weatical;
            }
        } else
            return "";
    }

}
