/*
 * Shows the breakdown of an optimized bet. The screen takes an OptimizeAllInfo from its launch
 * intent, labels it with one of four optimization kinds, splits its bet detail string into
 * OptimizeItem rows and hands them to a RecyclerView adapter. initParams fills optInfo and
 * loadData reads it, so loadData does nothing when the extra is missing or of another type.
 */
package com.prirara.activity.project;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.adapter.project.OptimizeDetailAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.OptimizeAllInfo;
import com.prirara.bean.OptimizeItem;
import com.prirara.ui.TopBarView;
import com.prirara.ui.recyclerview.DividerItemDecoration;
import com.prirara.util.FormatUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptimizeDetailActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.optimizeTypeTv)
    TextView optimizeTypeTv;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.optimizeRecyclerView)
    RecyclerView optimizeRecyclerView;

    /**
     * Extra key under which callers put the serialized OptimizeAllInfo.
     */
    public static String OPTIMIZE_DETAIL = "optimize_detail";
    private OptimizeAllInfo optInfo;
    private List<OptimizeItem> optimizeList;
    /**
     * Indexed by the numeric type from OptimizeAllInfo, so "0" to "3" select these labels in
     * order.
     */
    private String[] optimizeTypeArray = {"平均优化", "博热优化", "博冷优化", "单关配"};

    @Override
    protected void initParams() {
        optimizeList = new ArrayList<>();
        if (getIntent() == null) {
            return;
        } else {
            // A failed cast is printed and swallowed, which leaves optInfo null.
            try {
                optInfo = (OptimizeAllInfo) getIntent().getSerializableExtra(OPTIMIZE_DETAIL);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent(R.string.bonus_optimize_detail);
        topBarView.setLeftAndRightVisibility(true, false);
    }

    @Override
    protected void loadData() {
        if (optInfo == null) {
            return;
        }
        String betdetail = optInfo.getBetDetail();
        int type = FormatUtil.str2int(optInfo.getType());
        // Values outside 0..3 fall back to the first label, so an unknown type shows 平均优化.
        if (type < 0 || type >= optimizeTypeArray.length) {
            type = 0;
        }
        String oTypeStr = optimizeTypeArray[type];
        optimizeTypeTv.setText(oTypeStr);

        // Each ';'-separated entry becomes one row. For "1001,1002|3,1|2*1_5" the text after the
        // first '_' gives multiple "5". The fields split on '|' give match ids "1001,1002", the
        // match list ["3","1"] and play type 2串1.
        String[] array = betdetail.split(";");
        for (String arr : array) {
            OptimizeItem item = new OptimizeItem();
            System.out.println(arr);
            // Defaults apply when an entry lacks the expected parts: multiple "1", and empty ids,
            // play type and match text.
            String mult = "1",matchIds = "",optimizeTypeStr = "",mStr = "";
            if (arr.split("_").length > 1) {
                mult = arr.split("_")[1];
            }
            if (arr.split("\\|").length > 2 && arr.split("\\|")[2].contains("_")) {
                matchIds = arr.split("\\|")[0];
                String ts = arr.split("\\|")[2];
                // The third field always contains '_' here. "2*1"
                // becomes "2串1", and "1*1" becomes "单关".
                optimizeTypeStr = ts.substring(0, ts.indexOf("_")).replace("*", "串").replace("1串1", "单关");
                mStr = arr.split("\\|")[1];
            }
            // Splitting an empty mStr still yields one empty element, so an entry without a usable
            // third field gets a match list holding a single empty string.
            String[] mArray = mStr.split("\\,");

            ArrayList<String> mList = new ArrayList<>(Arrays.asList(mArray));

            item.setGameType(matchIds);
            item.setMatchArray(mList);
            // The bonus is left empty and is not computed here.
            item.setBonus("");
            item.setMultiply(mult);
            item.setPlayType(optimizeTypeStr);

            optimizeList.add(item);
        }
        if (optimizeList == null || optimizeList.size() == 0) {
            loadingLayout.setStatus(LoadingLayout.Empty);
            return;
        }
        loadingLayout.setStatus(LoadingLayout.Success);
        OptimizeDetailAdapter adapter = new OptimizeDetailAdapter(optimizeList);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1);
        // The gray divider is applied only when the drawable resolves.
        if (ContextCompat.getDrawable(this, R.drawable.divider_gray) != null) {
            itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_gray));
        }
        RecyclerViewUtils.initCommonRecyclerView(this, optimizeRecyclerView, adapter, itemDecoration);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_optimize_detail;
    }
}
