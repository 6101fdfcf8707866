/*
 * Shows one person's profile, taken from intent extras, above a paged list of their entries
 * fetched with TtyqProtocal.getCeleTjList. Each request runs on its own worker thread, then posts
 * a runnable through handler that updates the views. Page 1 replaces the list, and later pages are
 * appended. The footer asks for the next page while pageNo is below totalPageNo. The avatar URL is
 * loaded twice: once into the head image, and once blurred as the top background, whose Palette
 * colour also tints the status bar.
 */
package com.prirara.activity.ttyq;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.graphics.Palette;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.adapter.CeleBallAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.NetDataBean;
import com.prirara.bean.ttyq.CeleBean;
import com.prirara.config.TtyqConfig;
import com.prirara.net.protocal.TtyqProtocal;
import com.prirara.ui.CodeListView;
import com.prirara.ui.FlowLayout;
import com.prirara.util.FastBlur;
import com.prirara.util.ImageUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CelePeopleActivity extends BaseLActivity implements View.OnClickListener {
    private ImageButton backBtn;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View topView;
    private ImageView headImg, identityImg, gameImg;
    private TextView nameTv, introTv, nullDataTv;
    private FlowLayout advantageFl;
    private View nullDataView;
    private CodeListView recordLv;
    private RelativeLayout footerRelativeLayout;
    private ProgressBar moreProgressBar;
    /**
     * Holds the latest request thread so that loadData can interrupt one that is still running
     * before starting another.
     */
    private Thread loadThread;

    /**
     * Filled from intent extras in initParams; gameId and name also key every list request.
     */
    private String gameId, imgUrl, name, tag;
    private String adesc, advantage;
    /**
     * Server time from the latest response, written on the worker thread and handed to the adapter
     * through refresh.
     */
    private String sysTime;
    /**
     * Both page values come from the response's "count" object ("tp" and "pn"), not from the page
     * that was requested.
     */
    private int totalPageNo = 0;//总页面数
    private int pageNo = 1;//当前页面

    private CeleBallAdapter adapter;
    /**
     * One list instance is shared with the adapter; it is cleared on page 1 and appended to on
     * later pages.
     */
    private List<CeleBean> celeBeanList;//大神下所有的解读

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.silver_chalice).init();
    }

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            gameId = getIntent().getStringExtra("game_id");
            name = getIntent().getStringExtra("user_name");
            imgUrl = getIntent().getStringExtra("face_img");
            tag = getIntent().getStringExtra("ttyq_tag");
            adesc = getIntent().getStringExtra("ttyq_adesc");
            advantage = getIntent().getStringExtra("ttyq_advantage");
        }
        celeBeanList = new ArrayList<>();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cele_people;
    }

    @Override
    protected void initView() {
        backBtn = (ImageButton) findViewById(R.id.btn_back);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        topView = findViewById(R.id.view_top);

        headImg = (ImageView) findViewById(R.id.img_head);
        nameTv = (TextView) findViewById(R.id.tv_name);
        identityImg = (ImageView) findViewById(R.id.img_identity);
        gameImg = (ImageView) findViewById(R.id.img_game);
        introTv = (TextView) findViewById(R.id.tv_intro);
        advantageFl = (FlowLayout) findViewById(R.id.flow_layout);
        nullDataView = findViewById(R.id.null_data);
        nullDataTv = (TextView) findViewById(R.id.null_hint);
        recordLv = (CodeListView) findViewById(R.id.lv_record);
        // Clicks on this footer reach onClick under list_footview, which loads the next page.
        View footView = LayoutInflater.from(this).inflate(R.layout.list_footview, null);
        footerRelativeLayout = (RelativeLayout) footView.findViewById(R.id.list_footview);
        moreProgressBar = (ProgressBar) footView.findViewById(R.id.footer_progress);
        recordLv.addFooterView(footerRelativeLayout);

        footerRelativeLayout.setOnClickListener(this);

        // Posted so that the first load, and the setRefreshing(false) in its callback, run after
        // the layout is in place.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadData(1);
            }
        });
    }

    @Override
    protected void bindEvent() {
        backBtn.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits one second before reloading page 1; the spinner stays until the response
                // runnable calls setRefreshing(false).
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(1);
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void loadData() {
        swipeRefreshLayout.setColorSchemeResources(R.color.pocket_color_1, R.color.pocket_color_2, R.color.pocket_color_3, R.color.pocket_color_4);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);

        Picasso.with(context).load(imgUrl).placeholder(com.keyboard.view.R.color.white).error(R.drawable.ic_user).into(headImg);
        nameTv.setText(name);
        identityImg.setImageResource(TtyqConfig.getInstance().getTagDrawableId(tag));
        gameImg.setImageResource(TtyqConfig.getInstance().getGameDrawableId(gameId));
        introTv.setText(adesc);
        // Cleared first so that a repeated call does not duplicate the chips.
        advantageFl.removeAllViews();

        // One chip per comma-separated item, so "a,b,c" gives three. String.split drops trailing
        // empties, so "a,b," gives two, while "" gives one empty chip.
        String[] tags = advantage.split(",");

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, so these gaps do not scale with screen density.
        params.setMargins(8, 8, 8, 8);
        for (String s : tags) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ttyq_tag, null, false);
            TextView tagTv = (TextView) view.findViewById(R.id.tv_item);
            tagTv.setText(s);
            tagTv.setGravity(Gravity.CENTER);
            tagTv.setTextColor(ContextCompat.getColor(context, R.color.tv_grey));
            tagTv.setBackgroundResource(R.drawable.bg_ttyq_advantage_tag);
            advantageFl.addView(tagTv, params);
        }

        // sysTime may still be null here; the response runnable supplies the fetched value through
        // adapter.refresh.
        adapter = new CeleBallAdapter(this, celeBeanList, sysTime);
        recordLv.setFocusable(false);
        recordLv.setAdapter(adapter);

        setTopBackgroundAndStatusBar();
    }

    /************** 用头像的模糊图设置顶部背景和状态栏颜色 ********************/
    private void setTopBackgroundAndStatusBar() {
        if (StringUtil.isNotEmpty(imgUrl)) {
            // A 300x200 centre-cropped copy keeps blurring cheap; the image only has to fill a
            // background.
            Picasso.with(this).load(imgUrl).centerCrop().resize(300, 200).into(new Target() {
                @Override
                public void onPrepareLoad(Drawable arg0) {

                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom arg1) {
                    bitmap = FastBlur.doBlur(bitmap, 100, false);
                    topView.setBackgroundDrawable(new BitmapDrawable(bitmap));

                    // Palette reads the blurred bitmap, so the status bar colour matches the new
                    // background.
                    Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            // Uses the dark muted swatch when there is one, or else the first
                            // swatch darkened by ImageUtil.colorBurn. With no swatches the status
                            // bar keeps silver_chalice from initImmersionBar.
                            Palette.Swatch swatch = palette.getDarkMutedSwatch();
                            if (swatch != null) {
                                setSystemTintColorRgb(swatch.getRgb());
                            } else {
                                List<Palette.Swatch> swatches = palette.getSwatches();
                                if (swatches.size() > 0) {
                                    swatch = swatches.get(0);
                                    if (swatch != null) {
                                        setSystemTintColorRgb(ImageUtil.colorBurn(swatch.getRgb()));
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void onBitmapFailed(Drawable arg0) {

                }
            });
        }
    }

    //改变状态栏颜色
    private void setSystemTintColorRgb(int rgb) {
        // Guards against an immersion bar that was never created.
        if (null != mImmersionBar) {
            mImmersionBar.statusBarColorInt(rgb).init();
        }
    }

    /*************************** 网络请求 ********************************/
    private void loadData(final int page) {
        // Keeps one request at a time: a live earlier thread is interrupted and dropped before the
        // new one starts.
        if (loadThread != null && loadThread.isAlive()) {
            loadThread.interrupt();
            loadThread = null;
        }
        loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A blocking network call, so it stays off the thread that touches views.
                final NetDataBean netBean = TtyqProtocal.getInstance().getCeleTjList(gameId, name, page, appSp);
                sysTime = netBean.getSysTime();
                // All view changes below are made inside this posted runnable rather than on the
                // worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        if (netBean.getCode() == 0) {
                            try {
                                JSONObject jsonObject = (JSONObject) netBean.getData();
                                JSONObject countJson = jsonObject.getJSONObject("count");
                                totalPageNo = countJson.getInt("tp");
                                pageNo = countJson.getInt("pn");

                                // A total of zero pages, or no "row" key, shows the empty hint and
                                // leaves the current list untouched.
                                if (totalPageNo == 0 || !jsonObject.has("row")) {
                                    showNullData("暂时没有解读");
                                } else {
                                    // A reported page of 1 or less is a fresh load, so the list is
                                    // cleared before the new rows are added.
                                    if (pageNo <= 1) {
                                        celeBeanList.clear();
                                    }
                                    ArrayList<CeleBean> listtemp = CeleBean.getList(jsonObject.get("row"));

                                    celeBeanList.addAll(listtemp);
                                    // Hides the spinner that a footer click turned on.
                                    moreProgressBar.setVisibility(View.GONE);
                                    nullDataView.setVisibility(View.GONE);
                                    // For example, tp=3 and pn=2 keeps the footer visible, while
                                    // pn=3 hides it.
                                    if (pageNo < totalPageNo) {
                                        footerRelativeLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        footerRelativeLayout.setVisibility(View.GONE);
                                    }
                                    adapter.refresh(celeBeanList, sysTime);
                                }
                            } catch (Exception e) {
                                showNullData("数据解析失败");
                            }
                        } else {
                            // A non-zero code shows the server's own description.
                            showNullData(netBean.getDesc());
                        }
                    }
                });
            }
        });
        loadThread.start();
    }

    /**
     * Only shows the hint; it does not hide the list or the footer.
     */
    private void showNullData(String string) {
        nullDataTv.setText(string);
        nullDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.list_footview://加载更多数据
                moreProgressBar.setVisibility(View.VISIBLE);
                // Asks for the page after the last one the server reported, not the last one
                // requested.
                loadData(pageNo + 1);
                break;
        }
    }

}
