/*
 * Draws a mixed list of basketball analysis rows: standings (types 0-2), recent matches (3-6),
 * future fixtures (7-8) and head-to-head history (9-12). Each type code from
 * AnalyzeMultBean.getItemType picks both a layout, registered in the constructor, and a branch in
 * convert that reads only the sub-bean for that type. Header rows carry a checkbox and middle rows
 * a two-button radio group. A user change is sent with the row's bodyType to one of four listener
 * fields, which the caller fills through the setters; the recent and history sections each have
 * their own pair.
 */
package com.prirara.adapter.basketdetail;

import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.basketdetail.AnalyzeMultBean;
import com.elvito.caiyou.R;

import java.util.List;

public class AnalyzeAdapter extends BaseMultiItemQuickAdapter<AnalyzeMultBean, BaseViewHolder> {
    /**
     * The type codes given to addItemType must be the same numbers AnalyzeMultBean returns from
     * getItemType, or convert's switch and the inflated layout will not match.
     */
    public AnalyzeAdapter(List<AnalyzeMultBean> data) {

        super(data);
        addItemType(0, R.layout.item_analyze_point_header);//积分头
        addItemType(1, R.layout.item_analyze_point_middle);//积分中
        addItemType(2, R.layout.item_analyze_point_tail);//积分尾

        addItemType(3, R.layout.item_analyze_recent_header);//近期头
        addItemType(4, R.layout.item_analyze_recent_middle);//近期中
        addItemType(5, R.layout.item_analyze_recent_tail);//近期队伍
        addItemType(6, R.layout.item_analyze_recent_last);//近期成绩
        addItemType(7, R.layout.item_analyze_future_middle);//未来赛程头
        addItemType(8, R.layout.item_analyze_future_tail);//未来赛程尾
        addItemType(9, R.layout.item_analyze_his_header);//历史交锋
        addItemType(10, R.layout.item_analyze_his_middle);//历史交锋
        addItemType(11, R.layout.item_analyze_his_tail);//历史交锋
        addItemType(12, R.layout.item_analyze_his_last);//历史交锋
    }

