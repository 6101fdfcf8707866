/*
 * Shows one ticket image in a centred dialog. The constructor stores the activity and an image
 * key, and onCreate sets the layout and then calls initView, initData and initEvent in that order.
 * initData asks Glide to load the image from the address built by ProtocolConfig into a zoomable
 * PhotoView. The close button or a touch outside the dialog dismisses it.
 */
package com.prirara.bean.ticketsample;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.github.chrisbanes.photoview.PhotoView;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.AppSharePreference;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

public class Ticket5029Dialog extends Dialog {
    private String imgUrl = "";

    private AppSharePreference appsp;
    private ImageView iv_close;
    private PhotoView iv_ticket;
    private Activity activity;

    public Ticket5029Dialog(@NonNull Activity activity, String imgUrl) {
        super(activity, R.style.KiChangeAccountDiaLog);
        this.imgUrl = imgUrl;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, otherwise findViewById returns null.
        setContentView(R.layout.ticket5029_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        // Created before initData, which reads the app token from it.
        appsp = new AppSharePreference(activity);
        initView();
        initData();
        // initEvent needs iv_close from initView, so this order must stay.
        initEvent();
    }

    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_ticket = (PhotoView) findViewById(R.id.iv_ticket);
    }

    private void initData() {
        // With an empty key or no activity nothing is loaded and the PhotoView stays blank.
        if (StringUtil.isNotEmpty(imgUrl) && activity != null) {
            String ticketUrl = ProtocolConfig.get5029TicketUrl(imgUrl);
            Log.d("ki5029", "initData: "+ticketUrl);
            // The ticket image requires the login cookie and must not be cached
            GlideUrl glideUrl = new GlideUrl(ticketUrl, new LazyHeaders.Builder().addHeader("Cookie", appsp.getAppToken()).build());
            // Glide is bound to the activity, so the request follows that activity's lifecycle; if
            // the load fails, no_ticket is shown in place of the ticket.
            Glide.with(activity).
                    load(glideUrl).
                    skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).
                    error(R.drawable.no_ticket)
                    .into(iv_ticket);
        }

    }

    private void initEvent() {
        iv_close.setOnClickListener((v) -> {
            Ticket5029Dialog.this.dismiss();
        });
    }

}
