/*
 * Shows the signed-in user's verification state for real-name ID, bank card, mobile and email,
 * plus the avatar, and sends each row tap to a bind screen, a change screen or an info dialog.
 * Binding data may first arrive as an intent extra in initParams; httpGetBindInfo then fetches it
 * again on every onStart and on pull-to-refresh, replaces bindBean and repaints through showView.
 * initView reads userSp, which initParams creates, so initParams has to run first. Tapping the
 * avatar opens a bottom dialog that starts a gallery pick or a camera capture. onActivityResult
 * turns the result into a Uri and passes it to ClipPictureActivity when storage read permission is
 * granted.
 */
package com.prirara.activity.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.account.ResetPasswordActivity;
import com.prirara.activity.usercenter.BindIDActivity;
import com.prirara.activity.usercenter.bank.BindBankActivity;
import com.prirara.activity.usercenter.email.BindEmailActivity;
import com.prirara.activity.usercenter.email.ChangeEmailActivity;
import com.prirara.activity.usercenter.phone.BindPhoneActivity;
import com.prirara.activity.usercenter.phone.ChangePhoneActivity;
import com.prirara.activity.withdrawnew.BankListNewActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.BindInfoBean;
import com.prirara.bean.user.UserInfoBean;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.prirara.ui.dialog.BindInfoDialog;
import com.prirara.ui.dialog.DialogCreator;
import com.prirara.ui.dialog.IDCardDialog;
import com.prirara.util.FileUtils;
import com.prirara.util.IntentUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONObject;

public class BindDetailActivity extends BaseLActivity {
    /**
     * Request code given to IntentUtil.takePhoto and matched in onActivityResult to recognise the
     * camera result.
     */
    private static final int CAMERA_CODE = 1245;
    @BindView(R.id.ll_change_pwd)
    LinearLayout changePwdLl;
    @BindView(R.id.ll_id_card)
    LinearLayout idCardLl;
    @BindView(R.id.ll_bank_card)
    LinearLayout bankCardLl;
    @BindView(R.id.ll_mobile)
    LinearLayout mobileLl;
    @BindView(R.id.ll_email)
    LinearLayout emailLl;
    @BindView(R.id.img_user)
    ImageView userImg;
    @BindView(R.id.tv_id_card)
    TextView idCardTv;
    @BindView(R.id.tv_bank_card)
    TextView bankCardTv;
    @BindView(R.id.tv_mobile)
    TextView mobileTv;
    @BindView(R.id.tv_email)
    TextView emailTv;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * File name of the photo being captured, chosen on each camera launch and read back in
     * onActivityResult; it is kept in the saved instance state so the path can still be rebuilt if
     * the activity is recreated meanwhile.
     */
    private String imageName;
    private Dialog mChoosePhoto;
    private TextView mFromGallery;
    private TextView mFromCamera;
    /**
     * Null until it arrives as an extra or from a successful response, and overwritten by every
     * successful response, including with null when parsing fails.
     */
    private BindInfoBean bindBean;
    private UserInfoBean info = new UserInfoBean();

