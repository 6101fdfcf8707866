/*
 * Inflates a layout, hands it to findViews, initialization and bindEvent, and then calls the
 * onCreateView hook. All of this runs again whenever the view is recreated. A main-thread handler
 * delays progress-dialog dismissal, and onDestroy clears that handler, closes the dialog and
 * disposes subscriptions. Prompts and their OK listeners go to the host's shared dialog only when
 * the host is a BaseLActivity.
 */
package com.prirara.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.tool.AppSharePreference;
import com.prirara.ui.dialog.DialogCreator;
import com.prirara.util.MyToast;
import com.elvito.caiyou.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Base fragment built from the layout setLayout names: findViews, initialization and bindEvent
 * run on the inflated view, then the onCreateView() hook starts the first load.
 */
public abstract class BaseNFragment extends Fragment {
    public String TAG = this.getClass().getSimpleName();
    public AppSharePreference appSp;
    protected Context mContext;
    protected Dialog mProgressDialog;

    /**
     * Holds only the delayed dismiss posted by dismissProgressDialog; onDestroy removes it if it
     * has not run yet.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CompositeDisposable compositeDisposable;

    /**
     * Inflated without attaching to the container, because the fragment manager adds the returned
     * view itself.
     */
    protected abstract int setLayout();

    protected abstract void findViews(View rootView);

    protected abstract void initialization();

    protected abstract void bindEvent();

    /** Runs last in onCreateView, once the views are found and set up. */
    protected void onCreateView() {
    }

    /** Play titles of a game page; null here, tabbed subclasses override it. */
    public List<String> getTitles() {
        // Null means the page has no play titles.
        return null;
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
        View rootView = inflater.inflate(setLayout(), container, false);
        findViews(rootView);
        initialization();
        bindEvent();
        // Runs after bindEvent, so the listeners are in place before the first load starts.
        onCreateView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Drops a pending delayed dismiss before closing the dialog directly.
        handler.removeCallbacksAndMessages(null);
        fastDismissProgressDialog();
        dispose();
        super.onDestroy();
    }

    protected void showShortToast(String text) {
        MyToast.show(getActivity(), text);
    }

    protected void showShortToast(@StringRes int textRes) {
        MyToast.show(getActivity(), textRes);
    }

    protected void showLongToast(String text) {
        MyToast.showLong(getActivity(), text);
    }

    /** The prompt helpers go to the host when it is a BaseLActivity; otherwise they do nothing. */
    protected void showXDialog(String content) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLActivity) {
            ((BaseLActivity) activity).showXDialog(content);
        }
    }

    protected void showTDialog(String content) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLActivity) {
            ((BaseLActivity) activity).showTDialog(content);
        }
    }

    /**
     * The listener is set on the host's shared prompt dialog. It stays there after this fragment
     * is gone, until it is removed or replaced.
     */
    public void addOKButtonOnClickListener(ButtonOnClickListener buttonOnClickListener) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLActivity) {
            ((BaseLActivity) activity).addOKButtonOnClickListener(buttonOnClickListener);
        }
    }

    public void removeOKButtonOnClickListener() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLActivity) {
            ((BaseLActivity) activity).removeOKButtonOnClickListener();
        }
    }

    /** Shows a progress dialog with title, replacing one that is showing. */
    protected void showProgressDialog(String title) {
        // The previous dialog is closed first, even when no activity is attached and nothing new
        // is shown.
        fastDismissProgressDialog();
        if (getActivity() == null) {
            return;
        }
        mProgressDialog = DialogCreator.createProgressDialog(getActivity(), DialogCreator.Position.CENTER,
                ContextCompat.getColor(getActivity(), R.color.main_color), title, false);
        mProgressDialog.show();
    }

    /** Closes the progress dialog one second later, so a fast request still shows it briefly. */
    protected void dismissProgressDialog() {
        // The delayed call reads mProgressDialog when it fires, so it closes whichever dialog is
        // showing at that moment.
        handler.postDelayed(this::fastDismissProgressDialog, 1000);
    }

    protected void fastDismissProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The container is created lazily. After dispose() it stays disposed, and any disposable added
     * later is disposed at once.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
