/*
 * A centered dialog where the user picks one of three filter types, 0, 1 or 2, each tied to a
 * radio button, and the choice is reported to a listener when the user confirms. Each showDialog
 * call inflates a fresh layout and builds a new Dialog. It preselects the radio button for the
 * given type and sizes the window after showing it. The radio listener writes to filterType and
 * the sure button reads it, so onFilter receives the option checked last. Cancel only dismisses
 * the dialog and does not call the listener.
 */
package com.prirara.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.elvito.caiyou.R;
import com.studio.jframework.utils.SizeUtils;

public class MatchFunFilterDialog {
    private Activity activity;

    /**
     * Replaced on every showDialog call, so dismiss only acts on the most recently built dialog.
     */
    private Dialog dialog;

    /**
     * 0, 1 and 2 match recent5Radio, recent10Radio and recent20Radio. The value starts at 0.
     */
    private int filterType;

    private OnSureFilterListener onSureFilterListener;

    public MatchFunFilterDialog(Activity activity, OnSureFilterListener onSureFilterListener) {
        this.activity = activity;
        this.filterType = 0;
        this.onSureFilterListener = onSureFilterListener;
    }

    public void showDialog(int filterType) {
        // Nothing is built or shown when there is no activity or it is finishing.
        if(activity == null || activity.isFinishing()){
            return;
        }

        // Stored before the radio listener exists, so the sure button reports the passed type even
        // if the check call below does not change the selection.
        this.filterType = filterType;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_match_fun_data_filter, null);

        dialog = DialogCreator.createNormalDialog(activity, view, DialogCreator.Position.CENTER);
        view.findViewById(R.id.cancelTv).setOnClickListener( v -> dismiss());
        view.findViewById(R.id.sureTv).setOnClickListener( v -> {
            dismiss();
            if(onSureFilterListener != null){
                // Inside the lambda, this is the outer instance, and the field is read at click
                // time.
                onSureFilterListener.onFilter(this.filterType);
            }
        });
        RadioGroup radioGroup = (RadioGroup)view.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.recent5Radio:
                        MatchFunFilterDialog.this.filterType = 0;
                        break;
                    case R.id.recent10Radio:
                        MatchFunFilterDialog.this.filterType = 1;
                        break;
                    case R.id.recent20Radio:
                        MatchFunFilterDialog.this.filterType = 2;
                        break;
                }
            }
        });
        // Example: filterType 1 checks recent10Radio, and the listener writes 1 back. A value
        // outside 0 to 2 selects recent5Radio.
        radioGroup.check(getCheckRadioId(filterType));

        dialog.show();

        //设置窗口大小
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The size is applied after show(): 226 by 186 dp, converted to pixels for this
            // device.
            lp.width =SizeUtils.convertDp2Px(activity, 226);
            lp.height = SizeUtils.convertDp2Px(activity, 186);
            dialog.getWindow().setAttributes(lp);
        }
    }

    public void dismiss(){
        // The guard makes calling dismiss before any show, or twice, a no-op.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    private int getCheckRadioId(int filterType) {
        // Fallback used when filterType matches none of the cases.
        int id = R.id.recent5Radio;
        switch (filterType) {
            case 0:
                id = R.id.recent5Radio;
                break;
            case 1:
                id = R.id.recent10Radio;
                break;
            case 2:
                id = R.id.recent20Radio;
                break;
        }
        return id;
    }


    public interface OnSureFilterListener {
        void onFilter(int type);
    }

}