    @Override
    protected void convert(BaseViewHolder helper, AnalyzeMultBean item) {
        Log.d("kikianalyze", "convert: convert");
        // When a type's sub-bean is null, that branch writes no text, so a recycled holder keeps
        // the text it showed for its previous row.
        switch (item.getItemType()) {
            case 0://积分头
                if (item.getPointHeaderBeanbean() != null) {
                    helper.setText(R.id.tv_analyze_name, item.getPointHeaderBeanbean().getName());
                }
                break;
            case 1://积分中
                if (item.getPointMiddleBean() != null) {
                    helper.setText(R.id.tv_name, item.getPointMiddleBean().getName());
                }
                break;
            case 2://积分尾
                if (item.getPointTailBean() != null) {
                    helper.setText(R.id.tv1, item.getPointTailBean().getTv1());
                    helper.setText(R.id.tv2, item.getPointTailBean().getTv2());
                    helper.setText(R.id.tv3, item.getPointTailBean().getTv3());
                    helper.setText(R.id.tv4, item.getPointTailBean().getTv4());
                    helper.setText(R.id.tv5, item.getPointTailBean().getTv5());

                }
                break;

            case 3://近期头
                if (item.getRecentHeaderBean() != null) {
                    helper.setText(R.id.tv_analyze_name, item.getRecentHeaderBean().getName());
                    // Copied into a local so the listener below reports the bodyType of the row
                    // bound now; rebinding the holder replaces the listener with one that holds
                    // the new row's value.
                    int bodyType = item.getRecentHeaderBean().getBodyType();
                    CheckBox cb = helper.getView(R.id.cb);
                    cb.setOnCheckedChangeListener(null);
                    // The checkbox mirrors isSame; for example, isSame true binds it checked, and
                    // a later user tap reports onCheckChange(false, bodyType).
                    if (item.getRecentHeaderBean().isSame()) {
                        cb.setChecked(true);
                    } else {
                        cb.setChecked(false);
                    }
                    // The old listener is cleared before the checked state is set, so a recycled
                    // holder's previous listener does not fire for the new row's state; onCheckListener must
                    // be set before this row binds, since it is called without a null check.
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            onCheckListener.onCheckChange(isChecked, bodyType);
                        }
                    });
                }
                break;
            case 4://近期中
                if (item.getRecentMiddleBean() != null) {
                    helper.setText(R.id.tv_name, item.getRecentMiddleBean().getName());
                }
                // matchNumType picks the preselected button: 10 selects radiobutton1 and 20
                // selects radiobutton2, through setNumRadioGroup.
                int matchNumType = item.getRecentMiddleBean().getMatchNumType();
                int bodyType = item.getRecentMiddleBean().getBodyType();
                RadioGroup radioGroup = helper.getView(R.id.radiogroup);
                // The previous row's listener is cleared before the group is checked, so it does
                // not see this change; a matchNumType other than 10 or 20 leaves the old
                // selection in place.
                radioGroup.setOnCheckedChangeListener(null);
                setNumRadioGroup(matchNumType, radioGroup);
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Maps the button back to the same numbers setNumRadioGroup reads, so a
                        // tap on radiobutton2 in a row with bodyType 1 calls onDataChanged(20, 1);
                        // any other id is ignored and a null listener makes taps do nothing.
                        switch (checkedId) {
                            case R.id.radiobutton1:
                                if (onMiddleRadioButtonListener != null) {
                                    onMiddleRadioButtonListener.onDataChanged(10, bodyType);
                                }
                                break;
                            case R.id.radiobutton2:
                                if (onMiddleRadioButtonListener != null) {
                                    onMiddleRadioButtonListener.onDataChanged(20, bodyType);
                                }
                                break;
                        }
                    }
                });
                break;
            case 5://近期尾
                if (item.getRecentTailBean() != null) {
                    // tv4 is coloured red for a win and blue otherwise; both branches set a colour
                    // so a recycled view never keeps the previous row's colour.
                    if (item.getRecentTailBean().isIswin()) {
                        ((TextView) helper.getView(R.id.tv4)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
                    } else {
                        ((TextView) helper.getView(R.id.tv4)).setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
                    }

                    // The brown highlight moves between tv5 and tv3 by ishome, and the other
                    // column is reset to black.
                    if (item.getRecentTailBean().isIshome()) {
                        ((TextView) helper.getView(R.id.tv5)).setTextColor(ContextCompat.getColor(mContext, R.color.project_tv_brown));
                        ((TextView) helper.getView(R.id.tv3)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    } else {
                        ((TextView) helper.getView(R.id.tv3)).setTextColor(ContextCompat.getColor(mContext, R.color.project_tv_brown));
                        ((TextView) helper.getView(R.id.tv5)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    }

                    // Text is written after the colours; the six columns come straight from the
                    // tail bean's getters.
                    helper.setText(R.id.tv1, item.getRecentTailBean().getTv1());
                    helper.setText(R.id.tv2, item.getRecentTailBean().getTv2());
                    helper.setText(R.id.tv3, item.getRecentTailBean().getTv3());
                    helper.setText(R.id.tv4, item.getRecentTailBean().getTv4());
                    helper.setText(R.id.tv5, item.getRecentTailBean().getTv5());
                    helper.setText(R.id.tv6, item.getRecentTailBean().getTv6());
                }
                break;
            case 6://近期成绩
                // Result rows only set five text columns and change no colours.
                if (item.getRecentLastBean() != null) {
                    helper.setText(R.id.tv1, item.getRecentLastBean().getTv1());
                    helper.setText(R.id.tv2, item.getRecentLastBean().getTv2());
                    helper.setText(R.id.tv3, item.getRecentLastBean().getTv3());
                    helper.setText(R.id.tv4, item.getRecentLastBean().getTv4());
                    helper.setText(R.id.tv5, item.getRecentLastBean().getTv5());
                }
                break;
            case 7://未来赛程头
                if (item.getFutureMiddleBean() != null) {
                    helper.setText(R.id.tv_name, item.getFutureMiddleBean().getName());
                }
                break;
            case 8://未来赛程尾
                if (item.getFutureTailBean() != null) {
                    // For fixtures the brown highlight goes to tv3 when isHome is true and to tv4
                    // otherwise, the other one going back to black.
                    if (item.getFutureTailBean().isHome()) {
                        ((TextView) helper.getView(R.id.tv3)).setTextColor(ContextCompat.getColor(mContext, R.color.project_tv_brown));
                        ((TextView) helper.getView(R.id.tv4)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    } else {
                        ((TextView) helper.getView(R.id.tv4)).setTextColor(ContextCompat.getColor(mContext, R.color.project_tv_brown));
                        ((TextView) helper.getView(R.id.tv3)).setTextColor(ContextCompat.getColor(mContext, R.color.black));

                    }
                    helper.setText(R.id.tv1, item.getFutureTailBean().getTv1());
                    helper.setText(R.id.tv2, item.getFutureTailBean().getTv2());
                    helper.setText(R.id.tv3, item.getFutureTailBean().getTv3());
                    helper.setText(R.id.tv4, item.getFutureTailBean().getTv4());
                    helper.setText(R.id.tv5, item.getFutureTailBean().getTv5());
                }
                break;
            case 9://历史交锋头
                if (item.getHisHeaderBean() != null) {
                    helper.setText(R.id.tv_analyze_name, item.getHisHeaderBean().getName());
                    // Held in a local for the listener, as in the recent header; history toggles
                    // go to onHisCheckListener instead of onCheckListener.
                    int bdType = item.getHisHeaderBean().getBodyType();
                    CheckBox cb = helper.getView(R.id.cb);
                    cb.setOnCheckedChangeListener(null);
                    if (item.getHisHeaderBean().isSame()) {
                        cb.setChecked(true);
                    } else {
                        cb.setChecked(false);
                    }
                    // Same ordering as the recent header: old listener cleared before state, and
                    // onHisCheckListener is called without a null check, so it must be set first.
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            onHisCheckListener.onCheckChange(isChecked, bdType);
                        }
                    });
                }
                break;
            case 10://历史交锋中
                if (item.getHisMiddleBean() != null) {
                    helper.setText(R.id.tv_name, item.getHisMiddleBean().getName());
                }
                // Same flow as the recent middle row: clear the listener, preselect by
                // matchNumType, then attach a listener that reports to onHisRadioButtonListener.
                int matchNumType1 = item.getHisMiddleBean().getMatchNumType();
                int bdType = item.getHisMiddleBean().getBodyType();
                RadioGroup hisRadioGroup = helper.getView(R.id.radiogroup);
                hisRadioGroup.setOnCheckedChangeListener(null);
                setHisNumRadioGroup(matchNumType1, hisRadioGroup);
                hisRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // radiobutton1 reports 10 and radiobutton2 reports 20, mirroring
                        // setHisNumRadioGroup.
                        switch (checkedId) {
                            case R.id.radiobutton1:
                                if (onHisRadioButtonListener != null) {
                                    onHisRadioButtonListener.onDataChanged(10, bdType);
                                }
                                break;
                            case R.id.radiobutton2:
                                if (onHisRadioButtonListener != null) {
                                    onHisRadioButtonListener.onDataChanged(20, bdType);
                                }
                                break;
                        }
                    }
                });
                break;
            case 11://历史交锋尾-近期尾
                if (item.getHisTailBean() != null) {
                    // Same colouring rules as the recent tail row, applied to the history tail
                    // bean.
                    if (item.getHisTailBean().isIswin()) {
                        ((TextView) helper.getView(R.id.tv4)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
                    } else {
                        ((TextView) helper.getView(R.id.tv4)).setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
                    }

                    if (item.getHisTailBean().isIshome()) {
                        ((TextView) helper.getView(R.id.tv5)).setTextColor(ContextCompat.getColor(mContext, R.color.project_tv_brown));
                        ((TextView) helper.getView(R.id.tv3)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    } else {
                        ((TextView) helper.getView(R.id.tv3)).setTextColor(ContextCompat.getColor(mContext, R.color.project_tv_brown));
                        ((TextView) helper.getView(R.id.tv5)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    }

                    helper.setText(R.id.tv1, item.getHisTailBean().getTv1());
                    helper.setText(R.id.tv2, item.getHisTailBean().getTv2());
                    helper.setText(R.id.tv3, item.getHisTailBean().getTv3());
                    helper.setText(R.id.tv4, item.getHisTailBean().getTv4());
                    helper.setText(R.id.tv5, item.getHisTailBean().getTv5());
                    helper.setText(R.id.tv6, item.getHisTailBean().getTv6());
                }
                break;
            case 12://历史交锋尾-近期成绩
                if (item.getHisLastBean() != null) {
                    // History result rows set five text columns, like the recent result rows.
                    helper.setText(R.id.tv1, item.getHisLastBean().getTv1());
                    helper.setText(R.id.tv2, item.getHisLastBean().getTv2());
                    helper.setText(R.id.tv3, item.getHisLastBean().getTv3());
                    helper.setText(R.id.tv4, item.getHisLastBean().getTv4());
                    helper.setText(R.id.tv5, item.getHisLastBean().getTv5());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Maps matchNumType to a button: 10 checks radiobutton1 and 20 checks radiobutton2.
     * RadioGroup.check fires the group's change listener, which is why convert detaches it before
     * calling this.
     */
    public void setNumRadioGroup(int type, RadioGroup radioGroup) {
        switch (type) {
            case 10:
                radioGroup.check(R.id.radiobutton1);
                break;
            case 20:
                radioGroup.check(R.id.radiobutton2);
                break;

        }
    }
    /**
     * Same mapping as setNumRadioGroup, used for the history section's radio group.
     */
    public void setHisNumRadioGroup(int type, RadioGroup radioGroup) {
        switch (type) {
            case 10:
                radioGroup.check(R.id.radiobutton1);
                break;
            case 20:
                radioGroup.check(R.id.radiobutton2);
                break;

        }
    }

    /**
     * May stay null; the radio callbacks check for null before calling it.
     */
    private OnMiddleRadioButtonListener onMiddleRadioButtonListener;
    private OnHisRadioButtonListener onHisRadioButtonListener;

    /**
     * Takes effect for later taps on any bound row, because the listeners created in convert read
     * this field when they fire.
     */
    public void setOnMiddleRadioButtonListener(OnMiddleRadioButtonListener listener) {
        onMiddleRadioButtonListener = listener;
    }
    public void setOnHisRadioButtonListener(OnHisRadioButtonListener listener) {
        onHisRadioButtonListener = listener;
    }

    /**
     * matchNumType arrives as 10 or 20, the only values the radio listeners send.
     */
    public interface OnMiddleRadioButtonListener {
        void onDataChanged(int matchNumType, int bodyType);
    }
    public interface OnHisRadioButtonListener {
        void onDataChanged(int matchNumType, int bodyType);
    }


    /**
     * Unlike the radio listeners, the checkbox callbacks call this field without a null check.
     */
    private OnCheckListener onCheckListener;
    private OnHisCheckListener onHisCheckListener;

    /**
     * Read when the checkbox fires, not when the row binds, so setting it replaces the target for
     * rows already on screen.
     */
    public void setOnCheckListener(OnCheckListener listener) {
        onCheckListener = listener;
    }

    public void setOnHisCheckListener(OnHisCheckListener listener) {
        onHisCheckListener = listener;
    }

    /**
     * isChecked is the checkbox's new state; bodyType comes from the header bean of the row that
     * changed.
     */
    public interface OnCheckListener {
        void onCheckChange(boolean isChecked, int bodyType);
    }

    public interface OnHisCheckListener {
        void onCheckChange(boolean isChecked, int bodyType);
    }
}
