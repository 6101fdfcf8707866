/*
 * Builds the second step of a first-run guide, which previews up to three recommendation entries
 * and up to three joint-buy projects based on the sport codes passed in the launching intent.
 * initParams turns that code string into flags and a game type, and loadData reads them to decide
 * which requests to fire. Recommendation entries go through httpGetRecList and parseResponse,
 * which waits for one record lookup per entry before filling the list. Joint-buy projects come
 * straight from the hot-project list when three or more codes remain. Otherwise loadSalePeriodData
 * picks a period and passes it to httpGetProject.
 */
package com.prirara.activity.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.prirara.adapter.main.GuidHmAdatper;
import com.prirara.adapter.main.GuidRecAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.Period;
import com.prirara.bean.Project;
import com.prirara.bean.RecommendBean;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.CodeListView;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 跟单引导页2
 */

public class GuidSecondActivity extends BaseLActivity {

    /**
     * The views below are assigned by GuidSecondActivity_ViewBinding, and the three with click
     * handlers route to onClickView.
     */
    @BindView(R.id.label_left)
    TextView labelLeft;
    @BindView(R.id.label_center)
    TextView labelCenter;
    @BindView(R.id.label_right)
    TextView labelRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.guid_rec_next)
    TextView guidRecNext;
    @BindView(R.id.rec_code_list)
    CodeListView recCodeList;
    @BindView(R.id.hm_code_list)
    CodeListView hmCodeList;
    @BindView(R.id.ll_guid_hm_root)
    LinearLayout llGuidHmRoot;
    @BindView(R.id.ll_guid_rec_root)
    LinearLayout llGuidRecRoot;
    /*削选球种*/
    private String chose;
    /*是否需要颠倒*/
    private boolean isRevers = false;
    /**
     * Value sent as the play parameter of the recommendation request: 3 when only code "0" was
     * chosen, otherwise 0.
     */
    private int isRecType;

    /**
     * Set when neither "0" nor "1" is among the chosen codes, so loadData skips the recommendation
     * request entirely.
     */
    private boolean recIsGone  = false;
    /**
     * When true, loadData requests no joint-buy data; it ends up true only when the string left
     * after stripping "0" and "1" is empty.
     */
    private boolean hmIsGone  = false;
    /**
     * Backing list shared with recAdapter; it gains entries only once every near-record lookup in
     * parseResponse has succeeded.
     */
    private List<RecommendBean> recordList;
    private GuidRecAdapter recAdapter;

    /**
     * Backing list handed to hmAdatper in initView and appended to by httpGetHmList;
     * httpGetProject builds its own local list and leaves this one untouched.
     */
    private List<Project> projects;
    /**
     * Game type for the period and project requests, set from the first remaining code when one or
     * two codes remain.
     */
    private String hmGameType;
    /**
     * Raw Date header of the period response, captured in parseNetworkResponse before onResponse
     * uses it for non-JC games.
     */
    private String serverTime;
    /**
     * Period chosen by loadSalePeriodData and sent as pid to httpGetProject.
     */
    private String periodId;
    /**
     * Page count tp from the most recent project response.
     */
    private int pageSum;
    private GuidHmAdatper hmAdatper;
    /**
     * True when three or more codes remain after stripping, which makes loadData use the
     * hot-project list instead of the period lookup.
     */
    private boolean ishmTj  = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_guid_rec_second;
    }

    @Override
    protected void initParams() {

        if (getIntent() != null) {
            chose = getIntent().getStringExtra(SystemConfig.CHOSE_CB);
        }

        // Codes "0" and "1" pick the recommendation variant. Only "0" gives play 3 and shows the
        // last three entries. "1" alone, or both codes, gives play 0 and shows the first three.
        // Neither code hides the section. For example, "0235" sets isRevers and play 3.
        if (chose.contains("0") && !chose.contains("1")){
            isRevers = true;
            isRecType = 3;
        }else if (chose.contains("1") && !chose.contains("0")){
            isRevers = false;
            isRecType = 0;
        }else if (chose.contains("0") && chose.contains("1")){
            isRevers = false;
            isRecType = 0;
        }else if (!chose.contains("0") && !chose.contains("1")){
            recIsGone = true;
        }

        // Whatever this sets is overwritten below, because both branches of the length check reset
        // hmIsGone, so the joint-buy section is requested unless no joint-buy sport was picked.
        if (!chose.contains("2") && chose.contains("3") && chose.contains("4") && chose.contains("5")){
            hmIsGone = true;
        }

        // Once "0" and "1" are replaced with empty strings, the length checks below count only the
        // remaining codes, so "0235" becomes "235" and takes the hot-list path.
        if (chose.contains("0")){
            chose = StringUtil.replaceString(chose, "0", "");
        }
        if (chose.contains("1")){
            chose = StringUtil.replaceString(chose, "1", "");
        }


        if (chose.length() >= 3){
            ishmTj = true;
            hmIsGone = false;
        }else {
            ishmTj = false;
            // An empty remainder, for example from "01", sets hmIsGone so no joint-buy request is
            // made.
            hmIsGone = chose.length() == 0;
            String mOther = "";
            // With two codes only the first picks the game type, so "25" selects "jczq" for "2"
            // and ignores "5".
            if(chose.length() == 2){
                mOther = chose.substring(0, 1);
            }else{
                mOther = chose;
            }
            // An empty string skips the joint-buy request; any code outside "2" to "5" leaves
            // hmGameType null, and the period URL is then built from null.
            switch (mOther) {
                case "2":
                    hmGameType = "jczq";
                    break;
                case "3":
                    hmGameType = "81";
                    break;
                case "4":
                    hmGameType = "01";
                    break;
                case "5":
                    hmGameType = "bd";
                    break;
            }
        }

    }

    @Override
    protected void initView() {

        // The left label gets text but is hidden, and its click reaches onClickView without a
        // matching case; the right label becomes the visible skip button.
        labelLeft.setText(getResources().getString(R.string.in_a_batch));
        labelLeft.setVisibility(View.GONE);
        labelRight.setVisibility(View.VISIBLE);
        labelRight.setText(getResources().getString(R.string.skip));
        labelRight.setTextSize(14);
        labelRight.setTextColor(getResources().getColor(com.keyboard.view.R.color.white));
        labelCenter.setText("推荐列表");

        // The adapters are created over empty lists here so that the asynchronous callbacks
        // started in loadData can refresh them.
        projects = new ArrayList<>();
        hmAdatper = new GuidHmAdatper(this, projects);
        hmCodeList.setAdapter(hmAdatper);

        recordList = new ArrayList<>();
        recAdapter = new GuidRecAdapter(this, recordList);
        recCodeList.setAdapter(recAdapter);



    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void loadData() {

        // Relies on the flags from initParams and the adapters from initView; the two branches
        // start independent requests whose results may arrive in either order.
        if (!recIsGone){
            httpGetRecList();
        }

        if (!hmIsGone){
            if (ishmTj){
                httpGetHmList();
            }else{
                loadSalePeriodData();
            }
        }

    }


    /**
     * Fetches the sale periods of hmGameType through Volley, picks one and hands it to
     * httpGetProject. An error, an empty list or an empty period id hides the joint-buy section. A
     * response that fails isReqSuccess leaves the layout as it is.
     */
    public void loadSalePeriodData() {

        String url = ProtocolConfig.getHmSalePeriodData(hmGameType);

        VolleyRequest volleyRequest = new VolleyRequest(Request.Method.GET, url, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                ResponseResult result = new ResponseResult(response);
                if (result.isReqSuccess()) {

                    List<Period> objectList;
                    // JC football and basketball return their periods under rows, while other
                    // games nest them in a period object and need serverTime to build the list.
                    if (GameConfig.isJCZQ(hmGameType) || GameConfig.isJCLQ(hmGameType)) {
                        JSONObject jsonObj = (JSONObject) result.getRows();
                        objectList = Period.getMatchList(jsonObj.opt("row"));
                    } else {
                        JSONObject jsonObj = result.getJsonResult().optJSONObject("period");
                        objectList = Period.getOtherGameList(jsonObj.opt("row"), hmGameType, serverTime);
                    }
                    if (objectList.size() > 0) {
                        // Sorting uses Period's own ordering, and the non-BD branch then takes the
                        // first element after sorting.
                        Collections.sort(objectList);
                        Period period = null;
                        if (GameConfig.isBD(hmGameType)){
                            //北单优先选中第一个状态大于0的期，没有就选中最后一期
                            for (Period p : objectList){
                                if (p.getState() > 0){
                                    period = p;
                                    break;
                                }
                            }
                            // Example: states 0, 0, 2 select the third period; if every state is
                            // 0, the last sorted period is used.
                            if (period == null){
                                period = objectList.get(objectList.size() - 1);
                            }
                            periodId = period.getPeriodId();
                        }else{
                            period = objectList.get(0);
                            periodId = period.getPeriodId();
                        }

                        if (StringUtil.isNotEmpty(periodId)) {
                            httpGetProject(hmGameType, periodId);
                        } else {
                            llGuidHmRoot.setVisibility(View.GONE);
                        }
                    } else {
                        llGuidHmRoot.setVisibility(View.GONE);
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows the Volley error text as a toast and hides the section, so a failed lookup
                // leaves no empty header.
                showShortToast(VolleyErrorHelper.getMessage(error));
                llGuidHmRoot.setVisibility(View.GONE);
            }
        }) {

            // Volley calls this on a worker thread before delivering onResponse, so serverTime is
            // already set when the callback reads it. The body is decoded as UTF-8 whatever
            // charset the response declares.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    Map<String, String> headers = response.headers;
                    serverTime = headers.get("Date");
                    String jsonString = new String(response.data, "UTF-8");
                    return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };

        VolleyController.getInstance(this).addToQueue(volleyRequest);
    }



    /**
     * Counts successful near-record lookups in parseResponse; the callbacks all run on the main
     * thread, so the increments do not interleave.
     */
    private int totalFind = 0;


    /**
     * Fetches page one of the hot joint-buy projects and appends at most the first three to the
     * shared projects list. Parse failures are printed and network errors ignored, and in both
     * cases the section's visibility is left unchanged.
     */
    private void httpGetHmList(){

        OkGo.<String>get(ProtocolConfig.getHotProject(1))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registering the Disposable ties this request to the teardown in
                        // onDestroy.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {

                        if (response.isSuccessful()) {
                            try {
                                JSONObject jsonObj = new JSONObject(response.body());
                                JSONObject jsonResp = jsonObj.getJSONObject("Resp");
                                int errCode = jsonResp.getInt("errcode");
                                if (errCode == 0) {


                                    // Read with throwing getters, so a missing recordcount jumps
                                    // to the catch block and nothing is shown.
                                    int pageCount = jsonResp.getJSONObject("recordcount").getInt("tp");

                                    boolean isRow = !jsonResp.isNull("row");
                                    if (isRow) {
                                        List<Project>adapterData = Project.getList(jsonResp.opt("row"));
                                        if (adapterData.size() > 3){
                                            projects.addAll(adapterData.subList(0, 3));
                                        }else{
                                            projects.addAll(adapterData);
                                        }

                                    }
                                    // The section is shown only when the page count is non-zero
                                    // and row was present; for example, tp 2 with five rows shows
                                    // the first three.
                                    if (pageCount != 0 && isRow) {
                                        llGuidHmRoot.setVisibility(View.VISIBLE);
                                        hmAdatper.refresh(projects);

                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Posts the recommendation query for page 1 with page size 10 and the play type from
     * initParams, sending the stored app token as the Cookie header. Successful bodies go to
     * parseResponse, and errors are ignored.
     */
    private void httpGetRecList(){

        OkGo.<String>post(ProtocolConfig.getRecListPath())
                        .headers("Cookie", appSp.getAppToken())
                        .params("state", "1", new boolean[0])
                        .params("isWin", "0", new boolean[0])
                        .params("play", isRecType, new boolean[0])
                        .params("tp", "0", new boolean[0])
                        .params("tr", "0", new boolean[0])
                        .params("pn", String.valueOf(1), new boolean[0])
                        .params("ps", "10", new boolean[0])
                        .converter(new StringConvert())
                        .cacheMode(CacheMode.DEFAULT)
                        .cacheKey("TAG")
                        .adapt(new ObservableResponse<String>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                addDisposable(disposable);
                            }

                            @Override
                            public void onNext(com.lzy.okgo.model.Response<String> stringResponse) {
                                if (stringResponse.isSuccessful()){
                                    parseResponse(stringResponse.body());
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

    }

    /**
     * Keeps three entries from the recommendation response and fetches a recent-record summary for
     * each. All of them are published together only after every lookup has succeeded.
     */
    private void parseResponse(String response){
        ResponseResult result = new ResponseResult(response);
        if (result.isReqCodeSuccess()) {
            JSONObject jsonObject = result.getJsonObj();
            // A zero tp or a null row means there are no entries, and nothing is shown.
            if (jsonObject.optJSONObject("count").optInt("tp") != 0 && !jsonObject.isNull("row")){


                final List<RecommendBean>resultBeans = RecommendBean.getList(jsonObject.opt("row"));
                final List<RecommendBean>adapterData  = new ArrayList<>();
                // With isRevers the last three entries are kept, otherwise the first three. Ten
                // results give indices 7 to 9 or 0 to 2, and three or fewer results are taken as
                // they are.
                if (resultBeans.size() > 3){
                    if (isRevers){
                        adapterData.addAll(resultBeans.subList(resultBeans.size()-3, resultBeans.size()));
                    }else{
                        adapterData.addAll(resultBeans.subList(0, 3));
                    }
                }else{
                    adapterData.addAll(resultBeans);
                }

                // Reset before the loop so that counts left from an earlier batch cannot complete
                // this one.
                totalFind= 0;
                for (int i = 0; i < adapterData.size(); i++) {

                    final RecommendBean recommendBean = adapterData.get(i);
                    // One request is sent per kept entry, and that entry is updated in place with
                    // its zhanji text when its reply arrives.
                    OkGo.<String>get(ProtocolConfig.getNearRecord(recommendBean.getUserid()))
                            .headers("Cookie", appSp.getAppToken())
                            .converter(new StringConvert())
                            .adapt(new ObservableResponse<String>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {
                                    addDisposable(disposable);
                                }

                                @Override
                                public void onNext(com.lzy.okgo.model.Response<String> stringResponse) {

                                    if (stringResponse.isSuccessful()){
                                        ResponseResult result = new ResponseResult(stringResponse.body());
                                        if (result.isReqCodeSuccess()){
                                            try {
                                                String zhanjiData = StringUtil.getZhanjiData(result);
                                                recommendBean.setZhanji(zhanjiData);
                                                totalFind++;
                                                // Publishes only when the count reaches the batch
                                                // size, so a failed lookup or a non-success code
                                                // means the batch is never added or made visible.
                                                // With three entries, the third success triggers the
                                                // add.
                                                if (totalFind >= adapterData.size()){
                                                    totalFind = 0;

                                                    // The whole batch is added at once, in the order the
                                                    // entries were kept rather than the order the
                                                    // replies arrived.
                                                    recordList.addAll(adapterData);

                                                    llGuidRecRoot.setVisibility(View.VISIBLE);
                                                    recAdapter.refresh(recordList);

                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }

                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    throwable.printStackTrace();

                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                }
            }
        }



    }


    /**
     * Queries joint-buy projects for one game type and period, sorted by progress in descending
     * order, page 1 with 30 per page, and shows up to three of them.
     */
    private void httpGetProject(String gameType,String period){

        String url = ProtocolConfig.getHMProject();
        HashMap maps = new HashMap();
        maps.put("state", "0");
        maps.put("pn", "1");
        maps.put("ps", "30");
        String gid = gameType;
        // Game families map to the comma-separated game ids sent as gid; any other type, such as
        // "81" or "01", is sent unchanged.
        if ("84".equals(gameType)) {
            gid = "84";
        } else if (GameConfig.isBD(gameType)) {
            gid = "85,86,87,88,89";
        } else if (GameConfig.isJCZQ(gameType)) {
            gid = "70,72,90,91,92,93";
        } else if (GameConfig.isJCLQ(gameType)) {
            gid = "71,94,95,96,97";
        } else if (GameConfig.isGYJ(gameType)) {
            gid = "98,99";
        }
        maps.put("gid", gid);
        maps.put("pid", period);
        maps.put("fsort", "jindu");
        maps.put("dsort", "descending");
        maps.put("find", "");

        OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(maps)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {

                        if (response.isSuccessful()) {
                            try {
                                JSONObject jObj = new JSONObject(response.body());
                                JSONObject jsonResp = jObj.getJSONObject("Resp");
                                // This endpoint reports its status in code rather than errcode,
                                // unlike the hot list.
                                int errCode = jsonResp.getInt("code");
                                if (errCode == 0) {

                                    if (!jsonResp.isNull("xml")) {
                                        JSONObject xml = jsonResp.getJSONObject("xml");

                                        int pageCount = xml.getJSONObject("recordcount").getInt("tp");
                                        JSONArray rows = new JSONArray();

                                        // This local list shadows the field, so hmAdatper receives
                                        // a fresh list in refresh instead of the shared one.
                                        List<Project>projects = new ArrayList<>();
                                        boolean isRow = !xml.isNull("row");
                                        if (isRow) {
                                            // row may arrive as a single object or as an array, so
                                            // a lone object is wrapped in a new array and both
                                            // cases share one loop.
                                            Object object = xml.get("row");
                                            if (object instanceof JSONObject) {
                                                rows.put(object);
                                            } else if (object instanceof JSONArray) {
                                                rows = (JSONArray)object;
                                            }
                                            int length = rows.length();
                                            for (int i = 0; i < length; i++) {
                                                JSONObject tempJObj = rows.getJSONObject(i);
                                                Project data = new Project();
                                                // Every field is read with a throwing getter, so one
                                                // missing key aborts the whole parse into the catch
                                                // block without changing the section.
                                                data.setGameId(StringUtil.getLeftPadding(tempJObj.getString("gid"), "0", 2));
                                                data.setCnickid(tempJObj.getString("cnickid"));
                                                data.setIstate(tempJObj.getInt("istate"));
                                                data.setIorder(tempJObj.getInt("iorder"));
                                                data.setCprojid(tempJObj.getString("cprojid"));
                                                data.setIopen(tempJObj.getInt("iopen"));
                                                data.setNid(tempJObj.getInt("nid"));
                                                data.setAunum(tempJObj.getInt("aunum"));
                                                data.setIplay(tempJObj.getInt("iplay"));
                                                data.setIupload(tempJObj.getInt("iupload"));
                                                data.setIfile(tempJObj.getInt("ifile"));
                                                data.setIwrate(tempJObj.getInt("iwrate"));
                                                data.setAgnum(tempJObj.getInt("agnum"));
                                                data.setJindu(tempJObj.getInt("jindu"));
                                                data.setPnum(tempJObj.getInt("pnum"));
                                                data.setViews(tempJObj.getInt("views"));
                                                data.setNums(tempJObj.getInt("nums"));
                                                data.setMoney(tempJObj.getInt("money"));
                                                data.setLnum(tempJObj.getInt("lnum"));
                                                data.setUserid(tempJObj.getString("cuserid"));
                                                projects.add(data);
                                            }
                                        }

                                        pageSum = pageCount;
                                        // Same rule as the hot list: tp must be non-zero and row
                                        // present, and then only the first three projects are
                                        // shown.
                                        if (pageSum != 0 && isRow) {

                                            llGuidHmRoot.setVisibility(View.VISIBLE);
                                            List<Project>adapterData = new ArrayList<>();

                                            if (projects.size() > 3){
                                                adapterData.addAll(projects.subList(0, 3));
                                            }else{
                                                adapterData.addAll(projects);
                                            }

                                            hmAdatper.refresh(adapterData);

                                        } else {
                                            llGuidHmRoot.setVisibility(View.GONE);
                                        }
                                    } else {
                                        llGuidHmRoot.setVisibility(View.GONE);
                                    }
                                } else {
                                    llGuidHmRoot.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }


                    @Override
                    public void onError(Throwable throwable) {
                        // A network failure hides the section here, whereas httpGetHmList leaves
                        // it as it was.
                        llGuidHmRoot.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * label_left is wired here but has no case, so its clicks do nothing. Skip records that the
     * first guide has been seen and closes. Next opens GuidThreeActivity without changing that
     * flag.
     */
    @OnClick({R.id.guid_rec_next, R.id.label_right, R.id.label_left})
    public void onClickView(View v){
        switch (v.getId()) {
            case R.id.label_right:
                appSp.putIsFirstGuid(false).apply();
                finish();
                break;
            case R.id.guid_rec_next:
                startAct(GuidThreeActivity.class);
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every OkGo subscription above passed its Disposable to addDisposable, and dispose() is
        // called here after the base teardown.
        dispose();
    }

}
