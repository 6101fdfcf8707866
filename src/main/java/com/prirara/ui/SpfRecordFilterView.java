/*
 * Shows a recent-form summary for two teams. It keeps the home and visiting teams' recent match
 * lists and ids, trims both to 5, 10 or 20 entries according to the current filter, and tallies
 * each team's sheng, ping and fu results. The six counts are then pushed into the embedded
 * SpfRecordView. setData and setFilterType both end in the same recompute, so the display follows
 * whichever was called last. Tapping the clickable area only notifies the listener; a new filter
 * takes effect only when someone then calls setFilterType.
 */
package com.prirara.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.bean.match.MatchFunDataRecentBean;
import com.prirara.util.FormatUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

public class SpfRecordFilterView extends LinearLayout {


    private SpfRecordView spfRecordView;
    private TextView recentNumTv;
    private View clickView;
    private Context mContext;
    /**
     * Starts at FILTER_TYPE_5 and is kept across setData calls, so new data is shown with the last
     * chosen filter.
     */
    private int filterType = FILTER_TYPE_5;
    /**
     * These start empty rather than null, so the recompute run from initView before any setData
     * walks no entries and shows all-zero counts.
     */
    private List<MatchFunDataRecentBean> homeList = new ArrayList<>();
    private List<MatchFunDataRecentBean> visitList = new ArrayList<>();
    private String htid, atid;


    /**
     * The filter codes are indexes, not match counts; setFilterText and setSpfRecordView map them
     * to 5, 10 and 20, and any other value leaves both the label and the chart unchanged.
     */
    public static final int FILTER_TYPE_5 = 0;      //最近5场
    public static final int FILTER_TYPE_10 = 1;     //最近10场
    public static final int FILTER_TYPE_20 = 2;     //最近20场


    private OnShowFilterDialogListener onShowFilterDialogListener;

    public SpfRecordFilterView(Context context) {
        this(context, null);
    }

