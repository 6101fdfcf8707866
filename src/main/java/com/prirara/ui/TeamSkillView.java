/*
 * Shows a side-by-side comparison panel of eight per-team match statistics, each row made of a
 * home TextView, a visit TextView and a TeamSkillPkLineView that receives both numbers. The
 * constructors inflate the layout and cache every row's views once. Each setData call then either
 * hides the whole panel when a team bean is missing or writes the text and pushes the pair into
 * the line view. The two setData overloads run the same steps and differ only in which bean type
 * fills the home side.
 */
package com.prirara.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.bean.match.MatchEventBean;
import com.elvito.caiyou.R;

public class TeamSkillView extends LinearLayout {
    /**
     * Kept because initView runs from the constructor and needs a context for the LayoutInflater.
     */
    private Context mContext;

    /**
     * Visibility is the only thing set on this view; if the layout has no view with this id,
     * setData changes nothing and only requests a redraw.
     */
    View rootView;
    TextView homeShotTv;
    TextView visitShotTv;
    TeamSkillPkLineView shotPkView;

    TextView homeTargetTv;
    TextView visitTargetTv;
    TeamSkillPkLineView targetLineView;

    TextView homeFoulTv;
    TextView visitFoulTv;
    TeamSkillPkLineView foulView;

    TextView homeCornerTv;
    TextView visitCornerTv;
    TeamSkillPkLineView cornerLineView;

    TextView homeOffsideTv;
    TextView visitOffsideTv;
    TeamSkillPkLineView offsideLineView;

    TextView homeYellowTv;
    TextView visitYellowTv;
    TeamSkillPkLineView yellowLineView;

    TextView homeControlTv;
    TextView visitControlTv;
    TeamSkillPkLineView controlLineView;

    TextView homeSaveTv;
    TextView visitSaveTv;
    TeamSkillPkLineView saveLineView;

