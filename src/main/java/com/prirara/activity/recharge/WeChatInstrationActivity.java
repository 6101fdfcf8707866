/*
 * Shows a fixed table of per-bank recharge limits. initParams builds mList, where each CreditBean
 * pairs a left bank and a right bank, each with its own limit strings. loadData hands mList to
 * CreditAdapter, which the ListView asks for one two-column row per entry. loadData depends on
 * initParams having filled mList first, or getCount would hit a null list. initView sets the
 * header text and makes the back button close the page.
 */
package com.prirara.activity.recharge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.prirara.base.BaseLActivity;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc： 微信充值说明
 */
public class WeChatInstrationActivity extends BaseLActivity implements View.OnClickListener {
    private ImageButton backBtn;
    private TextView titleTv;
    private ListView bankLv;
    /**
     * Rows for the list. initParams fills it once, and the adapter receives this same instance
     * rather than a copy.
     */
    private List<CreditBean> mList;

    @Override
    protected void initParams() {
        mList = new ArrayList<>();
        // Each entry's two columns are independent. The same bank can appear on the left and right
        // of different rows with different figures. A one-element array, such as {"无限制"}, makes
        // that column show a single limit line.
        mList.add(new CreditBean("工商银行", new String[]{"1W元/笔", "5W元/日"}, "工商银行",
                new String[]{"1W元/笔", "1W元/日"}));
        mList.add(new CreditBean("建设银行", new String[]{"1W元/笔", "1W元/日"}, "招商银行",
                new String[]{"3W元/笔", "3W元/日"}));
        mList.add(new CreditBean("农业银行", new String[]{"5000元/笔", "5000元/日"}, "农业银行",
                new String[]{"5000元/笔", "5000元/日"}));
        mList.add(new CreditBean("中国银行", new String[]{"1W元/笔", "1W元/日"}, "建设银行",
                new String[]{"5W元/笔", "5W元/日"}));
        mList.add(new CreditBean("光大银行", new String[]{"5W元/笔", "5W元/日"}, "中国银行",
                new String[]{"无限制"}));
        mList.add(new CreditBean("广发银行", new String[]{"3W元/笔", "3W元/日"}, "广发银行",
                new String[]{"3W元/笔", "3W元/日"}));
        mList.add(new CreditBean("招商银行", new String[]{"3W元/笔", "3W元/日"}, "光大银行",
                new String[]{"4W元/笔", "4W元/日"}));
        mList.add(new CreditBean("交通银行", new String[]{"5W元/笔", "5W元/日"}, "交通银行",
                new String[]{"2W元/笔", "2W元/日"}));
        mList.add(new CreditBean("邮储银行", new String[]{"5000W元/笔", "5000元/日"}, "华夏银行",
                new String[]{"1W元/笔", "1W元/日"}));
        mList.add(new CreditBean("中信银行", new String[]{"5W元/笔", "5W元/日"}, "兴业银行",
                new String[]{"3W元/笔", "无限制/日"}));
        mList.add(new CreditBean("民生银行", new String[]{"3W元/笔", "3W元/日"}, "中信银行",
                new String[]{"无限制"}));
        mList.add(new CreditBean("兴业银行", new String[]{"2W元/笔", "2W元/日"}, "民生银行",
                new String[]{"2W元/笔", "2W元/日"}));
        mList.add(new CreditBean("平安银行", new String[]{"5W元/笔", "5W元/日"}, "浦发银行",
                new String[]{"5W元/笔", "5W元/日"}));
        mList.add(new CreditBean("浦发银行", new String[]{"30W元/笔", "50W元/日"}, "宁波银行",
                new String[]{"3000元/笔", "3000元/日"}));
        mList.add(new CreditBean("华夏银行", new String[]{"10W元/笔", "10W元/日"}, "邮储银行",
                new String[]{"2W元/笔", "5W元/日"}));
    }

