/*
 * Picks the project popup window for a game id: football, basketball and BD ids each map to a
 * compat and a regular window, chosen by isCompat. Any other id returns null, so callers must
 * check the result before calling show.
 */
package com.prirara.ui.popupwindows;

import android.content.Context;

import com.prirara.bridge.OnPopupWindowStatusChangeListener;
import com.prirara.config.GameConfig;

/**
 * PopupWindow的工厂类
 */

public class ProjectPopupWindowFactory {


    /**
     * 根据彩种获取不同的popupWindow，未知彩种返回null
     */
    public static BaseProjectPopupWindow create(
                                                String gameId,
                                                boolean isCompat,
                                                Context context,
                                                OnPopupWindowStatusChangeListener onStatusChangeListener) {

        // Stays null unless one of the three GameConfig checks below matches.
        BaseProjectPopupWindow projectPopupWindow = null;

        // The checks run in this order, so an id accepted by more than one test gets the football
        // window.
        if (GameConfig.isJCZQ(gameId) ) {
            //竞彩足球彩种
            if(isCompat){
                // The compat football window passes true to showView; the regular one passes
                // false.
                projectPopupWindow = new ProjectJczqCompatPopupWindow(context,onStatusChangeListener);
            } else {
                projectPopupWindow = new ProjectJczqPopupWindow(context,onStatusChangeListener);
            }

        } else if (GameConfig.isJCLQ(gameId)) {
            //竞彩篮球彩种

            if(isCompat){
                projectPopupWindow = new ProjectJclqCompatPopupWindow(context,onStatusChangeListener);
            }else {
                projectPopupWindow = new ProjectJclqPopupWindow(context,onStatusChangeListener);
            }


        } else if (GameConfig.isBD(gameId)) {
            //北单彩种

            if(isCompat){
                projectPopupWindow = new ProjectBdCompatPopupWindow(context,onStatusChangeListener);
            }else{
                projectPopupWindow = new ProjectBdPopupWindow(context,onStatusChangeListener);
            }
        }

        // Null for any id that none of the three checks accepts.
        return  projectPopupWindow;
    }
}
