/*
 * Lists draw results, one row per OpenCode, in one of two layouts chosen by game id. Match-style
 * games (bjdc, sfgg and ids that GameConfig counts as JCZQ or JCLQ) show a card with an icon, a
 * name, the first ten characters of getBt() and a fixed slogan. All other games show their award
 * codes as a row of number views built on each bind. A schedule line appears for a fixed set of
 * ids, and tapping a row opens a result screen chosen by similar game-id checks. Rows are recycled
 * through OpenCodeViewHolder, so every bind must reset anything an earlier row may have set.
 */
package com.prirara.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.prirara.activity.finder.prize.MatchResultActivity;
import com.prirara.activity.finder.prize.SzcResultActivity;
import com.prirara.bean.OpenCode;
import com.prirara.config.GameConfig;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

public class OpenCodeAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<OpenCode> openCodes;
    /**
     * Item count reported to the list; only refresh sets it.
     */
    int size = 0;

    public OpenCodeAdapter(Context context, List<OpenCode> openCodes) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        refresh(openCodes);
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * only show after the next refresh. It then logs each game id and redraws.
     */
    public void refresh(List<OpenCode> openCodes) {
        if (this.openCodes == null) {
            this.openCodes = new ArrayList<OpenCode>();
        }
        this.openCodes.clear();
        this.openCodes.addAll(openCodes);
        this.size = this.openCodes.size();
        for (int i = 0; i < openCodes.size(); i++) {
            Log.d("kiopencodes", "gid: " + openCodes.get(i).getGameId());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return openCodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        OpenCodeViewHolder holder;
        // A new row is inflated and its child views are looked up once, then kept in the tag for
        // reuse.
        if (convertview == null) {
            convertview = inflater.inflate(R.layout.all_lottery_result_item, null);
            holder = new OpenCodeViewHolder();
            holder.titleTextView = (TextView) convertview.findViewById(R.id.lottery_title);
            holder.pidTextView = (TextView) convertview.findViewById(R.id.lottery_pid);
            holder.dataTextView = (TextView) convertview.findViewById(R.id.lottery_date);
            holder.tvOpenTime = (TextView) convertview.findViewById(R.id.tv_item_open_time);
            holder.szcItem = (LinearLayout) convertview.findViewById(R.id.ll_szc_item);
            holder.jjcItem = (LinearLayout) convertview.findViewById(R.id.ll_jjc_item);
            holder.ivJjcItem = (ImageView) convertview.findViewById(R.id.iv_jjc_item_icon);
            holder.tvJjcName = (TextView) convertview.findViewById(R.id.tv_jjc_item_name);
            holder.tvJjcTime = (TextView) convertview.findViewById(R.id.tv_jjc_item_time);
            holder.tvJjcInfo = (TextView) convertview.findViewById(R.id.tv_jjc_item_info);
            holder.numLinearLayout = (LinearLayout) convertview.findViewById(R.id.lottery_result_num_layout);
            convertview.setTag(holder);
        } else {
            holder = (OpenCodeViewHolder) convertview.getTag();
        }

        OpenCode opencode = openCodes.get(position);
        holder.titleTextView.setText(opencode.getGameName());
        if (StringUtil.isNotEmpty(opencode.getPeriodId())) {
            holder.pidTextView.setText(opencode.getPeriodId() + "期");
        } else {
            holder.pidTextView.setText("");
        }
        // The date text is always cleared; further down it is still read as the style source for
        // non-ZC titles.
        holder.dataTextView.setText("");

        // Removes the number views left by the previous row bound to this recycled view; without
        // this, numbers would pile up.
        holder.numLinearLayout.removeAllViews();

        // Margins start at 1 on each side; the number branch widens them to 10 horizontally, or to
        // 3 for ZC games.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(1, 1, 1, 1);
        // Both layouts live in every row; this check decides which one is visible and hides the
        // other.
        if (opencode.getGameId().equals("bjdc") || opencode.getGameId().equals("sfgg") || GameConfig
                .isJCZQ(opencode.getGameId()) || GameConfig.isJCLQ(opencode.getGameId())) {
            holder.szcItem.setVisibility(View.GONE);
            holder.numLinearLayout.setVisibility(View.GONE);
            holder.jjcItem.setVisibility(View.VISIBLE);
            if (opencode.getGameId().equals("bjdc")) {
                holder.ivJjcItem.setImageResource(R.mipmap.openbd);
                holder.tvJjcName.setText("北京单场");
                // substring(0, 10) needs getBt() to be at least ten characters long, or it throws.
                holder.tvJjcTime.setText(opencode.getBt().substring(0, 10));
                holder.tvJjcInfo.setText("串越长,奖越高!");
            } else if (GameConfig.isJCLQ(opencode.getGameId())) {
                holder.ivJjcItem.setImageResource(R.mipmap.openlq);
                holder.tvJjcName.setText("竞彩篮球");
                holder.tvJjcTime.setText(opencode.getBt().substring(0, 10));
                holder.tvJjcInfo.setText("每天开奖,返奖率高达69%!");
            } else if (GameConfig.isJCZQ(opencode.getGameId())) {
                holder.ivJjcItem.setImageResource(R.mipmap.openzq);
                holder.tvJjcName.setText("竞彩足球");
                holder.tvJjcTime.setText(opencode.getBt().substring(0, 10));
                holder.tvJjcInfo.setText("每天开奖,返奖率高达73%!");
            } else if (opencode.getGameId().equals("sfgg")) {
                holder.ivJjcItem.setImageResource(R.mipmap.opengg);
                holder.tvJjcName.setText("胜负过关");
                holder.tvJjcTime.setText(opencode.getBt().substring(0, 10));
                holder.tvJjcInfo.setText("串越长,奖越高!");
            }
        } else {
            holder.szcItem.setVisibility(View.VISIBLE);
            holder.numLinearLayout.setVisibility(View.VISIBLE);
            holder.jjcItem.setVisibility(View.GONE);
            // ZC titles get their own colour, size, white background and top padding; the else
            // branch undoes this for other games on recycled rows.
            if (GameConfig.isZC(opencode.getGameId())) {
                holder.titleTextView.setTextColor(context.getResources().getColor(R.color.black));
                holder.titleTextView.setTextSize(context.getResources().getDimension(R.dimen.base6dp));
                holder.titleTextView.setBackgroundColor(
                        context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.titleTextView.setPadding(0, 20, 0, 0);
                holder.pidTextView.setTextColor(context.getResources().getColor(R.color.wddz_grey_text));

            } else {
                // A row recycled from a ZC game gets the look of the row's date text back.
                holder.titleTextView.setTextColor(holder.dataTextView.getTextColors());
                holder.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.dataTextView.getTextSize());
                holder.titleTextView.setBackground(null);
                holder.titleTextView.setPadding(0, 0, 0, 0);
                holder.pidTextView.setTextColor(holder.dataTextView.getTextColors());
            }

            params.setMargins(10, 1, 10, 1);
            if (GameConfig.isZC(opencode.getGameId())) {
                params.setMargins(3, 1, 3, 1);
            }


            // The award string is cut at "|" into a front part and an optional back part, and each
            // part is cut at commas; for "1,2,3|4" the list becomes 1,2,3,4 with inx 3.
            String[] numstrs = SplitUtil.split(opencode.getAwardCodes(), "|");
            List<String> numlist = new ArrayList<String>();
            String[] redStrings = SplitUtil.split(numstrs[0], ",");
            for (String rs : redStrings) {
                numlist.add(rs);
            }
            // inx marks where the back numbers start, so views at index inx and later get the blue
            // background.
            int inx = numlist.size();
            if (numstrs.length > 1) {
                String[] blueStrings = SplitUtil.split(numstrs[1], ",");
                for (String bs : blueStrings) {
                    numlist.add(bs);
                }
            }
            int len = numlist.size();
            for (int i = 0; i < len; i++) {
                TextView numTextView = new TextView(context);
                numTextView.setText(numlist.get(i));
                numTextView.setGravity(Gravity.CENTER);
                // ZC numbers all use red text on one background; other games use white text and
                // tell front from back by background.
                if (GameConfig.isZC(opencode.getGameId())) {
                    numTextView.setTextColor(Color.RED);
                    numTextView.setBackgroundResource(R.drawable.sfc_kj_bg);
                } else {
                    numTextView.setTextColor(Color.WHITE);
                    if (i < inx) {
                        numTextView.setBackgroundResource(R.drawable.lottery_result_normal);
                    } else {
                        numTextView.setBackgroundResource(R.drawable.lottery_result_blue);
                    }
                }

                holder.numLinearLayout.addView(numTextView, params);
            }
            // For these two ids the front digits are folded into a bitmask of distinct values, and
            // the number of set bits picks the label: "1,1,1" gives 1, "1,1,5" gives 2 and "1,2,5"
            // gives 3.
            if ("03".equals(opencode.getGameId()) || "53".equals(opencode.getGameId())) {
                // If any digit fails to parse, the exception is caught before the label view is
                // added, so the row simply shows no label.
                try {
                    String type = "";
                    long numV = 0L;
                    for (String s : redStrings) {
                        int iV = Integer.parseInt(s.trim());
                        numV |= (1l << iV);
                    }
                    int count = Long.bitCount(numV);
                    if (count == 1) {
                        type = "豹子号";
                    } else if (count == 2) {
                        type = "组三";
                    } else {
                        type = "组六";
                    }
                    TextView numTextView = new TextView(context);
                    numTextView.setText(type);
                    numTextView.setGravity(Gravity.CENTER);
                    numTextView.setTextColor(
                            ContextCompat.getColor(context, R.color.text_black));
                    holder.numLinearLayout.addView(numTextView, params);
                } catch (Exception ee) {
                }

            }

        }
        // Each listed id gets a fixed schedule text; the default hides the line so a recycled row
        // does not keep another game's schedule.
        switch (opencode.getGameId()) {
            case "01":
                holder.tvOpenTime.setVisibility(View.VISIBLE);
                holder.tvOpenTime.setText("每周二、四、日晚开奖");
                break;
            case "03":
                holder.tvOpenTime.setVisibility(View.VISIBLE);
                holder.tvOpenTime.setText("每日晚开奖");
                break;
            case "07":
                holder.tvOpenTime.setVisibility(View.VISIBLE);
                holder.tvOpenTime.setText("每周一、三、五晚开奖");
                break;
            case "50":
                holder.tvOpenTime.setVisibility(View.VISIBLE);
                holder.tvOpenTime.setText("每周一、三、六晚开奖");
                break;
            case "51":
                holder.tvOpenTime.setVisibility(View.VISIBLE);
                holder.tvOpenTime.setText("每周二、五、日晚开奖");
                break;
            case "52":
                holder.tvOpenTime.setVisibility(View.VISIBLE);
                holder.tvOpenTime.setText("每日晚开奖");
                break;
            case "53":
                holder.tvOpenTime.setVisibility(View.VISIBLE);
                holder.tvOpenTime.setText("每日晚开奖");
                break;
            default:
                holder.tvOpenTime.setVisibility(View.GONE);
                break;
        }
        // A fresh listener on each bind carries this row's position and reads the list only at
        // click time.
        convertview.setOnClickListener(new OClick(position));

        return convertview;
    }

    /**
     * Opens the result screen for the row's game, passing its id under "key_gameId".
     */
    class OClick implements View.OnClickListener {
        int pos;

        public OClick(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            OpenCode opencode = openCodes.get(pos);
            // Lottery-number games (SZC or ZC) are checked first, so an id matching both groups
            // goes to SzcResultActivity; ids in neither group do nothing.
            if (GameConfig.isSZC(opencode.getGameId()) || GameConfig.isZC(
                    opencode.getGameId())) {
                Log.d("open", "onClick: if: gameid: " + opencode.getGameId());
                Intent intent = new Intent(context, SzcResultActivity.class);
                // NEW_TASK lets the start succeed even when the stored context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("key_gameId", opencode.getGameId());
                context.startActivity(intent);
            } else if (opencode.getGameId().equals("bjdc") || opencode.getGameId()
                    .equals("sfgg") || GameConfig.isJCZQ(opencode.getGameId())
                    || GameConfig.isJCLQ(opencode.getGameId())) {
                Log.d("open", "onClick: else: gameid: " + opencode.getGameId());
                Intent intent = new Intent(context, MatchResultActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("key_gameId", opencode.getGameId());
                context.startActivity(intent);
            }

        }

    }

    /**
     * Caches the row's child views, found once when the row is inflated, so binding skips
     * findViewById.
     */
    class OpenCodeViewHolder {
        TextView titleTextView;
        TextView pidTextView;
        TextView dataTextView;
        TextView tvOpenTime;
        LinearLayout numLinearLayout;
        LinearLayout szcItem;
        LinearLayout jjcItem;
        ImageView ivJjcItem;
        TextView tvJjcName;
        TextView tvJjcTime;
        TextView tvJjcInfo;

    }

}
