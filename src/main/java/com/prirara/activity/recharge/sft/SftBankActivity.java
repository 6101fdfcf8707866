/*
 * Shows a fixed, hard-coded list of banks with their amount limits, using two row layouts.
 * loadData builds BankBean entries in order: first the TYPE_ALL rows, which carry four amount
 * strings, then the TYPE_DAIJI rows, whose first two amounts are empty. It hands them to
 * BankAdapter, which picks a row layout from each item's type and fills its text views. loadData
 * reads topBarView and bankLv, so it depends on initView having run first.
 */
package com.prirara.activity.recharge.sft;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirara.base.BaseLActivity;
import com.prirara.ui.CodeListView;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 银行卡支持列表
 */
public class SftBankActivity extends BaseLActivity {
    /**
     * Set in initView and used again in loadData to set the title.
     */
    TopBarView topBarView;
    private CodeListView bankLv;
    /**
     * The two type values double as ListView view-type indices, so they must stay within 0 to
     * getViewTypeCount() - 1.
     */
    private final int TYPE_DAIJI = 1;
    private final int TYPE_ALL = 0;

    @Override
    protected void initView() {
        // Each lookup is cast and used without a null check, so the layout from setLayoutId must
        // contain the topBarView, lv_bank and sc_main ids.
        topBarView = (TopBarView) findViewById(R.id.topBarView);
        bankLv = (CodeListView) findViewById(com.elvito.caiyou.R.id.lv_bank);
        topBarView.setLeftAndRightVisibility(true, false);
        ScrollView scrollView = (ScrollView) findViewById(com.elvito.caiyou.R.id.sc_main);
        // Moves the enclosing ScrollView to a vertical offset of 20 pixels with animation; the x
        // offset stays at 0.
        scrollView.smoothScrollTo(0, 20);
    }

