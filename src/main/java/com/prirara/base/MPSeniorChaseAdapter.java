/*
 * Backs a list of chase rows, one per Period, and lets the user set a multiple for each row with
 * plus and minus buttons or a pop-up number keyboard. Each row's state lives in three maps keyed
 * by list position: the multiple, the amount (multiple times haploidBonus) and the period id of
 * each row that takes part. initData seeds the first number rows with the default multiple muil.
 * Every button or keyboard edit goes through initDataChange, which rewrites one row and recomputes
 * totals over all shown rows. When the context is an MPZhuiHaoActivity, it then pushes the counts,
 * sums and maps to that activity and redraws the list.
 */
package com.prirara.base;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.bean.Period;
import com.prirara.ui.numKeyboard.NumKeyboardPopView;
import com.prirara.ui.numKeyboard.OnKeyClickListener;
import com.prirara.util.DebugLogUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MPSeniorChaseAdapter extends BaseAdapter {
    /**
     * Maps row position to the chosen multiple; a row whose multiple drops to zero is removed, so
     * size() counts only rows with a positive multiple.
     */
    Map<Integer, Integer> multipleMap = new HashMap<>();
    /**
     * Maps row position to multiple * haploidBonus and is kept in step with multipleMap.
     */
    Map<Integer, Integer> amountMap = new HashMap<>();
    /**
     * Maps row position to period id for the rows that take part.
     */
    Map<Integer, String> periodMap = new HashMap<>();
    List<Period> periods;
    Context context;
    private String gid;
    private List<CastCode> codeList;
    private int type;
    private int haploidBonus;
    private int muil;
    private String periodId;
    private NumKeyboardPopView numKeyboardPopView;
    /**
     * mPeriods and total are scratch sums for initDataChange, which zeroes them after handing them
     * to the activity.
     */
    private int mPeriods = 0;
    private int total = 0;
    /**
     * Sets how many rows getCount reports; it starts at 10, grows in steps of 10 through refresh()
     * and is capped at periods.size().
     */
    private int number = 10;
    private static final String TAG = "ZhuiHaoActivity";
    /**
     * Caches a row's views on the convertView tag so recycled rows skip findViewById.
     */
    class ViewHolder{
        private TextView issue,add,lose,edit,benjin,serial,data;
        private LinearLayout mainrootll;
    }

    /**
     * refresh(periods) must run before initData, because initData reads this.periods for the first
     * number rows. With fewer than 10 periods, number is first lowered to the period count.
     */
    public MPSeniorChaseAdapter(List<Period> periods, Context context, String gid, List<CastCode> codeList, int type,int haploidBonus,int muil){
        refresh(periods);
        if(number > this.periods.size()){
            number = this.periods.size();
        }
        this.context=context;
        this.gid=gid;
        this.codeList=codeList;
        this.type=type;
        this.haploidBonus=haploidBonus;
        this.muil=muil;
        initData(gid,codeList,muil);
        if( context instanceof MPZhuiHaoActivity){
            MPZhuiHaoActivity activity = (MPZhuiHaoActivity) context;
            activity.setMatchNoText("共追"+number+"期",true);
            // With haploidBonus 2, muil 3 and at least 10 periods, this shows 60, and setMatch
            // below also gets 10 * 2 * 3 = 60, since initData filled all 10 rows.
            activity.setPrincipalNoText("共"+haploidBonus*10*muil+"元",true);
            activity.setPeriod(multipleMap.size(),true);
            activity.setMatch(multipleMap.size()*haploidBonus*muil,true);
            // Passes the sum of multiples, as initDataChange passes to
            // setMuil.
            activity.setMuil(multipleMap.size()*muil);
            activity.setPeriodsMap(periodMap,true);
            activity.setMulMap(multipleMap ,true);
        }
    }

    /**
     * Copies the given periods into the adapter's own list, so later changes to the caller's list
     * are not seen; number is left as is, so it must not exceed the new size or getView will index
     * past the end.
     */
    public void refresh(List<Period> periods){
        if(this.periods == null){
            this.periods = new ArrayList<>();
        }
        this.periods.clear();
        this.periods.addAll(periods);
        notifyDataSetChanged();
    }
    public void refresh(){
        // Shows 10 more rows; the new rows have no map entries, so they display multiple 0 until
        // edited.
        number += 10;
        if(number > periods.size()){
            number = periods.size();
        }
        notifyDataSetChanged();
    }
    /**
     * Resets every row: all three maps are cleared and initData refills rows 0 to number - 1 with
     * muil, so number must not exceed periods.size(); for example, 5 rows at bonus 2 and muil 3
     * give a principal of 30.
     */
    public void refresh(int number){
        if(this.number != number){
            this.number = number;
        }
        multipleMap.clear();
        amountMap.clear();
        periodMap.clear();
        initData(gid,codeList,muil);
        if( context instanceof MPZhuiHaoActivity){
            MPZhuiHaoActivity activity = (MPZhuiHaoActivity) context;
            activity.setMatchNoText("共追"+number+"期",true);
            activity.setPrincipalNoText("共"+number*haploidBonus*muil+"元",true);
            activity.setPeriod(multipleMap.size(),true);
            activity.setMatch(multipleMap.size()*haploidBonus*muil,true);
            activity.setMuil(multipleMap.size()*muil);
            activity.setPeriodsMap(periodMap,true);
            activity.setMulMap(multipleMap ,true);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return number;
    }
    @Override
    public int getItemViewType(int postion) {
        return postion;
    }
    @Override
    public long getItemId(int msgIndex) {
        return msgIndex;
    }
    @Override
    public Object getItem(int msgIndex) {
        return periods.get(msgIndex);
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_mp_zhuitou_content,null,false);
            viewHolder.issue=(TextView) convertView.findViewById(R.id.item_mp_zhuihao_issue);
            viewHolder.add=(TextView) convertView.findViewById(R.id.item_mp_zhuihao_add_tv);
            viewHolder.lose=(TextView) convertView.findViewById(R.id.item_mp_zhuihao_lost_tv);
            viewHolder.edit=(TextView) convertView.findViewById(R.id.item_mp_zhuihao_edit);
            viewHolder.benjin=(TextView) convertView.findViewById(R.id.item_mp_zhuihao_benjin);
            viewHolder.mainrootll=(LinearLayout) convertView.findViewById(R.id.item_zhuihao_main_item);
            viewHolder.serial=(TextView) convertView.findViewById(R.id.item_mp_zhuihao_serial);
            viewHolder.data=(TextView) convertView.findViewById(R.id.item_mp_data);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Period period = periods.get(position);
        // Alternates row backgrounds: even positions are white and odd ones use a color resource.
        if(position%2 == 0){
            viewHolder.mainrootll.setBackgroundColor(Color.WHITE);
        }else{
            viewHolder.mainrootll.setBackgroundResource(R.color.bet_query_jc_title_bg1);
        }
        // Serial numbers shown to the user are 1-based.
        viewHolder.serial.setText(position+1 + "");
        periodId = period.getPeriodId();
        // Shows only the last three characters of the period id; an id shorter than three
        // characters throws.
        viewHolder.issue.setText(periodId.substring(periodId.length()-3));
        // Listeners are set again on each bind and capture the final position, so a recycled view
        // always edits the row it currently shows.
        viewHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the multiple back from the displayed text: 5 becomes 6, 2000 or more stays
                // 2000, and a negative value becomes 0.
                int multiple = Integer.parseInt(viewHolder.edit.getText().toString());
                if(multiple >= 2000){
                    multiple = 2000;
                }else if(multiple <0){
                    multiple=0;
                }else if(multiple>=0&&multiple<2000) {
                    multiple++;
                }
                initDataChange(multiple,position);
            }
        });
        viewHolder.lose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowers the multiple by one: 5 becomes 4, 0 stays 0, and a negative value becomes
                // 0.
                int multiple = Integer.parseInt(viewHolder.edit.getText().toString());
                if(multiple >= 2000){
                    multiple = 2000;
                }else if(multiple <0){
                    multiple=0;
                }else if(multiple>0&&multiple<=2000) {
                    multiple--;
                }
                initDataChange(multiple,position);
            }
        });
        viewHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    DebugLogUtil.e("打开自定义键盘");
                    // A fresh pop-up keyboard is built on each tap and types into the edit view;
                    // its text is parsed and applied only on done.
                    numKeyboardPopView = new NumKeyboardPopView(context, viewHolder.edit, new OnKeyClickListener() {
                        @Override
                        public void onKeyDone() {
                            DebugLogUtil.e("键盘消失了，最后的数字是" + viewHolder.edit.getText().toString());
                            String text = viewHolder.edit.getText().toString();
                            // Empty input counts as 0, and the value is then held within 0 to
                            // 2000.
                            int multiple = text.isEmpty() ? 0 : Integer.parseInt(text);
                            if (multiple < 0) {
                                multiple = 0;
                            } else if (multiple > 2000) {
                                multiple = 2000;
                            }
                            initDataChange(multiple, position);
                        }
                    });
                    numKeyboardPopView.showAsDropDown(viewHolder.edit);
            }
        });
        // A row shows its stored multiple and amount only when both maps hold it; rows dropped at
        // zero or never seeded show 0.
        if(amountMap.get(position)!=null&&multipleMap.get(position)!=null){
            viewHolder.edit.setText(""+String.valueOf(multipleMap.get(position)));
            viewHolder.benjin.setText(""+String.valueOf(amountMap.get(position)));
        }else {
            viewHolder.edit.setText("0");
            viewHolder.benjin.setText("0");
        }
        String endTime = period.getEndTime();
        // Keeps the 11 characters that end 3 before the string's end, for example indexes 5
        // through 15 of a 19-character time; a time shorter than 14 characters throws.
        viewHolder.data.setText(endTime.substring(endTime.length() - 14, endTime.length() - 3));
        return convertView;
    }

    /**
     * Stores one row's new multiple and amount, then rescans every shown row to rebuild the
     * totals; for example, with haploidBonus 2 and ten rows at 3, setting row 4 to 0 leaves nine
     * rows, total 27 and match 54.
     */
    private void initDataChange(int multiple, int position){
        multipleMap.put(position, multiple);
        amountMap.put(position, multiple * haploidBonus);
        for (int i = 0;i<number;i++) {
            // Rows without entries were never seeded or were dropped earlier, so they add nothing.
            if(multipleMap.get(i) == null || amountMap.get(i) == null){
                continue;
            }
            Integer mul = multipleMap.get(i);
            total+=mul;
            if(mul>0){
                mPeriods++;
                periodMap.put(i,periods.get(i).getPeriodId());
            }else if(mul<=0){
                // A zero multiple removes the row from all three maps, so the maps the activity
                // gets hold only active rows.
                periodMap.remove(i);
                multipleMap.remove(i);
                amountMap.remove(i);
            }
        }
        // The activity receives the count of active rows and the principal, which is total
        // multiples times haploidBonus.
        if( context instanceof MPZhuiHaoActivity){
            MPZhuiHaoActivity activity = (MPZhuiHaoActivity)context;
            ( (MPZhuiHaoActivity)context).setMatchNoText("共追"+ mPeriods +"期",true);
            (( MPZhuiHaoActivity)context).setPrincipalNoText("共"+ total * haploidBonus+"元",true);
            activity.setPeriod(mPeriods,true);
            activity.setMatch(total * haploidBonus,true);
            activity.setMuil(total);
            activity.setPeriodsMap(periodMap,true);
            activity.setMulMap(multipleMap ,true);
            // Both are fields summed with += in the loop, so without this reset the next call
            // would add onto the old sums.
            if(mPeriods != 0){
                mPeriods= 0;
            }
            if(total != 0){
                total = 0;
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Gives each of the first number rows the default multiple muil and its period id; it only
     * adds to the maps, so callers clear them first when reseeding.
     */
    private void initData(String gid, List<CastCode> codes,int muil) {
        for (int i = 0;i<number;i++) {
            Period period = periods.get(i);
            String periodString = period.getPeriodId();
            periodMap.put(i,periodString);
            multipleMap.put(i,muil);
            amountMap.put(i,haploidBonus*muil);
        }
    }
}
