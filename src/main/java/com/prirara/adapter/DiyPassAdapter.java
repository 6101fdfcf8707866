/*
 * Lists pass-type choices, each with its cost, a multiplier and expected minimum and maximum
 * bonus, and lets the user edit the multiplier on a pop-up number keyboard. A tap on the
 * multiplier opens a NumKeyboardPopView under that field. When input finishes, the value is
 * clamped and written back into the DiyPassBean in the list, the bonus texts are recomputed, and
 * OnInputDoneListener is told. getPassTypeList then returns the beans with their updated
 * multipliers.
 */
package com.prirara.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.bean.DiyPassBean;
import com.prirara.bean.MatchMoneyBean;
import com.prirara.bean.PassType;
import com.prirara.bridge.OnInputDoneListener;
import com.prirara.ui.numKeyboard.NumKeyboardPopView;
import com.prirara.ui.numKeyboard.OnKeyClickListener;
import com.prirara.util.DebugLogUtil;
import com.prirara.util.DisplayUtil;
import com.prirara.util.PublicMethod;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class DiyPassAdapter extends BaseAdapter{

    private Context context;
    private List<DiyPassBean> passTypeList;
    private NumKeyboardPopView numKeyboardPopView;
    private OnInputDoneListener onInputDoneListener;


    public DiyPassAdapter(Context context, List<DiyPassBean> passTypeList, OnInputDoneListener onInputDoneListener){
        this.context = context;
        this.passTypeList = passTypeList;
        this.onInputDoneListener = onInputDoneListener;
    }

    public void refresh(List<DiyPassBean> passTypeList){
        // Replaces the list reference rather than copying, so later multiplier edits land in the
        // list the caller passed.
        this.passTypeList = passTypeList;
        notifyDataSetChanged();
    }

    public List<DiyPassBean> getPassTypeList(){
        return passTypeList;
    }

    @Override
    public int getCount() {
        return passTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return passTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_diy_pass,null);
            holder = new ViewHolder();
            holder.passTypeTv = (TextView) convertView.findViewById(R.id.tv_pass_type);
            holder.onesBuyTv = (TextView) convertView.findViewById(R.id.tv_ones_buy);
            holder.mulTv = (TextView) convertView.findViewById(R.id.tv_mul);
            holder.minBonusTv = (TextView) convertView.findViewById(R.id.tv_expect_min_bonus);
            holder.symbolView = convertView.findViewById(R.id.view_symbol);
            holder.maxBonusTv = (TextView) convertView.findViewById(R.id.tv_expect_max_bonus);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final DiyPassBean bean = passTypeList.get(position);
        PassType passType = bean.getPassType();
        final MatchMoneyBean matchMoneyBean = bean.getMatchMoneyBean();
        holder.passTypeTv.setText(passType.getName());
        // The single-bet cost text is zhushu times 2, so a zhushu of 3 gives "6元".
        holder.onesBuyTv.setText(Html.fromHtml(DisplayUtil.getDeepRedString(String.valueOf(matchMoneyBean.getZhushu()*2))+"元"));
        holder.mulTv.setText(bean.getMul()+"");
        // Prizes are read once per bind and captured by the keyboard callback, which recomputes
        // from these values rather than re-reading the bean.
        final double minPrize = matchMoneyBean.getMinPrize();
        final double maxPrize = matchMoneyBean.getMaxPrize();
        // When min and max prizes are equal, the separator and the max text are hidden so a single
        // amount shows.
        ViewUtil.setViewVisible(minPrize-maxPrize!=0,holder.symbolView);
        ViewUtil.setViewVisible(minPrize-maxPrize!=0,holder.maxBonusTv);
        // Both bonus amounts scale with the multiplier: a min prize of 1.5 at multiplier 4 gives
        // 6.0 before PublicMethod.double2Point formats it.
        holder.minBonusTv.setText(PublicMethod.double2Point(minPrize * bean.getMul())+"元");
        holder.maxBonusTv.setText(PublicMethod.double2Point(maxPrize * bean.getMul())+"元");

        holder.mulTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLogUtil.e("打开数字键盘");
                // A new keyboard pop-up is made on each tap and stored in the field, replacing any
                // previous one.
                numKeyboardPopView = new NumKeyboardPopView(context, holder.mulTv, new OnKeyClickListener() {
                    @Override
                    public void onKeyDone() {
                        DebugLogUtil.e("键盘消失了,最后的数字是" + holder.mulTv.getText().toString());
                        // parseInt throws if the field is empty or holds something that isn't a
                        // number; such input is treated as 0.
                        int mul;
                        try {
                            mul = Integer.parseInt(holder.mulTv.getText().toString());
                        } catch (NumberFormatException e) {
                            mul = 0;
                        }
                        // A 0, including empty or non-numeric text, becomes 1, and values over
                        // 50000 become 50000. For example, typing 60000 stores and shows 50000.
                        if (mul == 0) {
                            mul = 1;
                        }else if(mul > 50000){
                            mul = 50000;
                        }
                        // Writes to the list by the position captured at bind time, then updates
                        // the visible row directly without notifyDataSetChanged.
                        passTypeList.get(position).setMul(mul);
                        // usePrize is the same min-minus-max difference as at bind time, so the
                        // visibility set here matches the one chosen there.
                        double usePrize = minPrize-maxPrize;
                        ViewUtil.setViewVisible(usePrize!=0,holder.symbolView);
                        ViewUtil.setViewVisible(usePrize!=0,holder.maxBonusTv);
                        holder.mulTv.setText(mul+"");
                        holder.minBonusTv.setText(PublicMethod.double2Point(minPrize * mul)+"元");
                        holder.maxBonusTv.setText(PublicMethod.double2Point(maxPrize * mul)+"元");

                        // The listener is told only after the bean and the row texts are updated,
                        // so it can read the new multiplier through getPassTypeList.
                        if(onInputDoneListener!=null){
                            onInputDoneListener.onDone();
                        }
                    }
                });
                numKeyboardPopView.showAsDropDown(holder.mulTv);
            }
        });

        return convertView;
    }




    class ViewHolder{
        TextView passTypeTv;
        TextView onesBuyTv;
        TextView mulTv;
        TextView minBonusTv;
        TextView maxBonusTv;
        View symbolView;
    }
}
