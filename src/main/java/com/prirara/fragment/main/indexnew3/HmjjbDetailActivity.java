/*
 * Loads a ranked list of users with money amounts from the server and shows it: the first three
 * rows go into three dedicated slots (gold, sliver and cuprum views) and the rest into a
 * RecyclerView list. httpGetHmjjbList runs the request off the main thread and parses the body
 * with Gson. It then stores the rows in mList and calls updateData and changeStatus on the main
 * thread. updateData fills the three slots and hands every row from index 3 onward to
 * HmjjbDetailAdapter. changeStatus switches between the content and empty views and hides the
 * progress bar. The three top rows are kept in bean_no1 to bean_no3 so onViewClicked can open the
 * matching user's page.
 */
package com.prirara.fragment.main.indexnew3;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.main.HMZhanjiActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HmjjbDetailActivity extends BaseLActivity {


    private static final String TAG = "HmjjbDetailActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_sliver_head)
    CircleImageView ivSliverHead;
    @BindView(R.id.iv_gold_head)
    CircleImageView ivGoldHead;
    @BindView(R.id.iv_cuprum_head)
    CircleImageView ivCuprumHead;
    @BindView(R.id.tv_sliver_name)
    TextView tvSliverName;
    @BindView(R.id.tv_gold_name)
    TextView tvGoldName;
    @BindView(R.id.tv_cuprum_name)
    TextView tvCuprumName;
    @BindView(R.id.tv_sliver_money)
    TextView tvSliverMoney;
    @BindView(R.id.tv_gold_money)
    TextView tvGoldMoney;
    @BindView(R.id.tv_cuprum_money)
    TextView tvCuprumMoney;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;
    /**
     * Replaced wholesale by the parsed rows. Indexes 0, 1 and 2 feed the three slots, and the
     * remainder feeds the adapter.
     */
    List<HmdrBean.RowBean> mList;//奖金榜数据
    /**
     * Built over the initial empty mList. Later rows reach it only through setNewData in
     * updateData.
     */
    HmjjbDetailAdapter mAdapter;
    /**
     * Top rows by rank (index 0, 1, 2). Each stays null until updateData sees enough rows, and
     * onViewClicked checks for null before navigating.
     */
    private HmdrBean.RowBean bean_no1, bean_no2, bean_no3;

    /**
     * 初始化沉浸式
     */
    @Override
    protected void initImmersionBar() {
        // White status bar with dark icons. fitsSystemWindows pads the layout so content does not
        // draw under the status bar.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // The list and adapter start empty so the RecyclerView can be set up before any response
        // arrives.
        mList = new ArrayList<>();
        mAdapter = new HmjjbDetailAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(this, recyclerView, mAdapter, null);
    }

    @Override
    protected void loadData() {
        super.loadData();
        httpGetHmjjbList();
    }

    /**
     * 获取合买奖金榜信息
     */
    private void httpGetHmjjbList() {
        // Builds a GET request whose body is read as a String and wrapped as an Observable of the
        // full Response, so onNext can check the HTTP status itself.
        Observable<Response<String>> observable = OkGo.<String>get(ProtocolConfig.getHmjjbUrl())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on an IO thread and results arrive on the main thread, which the view
        // changes in onNext and onError require.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to addDisposable. Nothing else in this class
                        // keeps a reference to it.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        // A response that is not successful is dropped here. Neither updateData
                        // nor changeStatus runs, so the progress bar and views stay as they were.
                        if (value.isSuccessful()) {
                            try {
                                String json = value.body();
                                HmdrBean temp = new Gson().fromJson(json, HmdrBean.class);
                                List<HmdrBean.RowBean> rows = temp.getRow();
                                // An empty row list shows the no-content view. A null row list or
                                // null body throws and is caught below.
                                if (rows.size() > 0) {
                                    // mList is reassigned rather than filled, so the adapter keeps
                                    // its old list until updateData passes it a subList.
                                    mList = rows;
                                    updateData();
                                    changeStatus(true);
                                } else {
                                    changeStatus(false);
                                }
                            } catch (Exception e) {
                                // Parse failures are only printed, and the views keep their
                                // previous state.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are logged and the no-content view is shown.
                        e.printStackTrace();
                        changeStatus(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 根据数据更新视图
     */
    private void updateData() {
        // Each slot is filled only if the list reaches that rank. For example, with two rows the
        // gold and sliver slots are set and the cuprum slot keeps its layout defaults.
        if (mList.size() > 0) {
            bean_no1 = mList.get(0);
            // Without a user id no avatar URL is built and the image is left untouched. With one,
            // dj_head shows while loading and on failure.
            if (StringUtil.isNotEmpty(bean_no1.getCuserid()))
                Picasso.with(this)
                        .load(ProtocolConfig.getHeadImgUrl(bean_no1.getCuserid(), ProtocolConfig.TYPE_100))
                        .placeholder(R.drawable.dj_head)
                        .error(R.drawable.dj_head)
                        .into(ivGoldHead);
            tvGoldName.setText(bean_no1.getCnickid());
            tvGoldMoney.setText(getSlitString(bean_no1.getImoney()));
        }
        if (mList.size() > 1) {
            bean_no2 = mList.get(1);
            if (StringUtil.isNotEmpty(bean_no2.getCuserid()))
                Picasso.with(this)
                        .load(ProtocolConfig.getHeadImgUrl(bean_no2.getCuserid(), ProtocolConfig.TYPE_100))
                        .placeholder(R.drawable.dj_head)
                        .error(R.drawable.dj_head)
                        .into(ivSliverHead);
            tvSliverName.setText(bean_no2.getCnickid());
            tvSliverMoney.setText(getSlitString(bean_no2.getImoney()));
        }
        if (mList.size() > 2) {
            bean_no3 = mList.get(2);
            if (StringUtil.isNotEmpty(bean_no3.getCuserid()))
                Picasso.with(this)
                        .load(ProtocolConfig.getHeadImgUrl(bean_no3.getCuserid(), ProtocolConfig.TYPE_100))
                        .placeholder(R.drawable.dj_head)
                        .error(R.drawable.dj_head)
                        .into(ivCuprumHead);
            tvCuprumName.setText(bean_no3.getCnickid());
            tvCuprumMoney.setText(getSlitString(bean_no3.getImoney()));
        }
        // Rows after the first three go to the adapter as a view backed by mList. With 10 rows,
        // indexes 3..9 become adapter positions 0..6.
        if (mList.size() > 3) {
            mAdapter.setNewData(mList.subList(3, mList.size()));
        }

    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_hmjjdetail;
    }

    /**
     * Only these four views are wired to this handler by the binding class.
     */
    @OnClick({R.id.iv_back, R.id.iv_sliver_head, R.id.iv_gold_head, R.id.iv_cuprum_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sliver_head://银榜头像
                if (bean_no2 != null) {
                    goToHmPage(bean_no2);
                }
                break;
            case R.id.iv_gold_head://金榜头像
                if (bean_no1 != null) {
                    goToHmPage(bean_no1);
                }
                break;
            case R.id.iv_cuprum_head://铜榜头像
                if (bean_no3 != null) {
                    goToHmPage(bean_no3);
                }
                break;
        }
    }

    /**
     * 跳转合买主页
     */
    private void goToHmPage(HmdrBean.RowBean bean) {
        Intent mIntent = new Intent(this, HMZhanjiActivity.class);
        mIntent.putExtra(SystemConfig.USER_NAME, bean.getCnickid());
        mIntent.putExtra(SystemConfig.USER_ID, bean.getCuserid());
        // Every top-three tap passes the same game type value "80", as the adapter's row taps do.
        mIntent.putExtra(SystemConfig.GAME_TYPE, "80");
        startActivity(mIntent);
    }

    /**
     * 根据结果改变UI
     */
    private void changeStatus(boolean hasContent) {
        if (hasContent) {
            llContent.setVisibility(View.VISIBLE);
            llNoContent.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
            llNoContent.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Hidden in both branches, so the progress bar disappears on the first parsed result or on
        // an error.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 分割字符串
     */
    public String getSlitString(String temp) {
        // Groups digits from the right with commas and inserts at most two separators. "1234"
        // gives "1,234", "1234567" gives "1,234,567" and "1234567890" gives "1234,567,890".
        // Strings of three or fewer characters come back unchanged, and null or empty gives "".
        if (StringUtil.isNotEmpty(temp)) {
            int length = temp.length();
            String result = "";
            if (length > 6) {
                result = temp.substring(0, length - 6);
                result = result + "," + temp.substring(length - 6, length - 3);
                result = result + "," + temp.substring(length - 3, temp.length());
            } else if (length > 3) {
                result = temp.substring(0, length - 3);
                result = result + "," + temp.substring(length - 3, temp.length());
            } else
                result = temp;
            return result;
        } else
            return "";

    }


}
