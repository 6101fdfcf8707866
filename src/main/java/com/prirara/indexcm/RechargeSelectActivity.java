/*
 * Lets the user choose a recharge channel and enter an amount, then starts the matching payment
 * flow. loadData fetches the channel list, keeps the entries marked as shown, sorts them by
 * numeric channel id and preselects the first. The load and the adapter's item click share pos,
 * bankid and lists, so the selected row and channel id move together. The next button validates
 * the amount, then httpCmRecharge dispatches on bankid: "1" and "2" send a request and open
 * RechargeComfirmActivity, "11" opens JumpToBankActivity, and other ids do nothing.
 */
package com.prirara.indexcm;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.MyToast;
import com.prirara.util.string.StringUtil;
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

import org.json.JSONObject;

public class RechargeSelectActivity extends BaseLActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_recharge_record)
    TextView tvRechargeRecord;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_no_recharge)
    TextView tvNoRecharge;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_next)
    TextView tvNext;
    RechargeSelectAdapter adapter;
    /**
     * Index into lists of the chosen row; normalRecharge reads the bean at this index, so it is
     * updated together with bankid.
     */
    int pos = 0;
    /**
     * "-1" means no channel is chosen. It stays that way until a load finds at least one channel
     * or a row is tapped, and the next button refuses to proceed while it holds.
     */
    String bankid = "-1";
    String tempMoney = "";
    /**
     * The filtered, sorted channel list; it is passed to the adapter both at construction and on
     * each refreshData call.
     */
    List<StorePayBean> lists = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.ki_line_bg).statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        // With nested scrolling off, the list does not dispatch nested scroll events to a
        // scrolling parent.
        recyclerview.setNestedScrollingEnabled(false);
        adapter = new RechargeSelectAdapter(lists);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        httpGetStorePayData();

    }

    private void httpGetStorePayData() {
        // Sends a GET with the app token as the Cookie header. The request runs on the io
        // scheduler and results arrive on the main thread, which is where lists and the adapter
        // are changed.
        OkGo.<String>get(ProtocolConfig.getStorePay())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Expects Resp.row in the body. If Resp is missing, the resulting
                            // exception is caught below before lists.clear runs, so the previous
                            // list stays.
                            List<StorePayBean> temp = StorePayBean.getList(jsonObject.optJSONObject("Resp").opt("row"));
                            lists.clear();
                            for (StorePayBean bean : temp) {
                                if ("1".equals(bean.getIshow())) {
                                    lists.add(bean);
                                }
                            }
                            
                            // Sorts by cbankid parsed as a number: ids "11", "2", "1" become 1, 2,
                            // 11, where a string sort would give 1, 11, 2. A non-numeric id
                            // throws, and the catch leaves lists filtered but unsorted and the
                            // adapter not refreshed.
                            Collections.sort(lists, new Comparator<StorePayBean>() {
                                @Override
                                public int compare(StorePayBean o1, StorePayBean o2) {
                                    return Double.parseDouble(o1.getCbankid()) < Double.parseDouble(o2.getCbankid()) ? -1 : 1;
                                }
                            });
                            // With no visible channels, bankid keeps its value, which is "-1" on a
                            // first load.
                            if (lists.size() > 0) {
                                bankid = lists.get(0).getCbankid();
                                adapter.refreshData(lists, bankid);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        ivBack.setOnClickListener(view -> {
            finish();
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a click index beyond the current list.
                if (position < lists.size()) {
                    pos = position;
                    bankid = lists.get(position).getCbankid();
                    RechargeSelectActivity.this.adapter.refreshData(lists, bankid);
                }
            }
        });
        tvNext.setOnClickListener(view -> {
            try {
                // The checks run in order: empty, not positive, no channel, below 10. Example: "5"
                // passes the first three and stops at the minimum of 10. "abc" makes parseDouble
                // throw, and the catch swallows it with no message.
                tempMoney = etMoney.getText().toString().trim();
                if (StringUtil.isEmpty(tempMoney)) {
                    MyToast.show(RechargeSelectActivity.this, "请输入金额");
                    return;
                }
                if (Double.parseDouble(tempMoney) <= 0) {
                    MyToast.show(RechargeSelectActivity.this, "请输入正确的金额");
                    return;
                }

                if ("-1".equals(bankid)) {
                    MyToast.show(RechargeSelectActivity.this, "请选择正确充值渠道");
                    return;
                }

                if (Double.parseDouble(tempMoney) < 10) {
                    MyToast.show(RechargeSelectActivity.this, "充值金额至少10元");
                    return;
                }

                httpCmRecharge();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        tvRechargeRecord.setOnClickListener(view -> {
            Intent intent = new Intent(RechargeSelectActivity.this, MoneyRecordNewActivity.class);
            intent.putExtra("tab_num", 1);
            startActivity(intent);
        });
    }

    private void httpCmRecharge() {
        // Only these channel ids have a flow; any other id makes the next button do nothing.
        switch (bankid) {
            case "1":
            case "2":
                normalRecharge();
                break;
            case "11":
                pay11();
                break;
            default:
                break;
        }
    }

    private void normalRecharge() {
        // The values are copied into finals so the anonymous Observer can use them. reqBean is
        // read through pos: the item click sets pos together with bankid, and on load bankid comes
        // from index 0 while pos starts at 0.
        final String reqBankid = bankid;
        final String reqMoney = tempMoney;
        final StorePayBean reqBean = lists.get(pos);
        OkGo.<String>get(ProtocolConfig.getCmRechargeUrl(reqBankid, reqMoney))
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // Resp.code "0" means the request succeeded; any other code shows
                            // Resp.desc as a toast.
                            if ("0".equals(json.optJSONObject("Resp").optString("code"))) {
                                Intent intent = new Intent(RechargeSelectActivity.this, RechargeComfirmActivity.class);
                                // Uses the channel and amount captured when the request was sent.
                                intent.putExtra("bankname", reqBean.getCdemo());
                                intent.putExtra("money", reqMoney);
                                intent.putExtra("cminfo", reqBean.getCmchinfo());
                                intent.putExtra("bankid", reqBankid);
                                startActivity(intent);
                            } else {
                                MyToast.show(RechargeSelectActivity.this, json.optJSONObject("Resp").optString("desc"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void pay11() {
        // Channel 11 makes no request here. The amount goes into a URL from
        // ProtocolConfig.getPayBankid11, which JumpToBankActivity receives as the "url" extra.
        Intent intent = new Intent(this, JumpToBankActivity.class);
        intent.putExtra("url", ProtocolConfig.getPayBankid11(tempMoney));
        startActivity(intent);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_recharge_select;
    }
}
