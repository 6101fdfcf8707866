/*
 * Turns the raw user-visible hint into four callbacks, using three flags. isPrepared opens the
 * window between onActivityCreated and onDestroyView, and only hints inside it are dispatched.
 * isFirstVisible and isFirstInvisible make each "first" callback fire at most once per fragment
 * instance. The first-visible case is reached either from onActivityCreated, when the hint is
 * already true, or from a later hint.
 */
package com.prirara.base;

import android.os.Bundle;

/**
 * Progress fragment that loads lazily: onFirstUserVisible runs once, the first time the fragment
 * is both created (onActivityCreated has run) and visible to the user; later visibility changes
 * go to onUserVisible / onUserInvisible. A fragment outside a pager counts as visible.
 */
public abstract class BaseLazyFragment extends BaseProgressFragment {

    /**
     * True only between onActivityCreated and onDestroyView.
     */
    private boolean isPrepared;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;

    public abstract void onFirstUserVisible();

    public abstract void onUserVisible();

    public abstract void onFirstUserInvisible();

    public abstract void onUserInvisible();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        // Covers a fragment that is already visible when it is created, such as the current page
        // of a pager or a fragment outside a pager.
        if (getUserVisibleHint()) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before creation is dropped here; onActivityCreated handles that case
        // instead.
        if (!isPrepared) {
            return;
        }
        if (isVisibleToUser) {
            if (isFirstVisible) {
                dispatchFirstVisible();
            } else {
                onUserVisible();
            }
        } else if (isFirstInvisible) {
            isFirstInvisible = false;
            onFirstUserInvisible();
        } else {
            onUserInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isFirstVisible stays false, so a recreated view gets onUserVisible rather than a second
        // onFirstUserVisible.
        isPrepared = false;
    }

    private void dispatchFirstVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        }
    }
}
