/*
 * Shows a long custom toast with a team name, a match minute and two scores, inflated against the
 * application context so any caller can use it without an activity. The type argument picks the
 * colours: 0 makes the home score orange, 1 makes the away score orange, and 2 leaves both white;
 * any other value keeps the layout's own colours. The minute gets an apostrophe, so "67" displays
 * as "67'".
 */
package com.prirara.activity.scorenewtype;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prirara.SApplication;
import com.elvito.caiyou.R;

public class MatchInstanceToast {

    public static void show(String teamname, String time, String homescore, String awayscore, int type) {
        SApplication application = SApplication.getInstance();
        LayoutInflater inflater = LayoutInflater.from(application);
        // Inflating with a null root means the layout root's own layout parameters are not
        // applied.
        View view = inflater.inflate(R.layout.toast_layout, null);

        TextView tv_teamname = (TextView) view.findViewById(R.id.tv_teamname);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_hscore = (TextView) view.findViewById(R.id.tv_hscore);
        TextView tv_ascore = (TextView) view.findViewById(R.id.tv_ascore);
        tv_teamname.setText(teamname);
        tv_time.setText(time + "'");
        tv_hscore.setText(homescore);
        tv_ascore.setText(awayscore);

        if (type == 0) {
            tv_hscore.setTextColor(ContextCompat.getColor(application, R.color.text_orange));
            tv_ascore.setTextColor(ContextCompat.getColor(application, com.keyboard.view.R.color.white));
        } else if (type == 1) {
            tv_hscore.setTextColor(ContextCompat.getColor(application, com.keyboard.view.R.color.white));
            tv_ascore.setTextColor(ContextCompat.getColor(application, R.color.text_orange));
        } else if (type == 2) {//平局
            tv_hscore.setTextColor(ContextCompat.getColor(application, com.keyboard.view.R.color.white));
            tv_ascore.setTextColor(ContextCompat.getColor(application, com.keyboard.view.R.color.white));
        }

        Toast toast = new Toast(application);
        // Centred on screen, then moved 400 pixels down from the centre.
        toast.setGravity(Gravity.CENTER, 0, 400);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

}
