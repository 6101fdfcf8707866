/*
 * Clamps the multiple typed into the tool's mulEditText to the range 1 to 100000. It then passes
 * the value to the cart, which refreshes its displayed counts.
 */
package com.prirara.util.watcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.prirara.component.PeriodAndMultiplyTool;

public class MultiplyTextWatcher implements TextWatcher {

    PeriodAndMultiplyTool periodAndMultiplyTool;

    public MultiplyTextWatcher(PeriodAndMultiplyTool periodAndMultiplyTool) {
        this.periodAndMultiplyTool = periodAndMultiplyTool;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    @Override
    public void afterTextChanged(Editable s) {
        String trim = s.toString().trim();
        try {
            int muli = Integer.parseInt(trim);
            // Out-of-range values are rewritten into the field, so 0 becomes 1 and 250000 becomes
            // 100000; the cursor goes to the end so typing continues after it.
            if (muli < 1) {
                String str = String.valueOf(1);
                periodAndMultiplyTool.mulEditText.setText(str);
                periodAndMultiplyTool.mulEditText.setSelection(str.length());//将光标移至文字末尾
                muli = 1;
            }else if (muli>100000){
                String str = String.valueOf(100000);
                periodAndMultiplyTool.mulEditText.setText(str);
                periodAndMultiplyTool.mulEditText.setSelection(str.length());//将光标移至文字末尾
                muli = 100000;
            }
            periodAndMultiplyTool.cart.setMuls(muli);
            periodAndMultiplyTool.cart.showCodeNums();
        }
        catch (Exception e){
            // Empty or non-numeric text resets the field to 1 and selects it, so the next
            // keystroke replaces it; showCodeNums is not called on this path.
            periodAndMultiplyTool.mulEditText.setText("1");
            periodAndMultiplyTool.mulEditText.setSelection(0, 1);
            periodAndMultiplyTool.cart.setMuls(1);
        }
    }
}
