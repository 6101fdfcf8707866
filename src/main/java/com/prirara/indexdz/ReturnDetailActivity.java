/*
 * Shows a read-only refund detail screen for a RefundBean received as the Intent extra "bean".
 * initParams stores the bean, and initView, which depends on that field, fills the amount, state,
 * reason and time labels from it. A three-segment indicator is coloured from istate. All filling
 * runs inside one try block, so the first failing step leaves the views after it at their layout
 * defaults.
 */
package com.prirara.indexdz;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

/**
 * The layout and the bound views are declared here; the base activity supplies the setup hooks
 * that this class overrides.
 */
public class ReturnDetailActivity extends BaseLActivity {
    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(com.elvito.caiyou.R.id.tv_allmoney)
    TextView tvAllmoney;
    @BindView(com.elvito.caiyou.R.id.tv_state)
    TextView tvState;
    @BindView(com.elvito.caiyou.R.id.tv_weimoney)
    TextView tvWeimoney;
    @BindView(com.elvito.caiyou.R.id.tv_rmoney)
    TextView tvRmoney;
    @BindView(com.elvito.caiyou.R.id.tv_username)
    TextView tvUsername;
    @BindView(com.elvito.caiyou.R.id.tv_account)
    TextView tvAccount;
    @BindView(com.elvito.caiyou.R.id.tv_reason)
    TextView tvReason;
    @BindView(com.elvito.caiyou.R.id.tv_time1)
    TextView tvTime1;
    @BindView(com.elvito.caiyou.R.id.tv_time2)
    TextView tvTime2;
    @BindView(com.elvito.caiyou.R.id.tv_time3)
    TextView tvTime3;
    /**
     * These three plain views are segments of the progress indicator; initView fills them with
     * text_blue or transparent.
     */
    @BindView(com.elvito.caiyou.R.id.view1)
    View view1;
    @BindView(com.elvito.caiyou.R.id.view2)
    View view2;
    @BindView(com.elvito.caiyou.R.id.view3)
    View view3;
    /**
     * Stays null if no "bean" extra arrives, and then initView only sets up the title bar.
     */
    RefundBean refundBean;
    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_return_detail;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // A missing or non-RefundBean extra would give null here or a ClassCastException from the
        // cast.
        if (getIntent()!=null){
            refundBean= (RefundBean) getIntent().getSerializableExtra("bean");
        }
    }
@Override
protected void initImmersionBar() {
    mImmersionBar = ImmersionBar.with(this);
    // Dark status-bar icons are chosen to stay readable on the white status-bar colour.
    mImmersionBar.statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white).init();
}
    @Override
    protected void initView() {
        super.initView();
        // Only the left (back) control of the top bar is shown.
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("退款详情");
        try {
            if (refundBean!=null){
               tvAllmoney.setText("￥"+refundBean.getIrmoney());
               // The strings are compared as text, so "100" and "100.0" count as different and
               // give "部分出票".
               if (refundBean.getImoney().equals(refundBean.getIrmoney())){
                   tvState.setText("没有出票");
               }else{
                   tvState.setText("部分出票");
               }
               // With irmoney "100" and iomoney "30" this shows "￥70"; an empty or decimal value
               // throws NumberFormatException and stops here.
               tvWeimoney.setText("￥"+(Integer.parseInt(refundBean.getIrmoney())-Integer.parseInt(refundBean.getIomoney())));
               tvRmoney.setText("￥"+refundBean.getImoney());
               tvUsername.setText(refundBean.getCnickid());
               tvAccount.setText("原路退还");
               tvReason.setText(refundBean.getCremark());
               // istate "0" colours one segment, "1" two and "2" all three; any other value leaves
               // the layout colours unchanged.
               if ("0".equals(refundBean.getIstate())){
                   view1.setBackgroundColor(ContextCompat.getColor(this,com.elvito.caiyou.R.color.text_blue));
                   view2.setBackgroundColor(ContextCompat.getColor(this,com.elvito.caiyou.R.color.transparent));
                   view3.setBackgroundColor(ContextCompat.getColor(this,com.elvito.caiyou.R.color.transparent));
               }else if("1".equals(refundBean.getIstate())){
                   view1.setBackgroundColor(ContextCompat.getColor(this,com.elvito.caiyou.R.color.text_blue));
                   view2.setBackgroundColor(ContextCompat.getColor(this,com.elvito.caiyou.R.color.text_blue));
                   view3.setBackgroundColor(ContextCompat.getColor(this,com.elvito.caiyou.R.color.transparent));
               }else if("2".equals(refundBean.getIstate())){
                   view1.setBackgroundColor(ContextCompat.getColor(this,com.elvito.caiyou.R.color.text_blue));
                   view2.setBackgroundColor(ContextCompat.getColor(this,com.elvito.caiyou.R.color.text_blue));
                   view3.setBackgroundColor(ContextCompat.getColor(this,com.elvito.caiyou.R.color.text_blue));
               }
               // A timestamp in the form "YYYY-MM-DD hh:mm:ss" (19 chars) is cut to chars 5–15,
               // "MM-DD hh:mm"; strings of 16 chars or fewer are shown whole.
               tvTime1.setText(refundBean.getCreatetime().length()>16?refundBean.getCreatetime().substring(5,16):refundBean.getCreatetime());
               tvTime2.setText(refundBean.getUpdatetime().length()>16?refundBean.getUpdatetime().substring(5,16):refundBean.getUpdatetime());
               tvTime3.setText(refundBean.getCconfdate().length()>16?refundBean.getCconfdate().substring(5,16):refundBean.getCconfdate());
            }
        }catch (Exception e){
            // malformed amounts or missing fields leave the remaining views unfilled
        }

    }
}
