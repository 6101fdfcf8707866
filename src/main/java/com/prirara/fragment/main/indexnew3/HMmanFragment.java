/*
 * Fetches a list of entries, sorts them by their `f` value in descending order, and shows them
 * four at a time in four rows. `tv_change` pages through the list in steps of four and wraps back
 * to the start. Tapping a row sends the shown entry's id to the parent fragment. The network
 * callback and the click handlers share `lists`, `listSize`, `flag` and `item1`–`item4`. Both run
 * on the main thread, because results are observed there.
 */
package com.prirara.fragment.main.indexnew3;

import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.prirara.base.BaseFragment;
import com.prirara.config.ProtocolConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HMmanFragment extends BaseFragment {
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.nameTv1)
    TextView nameTv1;
    @BindView(R.id.bonusTv1)
    TextView bonusTv1;
    @BindView(R.id.nameTv2)
    TextView nameTv2;
    @BindView(R.id.bonusTv2)
    TextView bonusTv2;
    @BindView(R.id.nameTv3)
    TextView nameTv3;
    @BindView(R.id.bonusTv3)
    TextView bonusTv3;
    @BindView(R.id.nameTv4)
    TextView nameTv4;
    @BindView(R.id.bonusTv4)
    TextView bonusTv4;
    @BindView(R.id.ll_data1)
    LinearLayout llData1;
    @BindView(R.id.ll_data2)
    LinearLayout llData2;
    @BindView(R.id.ll_data3)
    LinearLayout llData3;
    @BindView(R.id.ll_data4)
    LinearLayout llData4;

    /**
     * Replaced as a whole on each successful, parsable response; until then it is empty and every
     * row shows `--`.
     */
    List<HmManBean.RespBean.UBean> lists = new ArrayList<>();

    /**
     * Index of the first entry the next `setLineData` call will show; it is always a multiple of
     * four, reset to 0 on each successful load.
     */
    int flag = 0;
    /**
     * Cached size of `lists`, which `setLineData` checks every row index against.
     */
    int listSize = 0;
    /**
     * `item1`–`item4` hold the index in `lists` currently shown by each row, or -1 when that row
     * shows `--` and its tap does nothing.
     */
    int item1 = -1;
    int item2 = -1;
    int item3 = -1;
    int item4 = -1;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_hmman;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Loading starts the network request; rows stay at their layout defaults until it answers.
        httpGetHmManData();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        llData1.setOnClickListener(v -> {
            // The bounds check guards against a stale index. The cast requires this fragment to be
            // nested inside an `IndexHMnewFragment`; any other parent makes the tap throw.
            if (item1 < lists.size() && item1 != -1) {
                ((IndexHMnewFragment) getParentFragment()).searchFromFragment(lists.get(item1).getId());
            }
        });
        llData2.setOnClickListener(v -> {
            if (item2 < lists.size() && item2 != -1) {
                ((IndexHMnewFragment) getParentFragment()).searchFromFragment(lists.get(item2).getId());
            }
        });
        llData3.setOnClickListener(v -> {
            if (item3 < lists.size() && item3 != -1) {
                ((IndexHMnewFragment) getParentFragment()).searchFromFragment(lists.get(item3).getId());
            }
        });
        llData4.setOnClickListener(v -> {
            if (item4 < lists.size() && item4 != -1) {
                ((IndexHMnewFragment) getParentFragment()).searchFromFragment(lists.get(item4).getId());
            }
        });
        // Each tap shows the next four entries, because `setLineData` advances `flag` after
        // filling the rows.
        tvChange.setOnClickListener(v -> setLineData());

    }

    private void httpGetHmManData() {
        // The request runs on an IO thread, and the result is delivered on the main thread so
        // `onNext` can touch views.
        OkGo.<String>get(ProtocolConfig.getHmManUrl())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base fragment's `addDisposable`
                        // instead of being kept here.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            // Unsuccessful responses are ignored, so the previously shown rows
                            // stay as they were.
                            if (stringResponse.isSuccessful()) {
                                // Fresh data always starts from the first page.
                                flag = 0;
                                HmManBean manBean = new Gson().fromJson(stringResponse.body(), HmManBean.class);
                                List<HmManBean.RespBean.UBean> list = manBean.getResp().getU();
                                // 按 f 从大到小排序
                                Collections.sort(list, new Comparator<HmManBean.RespBean.UBean>() {
                                    @Override
                                    public int compare(HmManBean.RespBean.UBean o1, HmManBean.RespBean.UBean o2) {
                                        // The values are parsed as doubles, and `o2` is compared
                                        // first, giving descending order: `f` values "0","2","1"
                                        // sort to "2","1","0". A non-numeric `f` throws, which the
                                        // catch below absorbs; `lists` then keeps its old
                                        // contents.
                                        return Double.compare(Double.parseDouble(o2.getF()), Double.parseDouble(o1.getF()));
                                    }
                                });
                                lists = list;
                                listSize = lists.size();

                                setLineData();
                            }
                        } catch (Exception e) {
                            // Any failure while parsing, sorting or filling rows is only logged;
                            // there is no retry and no error shown.
                            e.printStackTrace();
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

    //数据为空 显示 --
    private void setLineData() {

        // Row 1 shows the entry at `flag`; rows 2 to 4 use offsets 1 to 3 with the same pattern.
        if (flag < listSize) {
            nameTv1.setText(lists.get(flag).getId());
            // Only "0", "1" and "2" set the status text and colour; any other value leaves the
            // bonus view showing whatever it showed before.
            switch (lists.get(flag).getF()) {
                case "0":   //0 暂无方案
                    bonusTv1.setText("暂无方案");
                    bonusTv1.setTextColor(ContextCompat.getColor(getActivity(), R.color.ki_line_grey));
                    break;
                case "1":
                    bonusTv1.setText("已满员");
                    bonusTv1.setTextColor(ContextCompat.getColor(getActivity(), R.color.dj_cuprum));
                    break;
                case "2":
                    bonusTv1.setText("认购中");
                    bonusTv1.setTextColor(ContextCompat.getColor(getActivity(), R.color.hm_man_change));
                    break;
            }
            item1 = flag;
        } else {
            // With no entry for this row, it shows `--` and -1 disables its click.
            item1 = -1;
            nameTv1.setText("--");
            bonusTv1.setText("--");
        }


        // Row 2 is filled only if a second entry exists on this page.
        if (flag + 1 < listSize) {
            nameTv2.setText(lists.get(flag + 1).getId());
            switch (lists.get(flag + 1).getF()) {
                case "0":   //0 暂无方案
                    bonusTv2.setText("暂无方案");
                    bonusTv2.setTextColor(ContextCompat.getColor(getActivity(), R.color.ki_line_grey));
                    break;
                case "1":
                    bonusTv2.setText("已满员");
                    bonusTv2.setTextColor(ContextCompat.getColor(getActivity(), R.color.dj_cuprum));
                    break;
                case "2":
                    bonusTv2.setText("认购中");
                    bonusTv2.setTextColor(ContextCompat.getColor(getActivity(), R.color.hm_man_change));
                    break;
            }
            item2 = flag + 1;
        } else {
            item2 = -1;
            nameTv2.setText("--");
            bonusTv2.setText("--");
        }


        // Row 3 follows the same rule with offset 2.
        if (flag + 2 < listSize) {
            nameTv3.setText(lists.get(flag + 2).getId());
            switch (lists.get(flag + 2).getF()) {
                case "0":   //0 暂无方案
                    bonusTv3.setText("暂无方案");
                    bonusTv3.setTextColor(ContextCompat.getColor(getActivity(), R.color.ki_line_grey));
                    break;
                case "1":
                    bonusTv3.setText("已满员");
                    bonusTv3.setTextColor(ContextCompat.getColor(getActivity(), R.color.dj_cuprum));
                    break;
                case "2":
                    bonusTv3.setText("认购中");
                    bonusTv3.setTextColor(ContextCompat.getColor(getActivity(), R.color.hm_man_change));
                    break;
            }
            item3 = flag + 2;
        } else {
            item3 = -1;
            nameTv3.setText("--");
            bonusTv3.setText("--");
        }


        // Row 4 follows the same rule with offset 3.
        if (flag + 3 < listSize) {
            nameTv4.setText(lists.get(flag + 3).getId());
            switch (lists.get(flag + 3).getF()) {
                case "0":   //0 暂无方案
                    bonusTv4.setText("暂无方案");
                    bonusTv4.setTextColor(ContextCompat.getColor(getActivity(), R.color.ki_line_grey));
                    break;
                case "1":
                    bonusTv4.setText("已满员");
                    bonusTv4.setTextColor(ContextCompat.getColor(getActivity(), R.color.dj_cuprum));
                    break;
                case "2":
                    bonusTv4.setText("认购中");
                    bonusTv4.setTextColor(ContextCompat.getColor(getActivity(), R.color.hm_man_change));
                    break;
            }
            item4 = flag + 3;
        } else {
            item4 = -1;
            nameTv4.setText("--");
            bonusTv4.setText("--");
        }


        // Wraparound: with 10 entries, `flag` goes 0→4→8, and that third page shows entries 8, 9,
        // `--`, `--`. Because 12 ≥ 10, `flag` then returns to 0. With four or fewer entries `flag`
        // stays 0, so `tv_change` redraws the same page.
        if (flag + 4 >= listSize) {
            flag = 0;
        } else {
            flag = flag + 4;
        }

    }


    /**
     * Re-requests the data; a successful answer resets paging to the first page.
     */
    public void refreshOnTab() {
        httpGetHmManData();
    }
}
