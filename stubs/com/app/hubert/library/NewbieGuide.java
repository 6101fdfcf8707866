// Stand-in for the NewbieGuide library (not served here): only the members this app calls.
package com.app.hubert.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows guide pages over an activity: each page dims the screen, clears the areas of its highlighted
 * views and shows its layout. A label is shown once (remembered in SharedPreferences) unless alwaysShow.
 */
public class NewbieGuide {
    private static final String PREFS = "NewbieGuide";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }

    private static class Page {
        final List<View> highLights = new ArrayList<>();
        int layoutRes;
        int[] nextIds = new int[0];
        boolean fullScreen;
        boolean everyWhereCancelable = true;
    }

    public static class Builder {
        private final Activity activity;
        private final List<Page> pages = new ArrayList<>();
        private Page page = new Page();
        private String label;
        private boolean alwaysShow;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public Builder addHighLight(View view) {
            page.highLights.add(view);
            return this;
        }

        /** The views with the given ids in the layout move on to the next page when clicked. */
        public Builder setLayoutRes(int layoutRes, int... nextIds) {
            page.layoutRes = layoutRes;
            page.nextIds = nextIds;
            return this;
        }

        public Builder fullScreen(boolean fullScreen) {
            page.fullScreen = fullScreen;
            return this;
        }

        public Builder setEveryWhereCancelable(boolean cancelable) {
            page.everyWhereCancelable = cancelable;
            return this;
        }

        /** Ends the current page; the calls that follow describe the next one. */
        public Builder asPage() {
            pages.add(page);
            page = new Page();
            return this;
        }

        public void show() {
            if (activity == null || activity.isFinishing()) return;
            if (page.layoutRes != 0 || !page.highLights.isEmpty()) asPage();
            if (pages.isEmpty()) return;
            SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (!alwaysShow && label != null && sp.getBoolean(label, false)) return;
            if (label != null) sp.edit().putBoolean(label, true).apply();
            showPage(0);
        }

        private void showPage(int index) {
            if (index >= pages.size()) return;
            Page p = pages.get(index);
            ViewGroup host = p.fullScreen ? (ViewGroup) activity.getWindow().getDecorView()
                    : (ViewGroup) activity.findViewById(android.R.id.content);
            GuideLayout guide = new GuideLayout(activity, p.highLights);
            if (p.layoutRes != 0) LayoutInflater.from(activity).inflate(p.layoutRes, guide, true);
            View.OnClickListener next = v -> {
                host.removeView(guide);
                showPage(index + 1);
            };
            guide.setClickable(true);
            if (p.everyWhereCancelable) guide.setOnClickListener(next);
            for (int id : p.nextIds) {
                View v = guide.findViewById(id);
                if (v != null) v.setOnClickListener(next);
            }
            host.addView(guide, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private static class GuideLayout extends FrameLayout {
        private final List<View> highLights;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, List<View> highLights) {
            super(context);
            this.highLights = highLights;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xB0000000);
            int[] self = new int[2];
            int[] loc = new int[2];
            getLocationInWindow(self);
            for (View v : highLights) {
                if (v == null || !v.isShown()) continue;
                v.getLocationInWindow(loc);
                int l = loc[0] - self[0];
                int t = loc[1] - self[1];
                // Highlights are always cleared as plain rectangles in this stub; the library also
                // lets a highlight take other shapes, such as a circle.
                canvas.drawRect(new Rect(l, t, l + v.getWidth(), t + v.getHeight()), clear);
            }
        }
    }
}
