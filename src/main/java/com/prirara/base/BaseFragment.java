/*
 * Base for fragments that fixes the setup order once the view exists. It binds views with
 * ButterKnife, optionally starts an immersion status bar, and creates the shared-preferences
 * helper. It then runs the initParams, initView, bindEvent and loadData hooks, and finally
 * registers with EventBus if the subclass enables it. onDestroy releases the immersion bar,
 * unregisters from EventBus and disposes the collected Rx subscriptions. The input-dialog and
 * button-listener helpers act only when the host activity is a BaseLActivity.
 */
package com.prirara.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.tool.AppSharePreference;
import com.prirara.ui.dialog.DialogCreator;
import com.prirara.util.MyToast;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.SizeUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment  {
    public AppSharePreference appSp;
    /**
     * Uses the runtime class name, so each subclass gets its own fully qualified tag.
     */
    public String TAG = this.getClass().getName();
    /**
     * activity的引用
     */
    protected Activity mContext;
    /**
     * 根布局
     */
    protected View mRootView;
    protected ImmersionBar mImmersionBar;

    /**
     * 对话框
     */
    protected Dialog mProgressDialog;


    private CompositeDisposable compositeDisposable;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other Context throws
        // ClassCastException.
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mRootView = inflater.inflate(setLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // appSp is created before the hooks, so initParams and every later hook can use it.
        appSp = new AppSharePreference(mContext);

        initParams();
        initView();
        bindEvent();
        loadData();

        // Registration comes after the hooks, so events posted during setup do not reach this
        // fragment. The isRegistered check prevents EventBus from throwing on a second register
        // when the view is recreated.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Teardown happens in onDestroy rather than when the view is destroyed, so the EventBus
        // registration outlives a view rebuild and is matched by the isRegistered check above.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        dispose();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the bar when a hidden fragment is shown again, because show and hide do not
        // rerun onViewCreated.
        if (!hidden && null != mImmersionBar) {
            mImmersionBar.init();
        }
    }

    /**
     * Both switches default to false; a subclass overrides one to opt in.
     */
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected void initParams() {

    }

    protected abstract int setLayoutId();

    protected void initView() {

    }

    protected void bindEvent() {

    }

    protected void loadData() {

    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true).navigationBarWithKitkatEnable(false).init();
    }

    protected void showLongToast(String shortStr) {
        MyToast.showLong(getActivity(), shortStr);
    }

    protected void showShortToast(String shortStr) {
        MyToast.show(getActivity(), shortStr);
    }

    protected void showLongToast(@StringRes int shortRes) {
        MyToast.showLong(getActivity(), shortRes);
    }

    protected void showShortToast(@StringRes int shortRes) {
        MyToast.show(getActivity(), shortRes);
    }


    protected void showXDialog(String hint) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLActivity) {
            ((BaseLActivity) getActivity()).showXDialog(hint);
        }
    }

    protected void showTDialog(String content) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLActivity) {
            ((BaseLActivity) getActivity()).showTDialog(content);
        }
    }

    protected void showInDialog(String hint) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLActivity) {
            ((BaseLActivity) getActivity()).showInputDialog(hint);
        }
    }

    /**
     * Returns an empty string when the host is not a BaseLActivity.
     */
    protected String getInString() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLActivity) {
            return ((BaseLActivity) getActivity()).getInString();
        }
        return "";
    }

    public void addOKButtonOnClickListener(ButtonOnClickListener buttonOnClickListener) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLActivity) {
            ((BaseLActivity) getActivity()).addOKButtonOnClickListener(buttonOnClickListener);
        }
    }

    public void removeOKButtonOnClickListener() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLActivity) {
            ((BaseLActivity) getActivity()).removeOKButtonOnClickListener();
        }
    }

    public void addCancelButtonOnClickListener(ButtonOnClickListener buttonOnClickListener) {
        FragmentActivity activity=getActivity();
        if (activity instanceof BaseLActivity) {
            ((BaseLActivity) getActivity()).addCancelButtonOnClickListener(buttonOnClickListener);
        }
    }

    /**
     * @param content 显示dialog
     */
    protected void showLoading(String content) {
        // A dialog still showing is dismissed first, so the fragment holds only one progress
        // dialog at a time.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        mProgressDialog = DialogCreator.createProgressDialog(getActivity(), DialogCreator.Position.CENTER,
                ContextCompat.getColor(getActivity(), R.color.main_color), content, false);
        mProgressDialog.show();
    }


    /**
     * 关闭dialog
     */
    protected void dismissLoading() {
        // dismiss can throw IllegalArgumentException when the dialog's window is no longer
        // attached, for example after the host activity has gone. That exception is swallowed
        // here.
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置title的顶部内边距
     *
     * @param view toolbar
     */
    protected void setTitlePadding(View view) {
        if (view != null) {
            // Before KitKat no top padding is added. From KitKat on, the top padding equals the
            // status bar height, so the toolbar sits below the status bar.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                view.setLayoutParams(view.getLayoutParams());
                view.setPadding(0, 0, 0, 0);
            } else {
                view.setLayoutParams(view.getLayoutParams());
                view.setPadding(0, SizeUtils.getStatusBarHeight(getActivity()), 0, 0);
            }
        }
    }

    public void startAct(Class<?> clazz, Bundle extra) {
        // Returns silently when the fragment is detached, since the Intent needs the activity as
        // its Context.
        if (getActivity() == null) {
            return;
        }
        Intent mIntent = new Intent(getActivity(), clazz);
        if (extra != null) {
            mIntent.putExtras(extra);
        }
        startActivity(mIntent);
    }

    public void startAct(Class<?> clazz) {
        if (getActivity() == null) {
            return;
        }
        Intent mIntent = new Intent(getActivity(), clazz);
        startActivity(mIntent);
    }

    public void startActForResult(Class<?> clazz, Bundle extra, int requestCode) {
        if (getActivity() == null) {
            return;
        }
        Intent mIntent = new Intent(getActivity(), clazz);
        if (extra != null) {
            mIntent.putExtras(extra);
        }
        startActivityForResult(mIntent, requestCode);
    }


    public void addDisposable(Disposable disposable) {
        // The container is created lazily on the first add.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }


    /**
     * A disposed CompositeDisposable disposes any disposable added to it later, so addDisposable
     * after onDestroy cancels the new subscription at once.
     */
    public void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
