// Stand-in for the MZBannerView library (not served here): only the members this app calls.
package com.zhouwei.mzbanner.holder;

public interface MzHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
