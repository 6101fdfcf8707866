package com.prirara.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.prirara.tool.AppSharePreference;
import com.prirara.util.MyToast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Base fragment whose subclass builds the view in initView; initialization, bindEvent and loadData
 * then run in that order once the view exists. isVisible follows the user-visible hint, and
 * onFragmentVisible runs whenever a created fragment becomes visible.
 */
public abstract class BaseLFragment extends Fragment {
    /**
     * Simple name of the runtime subclass, not of this base class.
     */
    public String TAG = this.getClass().getSimpleName();
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    public AppSharePreference appSp;
    protected Context mContext;
    /** The view returned by initView. */
    protected View mRootView;
    /** Whether the fragment is the visible page; true when no pager sets the hint. */
    protected boolean isVisible = true;
    /**
     * Subclasses assign it; onDestroy closes it if it is still showing.
     */
    protected Dialog mProgressDialog;

    private CompositeDisposable compositeDisposable;

    /**
     * Must return the root view. Android calls onViewCreated only for a non-null view, so
     * returning null means initialization, bindEvent and loadData never run.
     */
    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    public abstract void initialization();

    public abstract void bindEvent();

    public abstract void loadData();

    /**
     * When true, onViewCreated registers the fragment. onDestroy unregisters it whenever it is
     * registered, whatever this returns.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    /** Runs when the fragment becomes visible after its view was created. */
    public void onFragmentVisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        appSp = new AppSharePreference(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Picks up a hint that arrived before the view existed, because setUserVisibleHint can run
        // before onCreateView.
        isVisible = getUserVisibleHint();
        mRootView = initView(inflater, container);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs again each time the view is recreated, for example on return from the back stack,
        // so loadData repeats then.
        initialization();
        bindEvent();
        loadData();
        // The isRegistered check keeps a recreated view from registering the fragment with
        // EventBus a second time.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Before onCreateView and after onDestroyView, mRootView is null, so becoming visible then
        // only updates isVisible and does not call onFragmentVisible.
        if (isVisibleToUser && mRootView != null) {
            onFragmentVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view lets setUserVisibleHint tell that no view exists, so onFragmentVisible
        // is not called for a destroyed one.
        mRootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        fastDismissMProgressDialog();
        dispose();
    }

    protected void showShortToast(String text) {
        MyToast.show(getActivity(), text);
    }

    protected void showShortToast(@StringRes int textRes) {
        MyToast.show(getActivity(), textRes);
    }

    /** Shown by the host when it is a BaseLActivity; otherwise nothing happens. */
    protected void showXDialog(String content) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLActivity) {
            ((BaseLActivity) activity).showXDialog(content);
        }
    }

    /** Hides the soft keyboard that view's window shows. */
    protected void hideKeyboard(View view) {
        // Looks up the service from the view's own context. Flag 0 hides the keyboard however it
        // was opened.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void fastDismissMProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void startAct(Class<?> clazz) {
        startAct(clazz, null);
    }

    public void startAct(Class<?> clazz, Bundle extra) {
        // A detached fragment has no activity to build the intent from, so the call is dropped.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), clazz);
        if (extra != null) {
            intent.putExtras(extra);
        }
        startActivity(intent);
    }

    public void startActForResult(Class<?> clazz, Bundle extra, int requestCode) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), clazz);
        if (extra != null) {
            intent.putExtras(extra);
        }
        // Called on the fragment, so the result is delivered to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /**
     * The container is created lazily. After dispose() it stays disposed (later additions are
     * disposed at once) until createNewCompositeDisposable replaces it.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /** Starts a fresh container, e.g. when a page that was disposed on hiding becomes visible again. */
    public void createNewCompositeDisposable() {
        // Disposes everything held by the old container before replacing it, so no earlier
        // subscription survives the swap.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        compositeDisposable = new CompositeDisposable();
    }

    public void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
