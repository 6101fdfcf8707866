/*
 * Limits the period count typed into the tool's periodEditText to the number of available periods
 * and passes it to the cart. It then toggles the hemai button and the stop-track view by whether
 * more than one period is chosen.
 */
package com.prirara.util.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.prirara.bean.Period;
import com.prirara.component.PeriodAndMultiplyTool;
import com.prirara.config.GameConfig;

import java.util.List;

public class PeriodTextWatcher implements TextWatcher {

    Button hemaiButton;
    PeriodAndMultiplyTool periodAndMultiplyTool;
    List<Period> periods;
    public PeriodTextWatcher(PeriodAndMultiplyTool periodAndMultiplyTool,Button hemaiButton,List<Period> periods){
        this.periodAndMultiplyTool = periodAndMultiplyTool;
        this.periods = periods;
        this.hemaiButton = hemaiButton;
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
        try{
            int pids = Integer.parseInt(trim);
            int length = periods.size();
            // Only an upper cap applies here: with five periods, typing 8 becomes 5.
            if(pids>length){
                pids = length;
                String str = String.valueOf(pids);
                periodAndMultiplyTool.periodEditText.setText(str);
                periodAndMultiplyTool.periodEditText.setSelection(str.length());//将光标移至文字末尾
            }
            periodAndMultiplyTool.cart.setPids(pids);
            periodAndMultiplyTool.cart.showCodeNums();
            // For games where GameConfig.isKP is true, the hemai button's visibility is left
            // untouched; otherwise the button hides for more than one period and shows in every
            // other case.
            if (!GameConfig.isKP(periodAndMultiplyTool.gameId)) {
                if (pids > 1) {
                    hemaiButton.setVisibility(View.GONE);
                } else {
                    hemaiButton.setVisibility(View.VISIBLE);
                }
            }
            if(pids>1){//多期投注
                periodAndMultiplyTool.stopTrackView.setVisibility(View.VISIBLE);
            }else {
                periodAndMultiplyTool.stopTrackView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            // Empty or non-numeric text resets the field and the cart to one period; the button
            // and the stop-track view keep their previous state on this path.
            periodAndMultiplyTool.periodEditText.setText("1");
            periodAndMultiplyTool.cart.setPids(1);
        }
    }
}
