/*
 * On click, turns the Project at the stored position into a TradeBean holding its game id and
 * cprojid, passes it under the key_trade extra, and starts the Activity class that
 * ProjectActivity.screenFor returns for that game id.
 */
package com.prirara.bridge;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.prirara.activity.project.ProjectActivity;
import com.prirara.bean.Project;
import com.prirara.bean.TradeBean;

import java.util.List;

public class GoHmDetailOnClickListener implements View.OnClickListener {

    Context context;
    List<Project> projects;
    int position;

    public GoHmDetailOnClickListener(Context context, List<Project> projects,
                                     int position) {
        this.context = context;
        this.projects = projects;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is resolved at click time, so the list must still hold that index or get
        // throws.
        Project project = projects.get(position);
        // Pool and number games open the same detail screen as the bet records do.
        Intent intent = new Intent(context, ProjectActivity.screenFor(project.getGameId()));
        TradeBean bean = new TradeBean();
        bean.setGid(project.getGameId());
        bean.setHid(project.getCprojid());
        intent.putExtra("key_trade", bean);
        // NEW_TASK lets startActivity run from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

}