    public TeamSkillView(Context context) {
        this(context, null);
    }
    /**
     * Delegates to the two-argument constructor, so defStyleAttr is not passed on to LinearLayout.
     */
    public TeamSkillView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }


    /**
     * Every other constructor ends up here, so all view fields are filled in before any setData
     * call can reach them.
     */
    public TeamSkillView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    protected void initView() {
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // the children that were just added to it.
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_skill_view, this, true);

        rootView = v.findViewById(R.id.rootView);

        homeShotTv = v.findViewById(R.id.homeShotTv);
        visitShotTv = v.findViewById(R.id.visitShotTv);
        shotPkView = v.findViewById(R.id.shotPkView);

        homeTargetTv = v.findViewById(R.id.homeTargetTv);
        visitTargetTv = v.findViewById(R.id.visitTargetTv);
        targetLineView = v.findViewById(R.id.targetLineView);

        homeFoulTv = v.findViewById(R.id.homeFoulTv);
        visitFoulTv = v.findViewById(R.id.visitFoulTv);
        foulView = v.findViewById(R.id.foulView);

        homeCornerTv = v.findViewById(R.id.homeCornerTv);
        visitCornerTv = v.findViewById(R.id.visitCornerTv);
        cornerLineView = v.findViewById(R.id.cornerLineView);

        homeOffsideTv = v.findViewById(R.id.homeOffsideTv);
        visitOffsideTv = v.findViewById(R.id.visitOffsideTv);
        offsideLineView = v.findViewById(R.id.offsideLineView);

        homeYellowTv = v.findViewById(R.id.homeYellowTv);
        visitYellowTv = v.findViewById(R.id.visitYellowTv);
        yellowLineView = v.findViewById(R.id.yellowLineView);

        homeControlTv = v.findViewById(R.id.homeControlTv);
        visitControlTv = v.findViewById(R.id.visitControlTv);
        controlLineView = v.findViewById(R.id.controlLineView);

        homeSaveTv = v.findViewById(R.id.homeSaveTv);
        visitSaveTv = v.findViewById(R.id.visitSaveTv);
        saveLineView = v.findViewById(R.id.saveLineView);
    }

    /**
     * Each row takes the same getter from both beans, for example getJiaoqiu, writes the home
     * value to the left TextView and the away value to the right one, then hands both to that
     * row's TeamSkillPkLineView in home, away order.
     */
    public void setData(MatchEventBean.HomeinfoBean homeinfoBean, MatchEventBean.AwayinfoBean awayinfoBean){
        if(rootView != null){
            // A null on either side hides the whole panel with GONE rather than showing half a
            // row; the old numbers stay in the hidden views until a full pair arrives.
            if(homeinfoBean == null || awayinfoBean == null){
                rootView.setVisibility(GONE);
            }else {
                rootView.setVisibility(VISIBLE);
                // The string concatenation makes setText get a String, so a numeric value is shown
                // as digits instead of going to the setText overload that looks up a string
                // resource id.
                homeShotTv.setText(""+homeinfoBean.getShemen());
                visitShotTv.setText(""+awayinfoBean.getShemen());
                shotPkView.setPkData(homeinfoBean.getShemen(), awayinfoBean.getShemen());

                homeTargetTv.setText(""+homeinfoBean.getShezheng());
                visitTargetTv.setText(""+awayinfoBean.getShezheng());
                targetLineView.setPkData(homeinfoBean.getShezheng(), awayinfoBean.getShezheng());

                homeFoulTv.setText(""+homeinfoBean.getFangui());
                visitFoulTv.setText(""+awayinfoBean.getFangui());
                foulView.setPkData(homeinfoBean.getFangui(), awayinfoBean.getFangui());

                homeCornerTv.setText(""+homeinfoBean.getJiaoqiu());
                visitCornerTv.setText(""+awayinfoBean.getJiaoqiu());
                cornerLineView.setPkData(homeinfoBean.getJiaoqiu(), awayinfoBean.getJiaoqiu());

                homeOffsideTv.setText(""+homeinfoBean.getYuewei());
                visitOffsideTv.setText(""+awayinfoBean.getYuewei());
                offsideLineView.setPkData(homeinfoBean.getYuewei(), awayinfoBean.getYuewei());

                homeYellowTv.setText(""+homeinfoBean.getYellowcard());
                visitYellowTv.setText(""+awayinfoBean.getYellowcard());
                yellowLineView.setPkData(homeinfoBean.getYellowcard(), awayinfoBean.getYellowcard());

                // The possession row appends a percent sign, so a value of 55 shows as "55%"; the
                // line view still gets the bare numbers.
                homeControlTv.setText(homeinfoBean.getKongqiu()+"%");
                visitControlTv.setText(awayinfoBean.getKongqiu()+"%");
                controlLineView.setPkData(homeinfoBean.getKongqiu(), awayinfoBean.getKongqiu());

                homeSaveTv.setText(""+homeinfoBean.getPujiu());
                visitSaveTv.setText(""+awayinfoBean.getPujiu());
                saveLineView.setPkData(homeinfoBean.getPujiu(), awayinfoBean.getPujiu());

            }
        }
        // Runs on every path, including when rootView is missing or the panel was just hidden, and
        // asks for a redraw that can be posted from any thread.
        postInvalidate();
    }


    /**
     * Same steps as the overload above, but the first parameter is an AwayinfoBean and fills the
     * home-side views, while the HomeinfoBean fills the visit side; Java picks the overload from
     * the static types at the call site.
     */
    public void setData(MatchEventBean.AwayinfoBean homeinfoBean, MatchEventBean.HomeinfoBean awayinfoBean){
        if(rootView != null){
            if(homeinfoBean == null || awayinfoBean == null){
                rootView.setVisibility(GONE);
            }else {
                rootView.setVisibility(VISIBLE);
                homeShotTv.setText(""+homeinfoBean.getShemen());
                visitShotTv.setText(""+awayinfoBean.getShemen());
                shotPkView.setPkData(homeinfoBean.getShemen(), awayinfoBean.getShemen());

                homeTargetTv.setText(""+homeinfoBean.getShezheng());
                visitTargetTv.setText(""+awayinfoBean.getShezheng());
                targetLineView.setPkData(homeinfoBean.getShezheng(), awayinfoBean.getShezheng());

                homeFoulTv.setText(""+homeinfoBean.getFangui());
                visitFoulTv.setText(""+awayinfoBean.getFangui());
                foulView.setPkData(homeinfoBean.getFangui(), awayinfoBean.getFangui());

                homeCornerTv.setText(""+homeinfoBean.getJiaoqiu());
                visitCornerTv.setText(""+awayinfoBean.getJiaoqiu());
                cornerLineView.setPkData(homeinfoBean.getJiaoqiu(), awayinfoBean.getJiaoqiu());

                homeOffsideTv.setText(""+homeinfoBean.getYuewei());
                visitOffsideTv.setText(""+awayinfoBean.getYuewei());
                offsideLineView.setPkData(homeinfoBean.getYuewei(), awayinfoBean.getYuewei());

                homeYellowTv.setText(""+homeinfoBean.getYellowcard());
                visitYellowTv.setText(""+awayinfoBean.getYellowcard());
                yellowLineView.setPkData(homeinfoBean.getYellowcard(), awayinfoBean.getYellowcard());

                homeControlTv.setText(homeinfoBean.getKongqiu()+"%");
                visitControlTv.setText(awayinfoBean.getKongqiu()+"%");
                controlLineView.setPkData(homeinfoBean.getKongqiu(), awayinfoBean.getKongqiu());

                homeSaveTv.setText(""+homeinfoBean.getPujiu());
                visitSaveTv.setText(""+awayinfoBean.getPujiu());
                saveLineView.setPkData(homeinfoBean.getPujiu(), awayinfoBean.getPujiu());

            }
        }
        postInvalidate();
    }

}
