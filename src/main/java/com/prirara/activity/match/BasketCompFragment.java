/*
 * Shows a basketball match's player box score and per-team totals in two tabs of one fragment.
 * getInstance stores the match id and both team names as arguments, initialization reads them back
 * and sets up the list adapter, and loadData fetches the stats JSON for that id. The response
 * becomes a flat list of header, label and player rows for the recycler view, and then each team's
 * players are summed into the totals panel. The radio group decides which of the two views is
 * visible.
 */
package com.prirara.activity.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.prirara.adapter.basketdetail.CompMenberAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.basketdetail.CompHeaderBean;
import com.prirara.bean.basketdetail.CompItemBean;
import com.prirara.bean.basketdetail.CompItemTempBean;
import com.prirara.bean.basketdetail.CompMultBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.recyclerview.RecyclerViewUtils;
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

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class BasketCompFragment extends BaseLFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.radiobutton1)
    RadioButton radiobutton1;
    @BindView(R.id.radiobutton2)
    RadioButton radiobutton2;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.comp_hname)
    TextView compHname;
    @BindView(R.id.comp_aname)
    TextView compAname;
    @BindView(R.id.comp_hshoot)
    TextView compHshoot;
    @BindView(R.id.comp_ashoot)
    TextView compAshoot;
    @BindView(R.id.comp_htps)
    TextView compHtps;
    @BindView(R.id.comp_atps)
    TextView compAtps;
    @BindView(R.id.comp_hfreethrow)
    TextView compHfreethrow;
    @BindView(R.id.comp_afreethrow)
    TextView compAfreethrow;
    @BindView(R.id.comp_hofften)
    TextView compHofften;
    @BindView(R.id.comp_aofften)
    TextView compAofften;
    @BindView(R.id.comp_hassist)
    TextView compHassist;
    @BindView(R.id.comp_aassist)
    TextView compAassist;
    @BindView(R.id.comp_hstl)
    TextView compHstl;
    @BindView(R.id.comp_astl)
    TextView compAstl;
    @BindView(R.id.comp_hturnover)
    TextView compHturnover;
    @BindView(R.id.comp_aturnover)
    TextView compAturnover;
    @BindView(R.id.comp_hfouls)
    TextView compHfouls;
    @BindView(R.id.comp_afouls)
    TextView compAfouls;
    @BindView(R.id.comp_hscore)
    TextView compHscore;
    @BindView(R.id.comp_ascore)
    TextView compAscore;
    @BindView(R.id.nsl_team_info)
    NestedScrollView nslTeamInfo;
    @BindView(R.id.ll_basket_comp)
    LinearLayout llBasketComp;
    @BindView(R.id.tv_nodata)
    TextView tvCompNodata;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;
    /**
     * Rows for the adapter: per team, a name header, a column-label row, then one row per player;
     * cleared and refilled on each parsed response.
     */
    private List<CompMultBean> mList;
    private CompMenberAdapter adapter;
    /**
     * Match id and team names start empty but become null if an argument key is absent, since
     * Bundle.getString returns null for a missing key.
     */
    private String mid = "";
    private String hname = "";
    private String aname = "";

    /**
     * Stores the three values under the keys initialization reads back; renaming a key on only one
     * side leaves that field null.
     */
    public static Fragment getInstance(String matchId, String hname, String aname) {
        Fragment fragment = new BasketCompFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_id", matchId);
        bundle.putString("match_hname", hname);
        bundle.putString("match_aname", aname);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_basket_comp, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        if (getArguments() != null) {
            try {
                mid = getArguments().getString("match_id");
                hname = getArguments().getString("match_hname");
                aname = getArguments().getString("match_aname");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Makes the player-list tab the starting choice; the show/hide logic for each tab lives in
        // the listener set in bindEvent.
        radioGroup.check(R.id.radiobutton1);
        mList = new ArrayList<>();
        adapter = new CompMenberAdapter(mList);
        // The adapter is built around mList before any response arrives, so the list must exist
        // before loadData runs.
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, adapter, null);
    }

    @Override
    public void bindEvent() {
        // Only one view is visible at a time: the first button shows the player rows, the second
        // shows the team totals scroll view. Any other id changes nothing.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radiobutton1:
                    recyclerView.setVisibility(View.VISIBLE);
                    nslTeamInfo.setVisibility(View.GONE);
                    break;
                case R.id.radiobutton2:
                    recyclerView.setVisibility(View.GONE);
                    nslTeamInfo.setVisibility(View.VISIBLE);
                    break;
            }
        });
    }

    @Override
    public void loadData() {
        httpGetMenberInfo(mid);
    }

    private void httpGetMenberInfo(String mid) {
        // Fetches the stats as a raw string on an io thread and delivers it on the main thread,
        // because every callback below updates views.
        OkGo.<String>get(ProtocolConfig.getMenberInfo(mid)).converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base fragment's addDisposable rather
                        // than kept here.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A failed HTTP status or an empty body changes no views here; onComplete
                        // still hides the progress bar, and the panels keep what they showed
                        // before.
                        if (response.isSuccessful()) {
                            Log.d(TAG, "onNext: " + response.body());
                            if (StringUtil.isNotEmpty(response.body())) {
                                try {
                                    Gson gson = new Gson();
                                    // Cleared first so a new response replaces the earlier rows
                                    // instead of appending to them.
                                    mList.clear();
                                    CompItemBean compItemBean = gson.fromJson(response.body(), CompItemBean.class);
                                    // The away team comes first: its name header, then the label
                                    // row, then its players.
                                    mList.add(new CompMultBean(new CompHeaderBean(aname)));
                                    // The eight labels line up by position with the eight values
                                    // passed for each player below: player, time, score, shoot,
                                    // assists, steals, turnovers, fouls.
                                    mList.add(new CompMultBean(new CompItemTempBean("首发", "时间", "得", "篮", "助", "抢", "失", "犯", true)));
                                    List<CompItemBean.DataBean.AwaytechBean> awaytech = compItemBean.getData().getAwaytech();
                                    for (int i = 0; i < awaytech.size(); i++) {
                                        CompItemBean.DataBean.AwaytechBean ahometech = awaytech.get(i);
                                        // The first five players pass false as the last argument
                                        // and the rest pass true; with eight players, indices 0 to
                                        // 4 pass false and 5 to 7 pass true.
                                        if (i < 5) {
                                            mList.add(new CompMultBean(new CompItemTempBean(ahometech.getPlayer(), ahometech.getTm(), ahometech.getScore(), ahometech.getShoot(), ahometech.getAssists(), ahometech.getStl(), ahometech.getTurnover(), ahometech.getFoul(), false)));
                                        } else {
                                            mList.add(new CompMultBean(new CompItemTempBean(ahometech.getPlayer(), ahometech.getTm(), ahometech.getScore(), ahometech.getShoot(), ahometech.getAssists(), ahometech.getStl(), ahometech.getTurnover(), ahometech.getFoul(), true)));
                                        }
                                    }

                                    // The home section repeats the same header, label and
                                    // player-row layout after the away section.
                                    mList.add(new CompMultBean(new CompHeaderBean(hname)));
                                    mList.add(new CompMultBean(new CompItemTempBean("首发", "时间", "得", "篮", "助", "抢", "失", "犯", true)));
                                    List<CompItemBean.DataBean.HometechBean> hometech = compItemBean.getData().getHometech();
                                    for (int i = 0; i < hometech.size(); i++) {
                                        CompItemBean.DataBean.HometechBean hometechBean = hometech.get(i);
                                        if (i < 5) {
                                            mList.add(new CompMultBean(new CompItemTempBean(hometechBean.getPlayer(), hometechBean.getTm(), hometechBean.getScore(), hometechBean.getShoot(), hometechBean.getAssists(), hometechBean.getStl(), hometechBean.getTurnover(), hometechBean.getFoul(), false)));
                                        } else {
                                            mList.add(new CompMultBean(new CompItemTempBean(hometechBean.getPlayer(), hometechBean.getTm(), hometechBean.getScore(), hometechBean.getShoot(), hometechBean.getAssists(), hometechBean.getStl(), hometechBean.getTurnover(), hometechBean.getFoul(), true)));
                                        }
                                    }
                                    adapter.setNewData(mList);

                                    if (mList.size() > 0) {
                                        llBasketComp.setVisibility(View.VISIBLE);
                                        tvCompNodata.setVisibility(View.GONE);
                                    } else {
                                        llBasketComp.setVisibility(View.GONE);
                                        tvCompNodata.setVisibility(View.VISIBLE);
                                    }

                                    // Totals are computed from the same lists after the rows are
                                    // set. Each method catches its own parse errors, so a bad stat
                                    // string for one team leaves that team's panel unchanged and
                                    // does not hide the player list.
                                    caculateAinfo(awaytech);
                                    caculateHinfo(hometech);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any failure while parsing, such as a missing data object or
                                    // a null player list, hides the content and shows the no-data
                                    // text instead.
                                    progressBar.setVisibility(View.GONE);
                                    llBasketComp.setVisibility(View.GONE);
                                    tvCompNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or conversion errors arrive here instead of onComplete, so the
                        // progress bar has to be hidden here as well.
                        progressBar.setVisibility(View.GONE);
                        llBasketComp.setVisibility(View.GONE);
                        tvCompNodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Sums every home player's stats and writes the totals into the home column of the team panel.
     * Shooting values are made-attempted strings split on a dash, so players with "4-9" and "3-6"
     * give 7/15(47%). All text is set after the loop, so one unparsable value leaves the whole
     * panel untouched.
     */
    private void caculateHinfo(List<CompItemBean.DataBean.HometechBean> list) {
        try {
            int ashootMade = 0;//投篮
            int ashootTotal = 0;
            int atpsMade = 0;//三分
            int atpsTotal = 0;
            int afreethrowMade = 0;//罚篮
            int afreeTotal = 0;
            int aoffensive = 0;//篮板
            int adefenstive = 0;
            int aassist = 0;//助攻
            int astl = 0;//抢断
            int ateurnover = 0;//失误
            int afoul = 0;//犯规
            int ascore = 0;//得分

            for (CompItemBean.DataBean.HometechBean data : list) {
                String shoot = data.getShoot();
                // A value without a dash has no split[1] and throws, which the outer catch
                // absorbs.
                String[] split = shoot.split("-");
                ashootMade += Integer.parseInt(split[0]);
                ashootTotal += Integer.parseInt(split[1]);

                String tps = data.getTps();
                String[] atpsSplit = tps.split("-");
                atpsMade += Integer.parseInt(atpsSplit[0]);
                atpsTotal += Integer.parseInt(atpsSplit[1]);

                String freethrow = data.getFreethrow();
                String[] freeSplit = freethrow.split("-");
                afreethrowMade += Integer.parseInt(freeSplit[0]);
                afreeTotal += Integer.parseInt(freeSplit[1]);

                // Offensive and defensive rebounds stay separate and are shown as two counts, not
                // one sum.
                aoffensive += Integer.parseInt(data.getOffensive());
                adefenstive += Integer.parseInt(data.getDefenstive());

                aassist += Integer.parseInt(data.getAssists());
                astl += Integer.parseInt(data.getStl());
                ateurnover += Integer.parseInt(data.getTurnover());
                afoul += Integer.parseInt(data.getFoul());
                ascore += Integer.parseInt(data.getScore());
            }

            // The name comes from the fragment arguments, not from the response.
            compHname.setText(hname);
            compHshoot.setText(ashootMade + "/" + ashootTotal + "(" + calculatePer("" + ashootMade, "" + ashootTotal) + ")");
            compHtps.setText(atpsMade + "/" + atpsTotal + "(" + calculatePer("" + atpsMade, "" + atpsTotal) + ")");
            compHfreethrow.setText(afreethrowMade + "/" + afreeTotal + "(" + calculatePer("" + afreethrowMade, "" + afreeTotal) + ")");
            compHofften.setText(aoffensive + "/" + adefenstive + "(前/后)");
            compHassist.setText(aassist + "");
            compHstl.setText(astl + "");
            compHturnover.setText(ateurnover + "");
            compHfouls.setText(afoul + "");
            compHscore.setText(ascore + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same summation as caculateHinfo, applied to the away list and written into the away column.
     */
    private void caculateAinfo(List<CompItemBean.DataBean.AwaytechBean> list) {
        try {
            int ashootMade = 0;//投篮
            int ashootTotal = 0;
            int atpsMade = 0;//三分
            int atpsTotal = 0;
            int afreethrowMade = 0;//罚篮
            int afreeTotal = 0;
            int aoffensive = 0;//篮板
            int adefenstive = 0;
            int aassist = 0;//助攻
            int astl = 0;//抢断
            int ateurnover = 0;//失误
            int afoul = 0;//犯规
            int ascore = 0;//得分

            for (CompItemBean.DataBean.AwaytechBean data : list) {
                String shoot = data.getShoot();
                String[] split = shoot.split("-");
                ashootMade += Integer.parseInt(split[0]);
                ashootTotal += Integer.parseInt(split[1]);

                String tps = data.getTps();
                String[] atpsSplit = tps.split("-");
                atpsMade += Integer.parseInt(atpsSplit[0]);
                atpsTotal += Integer.parseInt(atpsSplit[1]);

                String freethrow = data.getFreethrow();
                String[] freeSplit = freethrow.split("-");
                afreethrowMade += Integer.parseInt(freeSplit[0]);
                afreeTotal += Integer.parseInt(freeSplit[1]);

                aoffensive += Integer.parseInt(data.getOffensive());
                adefenstive += Integer.parseInt(data.getDefenstive());

                aassist += Integer.parseInt(data.getAssists());
                astl += Integer.parseInt(data.getStl());
                ateurnover += Integer.parseInt(data.getTurnover());
                afoul += Integer.parseInt(data.getFoul());
                ascore += Integer.parseInt(data.getScore());
            }

            compAname.setText(aname);
            compAshoot.setText(ashootMade + "/" + ashootTotal + "(" + calculatePer("" + ashootMade, "" + ashootTotal) + ")");
            compAtps.setText(atpsMade + "/" + atpsTotal + "(" + calculatePer("" + atpsMade, "" + atpsTotal) + ")");
            compAfreethrow.setText(afreethrowMade + "/" + afreeTotal + "(" + calculatePer("" + afreethrowMade, "" + afreeTotal) + ")");
            compAofften.setText(aoffensive + "/" + adefenstive + "(前/后)");
            compAassist.setText(aassist + "");
            compAstl.setText(astl + "");
            compAturnover.setText(ateurnover + "");
            compAfouls.setText(afoul + "");
            compAscore.setText(ascore + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns made and attempted counts into a whole-number percentage string. The counts arrive as
     * strings and are parsed back to ints. For 7 of 15, 7f / 15 * 100 is about 46.67, which is
     * formatted as 47, giving "47%".
     */
    private String calculatePer(String s1, String s2) {
        int i1 = Integer.parseInt(s1);
        int i2 = Integer.parseInt(s2);
        // no attempts: show 0% instead of NaN
        if (i2 == 0) {
            return "0%";
        }
        // Uses the default locale's number format, whose default rounding is half-even, so 1 of 8
        // (12.5) shows as "12%".
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        String result = numberFormat.format((float) i1 / i2 * 100);
        result = result + "%";
        return result;
    }

}
