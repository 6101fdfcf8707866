/*
 * Collects what a merchant needs to apply for online payment (a region, four photos, a bank
 * branch, a card number and an email) and submits it as a chain of requests. At start the province
 * list loads, the region dialog is built, and only then is the bank list fetched and the bank
 * dialog built, so both pickers stay inert until their data exists. Each picker is a step-by-step
 * state machine driven by a string flag, with working cid/name fields copied into fin_* fields
 * only when the last level is tapped. Submission reads only the fin_* values and the chosen photo
 * lists, and runs profile data, card binding, then four photo uploads, each starting only when the
 * previous one returns code "0".
 */
package com.prirara.indexdz;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.usercenter.setting.DeleteImageActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.prirara.ui.dialog.DialogCreator;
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
import java.util.Iterator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONObject;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import top.zibin.luban.Luban;

/**
 * 申请开通在线支付
 */
public class PayOnlineApplyActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.ll_part_select)
    LinearLayout llPartSelect;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_bankcard_select)
    LinearLayout llBankcardSelect;
    @BindView(R.id.tv_bankcard)
    TextView tvBankCard;
    /**
     * Prefilled in initParams from the launch intent; the trimmed text is sent as the card number
     * by httpBindCardInfo, and an all-whitespace value fails the submit check.
     */
    @BindView(R.id.et_bankcardno)
    EditText etBankcardno;
    /**
     * Prefilled in initParams from the launch intent; the trimmed text is checked on submit and
     * sent as merEmail by httpDataCommit.
     */
    @BindView(R.id.et_email)
    EditText etEmail;
    /**
     * The four grids each hold one photo slot, matched by index to the submit prompts and the
     * upload order: 1 ID front, 2 ID back, 3 handheld ID, 4 handheld bank card.
     */
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    @BindView(R.id.recyclerview3)
    RecyclerView recyclerview3;
    @BindView(R.id.recyclerview4)
    RecyclerView recyclerview4;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Built by initPartDialog only after the province list arrives, so it is null until then; the
     * address row checks for null before showing it.
     */
    private Dialog partDialog;
    /**
     * These dialog views are found inside the inflated region dialog, not bound by ButterKnife, so
     * they stay null until initPartDialog runs.
     */
    private RecyclerView rvPartSelect;
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvArea;
    private ImageView ivClose;
    /**
     * One adapter serves all three region levels; its rows are swapped with refreshData as the
     * user moves between province, city and area.
     */
    private PartInfoAdapter partInfoAdapter;
    /**
     * Replaced by the downloaded rows in httpGetProvinceList. The bank picker also uses it for its
     * province step, so the bank list is fetched only after this one loads.
     */
    List<PartInfoBean> provinceList = new ArrayList<>();
    /**
     * The list the region dialog is showing at city and area level. Item taps at those levels
     * index into it, so it must always be the same list last handed to partInfoAdapter.
     */
    List<PartInfoBean> tempCurrentList = new ArrayList<>();
    /**
     * The fetch callbacks move this flag forward, not the tap itself. It changes only once the
     * next level's list has arrived and been shown, so a tap never indexes a list that is not on
     * screen yet.
     */
    private String changeFlag = "1"; //1选择省 2选择市 3选择区域
    /**
     * Source of the stored profile (name, ID number, phone, store address) that httpDataCommit
     * sends.
     */
    UserSharePreference userSp;

    /**
     * Working region selection, cleared each time the dialog is opened and filled level by level
     * as the user taps; empty means that level is not chosen yet.
     */
    private String cid_province = "";
    private String cid_city = "";
    private String cid_area = "";
    /**
     * Committed region, copied from the working fields only when an area is tapped. The submit
     * check and httpDataCommit read these, so an unfinished pick in the dialog never reaches the
     * server.
     */
    private String fin_cid_prvince = "";
    private String fin_cid_city = "";
    private String fin_cid_area = "";
    private String name_province = "";
    private String name_city = "";
    private String name_area = "";
    private String fin_name_province = "";
    private String fin_name_city = "";
    private String fin_name_area = "";


    /**
     * Each grid's add-photo placeholder path, built in initView. A grid item equal to it opens the
     * picker; any other item opens the delete screen.
     */
    private String addMdImgPath1, addMdImgPath2, addMdImgPath3, addMdImgPath4;
    /**
     * Each grid takes at most one photo. Once its chosen list reaches this size, the display list
     * no longer gets a placeholder, so the add slot disappears.
     */
    private static final int LIMIT_IMG_NUM1 = 1;
    private static final int LIMIT_IMG_NUM2 = 1;
    private static final int LIMIT_IMG_NUM3 = 1;
    private static final int LIMIT_IMG_NUM4 = 1;

    /**
     * Eight distinct codes let onActivityResult tell which grid a result belongs to and whether it
     * came from the picker ("select_result") or the delete screen ("img_list").
     */
    private static final int REQUEST_CODE_CHOOSE_MD_IMAGE1 = 301;// 选择照片
    private static final int REQUEST_CODE_DELETE_MD_IMAGE1 = 302;// 删除照片
    private static final int REQUEST_CODE_CHOOSE_MD_IMAGE2 = 303;// 选择照片
    private static final int REQUEST_CODE_DELETE_MD_IMAGE2 = 304;// 删除照片
    private static final int REQUEST_CODE_CHOOSE_MD_IMAGE3 = 305;// 选择照片
    private static final int REQUEST_CODE_DELETE_MD_IMAGE3 = 306;// 删除照片
    private static final int REQUEST_CODE_CHOOSE_MD_IMAGE4 = 307;// 选择照片
    private static final int REQUEST_CODE_DELETE_MD_IMAGE4 = 308;// 删除照片

    private PostNewAdapter adapter1, adapter2, adapter3, adapter4;

    /**
     * The real chosen paths, without the placeholder. The submit checks and the uploads read
     * these, while the adapters are given a derived display list.
     */
    private ArrayList<String> chooseMdImgPathList1 = new ArrayList<>();
    private ArrayList<String> chooseMdImgPathList2 = new ArrayList<>();
    private ArrayList<String> chooseMdImgPathList3 = new ArrayList<>();
    private ArrayList<String> chooseMdImgPathList4 = new ArrayList<>();


    /**
     * Dark status bar text on a white bar keeps the icons readable against the light background.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white).init();
    }

    /**
     * Routes picker and delete results back to the matching grid. For each grid it replaces the
     * chosen list with the returned one and rebuilds the display list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("postjm_requestCode : " + requestCode + " resultCode : " + resultCode);
        // Cancelled or failed results leave every list as it was.
        if (resultCode == RESULT_OK) {
            // Example for grid 1: picking one image returns ["p"], and the grid shows ["p"] with
            // no add slot since the limit is 1. Deleting it later returns [], and the grid shows
            // only the placeholder again.
            if (requestCode == REQUEST_CODE_CHOOSE_MD_IMAGE1) {
                // The field is reassigned to the returned list, so the click handlers, the submit
                // check and httpPostPic1 all read this new list afterwards.
                chooseMdImgPathList1 = data.getStringArrayListExtra("select_result");
                adapter1.setNewData(getDaixiaoImgPathList(chooseMdImgPathList1));
            } else if (requestCode == REQUEST_CODE_DELETE_MD_IMAGE1) {
                chooseMdImgPathList1 = data.getStringArrayListExtra("img_list");
                adapter1.setNewData(getDaixiaoImgPathList(chooseMdImgPathList1));
            }
            // Each grid uses its own if/else-if chain, separate from grid 1's, but the request
            // codes are distinct, so at most one branch runs per result.
            if (requestCode == REQUEST_CODE_CHOOSE_MD_IMAGE2) {
                chooseMdImgPathList2 = data.getStringArrayListExtra("select_result");
                adapter2.setNewData(getCaidianImgPathList(chooseMdImgPathList2));
            } else if (requestCode == REQUEST_CODE_DELETE_MD_IMAGE2) {
                chooseMdImgPathList2 = data.getStringArrayListExtra("img_list");
                adapter2.setNewData(getCaidianImgPathList(chooseMdImgPathList2));
            }
            if (requestCode == REQUEST_CODE_CHOOSE_MD_IMAGE3) {
                chooseMdImgPathList3 = data.getStringArrayListExtra("select_result");
                adapter3.setNewData(getDianzhuImgPathList(chooseMdImgPathList3));
            } else if (requestCode == REQUEST_CODE_DELETE_MD_IMAGE3) {
                chooseMdImgPathList3 = data.getStringArrayListExtra("img_list");
                adapter3.setNewData(getDianzhuImgPathList(chooseMdImgPathList3));
            }
            if (requestCode == REQUEST_CODE_CHOOSE_MD_IMAGE4) {
                chooseMdImgPathList4 = data.getStringArrayListExtra("select_result");
                adapter4.setNewData(getIDcardImgPathList(chooseMdImgPathList4));
            } else if (requestCode == REQUEST_CODE_DELETE_MD_IMAGE4) {
                chooseMdImgPathList4 = data.getStringArrayListExtra("img_list");
                adapter4.setNewData(getIDcardImgPathList(chooseMdImgPathList4));
            }
        }
    }

    /**
     * Reads the extras "bnum" and "email" from the launch intent and shows them in the card-number
     * and email fields, so a returning user starts with earlier values.
     */
    @Override
    protected void initParams() {
        super.initParams();
        // Kept for httpDataCommit, which reads the stored profile when the application is
        // submitted.
        userSp = new UserSharePreference(this);
        if (getIntent() != null) {
            bankno = getIntent().getStringExtra("bnum");
            email = getIntent().getStringExtra("email");
        }
        etBankcardno.setText(bankno);
        etEmail.setText(email);
    }

    /**
     * Sets the title, creates both picker adapters and the four photo grids. bindEvent attaches
     * listeners to adapter1 through adapter4, so this must have run before it.
     */
    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("申请开通");

        // Both adapters start with the still-empty lists and empty selections. The real rows
        // arrive later through refreshData, after the fields are pointed at downloaded lists.
        partInfoAdapter = new PartInfoAdapter(provinceList, cid_province);
        bankAdapter = new PartInfoAdapter(bankCardList, bank_cid_bank);


        // The placeholder is a string resource prefix, the package name and a drawable path.
        // getDaixiaoImgPathList appends this exact string and the click handler compares against
        // it, so both must keep using this field.
        addMdImgPath1 = getString(R.string.glide_plus_icon_string) + PackageUtils.getPackageName(this) +
                "/drawable/2131231619";
        // A fresh empty list backs the grid, and it is then seeded with the display list. With
        // nothing chosen, that display list is just the placeholder, so an empty grid still shows
        // an add slot.
        chooseMdImgPathList1 = new ArrayList<>();
        adapter1 = new PostNewAdapter(chooseMdImgPathList1);
        RecyclerViewUtils.initGridRecyclerView(this, recyclerview1, adapter1, null, 2);
        adapter1.setNewData(getDaixiaoImgPathList(chooseMdImgPathList1));

        addMdImgPath2 = getString(R.string.glide_plus_icon_string) + PackageUtils.getPackageName(this) +
                "/drawable/2131231619";
        chooseMdImgPathList2 = new ArrayList<>();
        adapter2 = new PostNewAdapter(chooseMdImgPathList2);
        RecyclerViewUtils.initGridRecyclerView(this, recyclerview2, adapter2, null, 2);
        adapter2.setNewData(getCaidianImgPathList(chooseMdImgPathList2));

        addMdImgPath3 = getString(R.string.glide_plus_icon_string) + PackageUtils.getPackageName(this) +
                "/drawable/2131231619";
        chooseMdImgPathList3 = new ArrayList<>();
        adapter3 = new PostNewAdapter(chooseMdImgPathList3);
        RecyclerViewUtils.initGridRecyclerView(this, recyclerview3, adapter3, null, 2);
        adapter3.setNewData(getDianzhuImgPathList(chooseMdImgPathList3));

        addMdImgPath4 = getString(R.string.glide_plus_icon_string) + PackageUtils.getPackageName(this) +
                "/drawable/2131231619";
        chooseMdImgPathList4 = new ArrayList<>();
        adapter4 = new PostNewAdapter(chooseMdImgPathList4);
        RecyclerViewUtils.initGridRecyclerView(this, recyclerview4, adapter4, null, 2);
        adapter4.setNewData(getIDcardImgPathList(chooseMdImgPathList4));
    }

    /**
     * Builds the bottom region dialog around partInfoAdapter and wires its three level tabs and
     * item taps. It is called from the province response, so it runs once per successful province
     * load.
     */
    private void initPartDialog() {
        View view = LayoutInflater.
                from(this).inflate(R.layout.dialog_part_select, null);
        //对话框
        partDialog = DialogCreator.createNormalDialog(this, view, DialogCreator.Position.BOTTOM);

        rvPartSelect = (RecyclerView) view.findViewById(R.id.rvPartSelect);
        tvProvince = (TextView) view.findViewById(R.id.tv_province);
        tvCity = (TextView) view.findViewById(R.id.tv_city);
        tvArea = (TextView) view.findViewById(R.id.tv_area);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        // The list uses the shared adapter, so the dialog shows whatever list refreshData last
        // handed it.
        rvPartSelect.setLayoutManager(new LinearLayoutManager(this));
        rvPartSelect.setAdapter(partInfoAdapter);

        // The province tab returns to level 1 with no request, since provinceList is already held;
        // tempCurrentList is re-aimed so later indexing matches the rows shown.
        tvProvince.setOnClickListener(__ -> {
            tvProvince.setTextColor(ContextCompat.getColor(this, R.color.tv_red));
            tvCity.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvArea.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tempCurrentList = provinceList;
            partInfoAdapter.refreshData(tempCurrentList, cid_province);
            changeFlag = "1";
        });
        // The city tab refetches cities for the working province. The flag becomes "2" only when
        // that response arrives; with no province chosen, a tap only recolors the tabs.
        tvCity.setOnClickListener(__ -> {
            tvProvince.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvCity.setTextColor(ContextCompat.getColor(this, R.color.tv_red));
            tvArea.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            if (StringUtil.isNotEmpty(cid_province)) {
                httpGetCityList();
            }
        });
        // The area tab works like the city tab, keyed on the working city; with no city chosen,
        // nothing is fetched.
        tvArea.setOnClickListener(__ -> {
            tvProvince.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvCity.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvArea.setTextColor(ContextCompat.getColor(this, R.color.tv_red));
            if (StringUtil.isNotEmpty(cid_city)) {
                httpGetAreaList();
            }
        });
        // Closing keeps the committed fin_* values; only a completed area pick changes them.
        ivClose.setOnClickListener(__ -> partDialog.dismiss());
        // A tap's meaning depends on changeFlag: levels 1 and 2 record a choice, clear the lower
        // levels and fetch the next list, and level 3 commits the whole selection.
        partInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Level 1 records the province, resets city and area, shows the city tab
                    // labelled with the choose prompt, hides the area tab, then fetches cities.
                    if ("1".equals(changeFlag)) {
                        tvProvince.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));
                        tvCity.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_red));
                        tvArea.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));
                        tvProvince.setVisibility(View.VISIBLE);
                        tvCity.setVisibility(View.VISIBLE);
                        tvArea.setVisibility(View.GONE);
                        // Reads from provinceList rather than tempCurrentList. Opening the dialog
                        // shows provinceList without resetting tempCurrentList, which may still
                        // hold the area list from an earlier pick.
                        cid_province = provinceList.get(position).getCid();
                        name_province = provinceList.get(position).getCname();
                        tvProvince.setText(name_province);
                        tvCity.setText("请选择");
                        name_city = "";
                        name_area = "";
                        cid_city = "";
                        cid_area = "";
                        if (StringUtil.isNotEmpty(cid_province)) {
                            httpGetCityList();
                        }
                    } else if ("2".equals(changeFlag)) {
                        tvProvince.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));
                        tvCity.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));
                        tvArea.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_red));
                        tvProvince.setVisibility(View.VISIBLE);
                        tvCity.setVisibility(View.VISIBLE);
                        tvArea.setVisibility(View.VISIBLE);
                        // httpGetCityList set tempCurrentList to the rows shown, so the tapped
                        // position indexes the same city list.
                        cid_city = tempCurrentList.get(position).getCid();
                        name_city = tempCurrentList.get(position).getCname();
                        tvCity.setText(name_city);
                        tvArea.setText("请选择");
                        cid_area = "";
                        name_area = "";
                        if (StringUtil.isNotEmpty(cid_city)) {
                            httpGetAreaList();
                        }
                    } else if ("3".equals(changeFlag)) {
                        cid_area = tempCurrentList.get(position).getCid();
                        name_area = tempCurrentList.get(position).getCname();
                        tvArea.setText(name_area);
                        // The three names are joined with single spaces, e.g. province "A", city
                        // "B", area "C" shows "A B C".
                        tvAddress.setText(name_province + " " + name_city + " " + name_area);
                        fin_cid_prvince = cid_province;
                        fin_cid_city = cid_city;
                        fin_cid_area = cid_area;
                        fin_name_province = name_province;
                        fin_name_city = name_city;
                        fin_name_area = name_area;
                        partDialog.dismiss();

                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Wires the two picker rows, the four photo grids and the submit button. adapter1 through
     * adapter4 must already exist from initView.
     */
    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Opening the region dialog resets every working value and restarts at the province level.
        // The fin_* values and the address text stay until an area is picked again.
        llPartSelect.setOnClickListener(v -> {
            // Does nothing until the province list has arrived and initPartDialog has built the
            // dialog.
            if (provinceList.size() > 0 && partDialog != null) {

                changeFlag = "1";
                cid_province = "";
                cid_city = "";
                cid_area = "";
                name_province = "";
                name_city = "";
                name_area = "";
                // provinceList now refers to the downloaded list, not the empty one the adapter
                // was built with, so passing it here gives the adapter the real rows.
                partInfoAdapter.refreshData(provinceList, cid_province);
                // The tab views are found only in initPartDialog. The null checks cover the case
                // where the dialog has not been built, though the guard above already requires it.
                if (tvProvince != null) {
                    tvProvince.setText("请选择");
                    tvProvince.setTextColor(ContextCompat.getColor(this, R.color.text_red));
                }
                if (tvCity != null) {
                    tvCity.setVisibility(View.GONE);
                }
                if (tvArea != null) {
                    tvArea.setVisibility(View.GONE);
                }

                partDialog.show();
            }
        });

        // Opening the bank dialog resets every working bank value and restarts at the bank level.
        // The fin_bank_* values and the card text stay until a branch is picked again.
        llBankcardSelect.setOnClickListener(v -> {

            // Stays inert until the bank list has loaded and initBankDialog has built the dialog.
            if (bankCardList.size() > 0 && bankDialog != null) {
                bank_changeFlag = "1";
                bank_cid_bank = "";
                bank_cid_province = "";
                bank_cid_city = "";
                bank_cid_area = "";
                bank_cid_bankchild = "";
                bank_name_bank = "";
                bank_name_province = "";
                bank_name_city = "";
                bank_name_area = "";
                bank_name_bankchild = "";
                bankAdapter.refreshData(bankCardList, bank_cid_bank);
                if (tvBank != null) {
                    tvBank.setText("请选择");
                    tvBank.setTextColor(ContextCompat.getColor(this, R.color.text_red));
                }
                if (tvBankProvince != null) {
                    tvBankProvince.setVisibility(View.GONE);
                }
                if (tvBankCity != null) {
                    tvBankCity.setVisibility(View.GONE);
                }
                if (tvBankArea != null) {
                    tvBankArea.setVisibility(View.GONE);
                }
                if (tvBankChild != null) {
                    tvBankChild.setVisibility(View.GONE);
                }

                bankDialog.show();
            }
        });
        // Positions refer to the display list, so it is rebuilt from the chosen list to map the
        // tapped index. A position past its end is ignored.
        adapter1.setOnItemClickListener((adapter, view, i) -> {
            List<String> ids = getDaixiaoImgPathList(chooseMdImgPathList1);
            if (ids == null || ids.size() <= i) {
                return;
            }
            String id = ids.get(i);
            // Tapping the add slot asks for storage and camera permissions under code 100, which
            // imglistener maps to selectMd(1) once they are granted.
            if (StringUtil.isNotEmpty(id) && id.equals(addMdImgPath1)) {
                AndPermission.with(this)
                        .requestCode(100)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .callback(imglistener)
                        .start();
            } else {
                // Tapping a real photo opens the delete screen with that path and the full list.
                // Its result returns under REQUEST_CODE_DELETE_MD_IMAGE1 with the list to keep.
                Bundle b = new Bundle();
                b.putString("path", id);
                b.putStringArrayList("img_list", chooseMdImgPathList1);
                startActForResult(DeleteImageActivity.class, b,
                        REQUEST_CODE_DELETE_MD_IMAGE1);
            }
        });

        // Same flow for grid 2, with permission code 200 and its own placeholder and request
        // codes.
        adapter2.setOnItemClickListener((adapter, view, i) -> {
            List<String> ids = getCaidianImgPathList(chooseMdImgPathList2);
            if (ids == null || ids.size() <= i) {
                return;
            }
            String id = ids.get(i);
            if (StringUtil.isNotEmpty(id) && id.equals(addMdImgPath2)) {
                AndPermission.with(this)
                        .requestCode(200)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .callback(imglistener)
                        .start();
            } else {
                Bundle b = new Bundle();
                b.putString("path", id);
                b.putStringArrayList("img_list", chooseMdImgPathList2);
                startActForResult(DeleteImageActivity.class, b,
                        REQUEST_CODE_DELETE_MD_IMAGE2);
            }
        });

        // Same flow for grid 3, with permission code 300.
        adapter3.setOnItemClickListener((adapter, view, i) -> {
            List<String> ids = getDianzhuImgPathList(chooseMdImgPathList3);
            if (ids == null || ids.size() <= i) {
                return;
            }
            String id = ids.get(i);
            if (StringUtil.isNotEmpty(id) && id.equals(addMdImgPath3)) {
                AndPermission.with(this)
                        .requestCode(300)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .callback(imglistener)
                        .start();
            } else {
                Bundle b = new Bundle();
                b.putString("path", id);
                b.putStringArrayList("img_list", chooseMdImgPathList3);
                startActForResult(DeleteImageActivity.class, b,
                        REQUEST_CODE_DELETE_MD_IMAGE3);
            }
        });
        // Same flow for grid 4, with permission code 400.
        adapter4.setOnItemClickListener((adapter, view, i) -> {
            List<String> ids = getIDcardImgPathList(chooseMdImgPathList4);
            if (ids == null || ids.size() <= i) {
                return;
            }
            String id = ids.get(i);
            if (StringUtil.isNotEmpty(id) && id.equals(addMdImgPath4)) {
                AndPermission.with(this)
                        .requestCode(400)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .callback(imglistener)
                        .start();
            } else {
                Bundle b = new Bundle();
                b.putString("path", id);
                b.putStringArrayList("img_list", chooseMdImgPathList4);
                startActForResult(DeleteImageActivity.class, b,
                        REQUEST_CODE_DELETE_MD_IMAGE4);
            }
        });

        // Checks run in a fixed order: region, the four photos, bank branch, card number, email.
        // The first failure shows its prompt and stops; only a complete form reaches startCommit.
        tvCommit.setOnClickListener(v -> {
            // Only the committed fin_* region counts, and it is set only when an area is tapped,
            // so a half-finished pick still fails this check.
            if (StringUtil.isEmpty(fin_cid_prvince) || StringUtil.isEmpty(fin_cid_city)
                    || StringUtil.isEmpty(fin_cid_area)) {
                showShortToast("请选择所在地区");
                return;
            }
            // The chosen lists are checked, not the display lists, so a lone placeholder never
            // counts as an uploaded photo.
            if (chooseMdImgPathList1.size() <= 0) {
                showShortToast("请上传身份证正面照");
                return;
            }
            if (chooseMdImgPathList2.size() <= 0) {
                showShortToast("请上传身份证反面照");
                return;
            }
            if (chooseMdImgPathList3.size() <= 0) {
                showShortToast("请上传手持身份证照");
                return;
            }
            if (chooseMdImgPathList4.size() <= 0) {
                showShortToast("请上传手持银行卡照");
                return;
            }
            // The committed bank fields are set together only when a branch is tapped, so any of
            // them being empty means no branch was completed.
            if (StringUtil.isEmpty(fin_bank_cid_province) || StringUtil.isEmpty(fin_bank_cid_city) || StringUtil.isEmpty(fin_bank_cid_area) || StringUtil.isEmpty(fin_bank_cid_bankchild)) {
                showShortToast("请选择银行卡支行");
                return;
            }

            // The text is trimmed first, so a value of only spaces is treated as empty.
            if (StringUtil.isEmpty(etBankcardno.getText().toString().trim())) {
                showShortToast("请填写银行卡号");
                return;
            }
            if (StringUtil.isEmpty(etEmail.getText().toString().trim())) {
                showShortToast("请填写邮箱账号");
                return;
            }

            startCommit();
        });
    }

    /**
     * Only the province list is requested here; the bank list is chained from its success so that
     * the bank picker's province step has data.
     */
    @Override
    protected void loadData() {
        super.loadData();
        httpGetProvinceList();


    }

    /**
     * Loads the province list with the app token sent as a cookie, on an IO thread with the result
     * on the main thread. It then builds the region dialog and starts the bank-list load.
     */
    private void httpGetProvinceList() {

        OkGo.<String>post(ProtocolConfig.getOLProvinceCid())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base activity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONObject mResp = jsonObject.optJSONObject("Resp");
                            // Rows are read from Resp.row. tempCurrentList is aimed at the same
                            // list so the dialog starts consistent at the province level.
                            provinceList = PartInfoBean.getList(mResp.opt("row"));
                            tempCurrentList = provinceList;
                            // The dialog is built only after the list is ready, and the bank list
                            // is requested only after that, because the bank picker reuses
                            // provinceList.
                            initPartDialog();
                            httpGetBankCardList();
                        } catch (Exception e) {

                        }
                    }

                    // Network errors are ignored here; with no province list, neither dialog is
                    // built and both picker rows stay inert.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Loads cities for whatever cid_province holds when called. On success it shows them and moves
     * the dialog to level 2.
     */
    private void httpGetCityList() {
        OkGo.<String>post(ProtocolConfig.getOlCityCid(cid_province))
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
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONObject mResp = jsonObject.optJSONObject("Resp");
                            // The list is stored before the adapter is refreshed, and the flag
                            // changes last, so taps at level 2 index the rows now shown.
                            tempCurrentList = PartInfoBean.getList(mResp.opt("row"));
                            partInfoAdapter.refreshData(tempCurrentList, cid_city);
                            changeFlag = "2";
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads areas for the current cid_city. On success it shows them and moves the dialog to level
     * 3, where a tap commits the selection.
     */
    private void httpGetAreaList() {
        OkGo.<String>post(ProtocolConfig.getOlAreaCid(cid_city))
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
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONObject mResp = jsonObject.optJSONObject("Resp");
                            // Same ordering as the city callback: store the list, refresh the
                            // adapter, then set the flag.
                            tempCurrentList = PartInfoBean.getList(mResp.opt("row"));
                            partInfoAdapter.refreshData(tempCurrentList, cid_area);
                            changeFlag = "3";
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 选择图片
     */
    private void selectMd(int index) {
        // Each index opens the selector with the camera shown, that grid's limit, and its current
        // list passed as origin. The result returns under that grid's choose code.
        if (index == 1) {
            MultiImageSelector.create().showCamera(true).count(LIMIT_IMG_NUM1).multi().origin(chooseMdImgPathList1).start(this, REQUEST_CODE_CHOOSE_MD_IMAGE1);
        } else if (index == 2) {
            MultiImageSelector.create().showCamera(true).count(LIMIT_IMG_NUM2).multi().origin(chooseMdImgPathList2).start(this, REQUEST_CODE_CHOOSE_MD_IMAGE2);
        } else if (index == 3) {
            MultiImageSelector.create().showCamera(true).count(LIMIT_IMG_NUM3).multi().origin(chooseMdImgPathList3).start(this, REQUEST_CODE_CHOOSE_MD_IMAGE3);
        } else if (index == 4) {
            MultiImageSelector.create().showCamera(true).count(LIMIT_IMG_NUM4).multi().origin(chooseMdImgPathList4).start(this, REQUEST_CODE_CHOOSE_MD_IMAGE4);
        }

    }

    /**
     * One listener serves all four grids; the permission request code (100, 200, 300 or 400) tells
     * which grid's picker to open.
     */
    private PermissionListener imglistener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。
            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if (requestCode == 100) {
                selectMd(1);
            } else if (requestCode == 200) {
                selectMd(2);
            } else if (requestCode == 300) {
                selectMd(3);
            } else if (requestCode == 400) {
                selectMd(4);
            }
        }

        // When permissions are denied, no picker opens; the user gets the settings dialog instead.
        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            Logger.d("权限申请失败");
            // 权限申请失败回调。
            // 提示用户到设置中授权。
            AndPermission.defaultSettingDialog(context)
                    .setTitle("权限申请失败")
                    .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                    .setPositiveButton("好，去设置")
                    .show();
        }
    };

    /**
     * 返回应显示的图片路径（带添加按钮的）
     */
    private ArrayList<String> getDaixiaoImgPathList(List<String> filePath) {
        // Builds the display list for grid 1: a copy of the chosen paths, plus the placeholder
        // while fewer than LIMIT_IMG_NUM1 are chosen. E.g. [] gives [placeholder]; ["p"] gives
        // ["p"].
        ArrayList<String> mIdCardList = new ArrayList<String>();
        // Copies into a new list, so appending the placeholder never alters the chosen list that
        // validation and upload read.
        mIdCardList.addAll(filePath);
        if (filePath != null && filePath.size() < LIMIT_IMG_NUM1) {
            mIdCardList.add(addMdImgPath1);
        }
        return mIdCardList;
    }

    /**
     * Same as grid 1, using grid 2's placeholder and limit.
     */
    private ArrayList<String> getCaidianImgPathList(List<String> filePath) {
        ArrayList<String> mIdCardList = new ArrayList<String>();
        mIdCardList.addAll(filePath);
        if (filePath != null && filePath.size() < LIMIT_IMG_NUM2) {
            mIdCardList.add(addMdImgPath2);
        }
        return mIdCardList;
    }

    /**
     * Same as grid 1, using grid 3's placeholder and limit.
     */
    private ArrayList<String> getDianzhuImgPathList(List<String> filePath) {
        ArrayList<String> mIdCardList = new ArrayList<String>();
        mIdCardList.addAll(filePath);
        if (filePath != null && filePath.size() < LIMIT_IMG_NUM3) {
            mIdCardList.add(addMdImgPath3);
        }
        return mIdCardList;
    }

    /**
     * Same as grid 1, using grid 4's placeholder and limit.
     */
    private ArrayList<String> getIDcardImgPathList(List<String> filePath) {
        ArrayList<String> mIdCardList = new ArrayList<String>();
        mIdCardList.addAll(filePath);
        if (filePath != null && filePath.size() < LIMIT_IMG_NUM4) {
            mIdCardList.add(addMdImgPath4);
        }
        return mIdCardList;
    }

    /**
     * Filled from the launch intent in initParams and shown in the input fields.
     */
    String bankno = "";
    String email = "";

    /**
     * Tab views of the bank dialog, found in initBankDialog; null until the bank list has loaded.
     */
    private TextView tvBank;
    private TextView tvBankProvince;
    private TextView tvBankCity;
    private TextView tvBankArea;
    private TextView tvBankChild;
    /**
     * The bank list from getBankList, shown at bank level one. The province level reuses
     * provinceList, and later levels come from requests.
     */
    List<PartInfoBean> bankCardList = new ArrayList<>();
    /**
     * The list the bank dialog is currently showing. Taps at levels 2 to 5 index into it, so it
     * must match what was last handed to bankAdapter.
     */
    List<PartInfoBean> currentBankList = new ArrayList<>();
    private PartInfoAdapter bankAdapter;
    private String bank_changeFlag = "1"; //1选择银行 2选择省 3选择市 4选择区域 5选择支行
    /**
     * Working bank selection, cleared when the dialog opens and filled level by level; empty means
     * that level is not chosen yet.
     */
    private String bank_cid_bank = "";
    private String bank_cid_province = "";

    private String bank_cid_city = "";
    private String bank_cid_area = "";
    private String bank_cid_bankchild = "";
    /**
     * Committed bank selection, copied only when a branch is tapped. The submit check and
     * httpBindCardInfo read these.
     */
    private String fin_bank_cid_bank = "";
    private String fin_bank_cid_province = "";
    private String fin_bank_cid_city = "";
    private String fin_bank_cid_area = "";
    private String fin_bank_cid_bankchild = "";
    private String bank_name_bank = "";
    private String bank_name_province = "";
    private String bank_name_city = "";
    private String bank_name_area = "";
    private String bank_name_bankchild = "";
    private String fin_bank_name_bank = "";
    private String fin_bank_name_province = "";
    private String fin_bank_name_city = "";
    private String fin_bank_name_area = "";
    private String fin_bank_name_bankchild = "";
    private Dialog bankDialog;

    private RecyclerView rvBank;

    private ImageView ivBankClose;
    /**
     * Shown while the branch list is being fetched and hidden when that request ends.
     */
    private TextView tvLoading;

    /**
     * Loads the bank list, nested one level deeper than the region lists (Resp.rows.row) and
     * parsed with getBankList, then builds the bank dialog.
     */
    private void httpGetBankCardList() {
        OkGo.<String>post(ProtocolConfig.getOlBankCardList())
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
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONObject mResp = jsonObject.optJSONObject("Resp");
                            JSONObject rows = mResp.optJSONObject("rows");
                            bankCardList = PartInfoBean.getBankList(rows.opt("row"));
                            // currentBankList starts as the bank list so that level 1 of the
                            // dialog indexes the rows shown.
                            currentBankList = bankCardList;
                            initBankDialog();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the bottom bank dialog around bankAdapter with five level tabs: bank, province, city,
     * area, branch. It is called once per successful bank-list load.
     */
    private void initBankDialog() {
        View view = LayoutInflater.
                from(this).inflate(R.layout.dialog_bank_select, null);

        bankDialog = DialogCreator.createNormalDialog(this, view, DialogCreator.Position.BOTTOM);

        // Some IDs match the region dialog's, but each lookup is scoped to this inflated view, so
        // the two dialogs never pick up each other's views.
        rvBank = (RecyclerView) view.findViewById(R.id.rvPartSelect);
        tvBank = (TextView) view.findViewById(R.id.tv_bank);
        tvBankProvince = (TextView) view.findViewById(R.id.tv_province);
        tvBankCity = (TextView) view.findViewById(R.id.tv_city);
        tvBankArea = (TextView) view.findViewById(R.id.tv_area);
        tvBankChild = (TextView) view.findViewById(R.id.tv_bank_child);
        ivBankClose = (ImageView) view.findViewById(R.id.iv_close);
        tvLoading = (TextView) view.findViewById(R.id.tv_loading);
        rvBank.setLayoutManager(new LinearLayoutManager(this));
        rvBank.setAdapter(bankAdapter);

        // Returns to bank level with no request, since bankCardList is already held.
        tvBank.setOnClickListener(__ -> {
            tvBank.setTextColor(ContextCompat.getColor(this, R.color.tv_red));
            tvBankProvince.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvBankCity.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvBankArea.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvBankChild.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            currentBankList = bankCardList;
            bankAdapter.refreshData(currentBankList, bank_cid_bank);
            bank_changeFlag = "1";
        });
        // Unlike the city and area tabs, the province tab needs no request: it shows provinceList
        // and sets the flag at once.
        tvBankProvince.setOnClickListener(__ -> {
            tvBank.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvBankProvince.setTextColor(ContextCompat.getColor(this, R.color.tv_red));
            tvBankCity.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvBankArea.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvBankChild.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            currentBankList = provinceList;
            bankAdapter.refreshData(currentBankList, bank_cid_province);
            bank_changeFlag = "2";
        });
        // Refetches cities for the working bank province; the flag becomes "3" when the response
        // arrives.
        tvBankCity.setOnClickListener(__ -> {
            tvBank.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvBankProvince.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvBankCity.setTextColor(ContextCompat.getColor(this, R.color.tv_red));
            tvBankArea.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvBankChild.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            if (StringUtil.isNotEmpty(bank_cid_province)) {
                httpGetBankCityList();
            }
        });
        // Refetches areas for the working bank city; the flag becomes "4" when the response
        // arrives.
        tvBankArea.setOnClickListener(__ -> {
            tvBank.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvBankProvince.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvBankCity.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvBankArea.setTextColor(ContextCompat.getColor(this, R.color.tv_red));
            tvBankChild.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            if (StringUtil.isNotEmpty(bank_cid_city)) {
                httpGetBankAreaList();
            }
        });

        // The branch request is keyed on bank, province and area, so all three must be chosen
        // before a tap fetches anything.
        tvBankChild.setOnClickListener(__ -> {
            tvBank.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvBankProvince.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvBankCity.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvBankArea.setTextColor(ContextCompat.getColor(this, R.color.tv_black));
            tvBankChild.setTextColor(ContextCompat.getColor(this, R.color.tv_red));
            if (StringUtil.isNotEmpty(bank_cid_bank) && StringUtil.isNotEmpty(bank_cid_province) && StringUtil.isNotEmpty(bank_cid_area)) {
                httpGetBankChildList();
            }
        });

        ivBankClose.setOnClickListener(__ -> bankDialog.dismiss());
        // Five-level state machine: each tap records one level, clears everything below, reveals
        // the next tab and loads its list. Level 5 commits.
        bankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Level 1 records the bank, clears all lower levels and moves straight to the
                // province level using provinceList, with no request and the flag set at once.
                if ("1".equals(bank_changeFlag)) {
                    tvBank.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));
                    tvBankProvince.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_red));
                    tvBankCity.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));
                    tvBankArea.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));
                    tvBankChild.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));
                    tvBank.setVisibility(View.VISIBLE);
                    tvBankProvince.setVisibility(View.VISIBLE);
                    tvBankCity.setVisibility(View.GONE);
                    tvBankArea.setVisibility(View.GONE);
                    tvBankChild.setVisibility(View.GONE);

                    bank_cid_bank = bankCardList.get(position).getCid();
                    bank_name_bank = bankCardList.get(position).getCname();
                    // Tab labels keep at most four characters; a six-character name shows its
                    // first four. The stored name is kept whole, and only the branch name is shown
                    // in full, in tvBankCard.
                    tvBank.setText((bank_name_bank.length() > 4 ? bank_name_bank.substring(0, 4) :
                            bank_name_bank));
                    tvBankProvince.setText("请选择");
                    bank_cid_province = "";
                    bank_cid_city = "";
                    bank_cid_area = "";
                    bank_cid_bankchild = "";
                    bank_name_province = "";
                    bank_name_city = "";
                    bank_name_area = "";
                    bank_name_bankchild = "";

                    currentBankList = provinceList;
                    bankAdapter.refreshData(currentBankList, bank_cid_province);
                    bank_changeFlag = "2";

                } else if ("2".equals(bank_changeFlag)) {
                    tvBank.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));
                    tvBankProvince.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));
                    tvBankCity.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_red));
                    tvBankArea.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));
                    tvBankChild.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));

                    tvBank.setVisibility(View.VISIBLE);
                    tvBankProvince.setVisibility(View.VISIBLE);
                    tvBankCity.setVisibility(View.VISIBLE);
                    tvBankArea.setVisibility(View.GONE);
                    tvBankChild.setVisibility(View.GONE);

                    // currentBankList was set to provinceList at level 1 or by the province tab,
                    // so this indexes the shown province rows.
                    bank_cid_province = currentBankList.get(position).getCid();
                    bank_name_province = currentBankList.get(position).getCname();
                    tvBankProvince.setText((bank_name_province.length() > 4 ? bank_name_province.substring(0, 4) :
                            bank_name_province));
                    tvBankCity.setText("请选择");
                    bank_cid_city = "";
                    bank_cid_area = "";
                    bank_cid_bankchild = "";
                    bank_name_city = "";
                    bank_name_area = "";
                    bank_name_bankchild = "";

                    if (StringUtil.isNotEmpty(bank_cid_province)) {
                        httpGetBankCityList();
                    }

                } else if ("3".equals(bank_changeFlag)) {
                    tvBank.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));
                    tvBankProvince.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));
                    tvBankCity.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));
                    tvBankArea.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_red));
                    tvBankChild.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));

                    tvBank.setVisibility(View.VISIBLE);
                    tvBankProvince.setVisibility(View.VISIBLE);
                    tvBankCity.setVisibility(View.VISIBLE);
                    tvBankArea.setVisibility(View.VISIBLE);
                    tvBankChild.setVisibility(View.GONE);

                    bank_cid_city = currentBankList.get(position).getCid();
                    bank_name_city = currentBankList.get(position).getCname();
                    tvBankCity.setText((bank_name_city.length() > 4 ? bank_name_city.substring(0, 4) :
                            bank_name_city));
                    tvBankArea.setText("请选择");
                    bank_cid_area = "";
                    bank_cid_bankchild = "";
                    bank_name_area = "";
                    bank_name_bankchild = "";

                    if (StringUtil.isNotEmpty(bank_cid_city)) {
                        httpGetBankAreaList();
                    }

                } else if ("4".equals(bank_changeFlag)) {
                    tvBank.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));
                    tvBankProvince.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));
                    tvBankCity.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));
                    tvBankArea.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_black));
                    tvBankChild.setTextColor(ContextCompat.getColor(PayOnlineApplyActivity.this, R.color.tv_red));

                    tvBank.setVisibility(View.VISIBLE);
                    tvBankProvince.setVisibility(View.VISIBLE);
                    tvBankCity.setVisibility(View.VISIBLE);
                    tvBankArea.setVisibility(View.VISIBLE);
                    tvBankChild.setVisibility(View.VISIBLE);

                    bank_cid_area = currentBankList.get(position).getCid();
                    bank_name_area = currentBankList.get(position).getCname();
                    tvBankArea.setText((bank_name_area.length() > 4 ? bank_name_area.substring(0, 4) :
                            bank_name_area));
                    tvBankChild.setText("请选择");
                    bank_cid_bankchild = "";
                    bank_name_bankchild = "";
                    if (StringUtil.isNotEmpty(bank_cid_bank) && StringUtil.isNotEmpty(bank_cid_province) && StringUtil.isNotEmpty(bank_cid_area)) {
                        httpGetBankChildList();
                    }
                } else if ("5".equals(bank_changeFlag)) {
                    bank_cid_bankchild = currentBankList.get(position).getCid();
                    bank_name_bankchild = currentBankList.get(position).getCname();
                    tvBankCard.setText(bank_name_bankchild);

                    fin_bank_cid_bank = bank_cid_bank;
                    fin_bank_cid_province = bank_cid_province;
                    fin_bank_cid_city = bank_cid_city;
                    fin_bank_cid_area = bank_cid_area;
                    fin_bank_cid_bankchild = bank_cid_bankchild;
                    fin_bank_name_bank = bank_name_bank;
                    fin_bank_name_province = bank_name_province;
                    fin_bank_name_city = bank_name_city;
                    fin_bank_name_area = bank_name_area;
                    fin_bank_name_bankchild = bank_name_bankchild;
                    bankDialog.dismiss();
                }
            }
        });
    }

    /**
     * Uses the same city endpoint as the region picker but reads bank_cid_province and writes only
     * bank-dialog state, so the two pickers never disturb each other.
     */
    private void httpGetBankCityList() {
        OkGo.<String>post(ProtocolConfig.getOlCityCid(bank_cid_province))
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
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONObject mResp = jsonObject.optJSONObject("Resp");
                            // List first, adapter next, flag last, so level-3 taps index the city
                            // rows now shown.
                            currentBankList = PartInfoBean.getList(mResp.opt("row"));
                            bankAdapter.refreshData(currentBankList, bank_cid_city);
                            bank_changeFlag = "3";
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Area list for the bank dialog, keyed on bank_cid_city; on success the dialog moves to level
     * 4.
     */
    private void httpGetBankAreaList() {
        OkGo.<String>post(ProtocolConfig.getOlAreaCid(bank_cid_city))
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
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONObject mResp = jsonObject.optJSONObject("Resp");
                            currentBankList = PartInfoBean.getList(mResp.opt("row"));
                            bankAdapter.refreshData(currentBankList, bank_cid_area);
                            bank_changeFlag = "4";
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the branches for the working bank, province and area. The loading label is shown first
     * and hidden when the request errors or completes.
     */
    private void httpGetBankChildList() {
        tvLoading.setVisibility(View.VISIBLE);
        OkGo.<String>post(ProtocolConfig.getOlBankChildList(bank_cid_bank, bank_cid_province, bank_cid_area))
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
                        try {
                            List<PartInfoBean> val = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONObject mResp = jsonObject.optJSONObject("Resp");

                            // Branches come back as keys of Resp itself. Every key except "desc"
                            // and "code" becomes one entry built from its value and the key; e.g.
                            // code, desc and two other keys give two entries.
                            Iterator<?> it = mResp.keys();
                            while (it.hasNext()) {
                                String name = (String) it.next();
                                String value = mResp.optString(name);
                                if ("desc".equals(name) || "code".equals(name)) {
                                    continue;
                                }
                                val.add(new PartInfoBean(value, name));
                            }
                            // The flag becomes "5" only after the branch rows are shown, so the
                            // next tap commits one of them.
                            currentBankList = val;
                            bankAdapter.refreshData(currentBankList, bank_cid_bankchild);
                            bank_changeFlag = "5";
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        tvLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        tvLoading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * First upload, the ID front photo. It compresses the chosen files off the main thread, posts
     * them as multipart, and on code "0" starts httpPostPic2.
     */
    private void httpPostPic1() {
        String url = ProtocolConfig.getPayIdFrontUrl();
        // observeOn moves everything after it to an IO thread, so the compression and upload setup
        // do not block the UI.
        Flowable.just(chooseMdImgPathList1)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) throws Exception {
                        // Luban compresses the chosen paths and returns the compressed files that
                        // are uploaded.
                        return Luban.with(PayOnlineApplyActivity.this).load(strings).get();
                    }
                })
                .flatMap(new Function<List<File>, Publisher<Response<String>>>() {

                    @Override
                    public Publisher<Response<String>> apply(@NonNull List<File> files) throws Exception {
                        for (File file : files) {
                            Logger.e("filePath --> " + file.getAbsolutePath());
                            Logger.e("fileName --> " + file.getName());
                        }
                        try {
                            // Files go under the form field "uploadinput" with the token cookie;
                            // the activity tag groups the request with the others this screen
                            // makes.
                            return OkGo.<String>post(url) // 请求方式和请求url
                                    .tag(PayOnlineApplyActivity.this) // 请求的 tag, 主要用于取消对应的请求
                                    .headers("Cookie", appSp.getAppToken())
                                    .addFileParams("uploadinput", files)
                                    .converter(new StringConvert())
                                    .adapt(new FlowableResponse<>());
                        } catch (Exception e) {
                            return Flowable.error(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // A Reactive Streams subscriber receives nothing until it requests; this
                        // unbounded request lets the single response through.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            JSONObject jsonObject = new JSONObject(stringResponse.body());
                            String code = jsonObject.optJSONObject("Resp").optString("code");
                            String desc = jsonObject.optJSONObject("Resp").optString("desc");
                            // Code "0" continues the chain; any other code shows the server's desc
                            // and hides the loading view, so later steps never run.
                            if ("0".equals(code)) {
                                httpPostPic2();
                            } else {
                                PayOnlineApplyActivity.this.showShortToast(desc);
                                dismissLoading();
                            }
                        } catch (Exception e) {
                            // An unparsable body also stops the chain here, with the loading view
                            // hidden.
                            PayOnlineApplyActivity.this.showShortToast("上传身份证正面照失败");
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        MyToast.show(PayOnlineApplyActivity.this, "提交代销证失败");
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Second upload, the ID back photo, built the same way as httpPostPic1; on code "0" it starts
     * httpPostPic3.
     */
    private void httpPostPic2() {
        String url = ProtocolConfig.getPayIdBehindUrl();
        Flowable.just(chooseMdImgPathList2)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) throws Exception {
                        return Luban.with(PayOnlineApplyActivity.this).load(strings).get();
                    }
                })
                .flatMap(new Function<List<File>, Publisher<Response<String>>>() {

                    @Override
                    public Publisher<Response<String>> apply(@NonNull List<File> files) throws Exception {
                        for (File file : files) {
                            Logger.e("filePath --> " + file.getAbsolutePath());
                            Logger.e("fileName --> " + file.getName());
                        }
                        try {
                            return OkGo.<String>post(url) // 请求方式和请求url
                                    .tag(PayOnlineApplyActivity.this) // 请求的 tag, 主要用于取消对应的请求
                                    .headers("Cookie", appSp.getAppToken())
                                    .addFileParams("uploadinput", files)
                                    .converter(new StringConvert())
                                    .adapt(new FlowableResponse<>());
                        } catch (Exception e) {
                            return Flowable.error(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            JSONObject jsonObject = new JSONObject(stringResponse.body());
                            String code = jsonObject.optJSONObject("Resp").optString("code");
                            String desc = jsonObject.optJSONObject("Resp").optString("desc");
                            if ("0".equals(code)) {
                                httpPostPic3();
                            } else {
                                PayOnlineApplyActivity.this.showShortToast(desc);
                                dismissLoading();
                            }
                        } catch (Exception e) {
                            PayOnlineApplyActivity.this.showShortToast("上传身份证反面照失败");
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        MyToast.show(PayOnlineApplyActivity.this, "提交门店照片失败");
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Third upload, the handheld ID photo; on code "0" it starts the final upload, httpPostPic4.
     */
    private void httpPostPic3() {
        String url = ProtocolConfig.getPayHandIdUrl();
        Flowable.just(chooseMdImgPathList3)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) throws Exception {
                        return Luban.with(PayOnlineApplyActivity.this).load(strings).get();
                    }
                })
                .flatMap(new Function<List<File>, Publisher<Response<String>>>() {

                    @Override
                    public Publisher<Response<String>> apply(@NonNull List<File> files) throws Exception {
                        for (File file : files) {
                            Logger.e("filePath --> " + file.getAbsolutePath());
                            Logger.e("fileName --> " + file.getName());
                        }
                        try {
                            return OkGo.<String>post(url) // 请求方式和请求url
                                    .tag(PayOnlineApplyActivity.this) // 请求的 tag, 主要用于取消对应的请求
                                    .headers("Cookie", appSp.getAppToken())
                                    .addFileParams("uploadinput", files)
                                    .converter(new StringConvert())
                                    .adapt(new FlowableResponse<>());
                        } catch (Exception e) {
                            return Flowable.error(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            JSONObject jsonObject = new JSONObject(stringResponse.body());
                            String code = jsonObject.optJSONObject("Resp").optString("code");
                            String desc = jsonObject.optJSONObject("Resp").optString("desc");
                            if ("0".equals(code)) {
                                httpPostPic4();
                            } else {
                                PayOnlineApplyActivity.this.showShortToast(desc);
                                dismissLoading();
                            }
                        } catch (Exception e) {
                            PayOnlineApplyActivity.this.showShortToast("上传手持身份证照失败");
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        MyToast.show(PayOnlineApplyActivity.this, "提交代销证合照失败");
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Last upload, the handheld bank-card photo. Success opens PayCommitSuccess with flag "1"
     * instead of starting another step.
     */
    private void httpPostPic4() {
        String url = ProtocolConfig.getPayHandBankUrl();
        Flowable.just(chooseMdImgPathList4)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) throws Exception {
                        return Luban.with(PayOnlineApplyActivity.this).load(strings).get();
                    }
                })
                .flatMap(new Function<List<File>, Publisher<Response<String>>>() {

                    @Override
                    public Publisher<Response<String>> apply(@NonNull List<File> files) throws Exception {
                        for (File file : files) {
                            Logger.e("filePath --> " + file.getAbsolutePath());
                            Logger.e("fileName --> " + file.getName());
                        }
                        try {
                            return OkGo.<String>post(url) // 请求方式和请求url
                                    .tag(PayOnlineApplyActivity.this) // 请求的 tag, 主要用于取消对应的请求
                                    .headers("Cookie", appSp.getAppToken())
                                    .addFileParams("uploadinput", files)
                                    .converter(new StringConvert())
                                    .adapt(new FlowableResponse<>());
                        } catch (Exception e) {
                            return Flowable.error(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            JSONObject jsonObject = new JSONObject(stringResponse.body());
                            String code = jsonObject.optJSONObject("Resp").optString("code");
                            String desc = jsonObject.optJSONObject("Resp").optString("desc");
                            // Unlike the earlier steps, neither branch hides the loading view
                            // here; onComplete does that once the stream ends.
                            if ("0".equals(code)) {
                                Intent in = new Intent(PayOnlineApplyActivity.this, PayCommitSuccess.class);
                                in.putExtra("flag", "1");
                                startActivity(in);
                            } else {
                                PayOnlineApplyActivity.this.showShortToast(desc);

                            }
                        } catch (Exception e) {
                            PayOnlineApplyActivity.this.showShortToast("上传手持身份证照失败");

                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        MyToast.show(PayOnlineApplyActivity.this, "提交身份证照片失败");
                        dismissLoading();
                    }

                    // Hides the loading view once the stream completes, covering both the success
                    // and the non-zero-code paths.
                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Shows the loading view and starts the chain: httpDataCommit, httpBindCardInfo, then the four
     * uploads. Any step that fails hides the view and stops.
     */
    private void startCommit() {
        showLoading("请稍等...");
        httpDataCommit();

    }

    /**
     * First step: sends name, ID number, phone and store address from the stored profile, plus the
     * email and the committed region cids. On code "0" it starts card binding.
     */
    private void httpDataCommit() {
        OkGo.<String>post(ProtocolConfig.getPayDataCommit())
                .headers("Cookie", appSp.getAppToken())
                .params("merRealName", userSp.getDzBean().getCrealname())
                .params("merIdCard", userSp.getDzBean().getCcardno())
                .params("merPhone", userSp.getDzBean().getCmobile())
                .params("merEmail", etEmail.getText().toString().trim())
                .params("merProvince", fin_cid_prvince)
                .params("merCity", fin_cid_city)
                .params("merDistrict", fin_cid_area)
                .params("merAddress", userSp.getDzBean().getCstoreaddr())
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
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.optJSONObject("Resp").optString("code");
                            String desc = jsonObject.optJSONObject("Resp").optString("desc");
                            if ("0".equals(code)) {
                                // Card binding runs only after the profile data is accepted.
                                httpBindCardInfo();
                            } else {
                                PayOnlineApplyActivity.this.showShortToast(desc);
                                dismissLoading();
                            }
                        } catch (Exception e) {
                            PayOnlineApplyActivity.this.showShortToast("提交信息失败");
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        PayOnlineApplyActivity.this.showShortToast("提交信息失败");
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Second step: sends the trimmed card number and the committed bank, province, city and branch
     * cids. On code "0" it starts the photo uploads with httpPostPic1.
     */
    private void httpBindCardInfo() {
        OkGo.<String>post(ProtocolConfig.getPayBindBankCard())
                .headers("Cookie", appSp.getAppToken())
                .params("merBankCardNo", etBankcardno.getText().toString().trim())
                .params("merBankCode", fin_bank_cid_bank)
                .params("merBankProvince", fin_bank_cid_province)
                .params("merBankCity", fin_bank_cid_city)
                .params("merBankNo", fin_bank_cid_bankchild)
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
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.optJSONObject("Resp").optString("code");
                            String desc = jsonObject.optJSONObject("Resp").optString("desc");
                            if ("0".equals(code)) {
                                // The photo uploads start only after the card data is accepted.
                                httpPostPic1();
                            } else {
                                PayOnlineApplyActivity.this.showShortToast(desc);
                                dismissLoading();
                            }
                        } catch (Exception e) {
                            PayOnlineApplyActivity.this.showShortToast("提交银行卡信息失败");
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        PayOnlineApplyActivity.this.showShortToast("提交银行卡信息失败");
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * A dialog still showing when its activity is destroyed would leak its window, so both pickers
     * are dismissed if they were ever built.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (partDialog != null) {
            partDialog.dismiss();
        }
        if (bankDialog != null) {
            bankDialog.dismiss();
        }
    }

    /**
     * Layout inflated for this screen; the ButterKnife-bound views above must exist in it.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_payonlineapply;
    }
}
