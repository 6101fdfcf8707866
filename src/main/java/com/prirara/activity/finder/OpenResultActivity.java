/*
 * Shows the draw result for one game period. The intent supplies the game id, period id and a
 * result string; initParams renders that string as one red, centred TextView per character and
 * sets the header. loadData starts a worker thread that polls PeriodProtocal until the detail call
 * returns code 0. initOpenDetail then fills three lists from the JSON: two summary entries, a
 * prize table with a header row, and, only when GameConfig.isZC is true for the game, a match
 * table. The lists are shared between the worker and the UI thread, and update refreshes both
 * adapters and the summary text on the UI thread afterwards.
 */
package com.prirara.activity.finder;

import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.base.BaseLActivity;
import com.prirara.bean.NetDataBean;
import com.prirara.config.GameConfig;
import com.prirara.config.GameGrade;
import com.prirara.config.GameTypeManager;
import com.prirara.net.protocal.PeriodProtocal;
import com.prirara.ui.TopBarView;
import com.prirara.util.recyclerview.CustomLinearLayoutManager;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpenResultActivity extends BaseLActivity {

    /**
     * rvOpen1 shows the prize table backed by openThreeBeans; rvOpen2 shows the match table backed
     * by openFourBeans.
     */
    RecyclerView rvOpen1, rvOpen2;

    Open1Adapter open1Adapter;
    Open2Adapter open2Adapter;

    TextView openName, openTime;
    TextView xlname, xlnum, jcname, jcnum;
    ImageView imageView;
    LinearLayout llResult;

    /**
     * Period id from the intent; it is shown in the header and sent with the detail request.
     */
    private String pid;
    private String openGameId;
    private String sb;
    /**
     * Result characters from the intent; each character becomes its own TextView in llResult.
     */
    private TopBarView topBarView;
    /**
     * Receives two entries in initOpenDetail, and update reads them at index 0 and 1.
     */
    List<OpenTwoBean> openTwoBeans = new ArrayList<>();
    /**
     * Handed to open1Adapter in initParams and filled later on the worker thread.
     */
    List<OpenThreeBean> openThreeBeans = new ArrayList<>();
    List<OpenFourBean> openFourBeans = new ArrayList<>();
    private String TAG = "OpenResultActivity";
    /**
     * One LayoutParams object is shared by every result TextView, so setMargins in the loop sets
     * the same 2/1/2/1 margins each time.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    @Override
    protected int setLayoutId() {
        return R.layout.activity_open_result;
    }

    @Override
    protected void initParams() {
        rvOpen1 = findViewById(R.id.rv_open1);
        rvOpen2 = findViewById(R.id.rv_open2);
        llResult = findViewById(R.id.ll_result);

        openName = findViewById(R.id.tv_open_name);
        openTime = findViewById(R.id.tv_open_time);

        xlname = findViewById(R.id.xlname);
        xlnum = findViewById(R.id.xlnum);
        jcname = findViewById(R.id.jcname);
        jcnum = findViewById(R.id.jcnum);

        imageView = findViewById(R.id.iv_openresult);

        // The intent must carry "sb", because the loop below calls length() on it.
        openGameId = getIntent().getStringExtra("gameid");
        pid = getIntent().getStringExtra("pid");
        sb = getIntent().getStringExtra("sb");
        imageView.setImageResource(GameTypeManager.getInstance().getGameData(openGameId).getSaleImageId());
        topBarView = findViewById(com.elvito.caiyoudz.R.id.topBarView);
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent(GameConfig.getGameName(openGameId));
        topBarView.setRightContent("去预约");

        openName.setText(GameConfig.getGameName(openGameId));
        openTime.setText(pid + "期");

        // Each RecyclerView needs its own LayoutManager instance, so two are created with
        // scrolling turned off.
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(this);
        customLinearLayoutManager.setScrollEnabled(false);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setScrollEnabled(false);
        open1Adapter = new Open1Adapter(openThreeBeans);
        rvOpen1.setLayoutManager(customLinearLayoutManager);
        rvOpen1.setAdapter(open1Adapter);
        open2Adapter = new Open2Adapter(openFourBeans);
        rvOpen2.setLayoutManager(linearLayoutManager);
        rvOpen2.setAdapter(open2Adapter);
        // For example, sb "0312" adds four views showing 0, 3, 1 and 2, in that order.
        for (int i = 0; i < sb.length(); i++) {
            TextView textView = new TextView(OpenResultActivity.this);
            textView.setText(String.valueOf(sb.charAt(i)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.RED);
            textView.setBackgroundResource(R.drawable.sfc_kj_bg);
            params.setMargins(2, 1, 2, 1);//前三个对应左上右,最后一个对应下边
            llResult.addView(textView, params);
        }
    }

    @Override
    protected void loadData() {
        // Uses openGameId and pid, which initParams set from the intent.
        loadOpenData(openGameId, pid);

    }

    /**
     * 开奖信息
     *
     * @param gameId
     * @param pid
     */
    private void loadOpenData(String gameId, String pid) {
        // Retries every 500 ms until the call returns code 0, also after an exception, or until
        // the activity is finishing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isFinishing()) {
                    try {
                        NetDataBean netDataBean = PeriodProtocal.getInstance().getOpenCodeDetail(gameId, pid);
                        if (netDataBean.getCode() == 0) {
                            // initOpenDetail runs on this worker thread and posts update to the UI
                            // thread itself; the break stops a second pass from appending to the
                            // lists again.
                            initOpenDetail((JSONObject) netDataBean.getData());
                            break;
                        }
                    } catch (Exception e) {
                    }
                    SystemClock.sleep(500);
                }

            }
        }).start();

    }

    /**
     * Fills the lists in three independent try blocks, so a failure in one keeps what earlier
     * blocks added and the later blocks still run.
     */
    private void initOpenDetail(JSONObject resultData) {
        try {
            // A missing key reads as "" and shows "--", so update() always finds both entries.
            if (StringUtil.isNotEmpty(resultData.optString("gsale"))) {
                openTwoBeans.add(new OpenTwoBean("本期销量", resultData.optString("gsale")));
            } else {
                openTwoBeans.add(new OpenTwoBean("本期销量", "--"));
            }
            if (StringUtil.isNotEmpty(resultData.optString("gpool"))) {
                openTwoBeans.add(new OpenTwoBean("奖池滚存", resultData.optString("gpool")));
            } else {
                openTwoBeans.add(new OpenTwoBean("奖池滚存", "--"));
            }
        } catch (Exception e) {

        }
        try {
            // The header row is added before any parsing, so it remains even when ninfo or ginfo
            // is missing.
            openThreeBeans.add(new OpenThreeBean("奖项", "注数", "每注奖金"));
            String[] ninfo = SplitUtil.split(resultData.getString("ninfo"), ",");
            String[] ginfo = SplitUtil.split(resultData.getString("ginfo"), ",");
            // This local pid shadows the field; the grade names are chosen by the pid in the
            // response.
            String pid = resultData.getString("pid");
            String[] nnameInfo = SplitUtil.split(GameGrade.getGrades(openGameId, pid), ",");
            int nnameCount = nnameInfo.length;
            int ninfoCount = ninfo.length;
            int ginfoCount = ginfo.length;
            String level, money, num;
            // Names drive the rows, and counts and money are taken from the same index; for
            // example, with three names and ninfo giving 5 and 10, the third row's count is "--".
            for (int i = 0; i < nnameCount; i++) {
                // For game id 50 with a response pid at or below "2014051", the name at index 8 is
                // skipped; compareTo orders strings character by character, which matches numeric
                // order only when both strings are the same length.
                if ("50".equals(openGameId) && pid.compareTo("2014051") <= 0) {
                    if (i == 8) {
                        continue;
                    }
                }
                level = nnameInfo[i];
                // The emptiness test looks at ninfo[0], so an empty first entry turns every count
                // into "--".
                num = i < ninfoCount && StringUtil.isNotEmpty(ninfo[0]) ? ninfo[i] : "--";
                money = i < ginfoCount && StringUtil.isNotEmpty(ginfo[0]) ? ginfo[i] : "--";
                openThreeBeans.add(new OpenThreeBean(level, num, money));
            }
        } catch (Exception e) {

        }

        if (GameConfig.isZC(openGameId)) {
            try {
                JSONArray subResult = resultData.getJSONArray("row");
                String result, hn, vn;
                int resultCount = subResult.length();
                JSONObject jsonObject;
                // For game 83, rows come in pairs: i steps by 2, the results of rows i and i+1 are
                // joined, and the match number is i/2+1, so 6 rows give matches 1 to 3; with an
                // odd row count, the lookup of i+1 throws, and the catch keeps the matches already
                // added.
                int move = "83".equals(openGameId) ? 2 : 1;

                // The header is added only after getJSONArray succeeds, so a response without
                // "row" leaves the match table empty.
                openFourBeans.add(new OpenFourBean("序号", "对阵", "比分", "彩果"));
                for (int i = 0; i < resultCount; i += move) {
                    jsonObject = subResult.getJSONObject(i);
                    result = jsonObject.getString("result");
                    if ("83".equals(openGameId)) {
                        result = result + "," + subResult.getJSONObject(i + 1).getString("result");
                    }
                    hn = jsonObject.getString("hn");
                    vn = jsonObject.getString("vn");
                    if ("83".equals(openGameId)) {
                        openFourBeans.add(new OpenFourBean(String.valueOf(i / 2 + 1), filterTeam(hn) + " vs " + filterTeam(vn), jsonObject.getString("hs") + ":" + jsonObject.getString("vs"), StringUtil.replaceString(result, ",", " ")));
                    } else {
                        openFourBeans.add(new OpenFourBean(String.valueOf(i + 1), filterTeam(hn) + " vs " + filterTeam(vn), jsonObject.getString("hs") + ":" + jsonObject.getString("vs"), StringUtil.replaceString(result, ",", " ")));
                    }

                }
            } catch (Exception e) {

            }

        }
        // Adapter notifications and TextView changes must happen on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                update();
            }
        });

    }

    /**
     * Needs openTwoBeans to hold two entries; the unit suffix is appended even when the value is
     * "--".
     */
    private void update() {
        open1Adapter.notifyDataSetChanged();
        open2Adapter.notifyDataSetChanged();
        xlname.setText(openTwoBeans.get(0).getType() + ":");
        xlnum.setText(openTwoBeans.get(0).getAll() + "元");
        jcname.setText(openTwoBeans.get(1).getType() + ":");
        jcnum.setText(openTwoBeans.get(1).getAll() + "元");
    }

    /**
     * Trims the name, passes it through StringUtil.replaceString with the two bracketed patterns
     * and an empty replacement, then copies the remaining characters unchanged into a new string.
     */
    private String filterTeam(String hn) {
        hn = hn.trim();
        hn = StringUtil.replaceString(hn, "\\[全\\]", "");
        hn = StringUtil.replaceString(hn, "\\[半\\]", "");
        StringBuffer stringBuffer = new StringBuffer();
        int length = hn.length();
        for (int i = 0; i < length; i++) {
            stringBuffer.append(hn.charAt(i));
        }
        return stringBuffer.toString();
    }

}
