/*
 * Pops up a full-width digit keypad that edits the text of a given TextView in place and caps the
 * entry at maxNum. Each key press goes through onClick, which sends digits to setText and handles
 * delete and done itself. The listener passed at construction must be non-null for any key to have
 * an effect. Every dismissal reports completion through onKeyDone, so callers read the final value
 * from the TextView at that point.
 */
package com.prirara.ui.numKeyboard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirara.util.FormatUtil;
import com.elvito.caiyou.R;

public class NumKeyboardPopView extends PopupWindow implements View.OnClickListener {

    private TextView targetTv;
    private OnKeyClickListener onKeyClickListener;
    /**
     * Upper bound on both digit count and numeric value; the three-argument constructor keeps this
     * default and the four-argument one replaces it.
     */
    private String maxNum = "50000";
    /**
     * Uses the default cap of 50000 and otherwise builds the same window as the four-argument
     * constructor.
     */
    public NumKeyboardPopView(Context context, TextView targetTv, OnKeyClickListener onKeyClickListener) {
        super(context);
        this.targetTv = targetTv;
        this.onKeyClickListener = onKeyClickListener;
        LayoutInflater inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_keyboard_num, null);
        //bind event
        bindEvent(view);
        //set pop view
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());

        // Runs on every dismissal, so onKeyDone fires on each close whether it came from the done
        // key or from some other way of closing.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if(onKeyClickListener != null)
                    onKeyClickListener.onKeyDone();
            }
        });
    }


    public NumKeyboardPopView(Context context, TextView targetTv, String maxNum, OnKeyClickListener onKeyClickListener) {
        super(context);
        this.targetTv = targetTv;
        this.maxNum = maxNum;
        this.onKeyClickListener = onKeyClickListener;
        LayoutInflater inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_keyboard_num, null);
        //bind event
        bindEvent(view);
        //set pop view
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if(onKeyClickListener != null)
                    onKeyClickListener.onKeyDone();
            }
        });
    }

    private void bindEvent(View view) {
        view.findViewById(R.id.btn_0).setOnClickListener(this);
        view.findViewById(R.id.btn_1).setOnClickListener(this);
        view.findViewById(R.id.btn_2).setOnClickListener(this);
        view.findViewById(R.id.btn_3).setOnClickListener(this);
        view.findViewById(R.id.btn_4).setOnClickListener(this);
        view.findViewById(R.id.btn_5).setOnClickListener(this);
        view.findViewById(R.id.btn_6).setOnClickListener(this);
        view.findViewById(R.id.btn_7).setOnClickListener(this);
        view.findViewById(R.id.btn_8).setOnClickListener(this);
        view.findViewById(R.id.btn_9).setOnClickListener(this);
        view.findViewById(R.id.btn_delete).setOnClickListener(this);
        view.findViewById(R.id.btn_done).setOnClickListener(this);
    }

    /**
     * Example with maxNum "50000": "4999" plus "9" becomes "49999" and stays. "5000" plus "1"
     * becomes "50001", which exceeds the cap and is replaced by "50000". Any key on a five-digit
     * text such as "12345" sets it to "50000".
     */
    private void setText(TextView targetTv,String num){

        if(targetTv.getText().toString().length() < maxNum.length()){
            // A lone "0" is replaced rather than appended to, so no leading zero builds up;
            // pressing 0 here leaves "0".
            if("0".equals(targetTv.getText().toString())){
                targetTv.setText(num);
            } else {
                targetTv.append(num);
                // The length check only limits digit count, so a text as long as maxNum can still
                // be larger in value; both sides are parsed with FormatUtil.str2int for this
                // comparison.
                if (FormatUtil.str2int(targetTv.getText().toString()) > FormatUtil.str2int(maxNum)){
                    targetTv.setText(maxNum);
                }
            }
        } else {
            targetTv.setText(maxNum);
        }
    }
    @Override
    public void onClick(View view) {
        // With no listener registered, every key is ignored, including done.
        if(onKeyClickListener != null){
            switch (view.getId()){
                case R.id.btn_0:
                    setText(targetTv,"0");
                    break;
                case R.id.btn_1:
                    setText(targetTv,"1");
                    break;
                case R.id.btn_2:
                    setText(targetTv,"2");
                    break;
                case R.id.btn_3:
                    setText(targetTv,"3");
                    break;
                case R.id.btn_4:
                    setText(targetTv,"4");
                    break;
                case R.id.btn_5:
                    setText(targetTv,"5");
                    break;
                case R.id.btn_6:
                    setText(targetTv,"6");
                    break;
                case R.id.btn_7:
                    setText(targetTv,"7");
                    break;
                case R.id.btn_8:
                    setText(targetTv,"8");
                    break;
                case R.id.btn_9:
                    setText(targetTv,"9");
                    break;
                case R.id.btn_delete:
                    // Removes the last character. A single character or an empty text resets to
                    // "0" instead of leaving the field blank.
                    if(targetTv.getText().toString().length() > 1){
                        StringBuffer sb = new StringBuffer(targetTv.getText().toString());
                        sb.delete(sb.length()-1,sb.length());
                        targetTv.setText(sb);
                    } else{
                        targetTv.setText("0");
                    }
                    break;
                case R.id.btn_done:
                    // Closing triggers the dismiss listener, which is where onKeyDone is
                    // delivered.
                    dismiss();
                    break;

            }
        }
    }
}
