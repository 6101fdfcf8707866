// Stand-in for the JFramework library (not served here): only the members this app calls.
package com.studio.jframework.widget.lottotrend.ui;

import java.util.TreeSet;

public class DDTrendChart {
    public interface ISelectedChangeListener {
        void onSelectedChange(TreeSet<Integer> selectedRed, TreeSet<Integer> selectedBlue);
    }
}
