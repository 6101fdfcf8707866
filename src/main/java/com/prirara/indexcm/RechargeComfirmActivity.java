/*
 * Shows the confirmation step of a recharge, built from four string extras that
 * RechargeSelectActivity.normalRecharge sends: bankname, cminfo, money and bankid. initParams
 * copies the extras into fields, initView puts them on screen, and bindEvent wires the back, copy,
 * next and record buttons. The fields must therefore be set before initView runs.
 */
package com.prirara.indexcm;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.util.PublicMethod;
import com.elvito.caiyou.R;

import me.grantland.widget.AutofitTextView;

public class RechargeComfirmActivity extends BaseLActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_recharge_record)
    TextView tvRechargeRecord;
    @BindView(R.id.iv_recharge)
    ImageView ivRecharge;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.tv_cminfo)
    AutofitTextView tvCminfo;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * getStringExtra replaces these defaults and yields null for a missing extra.
     */
    String bankname = "";
    String cminfo = "";
    String money = "";
    String bankid = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.ki_line_bg) .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        try {
            if (getIntent() != null) {
                bankname = getIntent().getStringExtra("bankname");
                cminfo = getIntent().getStringExtra("cminfo");
                money = getIntent().getStringExtra("money");
                bankid = getIntent().getStringExtra("bankid");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // bankid "1" and "2" pick one of two channel icons; any other id keeps the image set in
        // the layout.
        if ("1".equals(bankid)) {
            ivRecharge.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_index_wechat));
        } else if ("2".equals(bankid)) {
            ivRecharge.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_index_alipay));
        }
        tvRecharge.setText(bankname);
        tvCminfo.setText(cminfo);
        tvMoney.setText(money);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        ivBack.setOnClickListener(view -> {finish();});
        // Copies the same cminfo string shown in tvCminfo through PublicMethod.setCopy.
        tvCopy.setOnClickListener(view -> PublicMethod.setCopy(RechargeComfirmActivity.this, cminfo));
        // Next only opens RechargeSuccessActivity; this screen sends no request of its own.
        tvNext.setOnClickListener(view -> {startAct(RechargeSuccessActivity.class);});
        tvRechargeRecord.setOnClickListener(view -> {
            Intent intent = new Intent(RechargeComfirmActivity.this, MoneyRecordNewActivity.class);
            // Uses the same extra and value that RechargeSelectActivity passes when opening the
            // record screen.
            intent.putExtra("tab_num", 1);
            startActivity(intent);
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recharget_comfirm;
    }
}
