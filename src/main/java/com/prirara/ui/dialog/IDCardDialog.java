/*
 * Shows a cancelable alert dialog that displays the name and ID-card number passed to the
 * constructor. The constructor puts both strings into a custom view and hands it to the builder.
 * showDialog creates the dialog on its first call only.
 */
package com.prirara.ui.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.elvito.caiyou.R;

public class IDCardDialog {

    private AlertDialog.Builder builder;
    private String nameStr;
    private String idCardStr;
    private AlertDialog alertDialog;

    public IDCardDialog(Activity activity, String  nameStr, String idCardStr) {
        this.nameStr = nameStr;
        this.idCardStr = idCardStr;
        builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        initView(activity);
    }

    private void initView(Activity activity){
        // The view is inflated with no parent and given to the builder. Both texts are fixed at
        // construction, so showing different values needs a new instance.
        View customView= activity.getLayoutInflater().inflate(R.layout.dialog_show_idcard,null);
        TextView tvName = (TextView)customView.findViewById(R.id.tv_name);
        TextView tvIdCard =  (TextView)customView.findViewById(R.id.tv_id_card);
        tvName.setText(nameStr);
        tvIdCard.setText(idCardStr);
        builder.setView(customView);
    }

    public void showDialog(){
        // The dialog is created once from the builder and custom view, then reused on later calls.
        if (alertDialog == null) {
            alertDialog = builder.create();
        }
        alertDialog.show();
    }
}
