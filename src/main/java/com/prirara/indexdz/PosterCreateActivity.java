/*
 * Lets the user pick one of eight poster templates, shows it in a dialog with a QR code built from
 * a mini-app id, and saves the poster area as a JPEG picture. loadData fetches the id list: a
 * single entry goes straight into shequId and shequName, while several go into shequBeanList and a
 * picker dialog. Each template button then either opens the picker (several entries) or builds and
 * shows the template dialog at once (one entry). Tapping save renders rl_content to a bitmap and
 * writes it out. The fields shared by these callbacks carry the chosen id, the current template
 * dialog and its views.
 */
package com.prirara.indexdz;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.prirara.ui.dialog.DialogCreator;
import com.prirara.util.DisplayUtil;
import com.prirara.util.QrCodeGenerator;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyoudz.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class PosterCreateActivity extends BaseLActivity {

    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(com.elvito.caiyou.R.id.tv_select1)
    TextView tvSelect1;
    @BindView(com.elvito.caiyou.R.id.tv_select2)
    TextView tvSelect2;
    @BindView(com.elvito.caiyou.R.id.tv_select3)
    TextView tvSelect3;
    @BindView(com.elvito.caiyou.R.id.tv_select4)
    TextView tvSelect4;
    @BindView(com.elvito.caiyou.R.id.tv_select5)
    TextView tvSelect5;
    @BindView(com.elvito.caiyou.R.id.tv_select6)
    TextView tvSelect6;
    @BindView(com.elvito.caiyou.R.id.tv_select7)
    TextView tvSelect7;
    @BindView(com.elvito.caiyou.R.id.tv_select8)
    TextView tvSelect8;

    Dialog templateDialog;
    /**
     * Text encoded into the QR image; initDialog rebuilds it, and so does the picker's confirm
     * button.
     */
    String qrUrl = "";
    /**
     * Side length in pixels of the square QR bitmap, set once in initParams as the pixel size of
     * 60 dp on this display.
     */
    int width;
    TextView tv_save;
    RelativeLayout rl_content;
    ImageView iv_close, iv_erwei;
    UserSharePreference userSp;
    /**
     * shequName and shequId stay empty until the fetch or the picker fills them; the template
     * buttons treat either one being empty as nothing to show and toast desc instead.
     */
    String shequName = "";
    String shequId = "";
    SelectShequAdapter adapter;
    Dialog shequDialog;
    /**
     * Server message from the last parsed response, used as the toast text; it stays "" if no
     * response is parsed.
     */
    String desc = "";
    /**
     * Filled only when the server returns two or more entries, and its size picks the template
     * buttons' path, so with a single entry it stays empty.
     */
    List<ShequBean> shequBeanList = new ArrayList<>();
    /**
     * Index into shequBeanList of the highlighted picker row; it starts at the first row and is
     * read by the confirm button.
     */
    int currentPos = 0;


    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_postercreate;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        userSp = new UserSharePreference(PosterCreateActivity.this);
        width = DisplayUtil.dip2px(PosterCreateActivity.this, 60);
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("彩店推广海报");
    }

    /**
     * Builds the picker once, after shequBeanList holds the fetched entries; the adapter gets the
     * same list and currentPos, so the first row starts out highlighted.
     */
    private void initSelectShequDialog() {
        View dialogView = LayoutInflater.from(this).inflate(com.elvito.caiyou.R.layout.view_shequdialog, null);
        shequDialog = DialogCreator.createNormalDialog(this, dialogView, DialogCreator.Position.CENTER);
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(com.elvito.caiyou.R.id.recyclerView);
        TextView tv_confirm = (TextView) dialogView.findViewById(com.elvito.caiyou.R.id.tv_confirm);
        adapter = new SelectShequAdapter(shequBeanList, currentPos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own adapter parameter shadows the field, hence the qualified
                // call; every row is redrawn so only the tapped one keeps the highlight, e.g.
                // tapping row 2 clears row 0 and marks row 2.
                currentPos = position;
                PosterCreateActivity.this.adapter.refreshData(shequBeanList, currentPos);
            }
        });
        tv_confirm.setOnClickListener(view -> {
            // Confirm uses whichever row is highlighted, so row 0 is the choice if the user never
            // tapped one.
            shequName = shequBeanList.get(currentPos).getCappname();
            shequId = shequBeanList.get(currentPos).getCappid();
            if (StringUtil.isNotEmpty(shequName) && StringUtil.isNotEmpty(shequId) && templateDialog != null) {
                // the template dialog was built before the selection, so the QR code is rebuilt for the chosen id
                qrUrl = "alipays://platformapi/startapp?appId=" + shequId + "&page=pages/lotterys/lotterys";
                iv_erwei.setImageBitmap(QrCodeGenerator.generateBitmap(qrUrl, width, width, true));
                templateDialog.show();
            }
            // The picker closes whether or not the template dialog was opened.
            shequDialog.dismiss();
        });



    }

    @Override
    protected void loadData() {
        super.loadData();
        httpGetShequData();
    }

    /**
     * GETs the id list with the stored token as the Cookie header and parses it on the main
     * thread; the body is expected to be {"Resp":{"code","desc","row"}}, where code "0" means
     * success.
     */
    private void httpGetShequData() {
        OkGo
                .<String>get(ProtocolConfig.getMiniAppListUrl())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Hands the subscription to the base activity.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            // A body that is not JSON, or one with no Resp object (optJSONObject
                            // then returns null), throws here and is caught below, where it is
                            // only logged.
                            JSONObject object = new JSONObject(response.body());
                            String code = object.optJSONObject("Resp").optString("code");
                            desc = object.optJSONObject("Resp").optString("desc");
                            if ("0".equals(code)) {
                                List<ShequBean> list = ShequBean.getList(object.optJSONObject("Resp").opt("row"));
                                // An empty list leaves both ids empty, so the buttons toast desc;
                                // one entry is used directly; two or more need the picker.
                                if (list.size() > 0) {
                                    if (list.size() == 1) {
                                        shequId = list.get(0).getCappid();
                                        shequName = list.get(0).getCappname();
                                    } else {
                                        shequBeanList = list;
                                        initSelectShequDialog();
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed request changes no fields, so shequId stays empty and every
                    // template button falls back to a toast of desc.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Inflates a fresh template dialog on each call and repoints the shared view fields at it. "1"
     * to "7" pick their own layouts, and any other value, "8" included, gets the eighth.
     */
    private void initDialog(String type) {
        View view = null;

        if ("1".equals(type)) {
            view = LayoutInflater.from(this).inflate(com.elvito.caiyou.R.layout.dialog_template1, null);
        } else if ("2".equals(type)) {
            view = LayoutInflater.from(this).inflate(com.elvito.caiyou.R.layout.dialog_template2, null);
        } else if ("3".equals(type)) {
            view = LayoutInflater.from(this).inflate(com.elvito.caiyou.R.layout.dialog_template3, null);
        } else if ("4".equals(type)) {
            view = LayoutInflater.from(this).inflate(com.elvito.caiyou.R.layout.dialog_template4, null);
        } else if ("5".equals(type)) {
            view = LayoutInflater.from(this).inflate(com.elvito.caiyou.R.layout.dialog_template5, null);
        } else if ("6".equals(type)) {
            view = LayoutInflater.from(this).inflate(com.elvito.caiyou.R.layout.dialog_template6, null);
        } else if ("7".equals(type)) {
            view = LayoutInflater.from(this).inflate(com.elvito.caiyou.R.layout.dialog_template7, null);
        } else {
            view = LayoutInflater.from(this).inflate(com.elvito.caiyou.R.layout.dialog_template8, null);
        }

        templateDialog = DialogCreator.createNormalDialog(PosterCreateActivity.this, view, DialogCreator.Position.CENTER);
        tv_save = (TextView) view.findViewById(com.elvito.caiyou.R.id.tv_save);
        iv_close = (ImageView) view.findViewById(com.elvito.caiyou.R.id.iv_close);
        iv_erwei = (ImageView) view.findViewById(com.elvito.caiyou.R.id.iv_erwei);
        rl_content = (RelativeLayout) view.findViewById(com.elvito.caiyou.R.id.rl_content);
        // Encodes the current shequId, which is still empty when the call comes from initPosterNo;
        // the picker's confirm rewrites it.
        qrUrl = "alipays://platformapi/startapp?appId=" + shequId + "&page=pages/lotterys/lotterys";
        Bitmap qr = QrCodeGenerator.generateBitmap(qrUrl, width, width, true);
        iv_erwei.setImageBitmap(qr);
        // Close only dismisses the dialog; nothing is saved.
        iv_close.setOnClickListener(view1 -> {

            templateDialog.dismiss();
        });

        tv_save.setOnClickListener(view1 -> {
            showLoading("请稍后...");
            // Posting defers the capture to a later main-thread message, so the click handler
            // returns first and the loading indicator can appear before the blocking render and
            // encode.
            Handler mLoadingHandler = new Handler();
            mLoadingHandler.post(new Runnable() {
                @Override
                public void run() {
                    viewSaveToImage(rl_content);
                    dismissLoading();
                    templateDialog.dismiss();
                }
            });
        });


    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The eight buttons differ only in the template number. With several entries the picker
        // opens first; otherwise the dialog is built and shown at once when both id and name are
        // known.
        tvSelect1.setOnClickListener(view -> {
            if (shequBeanList.size() > 1) {
                initPosterNo("1");
            } else {
                if (StringUtil.isNotEmpty(shequId) && StringUtil.isNotEmpty(shequName)) {
                    initDialog("1");
                    templateDialog.show();
                } else {
                    showShortToast(desc);
                }
            }
        });

        tvSelect2.setOnClickListener(view -> {
            if (shequBeanList.size() > 1) {
                initPosterNo("2");
            } else {
                if (StringUtil.isNotEmpty(shequId) && StringUtil.isNotEmpty(shequName)) {
                    initDialog("2");
                    templateDialog.show();
                } else {
                    showShortToast(desc);
                }
            }
        });

        tvSelect3.setOnClickListener(view -> {
            if (shequBeanList.size() > 1) {
                initPosterNo("3");
            } else {
                if (StringUtil.isNotEmpty(shequId) && StringUtil.isNotEmpty(shequName)) {
                    initDialog("3");
                    templateDialog.show();
                } else {
                    showShortToast(desc);
                }
            }
        });

        tvSelect4.setOnClickListener(view -> {
            if (shequBeanList.size() > 1) {
                initPosterNo("4");
            } else {
                if (StringUtil.isNotEmpty(shequId) && StringUtil.isNotEmpty(shequName)) {
                    initDialog("4");
                    templateDialog.show();
                } else {
                    showShortToast(desc);
                }
            }
        });

        tvSelect5.setOnClickListener(view -> {
            if (shequBeanList.size() > 1) {
                initPosterNo("5");
            } else {
                if (StringUtil.isNotEmpty(shequId) && StringUtil.isNotEmpty(shequName)) {
                    initDialog("5");
                    templateDialog.show();
                } else {
                    showShortToast(desc);
                }
            }
        });

        tvSelect6.setOnClickListener(view -> {
            if (shequBeanList.size() > 1) {
                initPosterNo("6");
            } else {
                if (StringUtil.isNotEmpty(shequId) && StringUtil.isNotEmpty(shequName)) {
                    initDialog("6");
                    templateDialog.show();
                } else {
                    showShortToast(desc);
                }
            }
        });

        tvSelect7.setOnClickListener(view -> {
            if (shequBeanList.size() > 1) {
                initPosterNo("7");
            } else {
                if (StringUtil.isNotEmpty(shequId) && StringUtil.isNotEmpty(shequName)) {
                    initDialog("7");
                    templateDialog.show();
                } else {
                    showShortToast(desc);
                }
            }
        });

        tvSelect8.setOnClickListener(view -> {
            if (shequBeanList.size() > 1) {
                initPosterNo("8");
            } else {
                if (StringUtil.isNotEmpty(shequId) && StringUtil.isNotEmpty(shequName)) {
                    initDialog("8");
                    templateDialog.show();
                } else {
                    showShortToast(desc);
                }
            }
        });


    }

    /**
     * Shows the picker if it was built and prepares the template dialog behind it without showing
     * it. Building it here makes templateDialog and iv_erwei non-null before confirm can use them;
     * confirm shows the dialog after rewriting the QR.
     */
    private void initPosterNo(String type) {
        if (shequDialog != null) {
            shequDialog.show();
        }
        initDialog(type);
    }

    /**
     * 保存图片到本地
     *
     * @param view
     */
    final void viewSaveToImage(View view) {
        // Renders the view to a bitmap and saves it as a JPEG named by the current epoch
        // milliseconds, reporting the result in a toast.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        Bitmap bitmap = loadBitmapFromView(view);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // Scoped storage: the shared picture folder is reached through MediaStore only.
            showShortToast(com.prirara.util.ImageUtil.saveImageToGallery(this, bitmap, Calendar.getInstance().getTimeInMillis() + ".jpg") ? "保存成功" : "保存失败");
            // The early return skips the file path below; the drawing cache is released on both
            // paths.
            view.destroyDrawingCache();
            return;
        }
        // Below Android 10 the file is written straight into a folder at the root of external
        // storage, created on the first save.
        File file = new File(Environment.getExternalStorageDirectory(), "caiyoudz");
        if (!file.exists())
            file.mkdirs();
        String fileName = Calendar.getInstance().getTimeInMillis() + ".jpg";
        File mfile = new File(file, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(mfile);
            // JPEG quality 90 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            showShortToast("保存成功");
        } catch (Exception e) {
            showShortToast("保存失败");
            e.printStackTrace();
        }
        try {
            // Adds a MediaStore row for the file path so gallery apps can list it; a failure here
            // is only logged and does not change the toast already shown.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, mfile.getAbsolutePath());
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            ContentResolver ctr = PosterCreateActivity.this.getContentResolver();
            ctr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The scan broadcast asks the media scanner to read the new file.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mfile.getPath())));
        sendBroadcast(intent);
        view.destroyDrawingCache();
    }


    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, so the view must already be
     * laid out: a zero width or height makes createBitmap throw. A 720×1080 view gives 720×1080×4
     * bytes, about 3 MB.
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE); //这里作为最终的bitmap的背景色
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h);
        // The layout call above places the view at the origin, so it fills the bitmap from the
        // top-left corner whatever its place in the dialog.
        v.draw(c);
        return bmp;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses an open template dialog so its window does not outlive the activity.
        if (templateDialog != null) {
            templateDialog.dismiss();
        }
    }


    /**
     * Picker list adapter; pos is the highlighted row, and convert styles each row by comparing
     * its adapter position with it.
     */
    class SelectShequAdapter extends BaseQuickAdapter<ShequBean, BaseViewHolder> {

        int pos = 0;

        public SelectShequAdapter(@Nullable List<ShequBean> data, int currentPos) {
            super(com.elvito.caiyou.R.layout.item_selectshequ, data);
            this.pos = currentPos;
        }

        /**
         * Replaces the backing list and the selection, then rebinds every row, because moving the
         * selection restyles two rows.
         */
        public void refreshData(List<ShequBean> list, int currentPos) {
            this.mData = list;
            this.pos = currentPos;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, ShequBean item) {
            try {
                helper.setText(com.elvito.caiyou.R.id.tv_name, item.getCappname());

                // The selected row gets a tinted background, blue text and a visible check mark.
                // Every other row is reset to white, black text and no check, which matters
                // because recycled rows keep their earlier styling.
                if (pos == helper.getAdapterPosition()) {
                    helper.getView(com.elvito.caiyou.R.id.ll_content).setBackground(ContextCompat.getDrawable(mContext, com.elvito.caiyou.R.drawable.bg_circle_liteblue_10to20));
                    ((TextView) helper.getView(com.elvito.caiyou.R.id.tv_name)).setTextColor(ContextCompat.getColor(mContext, com.elvito.caiyou.R.color.text_blue));
                    helper.getView(com.elvito.caiyou.R.id.iv_check).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(com.elvito.caiyou.R.id.ll_content).setBackgroundColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                    ((TextView) helper.getView(com.elvito.caiyou.R.id.tv_name)).setTextColor(ContextCompat.getColor(mContext, com.elvito.caiyou.R.color.text_black));
                    helper.getView(com.elvito.caiyou.R.id.iv_check).setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
        }
    }

}