    public SpfRecordFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        bindEvent();
    }

    public SpfRecordFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    protected void initView() {
        // Attaches the layout directly to this LinearLayout; the lookups below yield null if the
        // layout lacks an id, which is why the later methods null-check these views.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_spf_record_filter, this, true);
        spfRecordView = (SpfRecordView) view.findViewById(R.id.spfRecordView);
        recentNumTv = (TextView) view.findViewById(R.id.recentNumTv);
        clickView = view.findViewById(R.id.clickView);
        // Runs before any data exists, so the label shows the default count and the chart receives
        // zeros.
        setFilterType(filterType);

    }

    private void bindEvent() {
        if (clickView != null) {
            clickView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener registered the tap does nothing.
                    if (onShowFilterDialogListener != null) {
                        onShowFilterDialogListener.onShowDialog();
                    }
                }
            });
        }
    }

    /**
     * Both lists are kept by reference, not copied. The team ids are what getRecentData compares
     * with each entry's htid and atid to decide which side the tracked team played on.
     */
    public void setData(List<MatchFunDataRecentBean> homeList, List<MatchFunDataRecentBean> visitList, String htid, String atid) {
        this.homeList = homeList;
        this.visitList = visitList;
        this.htid = htid;
        this.atid = atid;
        setFilterType(filterType);
    }

    /**
     * Updates the label and recomputes the chart right away; setData reuses this path with the
     * stored filter.
     */
    public void setFilterType(int filterType) {
        this.filterType = filterType;
        setFilterText(filterType);
        setSpfRecordView(filterType);
    }

    public int getFilterType() {
        return filterType;
    }

    public void setOnShowFilterDialogListener(OnShowFilterDialogListener onShowFilterDialogListener) {
        this.onShowFilterDialogListener = onShowFilterDialogListener;
    }

    private void setFilterText(int filterType) {
        if (recentNumTv != null) {
            switch (filterType) {
                case FILTER_TYPE_5:
                    recentNumTv.setText(mContext.getString(R.string.match_recent_num, 5));
                    break;
                case FILTER_TYPE_10:
                    recentNumTv.setText(mContext.getString(R.string.match_recent_num, 10));
                    break;
                case FILTER_TYPE_20:
                    recentNumTv.setText(mContext.getString(R.string.match_recent_num, 20));
                    break;
            }
        }
    }

    /**
     * Each branch trims both lists with the same limit before tallying, so the teams are compared
     * over windows of the same maximum size. A shorter list is used whole. The counts reach
     * SpfRecordView as home/visit pairs for sheng, then ping, then fu.
     */
    private void setSpfRecordView(int filterType) {
        if (spfRecordView != null) {
            List<MatchFunDataRecentBean> newHomeList, newVisitList;
            switch (filterType) {
                case FILTER_TYPE_5:
                    newHomeList = getNewList(5, homeList);
                    newVisitList = getNewList(5, visitList);
                    Data homeData = getRecentData(true, htid, atid, newHomeList);
                    Data visitData = getRecentData(false, htid, atid, newVisitList);
                    spfRecordView.setData(homeData.sheng, visitData.sheng, homeData.ping, visitData.ping,
                            homeData.fu, visitData.fu);
                    break;
                case FILTER_TYPE_10:
                    newHomeList = getNewList(10, homeList);
                    newVisitList = getNewList(10, visitList);
                    visitData = getRecentData(false, htid, atid, newVisitList);
                    homeData = getRecentData(true, htid, atid, newHomeList);
                    spfRecordView.setData(homeData.sheng, visitData.sheng, homeData.ping, visitData.ping,
                            homeData.fu, visitData.fu);
                    break;
                case FILTER_TYPE_20:
                    newHomeList = getNewList(20, homeList);
                    newVisitList = getNewList(20, visitList);
                    homeData = getRecentData(true, htid, atid, newHomeList);
                    visitData = getRecentData(false, htid, atid, newVisitList);
                    spfRecordView.setData(homeData.sheng, visitData.sheng, homeData.ping, visitData.ping,
                            homeData.fu, visitData.fu);
                    break;


            }
        }
    }

    /**
     * isHome picks whether htid or atid is the tracked team, and num is each entry's
     * home-minus-away goal difference. When the tracked team is the entry's home side, a positive
     * num counts as sheng. When it is the away side the sign is reversed, so a 0-2 score (num -2)
     * also counts as sheng. A zero difference is ping either way, and entries where the tracked id
     * matches neither side are skipped.
     */
    private Data getRecentData(boolean isHome, String htid, String atid, List<MatchFunDataRecentBean> recentList) {
        Data data = new Data();
        int sheng = 0, fu = 0, ping = 0;
        if (recentList != null) {
            int num;
            for (MatchFunDataRecentBean bean : recentList) {
                num = FormatUtil.str2int(bean.getHscore()) - FormatUtil.str2int(bean.getAscore());
                if (isHome) {
                    if (htid.equals(bean.getHtid())) {
                        if (num > 0) {
                            sheng++;
                        } else if (num == 0) {
                            ping++;
                        } else {
                            fu++;
                        }
                    } else if (htid.equals(bean.getAtid())) {
                        if (num < 0) {
                            sheng++;
                        } else if (num == 0) {
                            ping++;
                        } else {
                            fu++;
                        }
                    }
                } else {
                    if (atid.equals(bean.getHtid())) {
                        if (num > 0) {
                            sheng++;
                        } else if (num == 0) {
                            ping++;
                        } else {
                            fu++;
                        }
                    } else if (atid.equals(bean.getAtid())) {
                        if (num < 0) {
                            sheng++;
                        } else if (num == 0) {
                            ping++;
                        } else {
                            fu++;
                        }
                    }
                }

            }
        }
        data.sheng = sheng;
        data.ping = ping;
        data.fu = fu;
        return data;
    }

    /**
     * Returns the first count entries as a subList view of the caller's list, or the list itself
     * when it has count or fewer. For example, 12 entries with count 10 gives entries 0 to 9.
     */
    private List<MatchFunDataRecentBean> getNewList(int count, List<MatchFunDataRecentBean> list) {
        List<MatchFunDataRecentBean> newList;
        if (list.size() > count) {
            newList = list.subList(0, count);
        } else {
            newList = list;
        }
        return newList;
    }

    /**
     * Holds one team's three tallies, read directly by setSpfRecordView.
     */
    public class Data {
        private int sheng;
        private int fu;
        private int ping;
    }


    public interface OnShowFilterDialogListener {
        void onShowDialog();
    }
}
