/*
 * Shows one image in a PhotoView under a status bar tinted with the main color. The image address
 * comes from the launching intent's "photoPath" extra. The overridden hooks supply the layout, the
 * immersion setup and the initialization to BaseActivity. initialization reads the path and, if it
 * is non-empty, Glide loads it with the stored cookie attached. Tapping the back image finishes
 * the activity.
 */
package com.prirara.indexdz.ticket;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.github.chrisbanes.photoview.PhotoView;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

public class DragPhotoActivity extends BaseActivity {


    @BindView(R.id.photoView)
    PhotoView photoView;
    @BindView(R.id.statusBarView)
    View statusBarView;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Light status-bar icons are drawn over the main color, and statusBarView is handed to
        // ImmersionBar for the status bar area.
        mImmersionBar.statusBarDarkFont(false)
                .statusBarView(statusBarView)
                .statusBarColor(R.color.main_color).init();
    }

    @Override
    protected void initialization() {
        if (getIntent() != null) {
            // path stays null if the extra is absent, and the emptiness check below then skips
            // loading.
            path = getIntent().getStringExtra("photoPath");
        }

        if (StringUtil.isNotEmpty(path)){
            // The cookie from appSp is sent as a Cookie header on the image request.
            GlideUrl glideUrl = new GlideUrl(path, new LazyHeaders.Builder()
                    .addHeader("Cookie", appSp.getCookie()).build());
            Glide.with(this).load(glideUrl).into(photoView);
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Set in initialization from the intent and read only there.
     */
    String path;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_drag_photo;
    }

    @OnClick(R.id.backImg)
    public void onViewClicked(View view) {
        // Only backImg is wired to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
        }
    }
}
