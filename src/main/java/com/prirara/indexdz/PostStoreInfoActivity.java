/*
 * Shows a store profile form and submits it. Eight text fields are prefilled from the shop bean
 * stored in UserSharePreference, and five one-picture groups each keep a path list behind their
 * own grid adapter. Tapping a group's add tile requests storage and camera permissions and then
 * opens the multi-image selector; tapping a chosen picture opens DeleteImageActivity, and
 * onActivityResult writes either result back into that group's list and adapter. The commit button
 * checks the fields in a fixed order, starts one compress-and-upload stream for each group that
 * has a picture, then posts the form fields. Only a response code of "0" to the form post moves on
 * to DaishenheActivity and closes this screen.
 */
package com.prirara.indexdz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.usercenter.setting.DeleteImageActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.prirara.util.CheckUtil;
import com.prirara.util.MyToast;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.FlowableResponse;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;
import com.studio.jframework.utils.PackageUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONObject;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import top.zibin.luban.Luban;

/** 彩店资料
 */
public class PostStoreInfoActivity extends BaseLActivity {
    /**
     * Five grids, one per picture group; recyclerviewN goes with adapterN, chooseMdImgPathListN,
     * addMdImgPathN, LIMIT_IMG_NUMN and the request codes for group N, all wired in initView and
     * bindEvent.
     */
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    @BindView(R.id.recyclerview3)
    RecyclerView recyclerview3;
    @BindView(R.id.recyclerview4)
    RecyclerView recyclerview4;
    @BindView(R.id.recyclerview5)
    RecyclerView recyclerview5;
    /**
     * Text inputs prefilled in initView from the stored bean; the commit check and
     * httpPostUserInfo read them again, trimmed.
     */
    @BindView(R.id.et_phonenum)
    EditText etPhonenum;
    @BindView(R.id.et_alipay)
    EditText etAlipay;
    @BindView(R.id.et_wechat)
    EditText etWechat;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_daixiao)
    EditText etDaixiao;
    @BindView(R.id.et_netpoint)
    EditText etNetPoint;
    /**
     * Declared as a TextView rather than an EditText, yet it is prefilled, checked for emptiness
     * and sent as the newValue parameter like the editable fields.
     */
    @BindView(R.id.et_address)
    TextView etAddress;
    /**
     * Commit button; initView relabels it and gives it a grey background when the stored state is
     * "1", and bindEvent attaches the validate-and-submit handler.
     */
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_shequ)
    EditText etShequ;
    /**
     * Created in initView; every prefill reads its shop bean, and httpPostUserInfo takes message,
     * realName and idCardNo from the same bean.
     */
    private UserSharePreference         userSp;
    /**
     * Review state; the "0" default is replaced in initView by the stored bean's value before it
     * is compared with "1".
     */
    private String istate = "0";
    /**
     * Label and image pairs for pictures already stored on the server; initView fills a pair only
     * when the matching bean value is non-empty.
     */
    @BindView(R.id.tv_pic1)
    TextView tvPic1;
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.tv_pic2)
    TextView tvPic2;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.tv_pic3)
    TextView tvPic3;
    @BindView(R.id.iv_pic3)
    ImageView ivPic3;
    @BindView(R.id.tv_pic4)
    TextView tvPic4;
    @BindView(R.id.iv_pic4)
    ImageView ivPic4;
    @BindView(R.id.tv_pic5)
    TextView tvPic5;
    @BindView(R.id.iv_pic5)
    ImageView ivPic5;
    /**
     * Title bar; initView shows only its left button and sets the title text.
     */
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_poststoreinfo;
    }

    @Override
    protected void initImmersionBar() {
        // Dark status-bar icons on a white bar, so the icons stay visible against the light
        // background.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    /**
     * Routes results from the selector (CHOOSE codes, extra "select_result") and from
     * DeleteImageActivity (DELETE codes, extra "img_list") to one picture group. The group
     * replaces its path list with the returned list and rebuilds its adapter from that list plus
     * the add placeholder when there is room. A result other than RESULT_OK, such as a cancel,
     * leaves every list unchanged.
     */
    @Override
    protected void onActivityResult( int requestCode, int resultCode,
             Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs both codes so the routing below can be followed.
        Logger.d("postjm_requestCode : " + requestCode + " resultCode : "
                + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            // The five if/else pairs are independent checks, but the codes 301 to 310 are all
            // distinct, so at most one branch runs for any result.
            if (requestCode == REQUEST_CODE_CHOOSE_MD_IMAGE1) {
                List<String> imgList1 = data.getStringArrayListExtra("select_result");
                // The field is reassigned rather than refilled, so later clicks, the selector's
                // preselection and the upload all read the returned list. Example: picking one
                // photo gives [path], and the grid then shows only that photo because the group is
                // at its limit of 1.
                chooseMdImgPathList1 = (ArrayList<String>) imgList1;
                adapter1.setNewData(getDaixiaoImgPathList(chooseMdImgPathList1));
            } else if (requestCode == REQUEST_CODE_DELETE_MD_IMAGE1) {
                // The delete screen's list replaces the group's list; if it comes back empty,
                // getDaixiaoImgPathList adds the placeholder back and the add tile reappears.
                List<String> imgList1 = data.getStringArrayListExtra("img_list");
                chooseMdImgPathList1 = (ArrayList<String>) imgList1;
                adapter1.setNewData(getDaixiaoImgPathList(chooseMdImgPathList1));
            }

            if (requestCode == REQUEST_CODE_CHOOSE_MD_IMAGE2) {
                List<String> imgList2 = data.getStringArrayListExtra("select_result");
                chooseMdImgPathList2 = (ArrayList<String>) imgList2;
                adapter2.setNewData(getCaidianImgPathList(chooseMdImgPathList2));
            } else if (requestCode == REQUEST_CODE_DELETE_MD_IMAGE2) {
                List<String> imgList2 = data.getStringArrayListExtra("img_list");
                chooseMdImgPathList2 = (ArrayList<String>) imgList2;
                adapter2.setNewData(getCaidianImgPathList(chooseMdImgPathList2));
            }

            if (requestCode == REQUEST_CODE_CHOOSE_MD_IMAGE3) {
                List<String> imgList3 = data.getStringArrayListExtra("select_result");
                chooseMdImgPathList3 = (ArrayList<String>) imgList3;
                adapter3.setNewData(getDianzhuImgPathList(chooseMdImgPathList3));
            } else if (requestCode == REQUEST_CODE_DELETE_MD_IMAGE3) {
                List<String> imgList3 = data.getStringArrayListExtra("img_list");
                chooseMdImgPathList3 = (ArrayList<String>) imgList3;
                adapter3.setNewData(getDianzhuImgPathList(chooseMdImgPathList3));
            }

            if (requestCode == REQUEST_CODE_CHOOSE_MD_IMAGE4) {
                List<String> imgList4 = data.getStringArrayListExtra("select_result");
                chooseMdImgPathList4 = (ArrayList<String>) imgList4;
                adapter4.setNewData(getIDcardImgPathList(chooseMdImgPathList4));
            } else if (requestCode == REQUEST_CODE_DELETE_MD_IMAGE4) {
                List<String> imgList4 = data.getStringArrayListExtra("img_list");
                chooseMdImgPathList4 = (ArrayList<String>) imgList4;
                adapter4.setNewData(getIDcardImgPathList(chooseMdImgPathList4));
            }

            if (requestCode == REQUEST_CODE_CHOOSE_MD_IMAGE5) {
                List<String> imgList5 = data.getStringArrayListExtra("select_result");
                chooseMdImgPathList5 = (ArrayList<String>) imgList5;
                adapter5.setNewData(getMenTouImgPathList(chooseMdImgPathList5));
            } else if (requestCode == REQUEST_CODE_DELETE_MD_IMAGE5) {
                List<String> imgList5 = data.getStringArrayListExtra("img_list");
                chooseMdImgPathList5 = (ArrayList<String>) imgList5;
                adapter5.setNewData(getMenTouImgPathList(chooseMdImgPathList5));
            }
        }
    }

    /**
     * Builds the screen from stored data: the review state, the title bar, five grids that each
     * start with only an add tile, the text fields, and the pictures already submitted.
     * bindEvent's listeners use the adapters and placeholder paths created here.
     */
    @Override
    protected void initView() {
        super.initView();
        userSp = new UserSharePreference(this);
        // getDzBean is called again for every field below; only the value "1" changes the commit
        // button.
        istate = userSp.getDzBean().getIstate();
        // An approved state changes only the button's text ("审核通过", approved) and its background;
        // the click handler from bindEvent is attached in the same way in either state.
        if("1".equals(istate)){
            tvCommit.setText("审核通过");
            tvCommit.setBackground(ContextCompat.getDrawable(this,R.drawable.circle_grey));
        }
        topBarView.setLeftAndRightVisibility(true,false);
        topBarView.setTitleContent("彩店资料");

        // "add image" placeholder shown while no picture is chosen
        addMdImgPath1 = getString(R.string.glide_plus_icon_string) +
                PackageUtils.getPackageName(this) + "/drawable/2131231619";
        // The placeholder path is compared with equals in bindEvent to recognise the add tile, so
        // no real picked path may equal it.
        chooseMdImgPathList1 = new ArrayList<String>();
        // The adapter is built on this empty list, but every later update goes through setNewData
        // with a fresh list from the getter, which includes the placeholder.
        adapter1 = new PostNewAdapter(chooseMdImgPathList1);
        RecyclerViewUtils.initGridRecyclerView(this,recyclerview1,adapter1,null,2);
        // With an empty list the getter returns [placeholder], so the grid opens with a single add
        // tile.
        adapter1.setNewData(getDaixiaoImgPathList(chooseMdImgPathList1));

        // Groups 2 to 5 repeat group 1's setup, each with its own placeholder field, list, adapter
        // and getter.
        addMdImgPath2 = getString(R.string.glide_plus_icon_string) +
                PackageUtils.getPackageName(this) + "/drawable/2131231619";
        chooseMdImgPathList2 = new ArrayList<String>();
        adapter2 = new PostNewAdapter(chooseMdImgPathList2);
        RecyclerViewUtils.initGridRecyclerView(this,recyclerview2,adapter2,null,2);
        adapter2.setNewData(getCaidianImgPathList(chooseMdImgPathList2));

        addMdImgPath3 = getString(R.string.glide_plus_icon_string) +
                PackageUtils.getPackageName(this) + "/drawable/2131231619";
        chooseMdImgPathList3 = new ArrayList<String>();
        adapter3 = new PostNewAdapter(chooseMdImgPathList3);
        RecyclerViewUtils.initGridRecyclerView(this,recyclerview3,adapter3,null,2);
        adapter3.setNewData(getDianzhuImgPathList(chooseMdImgPathList3));

        addMdImgPath4 = getString(R.string.glide_plus_icon_string) +
                PackageUtils.getPackageName(this) + "/drawable/2131231619";
        chooseMdImgPathList4 = new ArrayList<String>();
        adapter4 = new PostNewAdapter(chooseMdImgPathList4);
        RecyclerViewUtils.initGridRecyclerView(this,recyclerview4,adapter4,null,2);
        adapter4.setNewData(getIDcardImgPathList(chooseMdImgPathList4));

        addMdImgPath5 = getString(R.string.glide_plus_icon_string) +
                PackageUtils.getPackageName(this) + "/drawable/2131231619";
        chooseMdImgPathList5 = new ArrayList<String>();
        adapter5 = new PostNewAdapter(chooseMdImgPathList5);
        RecyclerViewUtils.initGridRecyclerView(this,recyclerview5,adapter5,null,2);
        adapter5.setNewData(getMenTouImgPathList(chooseMdImgPathList5));

        // Each input takes its saved value. etDaixiao, etNetPoint and etShequ hold the bean's
        // proxy number, site number and store name, which httpPostUserInfo sends back as bankCode,
        // sid and pid.
        etAlipay.setText(userSp.getDzBean().getCalipayno());
        etAddress.setText(userSp.getDzBean().getCstoreaddr());
        etDaixiao.setText(userSp.getDzBean().getCproxyno());
        etEmail.setText(userSp.getDzBean().getCemail());
        etNetPoint.setText(userSp.getDzBean().getCsiteno());
        etPhonenum.setText(userSp.getDzBean().getCmobile());
        etWechat.setText(userSp.getDzBean().getCweixin());
        etShequ.setText(userSp.getDzBean().getCstorename());
        // A non-empty stored value is appended to ProtocolConfig.WEB_ROOT and loaded with Picasso,
        // and the label is set to "已提交" (submitted); an empty value leaves the pair as laid out.
        // The code pairs getCproxyimg with ivPic5, getCstoreimgs with ivPic3, getCstorein with
        // ivPic4, getCcardimg with ivPic2 and getCproxycard with ivPic1.
        if(StringUtil.isNotEmpty(userSp.getDzBean().getCproxyimg())){
            Picasso.with(this).load(ProtocolConfig.WEB_ROOT+userSp.getDzBean().getCproxyimg()).into(ivPic5);
            tvPic5.setText("已提交");
        }
        if(StringUtil.isNotEmpty(userSp.getDzBean().getCstoreimgs())){
            Picasso.with(this).load(ProtocolConfig.WEB_ROOT+userSp.getDzBean().getCstoreimgs()).into(ivPic3);
            tvPic3.setText("已提交");
        }
        if(StringUtil.isNotEmpty(userSp.getDzBean().getCstorein())){
            Picasso.with(this).load(ProtocolConfig.WEB_ROOT+userSp.getDzBean().getCstorein()).into(ivPic4);
            tvPic4.setText("已提交");
        }
        if(StringUtil.isNotEmpty(userSp.getDzBean().getCcardimg())){
            Picasso.with(this).load(ProtocolConfig.WEB_ROOT+userSp.getDzBean().getCcardimg()).into(ivPic2);
            tvPic2.setText("已提交");
        }
        if(StringUtil.isNotEmpty(userSp.getDzBean().getCproxycard())){
            Picasso.with(this).load(ProtocolConfig.WEB_ROOT+userSp.getDzBean().getCproxycard()).into(ivPic1);
            tvPic1.setText("已提交");
        }
    }

    /**
     * Wires each grid's item clicks and the commit button. A click on the add tile requests
     * read/write storage and camera permissions with that group's permission code (100 to 500),
     * and imglistener maps the code back to the group. A click on a picture opens
     * DeleteImageActivity with that group's delete request code.
     */
    @Override
    protected void bindEvent() {
        super.bindEvent();
        adapter1.setOnItemClickListener(((adapter, view, position) -> {
            // Rebuilds the display list with the same getter that fed the adapter, so position
            // indexes exactly the entries shown, including the trailing placeholder.
            List<String> imgPathList = getDaixiaoImgPathList(chooseMdImgPathList1);
            // Ignores a position beyond the rebuilt list instead of letting get() throw.
            if (imgPathList == null || imgPathList.size() <= position)
                return;

            String imgPath = imgPathList.get(position);
            // Only the placeholder starts the permission request; any other non-empty path counts
            // as a chosen picture. Example: with no picture the list is [placeholder], position 0
            // matches, and permission code 100 is requested.
            if (StringUtil.isNotEmpty(imgPath) && imgPath.equals(addMdImgPath1)) {
                AndPermission.with(this)
                        .requestCode(100)
                        .permission("android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                        .callback(imglistener)
                        .start();
            } else {
                // DeleteImageActivity receives the tapped path and the whole group list; its
                // answer returns through onActivityResult under REQUEST_CODE_DELETE_MD_IMAGE1.
                Bundle bundle = new Bundle();
                bundle.putString("path", imgPath);
                bundle.putStringArrayList("img_list", chooseMdImgPathList1);
                startActForResult(DeleteImageActivity.class, bundle, REQUEST_CODE_DELETE_MD_IMAGE1);
            }
        }));

        // Groups 2 to 5 follow group 1's pattern with permission codes 200, 300, 400 and 500 and
        // their own getter, placeholder, list and delete code.
        adapter2.setOnItemClickListener(((adapter, view, position) -> {
            List<String> imgPathList = getCaidianImgPathList(chooseMdImgPathList2);
            if (imgPathList == null || imgPathList.size() <= position)
                return;

            String imgPath = imgPathList.get(position);
            if (StringUtil.isNotEmpty(imgPath) && imgPath.equals(addMdImgPath2)) {
                AndPermission.with(this)
                        .requestCode(200)
                        .permission("android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                        .callback(imglistener)
                        .start();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("path", imgPath);
                bundle.putStringArrayList("img_list", chooseMdImgPathList2);
                startActForResult(DeleteImageActivity.class, bundle, REQUEST_CODE_DELETE_MD_IMAGE2);
            }
        }));

        adapter3.setOnItemClickListener(((adapter, view, position) -> {
            List<String> imgPathList = getDianzhuImgPathList(chooseMdImgPathList3);
            if (imgPathList == null || imgPathList.size() <= position)
                return;

            String imgPath = imgPathList.get(position);
            if (StringUtil.isNotEmpty(imgPath) && imgPath.equals(addMdImgPath3)) {
                AndPermission.with(this)
                        .requestCode(300)
                        .permission("android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                        .callback(imglistener)
                        .start();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("path", imgPath);
                bundle.putStringArrayList("img_list", chooseMdImgPathList3);
                startActForResult(DeleteImageActivity.class, bundle, REQUEST_CODE_DELETE_MD_IMAGE3);
            }
        }));

        adapter4.setOnItemClickListener(((adapter, view, position) -> {
            List<String> imgPathList = getIDcardImgPathList(chooseMdImgPathList4);
            if (imgPathList == null || imgPathList.size() <= position)
                return;

            String imgPath = imgPathList.get(position);
            if (StringUtil.isNotEmpty(imgPath) && imgPath.equals(addMdImgPath4)) {
                AndPermission.with(this)
                        .requestCode(400)
                        .permission("android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                        .callback(imglistener)
                        .start();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("path", imgPath);
                bundle.putStringArrayList("img_list", chooseMdImgPathList4);
                startActForResult(DeleteImageActivity.class, bundle, REQUEST_CODE_DELETE_MD_IMAGE4);
            }
        }));

        adapter5.setOnItemClickListener(((adapter, view, position) -> {
            List<String> imgPathList = getMenTouImgPathList(chooseMdImgPathList5);
            if (imgPathList == null || imgPathList.size() <= position)
                return;

            String imgPath = imgPathList.get(position);
            if (StringUtil.isNotEmpty(imgPath) && imgPath.equals(addMdImgPath5)) {
                AndPermission.with(this)
                        .requestCode(500)
                        .permission("android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                        .callback(imglistener)
                        .start();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("path", imgPath);
                bundle.putStringArrayList("img_list", chooseMdImgPathList5);
                startActForResult(DeleteImageActivity.class, bundle, REQUEST_CODE_DELETE_MD_IMAGE5);
            }
        }));

        // Checks the fields in a fixed order and stops at the first failure with a toast: phone
        // format through CheckUtil, then non-empty site number, address, wechat, alipay, email,
        // proxy number and community name. Apart from the phone, each field is checked only for
        // emptiness after trimming.
        tvCommit.setOnClickListener(view -> {
            if (CheckUtil.checkPhoneNumber(etPhonenum.getText().toString().trim())==false){
                showShortToast("请输入正确的手机号！");
                return;
            }
            if (StringUtil.isEmpty(etNetPoint.getText().toString().trim())){
                showShortToast("请输入网点号");
                return;
            }
            if (StringUtil.isEmpty(etAddress.getText().toString().trim())){
                showShortToast("请输入门店地址");
                return;
            }
            if (StringUtil.isEmpty(etWechat.getText().toString().trim())){
                showShortToast("请输入微信号");
                return;
            }
            if (StringUtil.isEmpty(etAlipay.getText().toString().trim())){
                showShortToast("请输入支付宝账号");
                return;
            }
            if (StringUtil.isEmpty(etEmail.getText().toString().trim())){
                showShortToast("请输入邮箱地址");
                return;
            }
            if (StringUtil.isEmpty(etDaixiao.getText().toString().trim())){
                showShortToast("请输入代销证编号");
                return;
            }
            if (StringUtil.isEmpty(etShequ.getText().toString().trim())){
                showShortToast("请输入社区名称");
                return;
            }
            // Each group with a picked path starts its own asynchronous upload; a group with
            // nothing picked sends nothing, so pictures shown from the server are not sent again.
            if (chooseMdImgPathList1.size() > 0) {
                httpPostPic1();
            }
            if (chooseMdImgPathList2.size() > 0) {
                httpPostPic2();
            }
            if (chooseMdImgPathList3.size() > 0) {
                httpPostPic3();
            }
            if (chooseMdImgPathList4.size() > 0) {
                httpPostPic4();
            }
            if (chooseMdImgPathList5.size() > 0) {
                httpPostPic5();
            }
            // The form post starts right after the uploads are launched and does not wait for
            // them; its own response alone decides whether the screen closes, while a failed
            // upload only shows a toast.
            httpPostUserInfo();
        });

    }

    /**
     * Activity request codes: odd values return from the selector for a group and even values from
     * the delete screen, and onActivityResult routes by them. They are separate from the
     * permission codes 100 to 500.
     */
    private final static int REQUEST_CODE_CHOOSE_MD_IMAGE1 = 301;     // 选择图片1
    private final static int REQUEST_CODE_DELETE_MD_IMAGE1 = 302;     // 删除图片1
    private final static int REQUEST_CODE_CHOOSE_MD_IMAGE2 = 303;     // 选择图片2
    private final static int REQUEST_CODE_DELETE_MD_IMAGE2 = 304;     // 删除图片2
    private final static int REQUEST_CODE_CHOOSE_MD_IMAGE3 = 305;     // 选择图片3
    private final static int REQUEST_CODE_DELETE_MD_IMAGE3 = 306;     // 删除图片3
    private final static int REQUEST_CODE_CHOOSE_MD_IMAGE4 = 307;     // 选择图片4
    private final static int REQUEST_CODE_DELETE_MD_IMAGE4 = 308;     // 删除图片4
    private final static int REQUEST_CODE_CHOOSE_MD_IMAGE5 = 309;     // 选择图片5
    private final static int REQUEST_CODE_DELETE_MD_IMAGE5 = 310;     // 删除图片5

    /**
     * Adapter N shows chooseMdImgPathListN, followed by the addMdImgPathN tile while the group is
     * below LIMIT_IMG_NUMN.
     */
    private PostNewAdapter adapter1, adapter2, adapter3, adapter4, adapter5;
    /**
     * Set in initView, compared with equals in the click handlers, and appended only to the copies
     * built by the getters.
     */
    private String addMdImgPath1,addMdImgPath2,addMdImgPath3,addMdImgPath4,addMdImgPath5;         // 添加地址
    /**
     * Holds only real picked paths and never the placeholder; these lists are what the selector
     * preselects and what the uploads send.
     */
    private ArrayList<String> chooseMdImgPathList1 = new ArrayList<>();   // 选择的图片路径列表
    private ArrayList<String> chooseMdImgPathList2 = new ArrayList<>();   // 选择的图片路径列表
    private ArrayList<String> chooseMdImgPathList3 = new ArrayList<>();   // 选择的图片路径列表
    private ArrayList<String> chooseMdImgPathList4 = new ArrayList<>();   // 选择的图片路径列表
    private ArrayList<String> chooseMdImgPathList5 = new ArrayList<>();   // 选择的图片路径列表

    /**
     * Each group takes at most one picture. The value caps the selector's count and decides when
     * the placeholder is appended: a size below 1 means the group is empty.
     */
    private static final int LIMIT_IMG_NUM1 = 1;
    private static final int LIMIT_IMG_NUM2 = 1;
    private static final int LIMIT_IMG_NUM3 = 1;
    private static final int LIMIT_IMG_NUM4 = 1;
    private static final int LIMIT_IMG_NUM5 = 1;


    /**
     * Receives the AndPermission result for the codes 100 to 500 set in bindEvent and opens the
     * selector for the matching group; any other code does nothing.
     */
    private PermissionListener imglistener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (requestCode == 100) {
                selectMd(1);
            } else if (requestCode == 200) {
                selectMd(2);
            } else if (requestCode == 300) {
                selectMd(3);
            } else if (requestCode == 400) {
                selectMd(4);
            } else if (requestCode == 500) {
                selectMd(5);
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            Logger.d("权限申请失败");
            // On denial, shows the library's default dialog that leads to the system settings
            // page; no selector is opened.
            AndPermission.defaultSettingDialog(context).setTitle("权限申请失败")
                    .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                    .setPositiveButton("好，去设置").show();
        }
    };

    /**
     * Opens the multi-image selector for group 1 to 5 with a camera entry and multi-select mode
     * capped at that group's limit, with the group's current list preselected. The result returns
     * under the group's CHOOSE request code. The argument is a group number, not an Android
     * request code; any other value opens nothing.
     */
    private void selectMd(int requestCode) {
        if (requestCode == 1) {
            MultiImageSelector.create().showCamera(true).count(LIMIT_IMG_NUM1).multi().origin(chooseMdImgPathList1).start(this, REQUEST_CODE_CHOOSE_MD_IMAGE1);
        } else if (requestCode == 2) {
            MultiImageSelector.create().showCamera(true).count(LIMIT_IMG_NUM2).multi().origin(chooseMdImgPathList2).start(this, REQUEST_CODE_CHOOSE_MD_IMAGE2);
        } else if (requestCode == 3) {
            MultiImageSelector.create().showCamera(true).count(LIMIT_IMG_NUM3).multi().origin(chooseMdImgPathList3).start(this, REQUEST_CODE_CHOOSE_MD_IMAGE3);
        } else if (requestCode == 4) {
            MultiImageSelector.create().showCamera(true).count(LIMIT_IMG_NUM4).multi().origin(chooseMdImgPathList4).start(this, REQUEST_CODE_CHOOSE_MD_IMAGE4);
        } else if (requestCode == 5) {
            MultiImageSelector.create().showCamera(true).count(LIMIT_IMG_NUM5).multi().origin(chooseMdImgPathList5).start(this, REQUEST_CODE_CHOOSE_MD_IMAGE5);
        }
    }

    /**
     * Builds the list the grid shows: a copy of the picked paths, with the placeholder appended
     * when fewer than LIMIT_IMG_NUM1 are picked. Example: [] becomes [placeholder] and [a.jpg]
     * stays [a.jpg]. Because it copies, the placeholder never enters chooseMdImgPathList1.
     */
    private ArrayList<String> getDaixiaoImgPathList(List<String> mdImgList) {
        ArrayList<String> imgPathList = new ArrayList<String>();
        imgPathList.addAll(mdImgList);
        if (mdImgList != null && mdImgList.size() < LIMIT_IMG_NUM1)
            imgPathList.add(addMdImgPath1);
        return imgPathList;
    }

    /**
     * Same as getDaixiaoImgPathList, using group 2's limit and placeholder.
     */
    private ArrayList<String> getCaidianImgPathList(List<String> mdImgList) {
        ArrayList<String> imgPathList = new ArrayList<String>();
        imgPathList.addAll(mdImgList);
        if (mdImgList != null && mdImgList.size() < LIMIT_IMG_NUM2)
            imgPathList.add(addMdImgPath2);
        return imgPathList;
    }

    /**
     * Same as getDaixiaoImgPathList, using group 3's limit and placeholder.
     */
    private ArrayList<String> getDianzhuImgPathList(List<String> mdImgList) {
        ArrayList<String> imgPathList = new ArrayList<String>();
        imgPathList.addAll(mdImgList);
        if (mdImgList != null && mdImgList.size() < LIMIT_IMG_NUM3)
            imgPathList.add(addMdImgPath3);
        return imgPathList;
    }

    /**
     * Same as getDaixiaoImgPathList, using group 4's limit and placeholder.
     */
    private ArrayList<String> getIDcardImgPathList(List<String> mdImgList) {
        ArrayList<String> imgPathList = new ArrayList<String>();
        imgPathList.addAll(mdImgList);
        if (mdImgList != null && mdImgList.size() < LIMIT_IMG_NUM4)
            imgPathList.add(addMdImgPath4);
        return imgPathList;
    }

    /**
     * Same as getDaixiaoImgPathList, using group 5's limit and placeholder.
     */
    private ArrayList<String> getMenTouImgPathList(List<String> mdImgList) {
        ArrayList<String> imgPathList = new ArrayList<String>();
        imgPathList.addAll(mdImgList);
        if (mdImgList != null && mdImgList.size() < LIMIT_IMG_NUM5)
            imgPathList.add(addMdImgPath5);
        return imgPathList;
    }

    /**
     * Uploads group 1's pictures. Flowable.just emits the path list, and
     * observeOn(Schedulers.io()) moves the steps after it onto an IO thread. Luban compresses the
     * files there, and flatMap turns them into one OkGo multipart POST to
     * ProtocolConfig.postDaixiao(), with the files under "uploadinput" and the app token as the
     * Cookie header. Results come back on the main thread, and a compression or network error
     * reaches onError, which shows a toast.
     */
    private void httpPostPic1() {
        String requestUrl = ProtocolConfig.postDaixiao();
        Flowable.just(chooseMdImgPathList1)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        // get() blocks until compression finishes, which is why it runs after the
                        // switch to the IO thread and not on the main thread.
                        return Luban.with(PostStoreInfoActivity.this).load(list).get();
                    }
                }).flatMap((Function<List<File>, Publisher<Response<String>>>)
                        files -> {
                            // Logs each compressed file's path and name before it is sent.
                            for (File file : files) {
                                Logger.e("filePath --> " + file.getAbsolutePath());
                                Logger.e("fileName --> " + file.getName());
                            }
                            // An exception while building the request becomes an error Flowable,
                            // so it reaches onError like a network failure.
                            try {
                                // The request carries this activity as its OkGo tag, so it can be
                                // cancelled by that tag; the response body is converted to a
                                // String.
                                return OkGo.<String>post(requestUrl)
                                        .tag(PostStoreInfoActivity.this)
                                        .headers("Cookie", appSp.getAppToken())
                                        .addFileParams("uploadinput", files)
                                        .converter(new StringConvert())
                                        .adapt(new FlowableResponse<String>());
                            } catch (Exception e) {
                                return Flowable.error(e);
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests without limit; the request Flowable delivers its response as it
                        // arrives.
                        s.request(Long.MAX_VALUE);
                    }

                    // onNext leaves the response unread; only onError gives the user feedback.
                    @Override
                    public void onNext(Response<String> response) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Any failure in compression or upload ends here with a toast; the form
                        // stays as it was.
                        MyToast.show(PostStoreInfoActivity.this, "提交代销证失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same pipeline as httpPostPic1 for group 2's list, posted to ProtocolConfig.postIdcardImg(),
     * with its own failure toast.
     */
    private void httpPostPic2() {
        String requestUrl = ProtocolConfig.postIdcardImg();
        Flowable.just(chooseMdImgPathList2)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        return Luban.with(PostStoreInfoActivity.this).load(list).get();
                    }
                }).flatMap((Function<List<File>, Publisher<Response<String>>>)
                        files -> {
                            for (File file : files) {
                                Logger.e("filePath --> " + file.getAbsolutePath());
                                Logger.e("fileName --> " + file.getName());
                            }
                            try {
                                return OkGo.<String>post(requestUrl)
                                        .tag(PostStoreInfoActivity.this)
                                        .headers("Cookie", appSp.getAppToken())
                                        .addFileParams("uploadinput", files)
                                        .converter(new StringConvert())
                                        .adapt(new FlowableResponse<String>());
                            } catch (Exception e) {
                                return Flowable.error(e);
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Response<String> response) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        MyToast.show(PostStoreInfoActivity.this, "提交门店照片失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same pipeline as httpPostPic1 for group 3's list, posted to ProtocolConfig.postMenTouImg(),
     * with its own failure toast.
     */
    private void httpPostPic3() {
        String requestUrl = ProtocolConfig.postMenTouImg();
        Flowable.just(chooseMdImgPathList3)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        return Luban.with(PostStoreInfoActivity.this).load(list).get();
                    }
                }).flatMap((Function<List<File>, Publisher<Response<String>>>)
                        files -> {
                            for (File file : files) {
                                Logger.e("filePath --> " + file.getAbsolutePath());
                                Logger.e("fileName --> " + file.getName());
                            }
                            try {
                                return OkGo.<String>post(requestUrl)
                                        .tag(PostStoreInfoActivity.this)
                                        .headers("Cookie", appSp.getAppToken())
                                        .addFileParams("uploadinput", files)
                                        .converter(new StringConvert())
                                        .adapt(new FlowableResponse<String>());
                            } catch (Exception e) {
                                return Flowable.error(e);
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Response<String> response) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        MyToast.show(PostStoreInfoActivity.this, "提交代销证合照失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same pipeline as httpPostPic1 for group 4's list, posted to ProtocolConfig.postStoreImg(),
     * with its own failure toast.
     */
    private void httpPostPic4() {
        String requestUrl = ProtocolConfig.postStoreImg();
        Flowable.just(chooseMdImgPathList4)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        return Luban.with(PostStoreInfoActivity.this).load(list).get();
                    }
                }).flatMap((Function<List<File>, Publisher<Response<String>>>)
                        files -> {
                            for (File file : files) {
                                Logger.e("filePath --> " + file.getAbsolutePath());
                                Logger.e("fileName --> " + file.getName());
                            }
                            try {
                                return OkGo.<String>post(requestUrl)
                                        .tag(PostStoreInfoActivity.this)
                                        .headers("Cookie", appSp.getAppToken())
                                        .addFileParams("uploadinput", files)
                                        .converter(new StringConvert())
                                        .adapt(new FlowableResponse<String>());
                            } catch (Exception e) {
                                return Flowable.error(e);
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Response<String> response) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        MyToast.show(PostStoreInfoActivity.this, "提交身份证照片失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same pipeline as httpPostPic1 for group 5's list, posted to ProtocolConfig.postProxyimg(),
     * with its own failure toast.
     */
    private void httpPostPic5() {
        String requestUrl = ProtocolConfig.postProxyimg();
        Flowable.just(chooseMdImgPathList5)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        return Luban.with(PostStoreInfoActivity.this).load(list).get();
                    }
                }).flatMap((Function<List<File>, Publisher<Response<String>>>)
                        files -> {
                            for (File file : files) {
                                Logger.e("filePath --> " + file.getAbsolutePath());
                                Logger.e("fileName --> " + file.getName());
                            }
                            try {
                                return OkGo.<String>post(requestUrl)
                                        .tag(PostStoreInfoActivity.this)
                                        .headers("Cookie", appSp.getAppToken())
                                        .addFileParams("uploadinput", files)
                                        .converter(new StringConvert())
                                        .adapt(new FlowableResponse<String>());
                            } catch (Exception e) {
                                return Flowable.error(e);
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Response<String> response) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        MyToast.show(PostStoreInfoActivity.this, "提交门头照失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Posts the trimmed text fields as form parameters with the app token cookie, together with
     * the bean's description, real name and card number, which this screen does not edit. The call
     * runs on an IO thread and answers on the main thread.
     */
    private void httpPostUserInfo() {
        OkGo.<String>post(ProtocolConfig.postUserInfo())
                .headers("Cookie",appSp.getAppToken())
                .params("mobileNo",etPhonenum.getText().toString().trim())
                .params("sid",etNetPoint.getText().toString().trim())
                .params("newValue",etAddress.getText().toString().trim())
                .params("message",userSp.getDzBean().getCdesc())
                .params("imNo",etWechat.getText().toString().trim())
                .params("aid",etAlipay.getText().toString().trim())
                .params("mailAddr",etEmail.getText().toString().trim())
                .params("bankCode",etDaixiao.getText().toString().trim())
                .params("pid",etShequ.getText().toString().trim())
                .params("realName",userSp.getDzBean().getCrealname())
                .params("idCardNo",userSp.getDzBean().getCcardno())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A body that is not JSON, or that has no "Resp" object, throws inside
                        // this block and the exception is caught here, so no toast is shown and
                        // the screen stays open.
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Expects a body shaped like {"Resp":{"code":...,"desc":...}}; "0"
                            // means success, and any other code shows the server's desc as a
                            // toast.
                            String code = jsonObject.optJSONObject("Resp").optString("code");
                            String desc = jsonObject.optJSONObject("Resp").optString("desc");
                            if ("0".equals(code)) {
                                MyToast.show(PostStoreInfoActivity.this, "提交成功");
                                // Opens DaishenheActivity and finishes this screen, so going back
                                // does not return to the form.
                                startAct(DaishenheActivity.class);
                                PostStoreInfoActivity.this.finish();
                            }else {
                                showShortToast(desc);
                            }
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or conversion failure shows a general failure toast and leaves
                        // the form open for another try.
                        MyToast.show(PostStoreInfoActivity.this, "更新用户信息失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
