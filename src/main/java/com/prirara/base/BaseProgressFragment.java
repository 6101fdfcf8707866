/*
 * Base fragment that prepares shared helpers in onCreate: the host activity's base context, a game
 * id read from the arguments under "key_gameId", a main-thread Handler, an AppSharePreference and
 * two reusable toasts. It also manages one progress dialog at a time and collects RxJava
 * disposables. onDestroy dismisses that dialog at once and disposes every subscription added
 * through addDisposable. The toast and delayed-dismiss helpers depend on onCreate having run
 * first.
 */
package com.prirara.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.Toast;

import com.prirara.tool.AppSharePreference;
import com.prirara.ui.ProgressFragment;
import com.prirara.ui.dialog.DialogCreator;
import com.elvito.caiyou.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

@Deprecated
public abstract class BaseProgressFragment extends ProgressFragment {

    /**
     * Holds the runtime class name of the concrete subclass, not the name of this base class.
     */
    public String TAG = this.getClass().getName();
    protected Context context;
    protected String gameId;
    protected Handler handler;
    public AppSharePreference appSp;

    Toast toast;// 吐司
    Toast toast_bottom;
    protected Dialog mProgressDialog;
    private CompositeDisposable compositeDisposable;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be attached to an activity when onCreate runs, or getActivity()
        // returns null here.
        context = getActivity().getBaseContext();
        if(getArguments()!=null)
        {
            // gameId stays null when no arguments were set; BaseZcActivity passes the id under
            // this same key.
            gameId = getArguments().getString("key_gameId");
        }
        // Bound to the thread running onCreate, normally the main thread, so
        // dismissMProgressDialog's delayed runnable runs there.
        handler = new Handler();
        appSp = new AppSharePreference(context);
        // Both toasts are created once and reused, so repeated calls swap the text on the same
        // Toast instead of building new ones.
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast_bottom = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        // Only the top toast is repositioned; toast_bottom keeps the system's default placement.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 60);

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Uses the immediate dismiss because the fragment is going away and a delayed post would
        // outlive it.
        fastDismissMProgressDialog();
        dispose();
    }

    protected void showMProgressDialog(String title) {
        // A dialog already showing is dismissed before the field is replaced, so at most one is
        // visible and none is left unreferenced.
        if ((mProgressDialog != null) && (mProgressDialog.isShowing())) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        mProgressDialog = DialogCreator.createProgressDialog(getActivity(), DialogCreator.Position.CENTER, ContextCompat.getColor(getActivity(), R.color.main_color), title, false);
        mProgressDialog.show();
    }

    protected void showMProgressDialogCanCel(String title, boolean cancel) {
        if ((mProgressDialog != null) && (mProgressDialog.isShowing())) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        mProgressDialog = DialogCreator.createProgressDialog(getActivity(), DialogCreator.Position.CENTER, ContextCompat.getColor(getActivity(), R.color.main_color), title, false);
        // Same as showMProgressDialog, except the caller decides whether the back key can cancel
        // the dialog.
        mProgressDialog.setCancelable(cancel);
        mProgressDialog.show();
    }

    protected void dismissMProgressDialog() {
        // Waits 1000 ms before dismissing. The field is read when the runnable runs, so a dialog
        // shown during that second is the one dismissed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if ((mProgressDialog != null) && (mProgressDialog.isShowing())) {
                        mProgressDialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }, 1000);

    }

    /**
     * 快速取消
     */
    protected void fastDismissMProgressDialog() {
        try {
            if ((mProgressDialog != null) && (mProgressDialog.isShowing())) {
                mProgressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    protected void toastShow(String str) {
        // Throws NullPointerException if called before onCreate, because the toast is only created
        // there.
        toast.setText(str);
        toast.show();
    }

    protected void toast_bottomShow(String str) {
        toast_bottom.setText(str);
        toast_bottom.show();
    }

    protected void showXDialog(String content) {
        FragmentActivity act = getActivity();
        // Does nothing unless the host activity is a BaseLActivity.
        if (act instanceof BaseLActivity) {
            ((BaseLActivity) act).showXDialog(content);
        }
    }

    /**
     * 添加到循环取消通知池中
     */
    public void addDisposable(Disposable subscription) {
        // The container is created lazily, on the first subscription added.
        if (this.compositeDisposable == null) {
            this.compositeDisposable = new CompositeDisposable();
        }
        this.compositeDisposable.add(subscription);
    }
    
    public void dispose() {
        if (this.compositeDisposable != null) {
            // A disposed CompositeDisposable also disposes any disposable added to it later
            // straight away, so subscriptions added after onDestroy never stay active.
            this.compositeDisposable.dispose();
        }
    }
    
    
    /************************
     *        常用接口       *
     ************************/
    public void startAct(Class<?> cls, Bundle bundle) {

        Intent intent = new Intent(getActivity(), cls);
        // Extras are attached only when a bundle is supplied.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startAct(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /************************
     *        TAB相关          *
     ************************/

    /**
     * 获取Title
     */
    public List<String> getTitles() {
        // Returns null by default; tabbed subclasses override this to supply their page titles.
        return null;
    }
}
