/*
 * Builds its own root: a FrameLayout stacking a centred indeterminate spinner and a content
 * container that holds the subclass's view and an empty-text view. Two flags, contentShown and
 * contentEmpty, drive all visibility through applyState, which every setter calls. After
 * onDestroyView the view references are cleared. The setters then do nothing, and setContentView
 * throws, until onCreateView runs again.
 */
package com.prirara.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Fragment whose own view switches between a progress spinner and the content, and between the
 * content and an empty-text view. A subclass returns super.onCreateView(...) and later hands its
 * real view to setContentView. The spinner shows until setContentShown(true).
 */
public class ProgressFragment extends Fragment {

    private View progressContainer;
    private FrameLayout contentContainer;
    private TextView emptyView;
    private View contentView;
    private boolean contentShown;
    private boolean contentEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());

        FrameLayout progressLayout = new FrameLayout(inflater.getContext());
        ProgressBar progressBar = new ProgressBar(inflater.getContext());
        progressBar.setIndeterminate(true);
        progressLayout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressContainer = progressLayout;

        contentContainer = new FrameLayout(inflater.getContext());
        emptyView = new TextView(inflater.getContext());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        contentContainer.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        root.addView(progressContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Both flags are reset each time a view is created. setContentShown or setContentEmpty
        // calls made before onCreateView do not carry over, so the spinner always shows first.
        contentShown = false;
        contentEmpty = false;
        applyState();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Dropping the references lets the old hierarchy be collected while the fragment lives on,
        // and makes applyState return early.
        progressContainer = null;
        contentContainer = null;
        emptyView = null;
        contentView = null;
        super.onDestroyView();
    }

    /** Puts view in the content area, replacing an earlier content view. */
    public void setContentView(View view) {
        if (contentContainer == null) {
            throw new IllegalStateException("Content view can be set only after onCreateView");
        }
        if (contentView != null) {
            contentContainer.removeView(contentView);
        }
        // A View can have only one parent, so addView would throw if the view were still attached
        // elsewhere; it is detached first.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        // Index 0 puts the content below the empty view in the FrameLayout's drawing order.
        contentContainer.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentView = view;
        applyState();
    }

    public void setEmptyText(CharSequence text) {
        if (emptyView != null) {
            emptyView.setText(text);
        }
    }

    /** true shows the content area, false the spinner. */
    public void setContentShown(boolean shown) {
        contentShown = shown;
        applyState();
    }

    /** true shows the empty text in place of the content view. */
    public void setContentEmpty(boolean isEmpty) {
        contentEmpty = isEmpty;
        applyState();
    }

    private void applyState() {
        // This is null before onCreateView and after onDestroyView; the flags are still stored,
        // but no views change.
        if (progressContainer == null) {
            return;
        }
        progressContainer.setVisibility(contentShown ? View.GONE : View.VISIBLE);
        // The empty view lives inside the content container. The empty text therefore appears only
        // when content is shown and contentEmpty is true; while the spinner shows, both are
        // hidden.
        contentContainer.setVisibility(contentShown ? View.VISIBLE : View.GONE);
        if (contentView != null) {
            contentView.setVisibility(contentEmpty ? View.GONE : View.VISIBLE);
        }
        emptyView.setVisibility(contentEmpty ? View.VISIBLE : View.GONE);
    }
}
