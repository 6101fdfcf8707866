/*
 * Builds the promotion URL from the stored user's agent id and shows it as text and as a square QR
 * code under the store name. It also lets the user save the framed content as a gallery image or
 * copy the URL to the clipboard. initParams must run before initView and the click handlers, since
 * they all read userSp and appUrl. saveToImage depends on rlContent having been laid out.
 */
package com.prirara.indexdz;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ImageUtil;
import com.prirara.util.QrCodeGenerator;
import com.elvito.caiyou.R;


/**
 * 彩民APP推广: a QR code of the store's customer registration/download page (its agent id as
 * "comfrom"), which the owner can save as a picture or copy as a link.
 */
public class CreateAppActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_erwei)
    ImageView ivErwei;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_copy)
    TextView tvCopy;

    UserSharePreference userSp;
    /**
     * Starts empty and is replaced in initParams; both the QR code and the copied text come from
     * this one value, so they always match.
     */
    String appUrl = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_createapp;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).statusBarDarkFont(false).init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        userSp = new UserSharePreference(this);
        appUrl = getAppUrl();
    }

    /**
     * Protected like getScreenTitle, so a subclass can supply a different URL and title; a null
     * agent id becomes an empty string, so ProtocolConfig always receives a non-null argument.
     */
    protected String getAppUrl() {
        String agentId = userSp.getDzBean().getCagentid();
        return ProtocolConfig.getCmAppUrl(agentId == null ? "" : agentId);
    }

    protected String getScreenTitle() {
        return "彩民APP推广";
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent(getScreenTitle());
        tvStoreName.setText(userSp.getDzBean().getCstorename());
        tvUrl.setText(appUrl);
        // 200 dp converted to pixels and used for both sides, so the QR bitmap is square and has
        // the same physical size on any screen density.
        int width = DisplayUtil.dip2px(this, 200);
        ivErwei.setImageBitmap(QrCodeGenerator.generateBitmap(appUrl, width, width, true));
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        tvSave.setOnClickListener(v -> saveToImage());
        tvCopy.setOnClickListener(v -> {
            // getSystemService may return null; in that case nothing is copied and no toast is
            // shown.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                cm.setPrimaryClip(ClipData.newPlainText("url", appUrl));
                showShortToast("链接已复制");
            }
        });
    }

    private void saveToImage() {
        // Before layout, the view measures 0 in width or height, and createBitmap rejects a zero
        // dimension, so that case reports failure instead of throwing.
        if (rlContent.getWidth() == 0 || rlContent.getHeight() == 0) {
            showShortToast("保存失败");
            return;
        }
        Bitmap bmp = Bitmap.createBitmap(rlContent.getWidth(), rlContent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // The ARGB bitmap starts transparent and the file is saved as .jpg, which has no alpha, so
        // white is painted first and the view is drawn over it.
        canvas.drawColor(Color.WHITE);
        rlContent.draw(canvas);
        // The file name is the current time in milliseconds plus .jpg, for example 123456789 ms
        // gives 123456789.jpg; the toast shows success only when ImageUtil returns true.
        showShortToast(ImageUtil.saveImageToGallery(this, bmp, System.currentTimeMillis() + ".jpg") ? "保存成功" : "保存失败");
    }
}
