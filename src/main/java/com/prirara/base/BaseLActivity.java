/*
 * Collects what every screen shares on top of the lifecycle order set in onCreate: toasts,
 * starting other screens, a loading dialog, one reusable prompt dialog with OK and cancel
 * listeners, keyboard hiding and a pool of RxJava subscriptions. The activity owns the main-thread
 * handler, both dialogs, the immersion bar and the subscriptions, and onDestroy tears them all
 * down, so subclasses only add to them. Fragments built on BaseLFragment or BaseNFragment reach
 * the prompt dialog through their host when the host is one of these activities.
 */
package com.prirara.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.tool.AppSharePreference;
import com.prirara.ui.dialog.DialogCreator;
import com.prirara.ui.dialog.base.BaseDialog;
import com.prirara.util.MyToast;
import com.elvito.caiyou.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Base of the app's screens. onCreate sets the layout, binds views, applies the immersion bar,
 * then runs initParams, initView, bindEvent and loadData in that order and finally registers
 * with EventBus when the subclass asks for it. Everything set up here is released in onDestroy.
 */
public abstract class BaseLActivity extends AppCompatActivity {
    /** Request code the subclasses use with AndPermission; only its results reach getPermission. */
    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Created in onCreate, so it is null for code that runs before super.onCreate.
     */
    public AppSharePreference appSp;
    /**
     * Always this activity. It is set first in onCreate so the subclass hooks can use it.
     */
    protected Context context;
    /**
     * Bound to the main looper. onDestroy removes every callback and message still queued here, so
     * delayed work posted through it never runs after the screen is gone.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null when isImmersionBarEnabled returns false. It is destroyed in onDestroy.
     */
    protected ImmersionBar mImmersionBar;
    /** Loading dialog of showLoading / showLoadingCanCancel. */
    protected Dialog mLoadingDialog;

    /**
     * One prompt dialog shared by the X/T/XC/input variants. Its OK and cancel listeners stay set
     * until they are removed or replaced, and are read when a button is clicked, so they may be
     * added before or after the dialog is shown.
     */
    private BaseDialog baseDialog;
    /**
     * Null until the first addDisposable call.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Fetched on first use in hideSoftKeyBoard and cleared in onDestroy.
     */
    private InputMethodManager imm;

