/*
 * Lets the user pick one of their bank cards from a list and hands the choice back to the calling
 * screen. The list and the id of the card to pre-check arrive as intent extras, and the adapter
 * renders each card with an icon, name and last four digits. Tapping a row returns the whole list
 * plus the tapped index as the result, then closes the screen. A broadcast receiver, registered at
 * setup and unregistered in onDestroy, refetches the list from the server and rebuilds the
 * adapter. An example is a card being added through the bind-card screen that the footer opens.
 */
package com.prirara.activity.withdrawnew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.usercenter.bank.BindBankActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.BankBean;
import com.prirara.config.BizTypeUtil;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCardNewActivity extends BaseLActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = "SelectCardNewActivity";
    private ImageView backBtn;
    private ListView bankLv;
    /**
     * Starts empty, but initView replaces it with the BANK_LIST extra, which may be null; loadData
     * checks for that.
     */
    private List<BankBean> bankBeanList = new ArrayList<>();
    private BankAdapter bankAdapter;
    /**
     * 底部加载新卡的控件
     */
    private LinearLayout llAddNewCard;
    /**
     * 遮罩
     */
    private View viewMask;
    /**
     * 此为需要传入，判断是否选中此项
     */
    private int rid;

    /**
     * Maps bank code strings to drawable ids; filled by initImgMap and read by both setBankListImg
     * and the adapter's getView, so it must exist before any row is drawn.
     */
    private HashMap<String, Integer> imgHashMap;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_card_new;
    }

    @Override
    protected void initParams() {
        super.initParams();
        initImgMap();
        registerBroadcast();
    }

    @Override
    protected void initView() {
        backBtn = findViewById(R.id.back_btn);
        bankLv = findViewById(R.id.lv_bank);
        llAddNewCard = findViewById(R.id.ll_add_newcard);
        viewMask = findViewById(R.id.view_mask);
        backBtn.setOnClickListener(this);
        viewMask.setOnClickListener(this);
        if (getIntent() != null) {
            Bundle data = getIntent().getExtras();
            // Bundle.getInt returns 0 when the RID extra is absent, so no card is checked unless
            // some card's rid is 0.
            rid = data.getInt("RID");
            bankBeanList = (List<BankBean>) data.getSerializable("BANK_LIST");
        }
    }

    @Override
    protected void bindEvent() {
        // The footer has its own listener, so it is not routed through onClick, which would just
        // close the screen.
        llAddNewCard.setOnClickListener(v -> startAct(BindBankActivity.class));
    }

    @Override
    protected void loadData() {
        // With no list extra no adapter is set and the list view stays empty until a refresh
        // broadcast arrives.
        if (bankBeanList != null) {
            loadListsData();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VolleyController.getInstance(this).cancelPendingRequests(TAG);
        unregisterReceiver(mBroadcastReceiver);
    }

    private void loadListsData() {
        // A new adapter is built each time because the adapter keeps its own reference to the
        // list; after a refresh replaces bankBeanList, the old adapter would still show the old
        // list.
        bankAdapter = new BankAdapter(this, bankBeanList, rid);
        bankLv.setAdapter(bankAdapter);
        bankLv.setOnItemClickListener(this);
    }

    /**
     * 请求银行列表
     */
    private void initBankList() {
        String url = ProtocolConfig.getUserBankInfoPath();
        LogUtils.d(TAG, "Http请求链接:" + url);

        // A GET with no body; the response string is parsed by ResponseResult and dispatched on
        // its request code.
        VolleyRequest request = new VolleyRequest(Request.Method.GET, url, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.d(TAG, "Http请求成功:" + s);
                ResponseResult result = new ResponseResult(s);
                try {
                    if (result.isReqCodeSuccess()) {
                        // The field must be reset before setBankListImg, which appends into it;
                        // without this the fetched cards would be added after the old ones and
                        // show up twice.
                        bankBeanList = new ArrayList<>();
                        List<BankBean> bankList = BankBean.getRecords(result.getRow());
                        setBankListImg(bankList);
                        loadListsData();
                    } else if (result.isReqCodeNoLogin()) {
                        showShortToast("登录信息已过期，请重新登录！");
                        Intent intent = new Intent(SelectCardNewActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        showXDialog(result.getDesc());
                    }
                } catch (Exception e) {
                    showShortToast("数据解析失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showShortToast(VolleyErrorHelper.getMessage(volleyError));
            }
        });
        // Sends the stored app token as the request cookie so the server can tell which user's
        // cards to return.
        request.setCookie(appSp.getAppToken());

        // Queued under TAG so that cancelPendingRequests(TAG) in onDestroy drops it if the screen
        // closes first, before a late response touches the views.
        VolleyController.getInstance(this).addToQueue(request, TAG);
    }


    /**
     * 注册银行卡列表刷新广播
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with exactly this action string trigger a refresh.
        intentFilter.addAction("com.prirara.activity.usercenter.bank.BankListActivity");
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * Created as a field initializer, so it already exists when registerBroadcast runs during
     * initParams and when onDestroy unregisters it.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //在这更新页面
            initBankList();
        }
    };

    @Override
    public void onClick(View v) {
        // Back button and mask are the only views registered here, and both just close the screen
        // without setting a result.
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The whole current list is returned, not just the chosen bean. The caller reads BANK_POS
        // as an index into it, so position 2 means the third card in that list.
        bundle.putSerializable("BANK_LIST", (Serializable) bankBeanList);
        bundle.putSerializable("BANK_POS", position);
        intent.putExtras(bundle);
        // Result code 123 is the value the caller must check for to accept the selection.
        setResult(123, intent);
        finish();
    }

    class BankAdapter extends BaseAdapter {
        private Context context;
        private List<BankBean> bankBeanList;
        /**
         * 判断是否选中的
         */
        private int rid;


        public BankAdapter(Context context, List<BankBean> bankBeanList, int rid) {
            this.context = context;
            this.bankBeanList = bankBeanList;
            this.rid = rid;
        }

        @Override
        public int getCount() {
            return bankBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return bankBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply the positions, so they change if the list is reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Standard view recycling: a new row is inflated only when there is no convertView,
            // and the found child views are cached in a ViewHolder tag so recycled rows skip
            // findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.listitem_select_card_new,
                        parent, false);
                viewHolder.cardInfoTv1 = convertView.findViewById(R.id.tv_card_info_1);
                viewHolder.cardInfoTv2 = convertView.findViewById(R.id.tv_card_info_2);
                viewHolder.ivBank = convertView.findViewById(R.id.iv_bank);
                viewHolder.cardCb = convertView.findViewById(R.id.cb_card);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            BankBean bank = bankBeanList.get(position);
            // 未知银行代码使用通用图标
            Integer imgId = imgHashMap.get(bank.getCode());
            // A code that is missing from the map, such as "7", gives null and loads the generic
            // bank_ty icon; the same icon is used if loading fails.
            Picasso.with(SelectCardNewActivity.this).load(imgId != null ? imgId : R.drawable.bank_ty).error(R.drawable.bank_ty).into(viewHolder.ivBank);

            viewHolder.cardInfoTv1.setText(BizTypeUtil.getBankName(bank.getCode()));
            // Expects a card number of at least four characters; for "6222020200112233" the tail
            // is "2233" and the label reads 尾号2233储蓄卡.
            viewHolder.cardInfoTv2.setText("尾号" + bank.getBankcardid().substring(bank.getBankcardid().length() - 4)
                    + "储蓄卡");
            // Set on every bind, not only when true, so a recycled row does not keep a check mark
            // from a different card. Every card whose rid matches is checked.
            viewHolder.cardCb.setChecked(bank.getRid() == rid);

            return convertView;
        }

        /**
         * Holds one row's child views so getView can rebind a recycled row without looking them up
         * again.
         */
        class ViewHolder {
            TextView cardInfoTv1;
            TextView cardInfoTv2;
            ImageView ivBank;
            CheckBox cardCb;
        }

    }

    /**
     * 加载银行图标
     */
    private void initImgMap() {
        // Several codes share the generic bank_ty drawable on purpose, and codes not listed at all
        // get the same icon through getView's fallback.
        imgHashMap = new HashMap<String, Integer>();
        imgHashMap.put("1", R.drawable.bank_zhaoshang);//招商银行
        imgHashMap.put("2", R.drawable.bank_gs);//工商银行
        imgHashMap.put("3", R.drawable.bank_jianshe);//建设银行
        imgHashMap.put("4", R.drawable.bank_zg);//中国银行
        imgHashMap.put("5", R.drawable.bank_ty);//农业银行
        imgHashMap.put("6", R.drawable.bank_jt);//交通银行
        imgHashMap.put("8", R.drawable.bank_zx);//中信银行
        imgHashMap.put("9", R.drawable.bank_xy);//兴业银行
        imgHashMap.put("10", R.drawable.bank_gd);//光大银行
        imgHashMap.put("11", R.drawable.bank_hx);//华夏银行
        imgHashMap.put("12", R.drawable.bank_zg_ms);//中国民生银行
        imgHashMap.put("13", R.drawable.bank_zg_ny);//中国农业银行
        imgHashMap.put("15", R.drawable.bank_co_xy);//凯里市新苑信用合作社
        imgHashMap.put("16", R.drawable.bank_ty);//锦屏清水江村镇银行:通用图片
        imgHashMap.put("17", R.drawable.bank_co_hz);//浙江杭州联合农村合作银行
        imgHashMap.put("18", R.drawable.bank_cs_bs);//北京市商业银行股份有限公司
        imgHashMap.put("19", R.drawable.bank_ty);
        imgHashMap.put("20", R.drawable.bank_gj_kf);//国家开发银行
        imgHashMap.put("21", R.drawable.bank_zg_inout);//中国进出口银行
        imgHashMap.put("22", R.drawable.bank_hf);
        imgHashMap.put("23", R.drawable.bank_pa);//平安银行,发展银行
        imgHashMap.put("24", R.drawable.bank_bh);//北京银行
        imgHashMap.put("25", R.drawable.bank_zg_post);//中国邮政储蓄银行
        imgHashMap.put("1000", R.drawable.bank_gd_de);//广东省-广东发展银行 
        imgHashMap.put("1001", R.drawable.bank_sz_de);//广东省-深圳发展银行 
        imgHashMap.put("1002", R.drawable.bank_gz_bs);//广州市-广州市商业银行
        imgHashMap.put("1003", R.drawable.bank_ty);//广东省-顺德农村银行
        imgHashMap.put("2000", R.drawable.bank_bj);//北京市-北京银行
        imgHashMap.put("3000", R.drawable.bank_tj);//天津市-天津商业银行
        imgHashMap.put("4000", R.drawable.bank_shpd_de);//上海市-上海浦东发展银行
        imgHashMap.put("4001", R.drawable.bank_sh);//上海市-上海银行
        imgHashMap.put("5000", R.drawable.bank_zheshang);//浙江省-浙江稠城商业银行
        imgHashMap.put("5001", R.drawable.bank_ty);//浙江省-乐清农村信用社
        imgHashMap.put("5002", R.drawable.bank_ty);//浙江省-奉化农村信用社联合社
        imgHashMap.put("5003", R.drawable.bank_nb);//浙江省-宁波市商业银行
        imgHashMap.put("5004", R.drawable.bank_wz);//浙江省-温州市商业银行
        imgHashMap.put("6000", R.drawable.bank_nj);//江苏省-南京商业银行
        imgHashMap.put("6001", R.drawable.bank_cs_co_bs);//江苏省-江苏昆山农村商业银行
        imgHashMap.put("7000", R.drawable.bank_ty);//重庆市-重庆农村商业银行
        imgHashMap.put("7001", R.drawable.bank_ty);//重庆市-重庆华夏银行
        imgHashMap.put("7002", R.drawable.bank_ws);//重庆市-重庆商业银行
        imgHashMap.put("7003", R.drawable.bank_xm_na);//重庆市-富滇银行
        imgHashMap.put("8000", R.drawable.bank_qd_bs);//青岛市-青岛市商业银行
        imgHashMap.put("8001", R.drawable.bank_ty);//青岛市-山东省即墨市农村信用合作联社
        imgHashMap.put("9000", R.drawable.bank_cq);//成都市-重庆商业银行
        imgHashMap.put("10000", R.drawable.bank_cd_bs);//长春市-长春市商业银行
        imgHashMap.put("11000", R.drawable.bank_heb);//哈尔滨市-哈尔滨银行
        imgHashMap.put("12000", R.drawable.bank_bt_bs);//包头市-包头市商业银行
        imgHashMap.put("13000", R.drawable.bank_nc_bs);//南昌市-南昌市商业银行
        imgHashMap.put("14000", R.drawable.bank_gy_bs);//贵阳市-贵阳市商业银行
        imgHashMap.put("15000", R.drawable.bank_lz_bs);//兰州市-兰州市商业银行
    }

    private void setBankListImg(List<BankBean> records) {
        for (BankBean b : records) {
            // Stores the drawable id on each bean, or null for an unmapped code. getView does its
            // own map lookup and does not read this field.
            b.setImgId(imgHashMap.get(b.getCode()));
        }
        // Appends to whatever bankBeanList currently holds; the response handler replaces it with
        // a fresh empty list first.
        bankBeanList.addAll(records);
    }
}
