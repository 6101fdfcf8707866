/*
 * Shows two entry tiles, each with a count line, and opens a tile's screen only after the server
 * confirms the session. loadData and onHiddenChanged refresh both counts from appSp's stored login
 * state. A tile click goes through onViewClicked to checkLogin with TAG_SHARE or TAG_HM.
 * checkLogin sends a GET with the app token as its Cookie header on an io thread and handles the
 * reply on the main thread. It then either starts the matching activity or, when the server
 * reports no login, logs out locally and asks MainGroupActivity to switch to its index fragment
 * for login.
 */
package com.prirara.fragment.main;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.main.HMCenterActivity;
import com.prirara.activity.shareproject.ShareProjectActivity;
import com.prirara.base.BaseFragment;
import com.prirara.config.ProtocolConfig;
import com.prirara.constant.StaticConstant;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RecommendFragment extends BaseFragment {

    /**
     * Set by the binding class from the layout, so setTextStr can only run after binding and
     * before unbind.
     */
    @BindView(R.id.sdNumTv)
    TextView sdNumTv;
    @BindView(R.id.hmNumTv)
    TextView hmNumTv;

    private UserSharePreference userSp;
    /**
     * Type codes carried through checkLogin into the response observer to pick which activity
     * opens.
     */
    private final int TAG_SHARE = 0;
    private final int TAG_HM = 1;
    /**
     * Read by the switch in onNext to choose between starting the activity and showing a toast; it
     * is assigned just before that read.
     */
    private boolean isWhite;
    /**
     * checkLogin returns at once while this is false; the success and error callbacks set it back
     * to true.
     */
    private boolean isCanClick = true;

    @Override
    public void initParams() {
        userSp = new UserSharePreference(mContext);
    }

    /**
     * Both tile ids route here; any other id matches no case and does nothing.
     */
    @OnClick({R.id.sdCenterView, R.id.hmCenterView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sdCenterView:
                this.checkLogin(TAG_SHARE);
                break;
            case R.id.hmCenterView:
                this.checkLogin(TAG_HM);
                break;
        }
    }

    @Override
    public void loadData() {
        // First fill of the counts from the stored login state, with no network call.
        setTextStr(appSp.getLoginState());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again through hide/show refreshes the counts, so a login or logout
        // done elsewhere shows up; the isVisible check limits this to a fragment that is actually
        // visible.
        if (!hidden && isVisible()) {
            setTextStr(appSp.getLoginState());
        }
    }

    /**
     * When logged in, each string resource is formatted with its count from StaticConstant; when
     * logged out, both texts are cleared to empty rather than hidden.
     */
    private void setTextStr(boolean isLogin) {
        if (isLogin) {
            sdNumTv.setText(getString(R.string.follow_buy_now_num, StaticConstant.PROJECT_SD_NUM));
            hmNumTv.setText(getString(R.string.hm_buy_now_num, StaticConstant.PROJECT_HM_NUM));
        } else {
            sdNumTv.setText("");
            hmNumTv.setText("");
        }
    }

    private void checkLogin(final int type) {
        if (!isCanClick) {
            return;
        }
        // StringConvert yields the raw body text, and ObservableResponse wraps the call as an
        // Observable emitting one Response.
        Observable<Response<String>> checkLoginInfo = OkGo.<String>get(ProtocolConfig.checkLoginPath())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // can touch views and start activities.
        checkLoginInfo.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(Response<String> response) {
                // Only HTTP-successful replies are handled; any other reply leaves the screen
                // unchanged and shows no message.
                if (response.isSuccessful()) {
                    isCanClick = true;
                    ResponseResult result = new ResponseResult(response.body());
                    // The reply can arrive after the host activity is closing; the code then stops
                    // before starting an activity or showing a toast.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (result.isReqCodeSuccess()) {
                        isWhite = true;

                        switch (type) {
                            case TAG_SHARE:
                                if (isWhite) {
                                    startAct(ShareProjectActivity.class);
                                } else {
                                    showShortToast("功能正在努力开发中...");
                                }
                                break;
                            case TAG_HM:
                                if (isWhite) {
                                    startAct(HMCenterActivity.class);
                                } else {
                                    showShortToast("功能正在努力开发中...");
                                }
                                break;
                        }
                    } else if (result.isReqCodeNoLogin()) {
                        showShortToast("该功能需先登录才能使用哦~");
                        if (mContext instanceof MainGroupActivity) {
                            appSp.loginOut();
                            ((MainGroupActivity) mContext).switchToIndexFragmentThenLogin(true);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure re-enables clicks and shows the connection error message.
                isCanClick = true;
                showShortToast(R.string.error_connect_please_try_again);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void bindEvent() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_follow_buy;
    }
}