    /**
     * Callback for AndPermission requests made with request code 200: a grant runs getPermission,
     * a denial offers the system settings page.
     */
    protected PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // Results for any other request code are ignored here, so other requests need their
            // own listener.
            if (requestCode == PERMISSION_REQUEST_CODE) {
                getPermission();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            if (requestCode == PERMISSION_REQUEST_CODE) {
                AndPermission.defaultSettingDialog(BaseLActivity.this)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置").show();
            }
        }
    };

    protected abstract int setLayoutId();

    protected void initParams() {
    }

    protected void initView() {
    }

    protected void bindEvent() {
    }

    protected void loadData() {
    }

    /** Runs once the permissions asked for with permissionListener are granted. */
    protected void getPermission() {
    }

    /**
     * Returning false skips initImmersionBar, so mImmersionBar stays null and onDestroy has
     * nothing to destroy.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        appSp = new AppSharePreference(this);
        // 0 means a screen without a layout (H5RoutingActivity only routes and finishes).
        if (setLayoutId() != 0) {
            setContentView(setLayoutId());
            ButterKnife.bind(this);
        }
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initParams();
        initView();
        bindEvent();
        loadData();
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception. Registration happens after loadData, so events posted while the hooks run are
        // not delivered here.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Main-colour status bar with light icons; subclasses call super and then adjust mImmersionBar. */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).statusBarDarkFont(false).init();
    }

    @Override
    protected void onDestroy() {
        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Passing null removes every pending Runnable and message posted through handler.
        handler.removeCallbacksAndMessages(null);
        dismissLoading();
        // Only a prompt that is still on screen is cancelled; a prompt that was never created or
        // already closed is left alone.
        if (baseDialog != null && baseDialog.isShowing()) {
            baseDialog.dialogCancel();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        dispose();
        imm = null;
        super.onDestroy();
    }

    /************************
     *        Toast          *
     ************************/

    public void showShortToast(String text) {
        MyToast.show(this, text);
    }

    public void showShortToast(@StringRes int textRes) {
        MyToast.show(this, textRes);
    }

    public void showLongToast(String text) {
        MyToast.showLong(this, text);
    }

    /************************
     *        跳转           *
     ************************/

    public void startAct(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startAct(Class<?> clazz, Bundle extra) {
        Intent intent = new Intent(this, clazz);
        // A null extra is allowed; the intent then carries no extras.
        if (extra != null) {
            intent.putExtras(extra);
        }
        startActivity(intent);
    }

    public void startActForResult(Class<?> clazz, Bundle extra, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (extra != null) {
            intent.putExtras(extra);
        }
        // The result comes back to this activity's onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    /************************
     *        加载框          *
     ************************/

    /** Shows a loading dialog with content that back cannot close; an earlier one is replaced. */
    public void showLoading(String content) {
        showLoadingCanCancel(content, false);
    }

    public void showLoadingCanCancel(String content, boolean cancelable) {
        // The previous dialog is closed first, so at most one loading dialog exists at a time,
        // even when this returns early below.
        dismissLoading();
        // A finishing activity gets no new dialog, but the old one has still been closed.
        if (isFinishing()) {
            return;
        }
        mLoadingDialog = DialogCreator.createProgressDialog(this, DialogCreator.Position.CENTER,
                ContextCompat.getColor(this, R.color.main_color), content, cancelable);
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        // A dialog whose window is already gone throws on dismiss; closing must never crash.
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /************************
     *        提示框          *
     ************************/

    private BaseDialog getBaseDialog(String content) {
        // Created once and reused by every prompt variant, so its listeners, message and input
        // survive between shows.
        if (baseDialog == null) {
            baseDialog = new BaseDialog(this, "友情提示", "");
        }
        // Null keeps the current message; the listener adders rely on this so they do not
        // overwrite it.
        if (content != null) {
            baseDialog.setMessage(content);
        }
        return baseDialog;
    }

    /** Prompt with a single 确定 button, which runs the OK listener. */
    public void showXDialog(String content) {
        BaseDialog dialog = getBaseDialog(content);
        // Each variant rebuilds the button layout of the same dialog object, so the buttons shown
        // are those of the variant called last.
        dialog.createOneButtonDialog();
        dialog.showDialog();
    }

    /** Prompt with 确定 and 取消 (content may hold HTML). */
    public void showTDialog(String content) {
        BaseDialog dialog = getBaseDialog(content);
        dialog.createTwoButtonDialog();
        dialog.showDialog();
    }

    /** Prompt with a single 取消 button, which runs the cancel listener. */
    public void showXCDialog(String content) {
        BaseDialog dialog = getBaseDialog(content);
        dialog.createOneCancelButtonDialog();
        dialog.showDialog();
    }

    /** Input prompt titled hint; read the text with getInString. */
    public void showInputDialog(String hint) {
        // Passing "" clears whatever message an earlier prompt left in the shared dialog.
        BaseDialog dialog = getBaseDialog("");
        dialog.setTitle(hint);
        dialog.createInputDialog();
        dialog.showDialog();
        // Puts the default title back on the shared dialog, so the X, T and XC prompts that reuse
        // it keep their usual title.
        dialog.setTitle("友情提示");
    }

    public String getInString() {
        // Returns "" when no prompt has been created yet.
        return baseDialog == null ? "" : baseDialog.getInputEditViewString();
    }

    public void addOKButtonOnClickListener(ButtonOnClickListener listener) {
        // Creates the dialog if needed without touching its message, so a listener can be
        // registered before the first prompt is shown.
        getBaseDialog(null).addOKButtonOnClickListener(listener);
    }

    public void removeOKButtonOnClickListener() {
        // When no dialog has been created there is no listener to remove, so nothing happens.
        if (baseDialog != null) {
            baseDialog.removeOKButtonOnClickListener();
        }
    }

    public void addCancelButtonOnClickListener(ButtonOnClickListener listener) {
        getBaseDialog(null).addCancelButtonOnClickListener(listener);
    }

    /************************
     *        其他           *
     ************************/

    public void hideSoftKeyBoard() {
        View currentFocus = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Does nothing when no view has focus. HIDE_NOT_ALWAYS leaves a keyboard open if it was
        // shown with SHOW_FORCED.
        if (currentFocus != null && imm != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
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
