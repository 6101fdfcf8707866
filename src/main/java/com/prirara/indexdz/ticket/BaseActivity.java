/*
 * Base activity that runs a fixed setup sequence when the activity is created and undoes it when
 * the activity is destroyed. Subclasses supply a layout id and the setup hooks, and they can
 * override flags that switch on ButterKnife binding, an ImmersionBar status bar and EventBus
 * registration. It also holds state shared by all screens: one loading dialog, a
 * CompositeDisposable created on first use for RxJava subscriptions, and a cached
 * InputMethodManager.
 */
package com.prirara.indexdz.ticket;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.tool.AppSharePreference;
import com.elvito.caiyou.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    public AppSharePreference appSp;
    private AlertDialog alertDialog;
    private CompositeDisposable compositeDisposable;
    private InputMethodManager imm;
    protected ImmersionBar mImmersionBar;

    protected abstract void bindEvent();

    protected abstract void initView();

    protected abstract void initialization();

    protected abstract int setLayoutId();

    protected boolean isKotlin() {
        return false;
    }

    protected void loadData() {
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected boolean isImmersionBarEnabled() {
        return false;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView,
        // because requesting a window feature after content is set throws.
        requestWindowFeature(1);
        // A layout id of 0 means no content view is set, and views are not bound either.
        if (setLayoutId() != 0) {
            setContentView(setLayoutId());
        }
        // Kotlin subclasses skip ButterKnife, so their views are found some other way.
        if (setLayoutId() != 0 && !isKotlin()) {
            ButterKnife.bind(this);
        }
        // This runs after binding, so an initImmersionBar override can use bound views.
        // DateSelectActivity depends on this for statusBarView.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        this.appSp = new AppSharePreference(this);
        // The hooks run in this order: initialization, initView, bindEvent, loadData. appSp is
        // already set before any of them runs.
        initialization();
        initView();
        bindEvent();
        loadData();
        // onDestroy unregisters only if this same flag is true, so an override must return a
        // constant value.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The container is created on the first add. Every added disposable is then released together
     * by dispose() in onDestroy.
     */
    public void addDisposable(Disposable disposable) {
        if (this.compositeDisposable == null) {
            this.compositeDisposable = new CompositeDisposable();
        }
        this.compositeDisposable.add(disposable);
    }

    /**
     * An RxJava CompositeDisposable that has been disposed also disposes anything added to it
     * later, right away.
     */
    public void dispose() {
        if (this.compositeDisposable != null) {
            this.compositeDisposable.dispose();
        }
    }

    /**
     * Each call replaces the stored dialog. One that is already showing is dismissed first.
     */
    public void showLoadingDialog() {
        dismissLoadingDialog();
        this.alertDialog = new AlertDialog.Builder(this).create();
        if (this.alertDialog.getWindow() != null) {
            this.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        }
        this.alertDialog.setCancelable(false);
        // Returning true for key codes 84 and 4 (KeyEvent.KEYCODE_SEARCH and KEYCODE_BACK)
        // consumes them, so neither key can close the dialog.
        this.alertDialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            return i == 84 || i == 4;
        });
        this.alertDialog.show();
        // The content is replaced after show(). An AlertDialog builds its default layout when it
        // is first shown, and that layout would overwrite a view set earlier.
        this.alertDialog.setContentView(R.layout.dialog_loading);
        this.alertDialog.setCanceledOnTouchOutside(false);
    }

    public void dismissLoadingDialog() {
        if (this.alertDialog != null && this.alertDialog.isShowing()) {
            this.alertDialog.dismiss();
        }
    }

    protected void initImmersionBar() {
        this.mImmersionBar = ImmersionBar.with(this);
        this.mImmersionBar.statusBarColor(R.color.colorPrimary);
        this.mImmersionBar.init();
    }

    /**
     * The keyboard is hidden after super.finish(). The window and its focused view still exist at
     * that point.
     */
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    public void hideSoftKeyBoard() {
        View currentFocus = getCurrentFocus();
        if (this.imm == null) {
            this.imm = (InputMethodManager) getSystemService("input_method");
        }
        if (!(currentFocus == null || this.imm == null)) {
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. If nothing has focus, no call is made.
            this.imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
        }
    }

    /**
     * Teardown mirrors onCreate: unregister from EventBus, drop the cached manager, release the
     * status bar, close the loading dialog, then dispose subscriptions.
     */
    protected void onDestroy() {
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        this.imm = null;
        if (this.mImmersionBar != null) {
            this.mImmersionBar.destroy();
        }
        dismissLoadingDialog();
        dispose();
        super.onDestroy();
    }
}
