/*
 * For the lottery game named by the "game_id" extra, shows how many draws each number has gone
 * without appearing, and lets the user tap numbers to pick them. loadData fetches the miss data
 * once. showMiss parses it into Row objects through addRows, and TrendAdapter draws them. A tap
 * toggles the row's index in the red or blue set, and the confirm button returns both sets as the
 * activity result. The sets hold indexes within each area, so for ball games index 0 means ball
 * 01.
 */
package com.prirara.activity.game;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.yilou.DLTYiLouBean;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 数字彩遗漏走势: 列出每个号码的当前遗漏期数, 可点选号码后带回投注页 (red_ball_tree_set / blue_ball_tree_set, 按区内序号)
 */
public class LottoTrendActivity extends BaseLActivity {

    private String gameId;
    private final List<Row> rows = new ArrayList<>();
    /**
     * Sorted sets keep the picked indexes in ascending order and without duplicates. A TreeSet is
     * Serializable, which is how putExtra carries it.
     */
    private final TreeSet<Integer> selectedRed = new TreeSet<>();
    private final TreeSet<Integer> selectedBlue = new TreeSet<>();
    private TrendAdapter adapter;
    private TextView emptyTv;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_lotto_trend;
    }

    @Override
    protected void initParams() {
        // null if the extra is missing.
        gameId = getIntent().getStringExtra("game_id");
    }

    @Override
    protected void initView() {
        TopBarView topBarView = (TopBarView) findViewById(R.id.topBarView);
        topBarView.setTitleContent(GameConfig.getGameName(gameId) + "遗漏走势");
        emptyTv = (TextView) findViewById(R.id.tv_lotto_trend_empty);
        ListView listView = (ListView) findViewById(R.id.lv_lotto_trend);
        adapter = new TrendAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // position maps straight onto rows because the list has no header views.
            Row row = rows.get(position);
            TreeSet<Integer> set = row.blue ? selectedBlue : selectedRed;
            // remove returns false when the index was not picked, so a single call toggles.
            // Tapping 05 once adds index 4, and tapping it again removes it.
            if (!set.remove(row.index)) {
                set.add(row.index);
            }
            // Redraws so the number cell shows its new selected colour.
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void bindEvent() {
        Button sureBtn = (Button) findViewById(R.id.btn_lotto_trend_sure);
        sureBtn.setOnClickListener(v -> {
            Intent data = new Intent();
            // Sent as Serializable extras. An empty set means nothing was picked in that area.
            data.putExtra("red_ball_tree_set", selectedRed);
            data.putExtra("blue_ball_tree_set", selectedBlue);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    protected void loadData() {
        OkGo.<String>get(ProtocolConfig.getMPYiLouUrl(gameId))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            showMiss(response.body());
                        } else {
                            // Any non-success status shows the empty text.
                            showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error shows the empty text, and nothing is retried.
                        showEmpty();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 遗漏数据为 {"red":[...], "blue":[...]} (排列三为 "fs_red"), 每项是对应号码的遗漏期数
     */
    private void showMiss(String json) {
        // Cleared first, so a failed parse leaves an empty list instead of old rows.
        rows.clear();
        try {
            DLTYiLouBean bean = new Gson().fromJson(json, DLTYiLouBean.class);
            if (bean != null) {
                // PL3 keeps its positions' misses under "fs_red" (P3YiLouBean)
                addRows(bean.getRed() != null ? bean.getRed()
                        : new Gson().fromJson(json, com.prirara.bean.yilou.P3YiLouBean.class).getFs_red(), false);
                // Blue misses are added after red, so red rows come first. A game with no blue
                // array gets only red rows.
                addRows(bean.getBlue(), true);
            }
        } catch (JsonSyntaxException e) {
            // A malformed body adds no rows, so the empty text shows.
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        // An empty result covers a null body, missing arrays and empty arrays alike.
        if (rows.isEmpty()) {
            showEmpty();
        } else {
            emptyTv.setVisibility(View.GONE);
        }
    }

    private void addRows(List<String> misses, boolean blue) {
        if (misses == null) {
            return;
        }
        // Game ids 03, 51, 52 and 53 are laid out as ten digits per position. All other games
        // number their balls from 01.
        boolean digits = "03".equals(gameId) || "51".equals(gameId) || "52".equals(gameId) || "53".equals(gameId);
        for (int i = 0; i < misses.size(); i++) {
            String area;
            String num;
            if (digits) {
                // For digit games, index i is the digit i % 10 at position i / 10 + 1. For
                // example, i = 13 is digit 3 at 第2位.
                area = "第" + (i / 10 + 1) + "位";
                num = String.valueOf(i % 10);
            } else {
                // Game "50" labels its areas 前区 and 后区, and all other games use 红球 and 蓝球.
                area = blue ? ("50".equals(gameId) ? "后区" : "蓝球") : ("50".equals(gameId) ? "前区" : "红球");
                // Ball numbers are two digits and start at 1: index 0 shows 01, and index 32 shows
                // 33.
                num = String.format("%02d", i + 1);
            }
            // index is the position within its own array, so red and blue rows both start at 0 and
            // are told apart by the blue flag.
            rows.add(new Row(area, num, misses.get(i), i, blue));
        }
    }

    private void showEmpty() {
        emptyTv.setVisibility(View.VISIBLE);
        emptyTv.setText("暂无遗漏数据");
    }

    /**
     * One line of the list: the area label, the number shown, the miss count as sent, the index
     * within the area, and whether the row is blue.
     */
    private static class Row {
        final String area;
        final String num;
        final String miss;
        final int index;
        final boolean blue;

        Row(String area, String num, String miss, int index, boolean blue) {
            this.area = area;
            this.num = num;
            this.miss = miss;
            this.index = index;
            this.blue = blue;
        }
    }

    private class TrendAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Row getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled view is given. Every field below is set each time, so
            // recycled rows keep no old state.
            if (convertView == null) {
                convertView = LayoutInflater.from(LottoTrendActivity.this).inflate(R.layout.item_lotto_trend, parent, false);
            }
            Row row = getItem(position);
            TextView areaTv = (TextView) convertView.findViewById(R.id.tv_trend_area);
            TextView numTv = (TextView) convertView.findViewById(R.id.tv_trend_num);
            TextView missTv = (TextView) convertView.findViewById(R.id.tv_trend_miss);
            areaTv.setText(row.area);
            numTv.setText(row.num);
            missTv.setText(row.miss);
            // Selection is looked up by index in the set for the row's own area.
            boolean selected = (row.blue ? selectedBlue : selectedRed).contains(row.index);
            numTv.setTextColor(ContextCompat.getColor(LottoTrendActivity.this,
                    selected ? R.color.white : (row.blue ? R.color.blue : R.color.red)));
            // A picked number is white on its area colour. An unpicked one uses the area colour
            // for its text and background 0, which is fully transparent.
            numTv.setBackgroundColor(selected ? ContextCompat.getColor(LottoTrendActivity.this, row.blue ? R.color.blue : R.color.red) : 0);
            return convertView;
        }
    }
}
