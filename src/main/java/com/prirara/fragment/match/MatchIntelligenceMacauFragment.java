/*
 * Shows one match's intelligence panel. getInstance stores a match id in the fragment arguments,
 * initialization reads it back, and loadData starts an HTTP GET for that id. The JSON reply is
 * parsed into a MatchIntelligenceMacauBean on the main thread and written to the bound text views,
 * and either the data view or the no-data image is shown. The private helpers build the coloured
 * Spanny text: per-letter form strings, a wins/draws/losses line, and a confidence line with star
 * images and a hit percentage.
 */
package com.prirara.fragment.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.binaryfork.spanny.Spanny;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.match.MatchIntelligenceMacauBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.CenterImageSpan;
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

import org.json.JSONObject;

public class MatchIntelligenceMacauFragment extends BaseLFragment
{
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.hasDataView)
    View hasDataView;
    @BindView(R.id.homeRecordTv)
    TextView homeRecordTv;
    @BindView(R.id.homeHandicapTv)
    TextView homeHandicapTv;
    @BindView(R.id.visitRecordTv)
    TextView visitRecordTv;
    @BindView(R.id.visitHandicapTv)
    TextView visitHandicapTv;
    @BindView(R.id.confidentTv)
    TextView confidentTv;
    @BindView(R.id.recordTv)
    TextView recordTv;
    @BindView(R.id.infoTv)
    TextView infoTv;

    private String matchId;

    /**
     * Puts the id in the arguments Bundle under "match_id", the same key initialization reads, so
     * the id is kept when the fragment is recreated.
     */
    public static Fragment getInstance(String match_id)
    {
        Fragment fragment = new MatchIntelligenceMacauFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_id", match_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container)
    {
        // Inflates with attachToRoot false and binds the @BindView fields to this root, so those
        // fields stay null until initView has run.
        View rootView = inflater.inflate(R.layout.fragment_match_intelligence_macau, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void bindEvent()
    {
    }

    @Override
    public void initialization()
    {
        if (getArguments() != null) {
            // matchId stays null when no arguments were set, and loadData then skips the request.
            matchId = getArguments().getString("match_id");
        }
    }

    @Override
    public void loadData()
    {
        // A null or empty id makes no request, so neither the data view nor the no-data image is
        // toggled.
        if (StringUtil.isNotEmpty(matchId)) {
            httpGetEventData(matchId);
        }
    }

    private void httpGetEventData(String matchId)
    {
        String url = ProtocolConfig.getMatchIntelligenceMacauUrl(matchId);

        // The GET runs on the io scheduler and the callbacks run on the main thread, which is what
        // lets onNext write to the text views directly.
        OkGo.<String>get(url).converter(new StringConvert()).adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response)
            {
                // A response that is not successful leaves both views as they were; only a
                // successful one reaches the visibility toggle below.
                if (response.isSuccessful()) {
                    // Starts as null, so a body that fails to parse, a code other than "200", or a
                    // null entity all end with the no-data image shown.
                    MatchIntelligenceMacauBean bean = null;
                    try {
                        JSONObject json = new JSONObject(response.body());
                        String code = json.optString("code");
                        if ("200".equals(code)) {
                            JSONObject data = json.optJSONObject("data");
                            bean = MatchIntelligenceMacauBean.getEntity(data);
                            if (bean != null) {
                                homeRecordTv.setText(getRecordSpanny(bean.getHome_recent()));
                                visitRecordTv.setText(getRecordSpanny(bean.getAway_recent()));
                                homeHandicapTv.setText(getRecordSpanny(bean.getHome_handicap()));
                                visitHandicapTv.setText(getRecordSpanny(bean.getAway_handicap()));
                                recordTv.setText(getRecentInfoSpanny(bean.getRecent_matchup()));
                                confidentTv.setText(getConfidentSpanny(bean));
                                infoTv.setText(FormatUtil.getNotNullStr(bean.getText(), ""));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Exactly one of the two views is made visible, chosen by whether a bean was
                    // built.
                    ViewUtil.setViewVisible(bean != null, hasDataView);
                    ViewUtil.setViewVisible(bean == null, noDataImg);
                }
            }

            @Override
            public void onError(Throwable e)
            {
            }

            @Override
            public void onComplete()
            {
            }
        });
    }

    /**
     * Builds the confidence line in order: a prefix naming the recommended side, one star image
     * per confidence point, the grey rank label, and then the orange hit percentage when the
     * statistics hold counts for that rank.
     */
    private Spanny getConfidentSpanny(MatchIntelligenceMacauBean bean)
    {
        Spanny stars = new Spanny();
        if (bean != null) {
            int recomm = bean.getRecomm();
            int rank = bean.getConfidence();
            String[] recommTxt = new String[]{"--", bean.getHome(), bean.getAway(), "和局"};
            // recomm indexes recommTxt: 0 gives "--", 1 the home name, 2 the away name, 3 the
            // fourth label; any other value drops the whole prefix, so recomm 5 starts the line
            // straight with the stars.
            if (recomm >= 0 && recomm < recommTxt.length) {
                stars.append("信心指数").append(recommTxt[recomm]).append(":");
            }
            // A rank of zero or less adds no stars, but the label after the loop still shows that
            // rank.
            for (int i = 0; i < rank; i++) {
                stars.append("", new CenterImageSpan(mContext, R.drawable.ic_star));
            }
            stars.append("(" + rank + "星命中率)", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.tv_grey_light)));
            try {
                String json = bean.getStatistics();
                if (StringUtil.isNotEmpty(json)) {
                    // hit rate for the current star rank, keyed by the rank
                    JSONObject statistics = new JSONObject(json);
                    // The rank is turned into a string key, so rank 3 reads the object stored
                    // under "3".
                    JSONObject itemObject = statistics.optJSONObject("" + rank);
                    if (itemObject != null) {
                        float hit = itemObject.optInt("hits");
                        float miss = itemObject.optInt("miss");
                        // Guards the division, so with both counts at zero no percentage is added.
                        // Example: hits 3 and miss 1 give 100*3/4 = 75.0, and "75.0" is passed to
                        // FormatUtil.get2Point before "%" is appended.
                        if (hit + miss > 0) {
                            stars.append(FormatUtil.get2Point("" + 100 * hit / (hit + miss)) + "%", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_orange)));
                        }
                    }
                }
            } catch (Exception e) {
                // Malformed statistics JSON only drops the percentage; the prefix, stars and label
                // already appended are kept.
                e.printStackTrace();
            }
        }
        return stars;
    }

    // info is expected as "wins:draws:losses"
    private Spanny getRecentInfoSpanny(String info)
    {
        Spanny spannyBuilder = new Spanny();
        String[] str = {};
        if (StringUtil.isNotEmpty(info)) {
            str = info.split(":");
        }
        // split drops trailing empty strings, so "5:2:" gives two parts and falls back to the
        // default text, as do "5:2" and a null info; "5:2:3" shows 5, 2 and 3 in red, green and
        // blue spans.
        if (str.length == 3) {
            spannyBuilder.append(getString(R.string.match_pk_record)).append(str[0] + "胜", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red))).append(
                    str[1] + "平", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green))).append(str[2] + "负", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_blue)));
            // Besides returning the text, this also writes recordTv itself, the same view the
            // caller then sets with the returned value.
            recordTv.setText(spannyBuilder);
        } else {
            spannyBuilder.append(getString(R.string.match_pk_record_def));
        }
        return spannyBuilder;
    }

    // colors each result letter: W red, D green, L blue
    private Spanny getRecordSpanny(String record)
    {
        Spanny temp = new Spanny();
        if (StringUtil.isNotEmpty(record)) {
            // Characters are appended in order; for "WDLX" the first three get red, green and blue
            // spans and X is added without colour. Null or empty input returns an empty Spanny.
            for (int i = 0; i < record.length(); i++) {
                char ch = record.charAt(i);
                switch (ch) {
                    case 'W':
                        temp.append(ch + "", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
                        break;
                    case 'D':
                        temp.append(ch + "", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green)));
                        break;
                    case 'L':
                        temp.append(ch + "", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_blue)));
                        break;
                    default:
                        temp.append(String.valueOf(ch));
                }
            }
        }
        return temp;
    }
}
