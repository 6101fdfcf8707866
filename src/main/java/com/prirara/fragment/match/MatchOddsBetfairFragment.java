/*
 * Fetches one match's exchange odds string, derives shares, implied probabilities and
 * profit-or-loss figures from it, and fills a three-section table. getInstance stores the match
 * bean in the arguments. initialization reads it back and takes the match id from it, and loadData
 * then starts the request. The request runs on an IO thread, and its result is parsed and written
 * to the bound views on the main thread. The match bean held in a field also supplies the home and
 * away names shown in each section.
 */
package com.prirara.fragment.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.base.BaseLFragment;
import com.prirara.bean.match.MatchBaseBean;
import com.prirara.bean.match.MatchOddsBetfairBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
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

/**
 * Shows a pipe-separated odds record as table cells. Only a successful HTTP response changes
 * anything on screen.
 */
public class MatchOddsBetfairFragment extends BaseLFragment {

    @BindView(R.id.homeProfitLossTv)
    TextView homeProfitLossTv;
    @BindView(R.id.drawProfitLossTv)
    TextView drawProfitLossTv;
    @BindView(R.id.visitProfitLossTv)
    TextView visitProfitLossTv;
    @BindView(R.id.drawBankerTv)
    TextView drawBankerTv;
    @BindView(R.id.drawAttentionTv)
    TextView drawAttentionTv;
    @BindView(R.id.drawIndexTv)
    TextView drawIndexTv;
    @BindView(R.id.homeBankerTv)
    TextView homeBankerTv;
    @BindView(R.id.homeAttentionTv)
    TextView homeAttentionTv;
    @BindView(R.id.homeIndexTv)
    TextView homeIndexTv;
    @BindView(R.id.visitIndexTv)
    TextView visitIndexTv;
    @BindView(R.id.visitAttentionTv)
    TextView visitAttentionTv;
    @BindView(R.id.visitBankerTv)
    TextView visitBankerTv;
    @BindView(R.id.drawProportionTv)
    TextView drawProportionTv;
    @BindView(R.id.drawVolumeTv)
    TextView drawVolumeTv;
    @BindView(R.id.drawProbabilityTv)
    TextView drawProbabilityTv;
    @BindView(R.id.drawPriceTv)
    TextView drawPriceTv;
    /**
     * Container for the whole table, shown when a bean was parsed from the response.
     */
    @BindView(R.id.hasDataView)
    LinearLayout hasDataView;
    @BindView(R.id.visitProportionTv)
    TextView visitProportionTv;
    @BindView(R.id.visitVolumeTv)
    TextView visitVolumeTv;
    @BindView(R.id.visitProbabilityTv)
    TextView visitProbabilityTv;
    @BindView(R.id.visitPriceTv)
    TextView visitPriceTv;
    @BindView(R.id.homeProportionTv)
    TextView homeProportionTv;
    @BindView(R.id.homeVolumeTv)
    TextView homeVolumeTv;
    @BindView(R.id.homeProbabilityTv)
    TextView homeProbabilityTv;
    @BindView(R.id.homePriceTv)
    TextView homePriceTv;
    @BindView(R.id.drawThePriceListedTv)
    TextView drawThePriceListedTv;
    @BindView(R.id.drawThePriceTv)
    TextView drawThePriceTv;
    @BindView(R.id.drawPurchasePriceListedTv)
    TextView drawPurchasePriceListedTv;
    @BindView(R.id.drawPurchasePriceTv)
    TextView drawPurchasePriceTv;
    @BindView(R.id.visitTeam1Tv)
    TextView visitTeam1Tv;
    @BindView(R.id.visitThePriceListedTv)
    TextView visitThePriceListedTv;
    @BindView(R.id.visitThePriceTv)
    TextView visitThePriceTv;
    @BindView(R.id.visitTeam2Tv)
    TextView visitTeam2Tv;
    @BindView(R.id.visitPurchasePriceListedTv)
    TextView visitPurchasePriceListedTv;
    @BindView(R.id.visitPurchasePriceTv)
    TextView visitPurchasePriceTv;
    @BindView(R.id.homeTeam1Tv)
    TextView homeTeam1Tv;
    @BindView(R.id.homeThePriceListedTv)
    TextView homeThePriceListedTv;
    @BindView(R.id.visitTeam0Tv)
    TextView visitTeam0Tv;
    @BindView(R.id.homeThePriceTv)
    TextView homeThePriceTv;
    @BindView(R.id.homeTeam2Tv)
    TextView homeTeam2Tv;
    @BindView(R.id.homePurchasePriceListedTv)
    TextView homePurchasePriceListedTv;
    @BindView(R.id.homePurchasePriceTv)
    TextView homePurchasePriceTv;
    @BindView(R.id.homeTeam0Tv)
    TextView homeTeam0Tv;
    /**
     * Placeholder image, shown instead of hasDataView when no bean was obtained.
     */
    @BindView(R.id.noDataImg)
    ImageView noDataImg;

