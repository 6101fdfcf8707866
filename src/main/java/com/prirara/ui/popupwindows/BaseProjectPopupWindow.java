package com.prirara.ui.popupwindows;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.prirara.bean.BetBean;
import com.prirara.bean.MatchItem;
import com.studio.jframework.utils.SizeUtils;

import java.util.List;

/**
 * Base for popups showing a match and its bets; subclasses fill contentView and implement show.
 */
public abstract class BaseProjectPopupWindow extends PopupWindow {

    public abstract void show(String gameId, MatchItem matchItem, List<BetBean> betInfoArray,
                              View attachedView);

    View contentView;

    BaseProjectPopupWindow(Context context) {
        super(context);
    }

    /**
     * isDrawer centres the popup on screen; otherwise it is placed by calculatePopWindowPos.
     * Nothing is shown if either view is null.
     */
    public void showView(View attachedView, boolean isDrawer) {
        View contentView = getContentView();

        if (attachedView != null && contentView != null) {
            if (isDrawer) {
                showAtLocation(attachedView, Gravity.CENTER, 0, 0);
            } else {
                int[] pos = calculatePopWindowPos(attachedView, contentView);
                // Only the computed y is used; x stays 0, so a full-width window starts at the
                // left edge.
                showAtLocation(attachedView, Gravity.NO_GRAVITY, 0, pos[1]);
            }
        }
    }

    /**
     * calculate the PopupWindow position: below the anchor view if there is room, else at the bottom of the screen
     *
     * @param anchorView  the view on which the PopupWindow anchor to.
     * @param contentView the contentView is the PopupWindow's children view.
     * @return the PopupWindow's position.
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        // get anchor location on the screen
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // get screen info
        Context context = anchorView.getContext();
        final int screenHeight = SizeUtils.getScreenHeight(context);
        final int screenWidth = SizeUtils.getScreenWidth(context);
        // measure the contentView ,because now we can't call getMeasuredWidth and getMeasuredHeight
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        final int contentHeight = contentView.getMeasuredHeight();
        final int contentWidth = contentView.getMeasuredWidth();

        // not enough room below the anchor view: align to the bottom of the screen
        boolean onTop = screenHeight - anchorLoc[1] - anchorHeight < contentHeight;
        if (onTop) {
            windowPos[0] = screenWidth - contentWidth;
            windowPos[1] = screenHeight - contentHeight;
        } else {
            windowPos[0] = screenWidth - contentWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }


        return windowPos;
    }

}
