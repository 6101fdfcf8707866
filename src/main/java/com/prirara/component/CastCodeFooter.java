/*
 * Bundles the views around a list of cast codes (the list, its footer, xieyiView and an
 * empty-state view) into one holder that is passed around; it has no behavior of its own.
 */
package com.prirara.component;

import android.view.View;
import android.widget.ListView;

/**
 * 投注号码列表底部的 footer view
 */

public class CastCodeFooter {

    public ListView castCodeListView;      //*投注号码列表
    public View castCodefooter;      //投注号码列表的Footer
    public View xieyiView;
    public View noCastCodeView;         //暂无投注号码


    /**
     * The no-argument form leaves every field null, so callers must assign the public fields
     * before use.
     */
    public CastCodeFooter() {

    }

    public CastCodeFooter(ListView castCodeListView, View castCodefooter, View xieyiView, View noCastCodeView) {
        this.castCodeListView = castCodeListView;
        this.castCodefooter = castCodefooter;
        this.xieyiView = xieyiView;
        this.noCastCodeView = noCastCodeView;
    }


}
