/*
 * Shows one of eight fixed rule texts (extension, withdrawal, custom follow-order, points,
 * sign-in, funds guarantee, recharge, recommendation), chosen by an integer extra on the launching
 * intent. initParams reads the extra into FLAG, and loadData then switches on FLAG to set the top
 * bar title and the body text. loadData relies on initParams having run first; until then FLAG
 * stays 0. The views are filled in by the generated CommonRuleActivity_ViewBinding.
 */
package com.prirara.activity.common;

import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.binaryfork.spanny.Spanny;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

/**
 * 通用规则类：根据传入的标识显示不同的规则说明
 */
public class CommonRuleActivity extends BaseLActivity {

    /**
     * Assigned by CommonRuleActivity_ViewBinding; loadData writes the rule title into it.
     */
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    /**
     * Receives the rule body, either a string resource, HTML-parsed text or a styled Spanny.
     */
    @BindView(R.id.contentTv)
    TextView contentTv;

    /**
     * 规则标识 : 为了显示不同的界面
     */
    private int FLAG = 0;

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            // A missing extra gives the default 0, so an intent without a flag shows the extension
            // explanation.
            FLAG = getIntent().getIntExtra("rule_intent_flag", 0);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_extension_explain;
    }

    @Override
    protected void initView() {
        topBarView.setLeftAndRightVisibility(true, false);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // The status bar is white, so a dark status bar font keeps its icons readable.
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    /**
     * Nothing to wire up, because every rule screen is static text.
     */
    @Override
    protected void bindEvent() {

    }

    @Override
    protected void loadData() {
        // Known flags run from 0 to 7. Any other value reaches default and sets neither the title
        // nor the text.
        switch (FLAG) {
            case 0 :
                topBarView.setTitleContent(R.string.extension_explain);
                contentTv.setText(R.string.extension_explain_content);
                break;
            case 1 :
                topBarView.setTitleContent("提款规则");
                // Html.fromHtml turns each "<br>" into a line break; plain setText would show the
                // tags literally.
                contentTv.setText(Html.fromHtml("1、本站提款不收取任何手续费。<br>" +
                        "2、您的提款账户开户姓名必须和真实姓名一致，否则将会被取消提款。<br>" +
                        "3、为防止恶意提现，每日提款次数最多为3次（拒绝处理提款与提款成功次数的总和）。<br>" +
                        "4、您在工作日17:30前的提款申请，单笔提现金额低于5万元的，从发起提款申请起最快2小时到账。单笔提现金额5万元以上正常情况最迟可在当天内到账；根据不同银行或第三方支付平台处理情况，到账时间一般为1～3个银行工作日，若三个工作日款还未到账，请及时与本站客服联系，客服电话：400-000-0000。<br>" +
                        "5、为了防止极个别用户进行套现、洗钱、网络钓鱼等违法行为，本站针对异常提款做出以下规定： " +
                        "消费金额小于预存金额(不包含奖金)30%的账户提款申请，本站不予受理；每次预存需要消费30%后，余下的70%才可以进行提款；本站针对异常提款进行严格审核，审核时间大于1-3天的标准服务时间，处理时间在45天内。延后处理的异常订单在网站规定处理时间内无法取消 。<br>"));
                break;
            case 2:
                topBarView.setTitleContent("定制跟单规则");
                contentTv.setText(R.string.custom_doc_rule);
                break;
            case 3:
                topBarView.setTitleContent(R.string.point_rules);
                contentTv.setText(R.string.point_rules_detail);
                break;
            case 4:
                topBarView.setTitleContent(R.string.signin_rule);
                // Spanny collects segments into a styled text. An append with a
                // ForegroundColorSpan colours only that segment, and a plain append leaves its
                // text uncoloured.
                Spanny spanny = new Spanny();
                // For example, "1、3、9尾数", "+30 " and "共139分" are drawn in text_red, while the
                // base-score note is drawn in grey_more.
                spanny.append("1、每日签到：\n")
                        .append("  每日签到积分")
                        .append(" +30 ", new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_red)))
                        .append(" (即基础分 30) \n\n", new ForegroundColorSpan(ContextCompat.getColor(this, R.color.grey_more)))
                        .append("2、如遇到")
                        .append("1、3、9尾数", new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_red)))
                        .append("的日期则再额外赠送109积分")
                        .append("共139分", new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_red)))
                        .append("(即1、3、9、11、13、19、21、23、29忽略31号每月共9日再)")
                        .append("随机赠送"
                                , new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_red)))
                        .append("以下其中的一个红包。");
                // Passing the Spanny itself, not its toString(), keeps the colour spans.
                contentTv.setText(spanny);
                break;
            case 5:
                topBarView.setTitleContent(R.string.rule_title_funds_guarantee);
                contentTv.setText(R.string.rule_content_funds_guarantee);
                break;
            case 6:
                topBarView.setTitleContent(R.string.rule_title_recharge);
                contentTv.setText(R.string.rule_content_recharge);
                break;
            case 7:
                topBarView.setTitleContent(R.string.recommon_ruler);
                // Every append here has no span, so the result is plain text laid out only by the
                // embedded newlines and spaces.
                Spanny spanny2 = new Spanny();
                spanny2.append(" 1、  本规则适用对象为所有发布晒单的店彩管理用户。\n  ")
                        .append("         \n")
                        .append(" 2、 店彩管理所有用户均可发布晒单，赚取提成 \n")
                        .append("        赚取提成条件：  中奖金额≥方案金额。 \n")
                        .append("        提成 计算公式： \n")
                        .append("        ( 中奖金额 一 方案金额 ) x  提成比例(0~10%) \n")
                        .append("        \n")
                        .append(" 3、 请不要发表与赛事无关、内容与推荐不符、恶性竞争、恶意诋毁平台、发布广告联系方式等其他违规行为，一经发现会立即取消发单及获取提成资格,，情节严重的会做封号处理。 \n")
                        .append("        \n")
                        .append(" 4、 奖金榜：\n")
                        .append("       方案结算后，晒单用户累计中奖金额排行榜，前20名进入榜单。\n")
                        .append("       \n")
                        .append(" 5、 红单：\n")
                        .append("       方案结算后，统计当日所有中奖的晒单方案。\n")
                        .append("       \n")
                        .append(" 6、 人气：\n")
                        .append("       方案结算后，统计晒单用户的跟单人气，前20名进入榜单。\n")
                        .append("       \n")
                        .append(" 7、 红人：\n")
                        .append("       最近3天内有中奖，且近期命中率比较高的晒单用户可以进入此版块。\n")
                        .append("       \n")
                        .append(" 8、 跟单动态\n")
                        .append("       即时展示最新的跟单信息。\n")
                        .append("        \n")
                        .append("9、 筛选按钮说明：\n")
                        .append("       跟单：已跟金额排序，默认从高到低排序，点击切换为从低到高。\n")
                        .append("       回报：方案预计回报排序，默认从高到低排序，点击切换为从低到高。\n")
                        .append("       金额：方案金额高低排序，默认从高到低排序，点击切换为从低到高。\n")
                        .append("       关注：用户关注的晒单用户展示模块，方便大家了解关注用户的信息。\n")
                        .append("       \n")
                        .append("10、搜索功能说明：\n")
                        .append("       输入您要搜索的用户名，点击搜索即可查看该用户的当前晒单方案，如果该用户无在售方案，您可跳转去查看该用户的历史晒单方案。\n")
                        .append("       \n")
                        .append("11 、最近战绩\n")
                        .append("       当前用户近期晒单方案命中情况，总共显示当前用户近五场的发单命中情况，按从左至右的顺序依次展示，右边的为最近晒单方案。\n")
                        .append("       \n")
                        .append("12、累计中奖金额\n")
                        .append("       该用户晒单累计中奖的总额度。\n")
                        .append(" \n");
                contentTv.setText(spanny2);
                break;
            default:
                break;
        }
    }

}
