/*
 * Holds the settings of one banner page and turns them into page views: callers chain image,
 * setScaleType and setOnSliderClickListener, and a subclass builds a view in getView and passes it
 * to bindEventAndShow. That method wires the click and starts the Picasso load. The url and scale
 * type are read when bindEventAndShow runs, so a change reaches only views built afterwards.
 */
package com.prirara.ui.banner.infiniteindicator.slideview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * One page of an InfiniteIndicatorLayout: an image url, how the image is scaled, a click listener,
 * and a Bundle in which the caller keeps whatever the click needs (for example the link).
 * getView builds a new page view on every call, so one slider can back several pager pages.
 */
public abstract class BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    public enum ScaleType {
        CenterCrop, CenterInside, Fit
    }

    protected final Context mContext;
    /**
     * Created once and never replaced, so values put in through getBundle stay with the slider for
     * its whole life and are there when the click listener reads them.
     */
    private final Bundle mBundle = new Bundle();
    private String mUrl;
    private ScaleType mScaleType = ScaleType.Fit;
    private OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public abstract View getView();

    /**
     * Makes the page clickable and loads the image into target.
     */
    protected void bindEventAndShow(View page, ImageView target) {
        // Set before the url check, so a page with no image still reports clicks; the field is
        // read at click time, so a listener set after getView is still used.
        page.setOnClickListener(v -> {
            if (mOnSliderClickListener != null) {
                mOnSliderClickListener.onSliderClick(BaseSliderView.this);
            }
        });
        // A null or empty url leaves target without any request, so it keeps whatever it already
        // shows.
        if (mUrl == null || mUrl.length() == 0) {
            return;
        }
        RequestCreator request = Picasso.with(mContext).load(mUrl);
        switch (mScaleType) {
            case CenterCrop:
                request.fit().centerCrop();
                break;
            case CenterInside:
                request.fit().centerInside();
                break;
            // Fit, the default, stretches the image to the view's bounds with FIT_XY and ignores
            // its aspect ratio; fit() resizes the decoded bitmap to the target's size once the
            // target is laid out.
            default:
                target.setScaleType(ImageView.ScaleType.FIT_XY);
                request.fit();
                break;
        }
        request.into(target);
    }
}