    @Override
    protected void initView() {
        backBtn = findViewById(R.id.back_btn);
        titleTv = findViewById(R.id.header_title);
        bankLv = findViewById(R.id.lv_bank);

        titleTv.setText("微信充值说明");
        backBtn.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // The adapter keeps a reference to mList, so any later change to the list shows only after
        // the adapter is told to refresh.
        bankLv.setAdapter(new CreditAdapter(mList));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button only closes the activity. No result is returned to the caller.
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wechat_instration;
    }

    /**
     * List adapter over CreditBean rows. getItem returns the bean, and the item id is just the
     * position.
     */
    class CreditAdapter extends BaseAdapter {
        private List<CreditBean> mList;

        public CreditAdapter(List<CreditBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A null view means a new row, so the layout is inflated and its six text views are
            // looked up once and cached in the tag. A recycled row reuses that holder, so every
            // field below must be set again on each bind.
            if (view == null) {
                view = LayoutInflater.from(WeChatInstrationActivity.this).inflate(R.layout.item_wechat_instration, null, false);
                holder = new ViewHolder();
                holder.item0Tv = view.findViewById(R.id.tv_item_0);
                holder.item0credit0Tv = view.findViewById(R.id.tv_item_0_credit_0);
                holder.item0credit1Tv = view.findViewById(R.id.tv_item_0_credit_1);
                holder.item1Tv = view.findViewById(R.id.tv_item_1);
                holder.item1credit0Tv = view.findViewById(R.id.tv_item_1_credit_0);
                holder.item1credit1Tv = view.findViewById(R.id.tv_item_1_credit_1);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The row's data is read by position, so i must be within 0 to getCount() - 1.
            CreditBean bean = mList.get(i);
            holder.item0Tv.setText(bean.getBank_O());
            holder.item1Tv.setText(bean.getBank_1());
            // Visibility and the second text are reset on every bind, because a recycled view may
            // come from a row with a different array length. For example, the row whose right
            // column is {"无限制"} has length 1, so its second right view is hidden and cleared to
            // "".
            ViewUtil.setViewVisible(bean.getBank_0_Credits().length > 1, holder.item0credit1Tv);
            ViewUtil.setViewVisible(bean.getBank_1_Credits().length > 1, holder.item1credit1Tv);
            // Index 0 is read without a check, so each limit array must hold at least one string.
            holder.item0credit0Tv.setText(bean.getBank_0_Credits()[0]);
            holder.item0credit1Tv.setText(bean.getBank_0_Credits().length > 1 ? bean.getBank_0_Credits()[1] : "");
            holder.item1credit0Tv.setText(bean.getBank_1_Credits()[0]);
            holder.item1credit1Tv.setText(bean.getBank_1_Credits().length > 1 ? bean.getBank_1_Credits()[1] : "");

            return view;
        }

        /**
         * Caches a row's text views. The item0 fields belong to the left bank column and the item1
         * fields to the right one.
         */
        class ViewHolder {
            TextView item0Tv;
            TextView item0credit0Tv;
            TextView item0credit1Tv;
            TextView item1Tv;
            TextView item1credit0Tv;
            TextView item1credit1Tv;
        }
    }

    /**
     * One table row, holding a bank name plus its limit strings for each of two columns. The
     * arrays are stored and returned as the same references.
     */
    class CreditBean {
        private String bank_O;
        private String[] bank_0_Credits;

        private String bank_1;
        private String[] bank_1_Credits;

        public CreditBean(String bank_O, String[] bank_0_Credits, String bank_1, String[] bank_1_Credits) {
            this.bank_O = bank_O;
            this.bank_0_Credits = bank_0_Credits;
            this.bank_1 = bank_1;
            this.bank_1_Credits = bank_1_Credits;
        }

        public String getBank_O() {
            return bank_O;
        }

        public String[] getBank_0_Credits() {
            return bank_0_Credits;
        }

        public String getBank_1() {
            return bank_1;
        }

        public String[] getBank_1_Credits() {
            return bank_1_Credits;
        }
    }
}
