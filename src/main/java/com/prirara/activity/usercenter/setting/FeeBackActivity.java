/*
 * Feedback form where the user picks a category, writes text, attaches up to three images and
 * submits everything together, or contacts phone or online support. The chosen paths live in
 * chooseImgPathList. The grid adapter receives that list plus a trailing add-image tile while
 * fewer than three images are chosen. Both the image picker and DeleteImageActivity return a
 * replacement list through onActivityResult. Submitting compresses the images on an IO thread,
 * uploads them in one multipart request and reports the result on the main thread.
 */
package com.prirara.activity.usercenter.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.finder.ChatActivity;
import com.prirara.adapter.user.PostArticleImgAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.constant.Constants;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.util.CallServicePhoneConfirm;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.FlowableResponse;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.PackageUtils;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import top.zibin.luban.Luban;

public class FeeBackActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    /**
     * Marker path for the add-image tile, built in initParams and matched by equality to tell that
     * tile apart from real photos.
     */
    private String addImgPath;

    /**
     * onActivityResult uses these two request codes to tell a picker result from a delete-screen
     * result.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 1001;

    private static final int REQUEST_CODE_DELETE_IMAGE = 100;

    private ArrayList<String> chooseImgPathList;
    private PostArticleImgAdapter mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.feedbackEt)
    EditText feedbackEt;
    @BindView(R.id.submitBtn)
    Button feedBackConfirm;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_online)
    TextView tv_online;

    /**
     * Caps the number of attached images and decides whether the add tile is shown; for example, 2
     * chosen gives 3 tiles including the add tile, while 3 chosen gives 3 photos and no add tile.
     */
    private static final int LIMIT_IMG_NUM = 3;
    private int flag = 1; //1；bug 2：建议 3：功能

    /**
     * Held so that onDestroy can cancel the compress-and-upload chain.
     */
    private Subscription uploadSubscription;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used, so a cancelled picker leaves the list unchanged. Both
        // branches replace the whole list, because the picker starts from the current selection
        // and the delete screen returns the list minus one path.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CODE_CHOOSE_IMAGE) {
                chooseImgPathList = data.getStringArrayListExtra("select_result");
                for (String path : chooseImgPathList) {
                }
            } else if (requestCode == REQUEST_CODE_DELETE_IMAGE) {
                chooseImgPathList = data.getStringArrayListExtra("img_list");
                for (String path : chooseImgPathList) {
                }
            }
            mAdapter.refresh(getImgPathList(chooseImgPathList));
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initParams() {
        // Joins the string resource, the package name and a fixed drawable suffix into one path.
        addImgPath = getString(R.string.glide_plus_icon_string) + PackageUtils.getPackageName(this) + "/drawable/2131231756";
        chooseImgPathList = new ArrayList<>();
        mAdapter = new PostArticleImgAdapter();
        RecyclerViewUtils.initGridRecyclerView(this, recyclerView, mAdapter, null, 4);
        mAdapter.refresh(getImgPathList(chooseImgPathList));
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("意见反馈");
        topBarView.setLeftAndRightVisibility(true, false);
    }

    @Override
    protected void bindEvent() {
        // Positions index a freshly rebuilt copy of the list the adapter was given, and a position
        // past its end is ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<String> imgList = getImgPathList(chooseImgPathList);
            if (imgList == null || imgList.size() <= position) {
                return;
            }
            String path = imgList.get(position);
            if (StringUtil.isNotEmpty(path) && path.equals(addImgPath)) {
                AndPermission.with(this)
                        .requestCode(200)
                        .permission("android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.CAMERA")
                        .callback(permissionListener).start();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("path", path);
                // The delete screen receives only real paths without the add tile, so the add tile
                // itself can never be deleted.
                bundle.putStringArrayList("img_list", chooseImgPathList);
                startActForResult(DeleteImageActivity.class, bundle, REQUEST_CODE_DELETE_IMAGE);
            }
        });

        // Maps the checked button to flag 1, 2 or 3, and any other id falls back to 1.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_bug:
                    flag = 1;
                    break;
                case R.id.radio_suggest:
                    flag = 2;
                    break;
                case R.id.radio_function:
                    flag = 3;
                    break;
                default:
                    flag = 1;
                    break;
            }

        });

    }

    @OnClick({R.id.submitBtn,R.id.tv_phone,R.id.tv_online})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.submitBtn:
                // The text is not trimmed, so input made only of spaces passes the empty check and
                // is sent.
                String feedBack = feedbackEt.getText().toString();
                if (StringUtil.isEmpty(feedBack)) {
                    showXCDialog("建议内容不能为空");
                } else {
                    //提交建议
                    httpPutFeedBack(feedBack);
                }
                break;
            case R.id.tv_phone://电话客服
                CallServicePhoneConfirm.phoneKefu(this);
                break;
            case R.id.tv_online://在线客服
                Bundle bundle = new Bundle();
                bundle.putString("title", "在线客服");
                bundle.putString("url", "https://vs.rainbowred.com/visitor/mobile/chat.html?companyId=483");
                startAct(ChatActivity.class, bundle);
                break;
        }
    }

    /**
     * Opens the picker with the current list preselected, so its result is the complete new
     * selection rather than only additions, capped at LIMIT_IMG_NUM.
     */
    @Override
    protected void getPermission() {
        //选择图片
        MultiImageSelector.create()
                .showCamera(true) // 是否显示相机
                .count(LIMIT_IMG_NUM) // 最大选择图片数量
                .multi() // 多选模式
                .origin(chooseImgPathList) // 已选择的图片
                .start(this, REQUEST_CODE_CHOOSE_IMAGE);
    }

    @Override
    protected void loadData() {
        radioGroup.check(R.id.radio_bug);
    }


    /**
     * 整合图片数据
     *
     * @param list
     * @return 图片数据  list
     */
    private ArrayList<String> getImgPathList(List<String> list) {
        // Returns a new list and leaves the caller's list unchanged. addImgPath is appended only
        // while fewer than LIMIT_IMG_NUM real paths exist, so sizes 0 to 2 gain one entry and size
        // 3 gains none.
        ArrayList<String> imgPaths = new ArrayList<>();
        imgPaths.addAll(list);
        if (list != null && list.size() < LIMIT_IMG_NUM) {
            imgPaths.add(addImgPath);
        }
        return imgPaths;
    }

    private void httpPutFeedBack(String feedBackContent) {
        showLoading("数据提交中...");

        // The category, app version, platform and feedback text are placed in the URL, and only
        // the images travel in the multipart body.
        String requestUrl = ProtocolConfig.getFeedBackUrl(String.valueOf(flag), Constants.VERSION, "Android", feedBackContent);
        // The list is captured when the user submits. Luban's blocking get() then compresses every
        // path on the IO scheduler and passes the resulting files on.
        Flowable.just(chooseImgPathList)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(this)
                        .load(list)
                        .get())
                .flatMap((Function<List<File>, Publisher<Response<String>>>) pictureFiles -> {
                    for (File file : pictureFiles) {
                    }
                    Publisher<Response<String>> observable;
                    try {
                        // Every file is sent under the repeated form key "file", with the session
                        // token as the cookie, and the tag lets onDestroy cancel the request
                        // through OkGo. An exception thrown while building the request becomes an
                        // error Flowable, so it reaches onError instead of breaking the chain.
                        observable = OkGo.<String>post(requestUrl)
                                .tag(this)
                                .headers("Cookie", appSp.getAppToken())
                                .addFileParams("file", pictureFiles)
                                .converter(new StringConvert())
                                .adapt(new FlowableResponse<String>());
                    } catch (Exception e) {
                        observable = Flowable.error(e);
                    }
                    return observable;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        uploadSubscription = s;
                        // Asks for every item at once and keeps the handle so that the chain can
                        // be cancelled later.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Response<String> responseResult) {
                        // The dialog closes on the first emission whatever the HTTP status. A
                        // server-approved code opens a dialog whose OK button closes the screen,
                        // while a refused code shows the server's text.
                        dismissLoading();
                        if (responseResult.isSuccessful()) {
                            ResponseResult result = new ResponseResult(responseResult.body());
                            if (result.isReqCodeSuccess()) {
                                showXDialog("提交成功");
                                addOKButtonOnClickListener(() -> finish());
                            } else {
                                showShortToast(result.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Receives compression failures as well as network ones, because both run
                        // inside this chain.
                        dismissLoading();
                        showShortToast("发生异常，提交失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog, cancels OkGo requests tagged with this activity and cancels the Rx
        // chain, so later results are not delivered to the destroyed screen.
        super.onDestroy();
        dismissLoading();
        OkGo.getInstance().cancelTag(this);
        if (uploadSubscription != null) {
            uploadSubscription.cancel();
        }
    }


}