    @Override
    protected void loadData() {
        // The list is rebuilt from literals on every call; nothing is fetched, and amounts are
        // preformatted strings shown verbatim, never parsed.
        topBarView.setTitleContent("银行卡支持列表");
        List<BankBean> list = new ArrayList<>();
        list.add(new BankBean("工商银行", TYPE_ALL, "2,000", "10,000", "5,000", "10,000"));
        list.add(new BankBean("农业银行", TYPE_ALL, "5,000", "5,000", "5,000", "10,000"));
        list.add(new BankBean("建设银行", TYPE_ALL, "5,000", "10,000", "5,000", "10,000"));
        list.add(new BankBean("招商银行", TYPE_ALL, "5,000", "10,000", "5,000", "10,000"));
        list.add(new BankBean("中国银行", TYPE_ALL, "1,000", "5,000", "1,000", "5,000"));
        list.add(new BankBean("光大银行", TYPE_ALL, "5,000", "5,000", "5,000", "5,000"));
        list.add(new BankBean("民生银行", TYPE_ALL, "5,000", "5,000", "1,000", "5,000"));
        list.add(new BankBean("邮政储蓄银行", TYPE_ALL, "5,000", "5,000", "5,000", "10,000"));
        list.add(new BankBean("平安银行", TYPE_ALL, "5,000", "10,000", "5,000", "5,000"));
        list.add(new BankBean("浦发银行", TYPE_ALL, "5,000", "5,000", "5,000", "5,000"));
        list.add(new BankBean("华夏银行", TYPE_ALL, "5,000", "5,000", "5,000", "5,000"));

        // From here every row is TYPE_DAIJI with empty first and second amounts; the TYPE_DAIJI
        // row layout shows only the last two amounts, so the empty strings never appear.
        list.add(new BankBean("中信银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("交通银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("广发银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("兴业银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("北京银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("上海银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("东亚银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("宁波银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("长沙银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("承德银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("南京银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("南昌银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("齐鲁银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("九江银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("兰州银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("龙江银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("青海银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("徽商银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("河北银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("杭州银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("锦州银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("重庆银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("大连银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("贵阳银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("广州银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("上饶银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("江苏银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("潍坊银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("温州银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("哈尔滨银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("鄂尔多斯银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("威海市商业银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("宜昌市商业银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("福建省农村信用社", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("广州农村商业银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("重庆农村商业银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("湖南省农村信用社", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("江阴农村商业银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("上海农村商业银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("顺德农村商业银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("乌鲁木齐商业银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("浙江稠州商业银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("浙江泰隆商业银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("浙江民泰商业银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("尧都农村商业银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        list.add(new BankBean("吴江农村商业银行", TYPE_DAIJI, "", "", "5,000", "10,000"));
        // The adapter keeps a reference to this list, and list order is display order: the eleven
        // TYPE_ALL banks appear above the TYPE_DAIJI banks.
        bankLv.setAdapter(new BankAdapter(list));
    }

    @Override
    protected int setLayoutId() {
        // Supplies the activity layout whose views initView looks up.
        return com.elvito.caiyou.R.layout.activity_sft_bank;
    }

    /**
     * Serves BankBean rows to bankLv and declares two view types, so a recycled row only comes
     * back for an item of the same type.
     */
    class BankAdapter extends BaseAdapter {

        private List<BankBean> bankList;

        public BankAdapter(List<BankBean> bankList) {
            this.bankList = bankList;
        }

        @Override
        public int getViewTypeCount() {
            // Must equal the number of distinct type values (TYPE_ALL = 0, TYPE_DAIJI = 1); adding
            // a third type means raising this count and adding a branch in getView.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // The item's stored type is returned unchanged as the view-type index, which is why
            // the type constants are 0 and 1.
            return bankList.get(position).getType();
        }

        @Override
        public int getCount() {
            return bankList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are built with the view-holder pattern: a new row is inflated and its TextViews
            // cached in a tag, while a recycled row reuses the tag.
            BankBean bankBean = bankList.get(position);
            int type = getItemViewType(position);
            if (type == TYPE_ALL) {
                TypeAllViewHolder viewHolder = null;
                if (convertView == null) {
                    viewHolder = new TypeAllViewHolder();
                    convertView = LayoutInflater.from(SftBankActivity.this).inflate(com.elvito.caiyou.R.layout.listitem_sft_bank_all, null);
                    viewHolder.bankNameTv = (TextView) convertView.findViewById(com.elvito.caiyou.R.id.tv_bank_name);
                    viewHolder.jjDbTv = (TextView) convertView.findViewById(com.elvito.caiyou.R.id.tv_jj_db);
                    viewHolder.jjDrTv = (TextView) convertView.findViewById(com.elvito.caiyou.R.id.tv_jj_dr);
                    viewHolder.djDbTv = (TextView) convertView.findViewById(com.elvito.caiyou.R.id.tv_dj_db);
                    viewHolder.djDrTv = (TextView) convertView.findViewById(com.elvito.caiyou.R.id.tv_dj_dr);
                    convertView.setTag(viewHolder);
                } else {
                    // The cast relies on the recycled row matching this view type, which
                    // getItemViewType guarantees. A row built by the other branch carries a
                    // different holder class.
                    viewHolder = (TypeAllViewHolder) convertView.getTag();
                }
                // Example: the first entry fills its four amount views with "2,000", "10,000",
                // "5,000" and "10,000".
                viewHolder.bankNameTv.setText(bankBean.getBankName());
                viewHolder.jjDbTv.setText(bankBean.getJjDbMoney());
                viewHolder.jjDrTv.setText(bankBean.getJjDrMoney());
                viewHolder.djDbTv.setText(bankBean.getDjDbMoney());
                viewHolder.djDrTv.setText(bankBean.getDjDrMoney());
            } else if (type == TYPE_DAIJI) {
                TypeDjViewHolder viewHolder = null;
                if (convertView == null) {
                    viewHolder = new TypeDjViewHolder();
                    // TYPE_DAIJI rows use a separate layout with a single amount pair plus a
                    // card-type label, instead of the four-amount layout.
                    convertView = LayoutInflater.from(SftBankActivity.this).inflate(com.elvito.caiyou.R.layout.listitem_sft_bank_jj, null);
                    viewHolder.bankNameTv = (TextView) convertView.findViewById(com.elvito.caiyou.R.id.tv_bank_name);
                    viewHolder.dbTv = (TextView) convertView.findViewById(com.elvito.caiyou.R.id.tv_db);
                    viewHolder.drTv = (TextView) convertView.findViewById(com.elvito.caiyou.R.id.tv_dr);
                    viewHolder.cardTypeTv = (TextView) convertView.findViewById(com.elvito.caiyou.R.id.tv_card_type);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (TypeDjViewHolder) convertView.getTag();
                }
                viewHolder.bankNameTv.setText(bankBean.getBankName());
                // The label and the amount pair follow the item's type: a TYPE_DAIJI item shows
                // "贷记卡" (credit card) with its last two amounts, and any other type shows "借记卡"
                // (debit card) with its first two. For example, the first TYPE_DAIJI entry shows
                // "5,000" and "10,000" under "贷记卡".
                if (bankBean.getType() == TYPE_DAIJI) {
                    viewHolder.cardTypeTv.setText("贷记卡");
                    viewHolder.dbTv.setText(bankBean.getDjDbMoney());
                    viewHolder.drTv.setText(bankBean.getDjDrMoney());
                } else {
                    viewHolder.cardTypeTv.setText("借记卡");
                    viewHolder.dbTv.setText(bankBean.getJjDbMoney());
                    viewHolder.drTv.setText(bankBean.getJjDrMoney());
                }
            }
            // The inflated or reused row is returned, with its holder attached as the tag for the
            // next recycle.
            return convertView;
        }

        /**
         * Caches the four TextViews of the single-pair row so a recycled row needs no repeated
         * findViewById.
         */
        class TypeDjViewHolder {
            TextView bankNameTv;
            TextView dbTv;
            TextView drTv;
            TextView cardTypeTv;
        }

        /**
         * Caches the name view and four amount views of the four-amount row.
         */
        class TypeAllViewHolder {
            TextView bankNameTv;
            TextView jjDbTv;
            TextView jjDrTv;
            TextView djDbTv;
            TextView djDrTv;
        }
    }

    /**
     * An immutable row record: fields are set only in the constructor and read through getters.
     * The argument order is name, type, then the jjDb, jjDr, djDb and djDr amounts.
     */
    class BankBean {
        public BankBean(String bankName, int type, String jjDbMoney, String jjDrMoney, String djDbMoney, String djDrMoney) {
            this.bankName = bankName;
            this.type = type;
            this.jjDbMoney = jjDbMoney;
            this.jjDrMoney = jjDrMoney;
            this.djDbMoney = djDbMoney;
            this.djDrMoney = djDrMoney;
        }

        private String bankName;
        /**
         * Holds TYPE_ALL or TYPE_DAIJI and decides both the view type and the layout used for the
         * row.
         */
        private int type;
        private String jjDbMoney;
        private String jjDrMoney;

        /**
         * These two amounts are the only ones a TYPE_DAIJI row displays; the jj pair is left as
         * empty strings for such rows.
         */
        private String djDbMoney;
        private String djDrMoney;

        /**
         * The getters return the stored strings as given, so an empty string displays as a blank
         * view.
         */
        public String getBankName() {
            return bankName;
        }

        public int getType() {
            return type;
        }

        public String getJjDbMoney() {
            return jjDbMoney;
        }

        public String getJjDrMoney() {
            return jjDrMoney;
        }

        public String getDjDbMoney() {
            return djDbMoney;
        }

        public String getDjDrMoney() {
            return djDrMoney;
        }
    }
}