    private UserSharePreference userSp;
    /**
     * Only faceimg is read after initParams; it decides which avatar showView loads and is never
     * refreshed by the network request.
     */
    private String userName, cuserid, faceimg;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bind_detail;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white).init();
    }

    @Override
    protected void initParams() {
        // Created here because initView reads the stored user bean from it.
        userSp = new UserSharePreference(this);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // An extra bean lets showView paint statuses before any request returns.
            bindBean = (BindInfoBean) bundle.get("bind_bean");
            userName = bundle.getString("user_name");
            cuserid = bundle.getString("user_id");
            faceimg = bundle.getString("face_img");
        }
    }

    @OnClick({R.id.ll_change_pwd, R.id.ll_id_card, R.id.ll_bank_card, R.id.ll_mobile, R.id.ll_email, R.id.img_user})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_change_pwd:
                startAct(ResetPasswordActivity.class);
                break;
            case R.id.ll_id_card:
                // bindBean may still be null if no extra was passed and the first request has not
                // returned, so this click and the three below it do nothing until it arrives.
                if (bindBean == null) break;
                // A verified user sees their real name and ID number in a dialog; otherwise the
                // verification screen opens.
                if (bindBean.isRealName()) {
                    new IDCardDialog(BindDetailActivity.this, bindBean.getrName(), bindBean.getIdCard()).showDialog();
                } else {
                    startAct(BindIDActivity.class);
                }
                break;
            case R.id.ll_bank_card:
                if (bindBean == null) break;
                if (bindBean.isBindBankCard()) {
                    startAct(BankListNewActivity.class);
                } else {
                    // An unbound card clears the bind-card tip flag in appSp before
                    // BindBankActivity opens with jump_flag set to flag_bind_card.
                    appSp.putBindCardTip(false).apply();
                    Intent intent = new Intent(this, BindBankActivity.class);
                    intent.putExtra("jump_flag", "flag_bind_card");
                    startActivity(intent);
                }

                break;
            case R.id.ll_mobile:
                if (bindBean == null) break;
                if (bindBean.isBindMobile()) {
                    // The dialog is final so its own OK handler can dismiss it before opening the
                    // change-phone screen.
                    final BindInfoDialog mobileDialog = new BindInfoDialog(this);
                    mobileDialog.setView("手机绑定信息", R.drawable.ic_phone_binded, bindBean.getMobile(), "绑定手机号", "您已绑定手机");
                    mobileDialog.setOkButtonOnClickListener(new ButtonOnClickListener() {
                        @Override
                        public void onButtonOnClick() {
                            mobileDialog.dismissDialog();
                            startAct(ChangePhoneActivity.class);
                        }
                    });
                    mobileDialog.showDialog();
                } else {
                    startAct(BindPhoneActivity.class);
                }
                break;
            case R.id.ll_email:
                if (bindBean == null) break;
                if (bindBean.isBindEmail()) {
                    final BindInfoDialog emailDialog = new BindInfoDialog(this);
                    emailDialog.setView("邮箱绑定信息", R.drawable.ic_email_binded, bindBean.getEmail(), "邮箱绑定地址", "您已绑定邮箱");
                    emailDialog.setOkButtonOnClickListener(new ButtonOnClickListener() {
                        @Override
                        public void onButtonOnClick() {
                            emailDialog.dismissDialog();
                            startAct(ChangeEmailActivity.class);
                        }
                    });
                    emailDialog.showDialog();
                } else {
                    startAct(BindEmailActivity.class);
                }
                break;
            case R.id.img_user:
                // mChoosePhoto is built by initFaceDialog during initView, so it already exists
                // when the avatar can be tapped.
                mChoosePhoto.show();
                break;
        }
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("个人资料");
        topBarView.setLeftAndRightVisibility(true, false);
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
        // The name shown is the nickname from the stored user bean, not the user_name extra.
        tvUsername.setText(userSp.getUserBean().getNickid());
        initFaceDialog();
        // If bindBean is still null, the four status texts keep their layout defaults, but the
        // avatar is still set.
        showView();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void bindEvent() {
        // A pull starts the request only after a 1000 ms delay posted on the base class handler.
        swipeRefreshLayout.setOnRefreshListener(() -> handler.postDelayed(this::httpGetBindInfo, 1000));

        topBarView.setLeftClick(v -> finish());
    }

    @Override
    protected void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        // Without an extra bean a request starts here; onStart also requests, so both can run.
        if (bindBean == null) {
            httpGetBindInfo();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reading on every start means statuses are current after returning from any bind or
        // change screen opened from this one.
        httpGetBindInfo();
    }

    private void httpGetBindInfo() {
        swipeRefreshLayout.setRefreshing(true);
        // GET with the app token sent as the Cookie header, body converted to a String, run on the
        // io scheduler and delivered on the main thread.
        OkGo.<String>get(ProtocolConfig.getUserBindPath())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A non-success HTTP status or request code leaves bindBean unchanged with
                        // no message; onComplete still stops the spinner.
                        if (response.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(response.body());
                            if (responseResult.isReqCodeSuccess()) {
                                JSONObject row = (JSONObject) responseResult.getRow();
                                // A null result from getEntity replaces any earlier bean, so the
                                // four rows then ignore taps until a later request succeeds.
                                bindBean = BindInfoBean.getEntity(row);
                                if (bindBean != null) {
                                    showView();
                                } else {
                                    showShortToast("获取用户绑定信息失败！");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // RxJava calls either onError or onComplete, never both, so the spinner
                        // must be stopped here as well.
                        swipeRefreshLayout.setRefreshing(false);
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void initFaceDialog() {
        // Inflated with no parent because DialogCreator supplies the container.
        View dView = LayoutInflater.from(this).inflate(R.layout.dialog_photo_source, null);
        mChoosePhoto = DialogCreator.createNormalDialog(this, dView, DialogCreator.Position.BOTTOM);
        mFromGallery = (TextView) dView.findViewById(R.id.get_from_gallery);
        mFromCamera = (TextView) dView.findViewById(R.id.get_from_camera);
        //获取相册图片
        mFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPhotoFromGallery();
                mChoosePhoto.dismiss();
            }
        });
        //拍摄新照片
        mFromCamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getPhotoFromCamera();
                mChoosePhoto.dismiss();
            }
        });
    }

    private void showView() {
        if (bindBean != null) {
            setBindStatus(bindBean.isRealName(), idCardTv);
            setBindStatus(bindBean.isBindBankCard(), bankCardTv);
            setBindStatus(bindBean.isBindMobile(), mobileTv);
            setBindStatus(bindBean.isBindEmail(), emailTv);
        }

        if (StringUtil.isNotEmpty(faceimg)) {
            // Dropping the cached image for this URL first makes Picasso fetch it again, so an
            // avatar replaced at the same URL is shown.
            Picasso.with(this).invalidate(ProtocolConfig.getHeadImgUrl(faceimg, ProtocolConfig.TYPE_100));
            Picasso.with(this).load(ProtocolConfig.getHeadImgUrl(faceimg, ProtocolConfig.TYPE_100))
                    .placeholder(R.drawable.default_user)
                    .error(R.drawable.default_user)
                    .into(userImg);
        } else {
            userImg.setImageResource(R.drawable.default_user);
        }
    }

    private void setBindStatus(boolean isBind, TextView tv) {
        // Bound rows read "已绑定" in black; unbound rows read "未绑定" in grey.
        tv.setText(isBind ? "已绑定" : "未绑定");
        tv.setTextColor(ContextCompat.getColor(this, isBind ? R.color.black : R.color.tv_grey));
    }

    //从相册获取
    private void getPhotoFromGallery() {
        try {
            IntentUtil.pickPhotoFromGallery(BindDetailActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast("请在设置中打开系统存储和相机权限");
        }

    }

    //拍照
    private void getPhotoFromCamera() {
        // Named from the current time in milliseconds, so a clock reading of 1234 gives 1234.jpg.
        imageName = System.currentTimeMillis() + ".jpg";
        String imagePath;
        // onActivityResult repeats this storage check to rebuild the path, so both places must
        // choose the same cache directory for the file to be found.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imagePath = FileUtils.getExternalCacheDir(BindDetailActivity.this) + File.separator;
        } else {
            imagePath = FileUtils.getInternalCacheDir(BindDetailActivity.this) + File.separator;
        }
        try {
            IntentUtil.takePhoto(BindDetailActivity.this, imagePath, imageName, CAMERA_CODE);
        } catch (Exception e) {
            showShortToast("请在设置中打开系统存储和相机权限");
            e.printStackTrace();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onRestoreInstanceState so imageName survives recreation while the camera app
        // is in front.
        outState.putString("image_name", imageName);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageName = savedInstanceState.getString("image_name");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        // -1 is Activity.RESULT_OK; for request code 1 the data and its Uri are checked before
        // use, and any other code or a cancelled result leaves uri null.
        if (requestCode == 0 && resultCode == -1) {
            uri = data.getData();
        } else if (requestCode == 1 && resultCode == -1) {
            if (data != null && data.getData() != null) {
                uri = data.getData();
            }
        } else if (requestCode == CAMERA_CODE && resultCode == -1) {
            //跳转到剪切画面
            String imagePath;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                imagePath = FileUtils.getExternalCacheDir(BindDetailActivity.this) + File.separator + imageName;
            } else {
                imagePath = FileUtils.getInternalCacheDir(BindDetailActivity.this) + File.separator + imageName;
            }
            uri = Uri.fromFile(new File(imagePath));
        }

        if (uri != null) {
            Logger.d("url : " + uri.toString());
            // Without READ_EXTERNAL_STORAGE the picked image is dropped and only a long toast is
            // shown.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent2 = new Intent(this, ClipPictureActivity.class);
                intent2.setData(uri);
                startActivity(intent2);
            } else {
                showLongToast("请在设置-跟多应用-权限管理界面中打开存储权限，应用无法取得图片");
            }

        }
    }
}