    /**
     * Read from the arguments in initialization, and later used for the team names; it is non-null
     * whenever matchId is set.
     */
    private MatchBaseBean matchBaseBean;
    /**
     * Taken from the match bean; it stays null if the arguments are missing, which stops loadData
     * from sending a request.
     */
    private String matchId;

    /**
     * The key used here must match the one initialization reads, or the fragment gets no match and
     * loads nothing.
     */
    public static Fragment getInstance(MatchBaseBean matchBaseBean) {
        Fragment fragment = new MatchOddsBetfairFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("match_base_bean", matchBaseBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // The view is not attached to the container here, because the caller attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_match_odds_betfair, container, false);
        // Every @BindView field stays null until this binding runs, so the response handler
        // depends on it having happened first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        // A fragment built without getInstance has no arguments, so both fields stay null.
        if (getArguments() != null) {
            try {
                // A failed cast or read is caught below, which leaves matchId null and silently
                // skips loading.
                matchBaseBean = (MatchBaseBean) getArguments().getSerializable("match_base_bean");
                if (matchBaseBean != null) {
                    matchId = matchBaseBean.getMid();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadData() {
        // An empty or null id means no request is made and neither view's visibility is changed.
        if (StringUtil.isNotEmpty(matchId)) {
            httpGetBetfairData(matchId);
        }
    }

    private void httpGetBetfairData(String matchId) {
        // The URL is built from the id, the body is converted to a String, and the network call
        // runs on the IO scheduler. The callbacks below run on the Android main thread so they can
        // touch views.
        OkGo.<String> get(ProtocolConfig.getMatchOddsBetfairUrl(matchId))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base class's disposable collection.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // For a non-successful HTTP status nothing is parsed and both views keep
                        // their current visibility.
                        if (stringResponse.isSuccessful()) {
                            MatchOddsBetfairBean mBean = null;
                            try {
                                // The body is wrapped so the request code can be checked before
                                // its row is read.
                                ResponseResult responseResult = new ResponseResult(stringResponse.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    mBean = MatchOddsBetfairBean.getEntity(responseResult.getRow());
                                    // The bean must exist and carry a non-empty odds string;
                                    // otherwise no cells are filled, although a non-null bean
                                    // still reveals hasDataView below.
                                    if (mBean != null && StringUtil.isNotEmpty(mBean.getBifa())) {
                                        String data = mBean.getBifa();
                                        // The pipe is escaped because split takes a regex, and a
                                        // bare "|" matches the empty string, which would break the
                                        // text into single characters. Segments 0, 1 and 2 are
                                        // home, draw and away.
                                        String[] totalArray = data.split("\\|");
                                        // Segments beyond the third are ignored.
                                        if (totalArray.length >= 3) {
                                            String[] homeArray = totalArray[0].split(",");
                                            String[] drawArray = totalArray[1].split(",");
                                            String[] visitArray = totalArray[2].split(",");
                                            // Indices 0 to 7 are read from each outcome, so each
                                            // needs at least eight comma fields; shorter data
                                            // leaves every cell as it was.
                                            if (homeArray.length > 7 && drawArray.length > 7 && visitArray.length > 7) {
                                                //成交量
                                                double homeDealNum = FormatUtil.str2double(homeArray[5]);
                                                // Field 5 of each outcome is its traded volume,
                                                // turned into a number for the sums below.
                                                double drawDealNum = FormatUtil.str2double(drawArray[5]);
                                                double visitDealNum = FormatUtil.str2double(visitArray[5]);
                                                //价位
                                                double homeFP = FormatUtil.str2double(homeArray[4]);
                                                // Field 4 of each outcome is its price, used for
                                                // both the banker figures and the implied
                                                // probabilities.
                                                double drawFP = FormatUtil.str2double(drawArray[4]);
                                                double visitFP = FormatUtil.str2double(visitArray[4]);
                                                //总成交量
                                                double totalDealNum = homeDealNum + drawDealNum + visitDealNum;
                                                //各项投资率
                                                double homeProportion = homeDealNum / totalDealNum * 100;
                                                // Each share is volume over the total, as a
                                                // percentage. For example, volumes of 600, 300 and
                                                // 100 give a total of 1000 and shares of 60, 30 and
                                                // 10.
                                                double drawProportion = drawDealNum / totalDealNum * 100;
                                                // The away share is taken as the remainder, so the
                                                // three shares always add up to 100.
                                                double visitProportion = 100 - homeProportion - drawProportion;
                                                //各项庄家盈亏
                                                double homeBanker = totalDealNum - homeFP * homeDealNum;  //盈亏值
                                                // This is the total staked minus what a win on that
                                                // outcome pays out. With a total of 1000, a home
                                                // volume of 600 and a home price of 2.0, it gives
                                                // 1000 - 1200 = -200.
                                                double drawBanker = totalDealNum - drawFP * drawDealNum;  //盈亏值
                                                double visitBanker = totalDealNum - visitFP * visitDealNum;  //盈亏值

                                                //返还率
                                                double returnRate = 1 / (1 / homeFP + 1 / drawFP + 1 / visitFP);
                                                //各项几率
                                                double homeProbability = returnRate / homeFP * 100;
                                                // The return rate is the reciprocal of the summed
                                                // inverse prices; each probability is that rate over
                                                // the outcome's price. With prices 2, 4 and 4, the
                                                // inverse prices sum to 1, so the rate is 1 and the
                                                // probabilities are 50, 25 and 25.
                                                double drawProbability = returnRate / drawFP * 100;
                                                // Away is again the remainder, which keeps the three
                                                // probabilities at 100 in total.
                                                double visitProbability = 100 - homeProbability - drawProbability;

                                                //盈亏指数
                                                double homeProfitLoss = Math.round(homeBanker / totalDealNum * 100);
                                                // The banker figure becomes a whole percentage of
                                                // the total, so -200 on 1000 gives -20. Math.round
                                                // yields a long, which is widened into this double.
                                                double drawProfitLoss = Math.round(drawBanker / totalDealNum * 100);
                                                double visitProfitLoss = Math.round(visitBanker / totalDealNum * 100);
                                                // The inner catch keeps a view failure from
                                                // escaping, so the visibility update after the outer
                                                // block still runs.
                                                try {
                                                    // Each team name appears in all three sections; "--"
                                                    // is shown when the bean has no name.
                                                    homeTeam0Tv.setText(FormatUtil.getNotNullStr(matchBaseBean.getHome(), "--"));
                                                    homeTeam1Tv.setText(FormatUtil.getNotNullStr(matchBaseBean.getHome(), "--"));
                                                    homeTeam2Tv.setText(FormatUtil.getNotNullStr(matchBaseBean.getHome(), "--"));
                                                    visitTeam0Tv.setText(FormatUtil.getNotNullStr(matchBaseBean.getAway(), "--"));
                                                    visitTeam1Tv.setText(FormatUtil.getNotNullStr(matchBaseBean.getAway(), "--"));
                                                    visitTeam2Tv.setText(FormatUtil.getNotNullStr(matchBaseBean.getAway(), "--"));

                                                    //第一个等级赔率
                                                    homePurchasePriceTv.setText(homeArray[0]);
                                                    // Fields 0 to 3 of each outcome are shown as raw
                                                    // strings, without being parsed.
                                                    homePurchasePriceListedTv.setText(homeArray[1]);
                                                    homeThePriceTv.setText(homeArray[2]);
                                                    homeThePriceListedTv.setText(homeArray[3]);
                                                    drawPurchasePriceTv.setText(drawArray[0]);
                                                    drawPurchasePriceListedTv.setText(drawArray[1]);
                                                    drawThePriceTv.setText(drawArray[2]);
                                                    drawThePriceListedTv.setText(drawArray[3]);
                                                    visitPurchasePriceTv.setText(visitArray[0]);
                                                    visitPurchasePriceListedTv.setText(visitArray[1]);
                                                    visitThePriceTv.setText(visitArray[2]);
                                                    visitThePriceListedTv.setText(visitArray[3]);

                                                    //第二个所有赔率
                                                    homePriceTv.setText(homeArray[4]);
                                                    // The price and volume cells repeat fields 4 and 5
                                                    // verbatim, while the computed probabilities and
                                                    // shares go through get2Point with a percent sign
                                                    // added.
                                                    homeProbabilityTv.setText(FormatUtil.get2Point(homeProbability + "") + "%");
                                                    homeVolumeTv.setText(homeArray[5]);
                                                    homeProportionTv.setText(FormatUtil.get2Point(homeProportion + "") + "%");
                                                    drawPriceTv.setText(drawArray[4]);
                                                    drawProbabilityTv.setText(FormatUtil.get2Point(drawProbability + "") + "%");
                                                    drawVolumeTv.setText(drawArray[5]);
                                                    drawProportionTv.setText(FormatUtil.get2Point(drawProportion + "") + "%");
                                                    visitPriceTv.setText(visitArray[4]);
                                                    visitProbabilityTv.setText(FormatUtil.get2Point(visitProbability + "") + "%");
                                                    visitVolumeTv.setText(visitArray[5]);
                                                    visitProportionTv.setText(FormatUtil.get2Point(visitProportion + "") + "%");

                                                    //第三个投资分析
                                                    homeBankerTv.setText(FormatUtil.get2Point(homeBanker + ""));
                                                    // Fields 6 and 7 are copied unparsed into the index
                                                    // and attention cells.
                                                    homeIndexTv.setText(homeArray[6]);
                                                    homeAttentionTv.setText(homeArray[7]);
                                                    // The rounded profit-or-loss value is passed as text
                                                    // such as "-20.0" to the same formatter used for the
                                                    // other numbers.
                                                    homeProfitLossTv.setText(FormatUtil.get2Point(homeProfitLoss + ""));
                                                    drawBankerTv.setText(FormatUtil.get2Point(drawBanker + ""));
                                                    drawIndexTv.setText(drawArray[6]);
                                                    drawAttentionTv.setText(drawArray[7]);
                                                    drawProfitLossTv.setText(FormatUtil.get2Point(drawProfitLoss + ""));
                                                    visitBankerTv.setText(FormatUtil.get2Point(visitBanker + ""));
                                                    visitIndexTv.setText(visitArray[6]);
                                                    visitAttentionTv.setText(visitArray[7]);
                                                    visitProfitLossTv.setText(FormatUtil.get2Point(visitProfitLoss + ""));
                                                } catch (Exception e) {
                                                    // A failure while setting text is printed and
                                                    // ignored, so some cells may already hold new
                                                    // values.
                                                    e.printStackTrace();
                                                }
                                            }
                                        }


                                    }

                                }
                            } catch (Exception e) {
                                // A parse failure lands here; if it happens before the bean is
                                // assigned, mBean stays null and the placeholder is shown.
                                e.printStackTrace();
                            }
                            // The two views are toggled as a pair, keyed only on whether a bean
                            // was parsed, not on how many cells were filled.
                            ViewUtil.setViewVisible(mBean != null, hasDataView);
                            ViewUtil.setViewVisible(mBean == null, noDataImg);
                        }

                    }

                    // A failed request leaves the screen unchanged; both views keep whatever
                    // visibility they had.
                    @Override
                    public void onError(Throwable e) {
                    }

                    // The request emits at most one response, so nothing needs to happen on
                    // completion.
                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The fragment has no interactive views, so no listeners are attached.
     */
    @Override
    public void bindEvent() {
    }
}
