package com.prirara.adapter.game;

import android.content.Context;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import com.prirara.bean.Match;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JzMatchAdapter extends BaseExpandableListAdapter {


    /**
     * Keyed by "groupPosition_childPosition" and only read in RClick, where the result is not
     * used.
     */
    HashMap<String,Integer>selectArray = new HashMap<>();
    /**
     * Keyed by "groupPosition_childPosition". A value of 1 means that row's odds panel was opened
     * by a click, and a missing key means it is closed. The key follows list positions, not match
     * ids, so it refers to a different match if the groups or children are reordered.
     */
    HashMap<String,Integer>spSelectArray = new HashMap<>();


    private Context context;
    /**
     * Selected match ids. An entry is either the bare id or the id with a "1", "2" or "3" suffix
     * naming the chosen tab. Entries are added and removed by String equality, so removing an id
     * affects only one matching entry.
     */
    private List<String> matchindex = new ArrayList<>();
    /**
     * Match id mapped to 1 once the score tab has been opened. The entry is never reset to 0 here.
     */
    private HashMap<String,Integer>cbfItemMap = new HashMap<>();
    /**
     * Match id mapped to the chosen total-goals tab (1 or 2), or 0 when that tab was deselected.
     */
    private HashMap<String,Integer>jqsItemMap = new HashMap<>();
    /**
     * Match id mapped to the chosen half/full tab (1, 2 or 3), or 0 when deselected.
     */
    private HashMap<String,Integer>bqcItemMap = new HashMap<>();
    /**
     * Match id mapped to the chosen mixed-play tab, or 0 when deselected.
     */
    private HashMap<String,Integer>hhItemMap = new HashMap<>();




    /**
     * Toggles the score play for one match row. It stores the row's group and child positions to
     * build the spSelectArray key, and holds the row's view holder so it can restyle that row
     * directly before refreshing the list.
     */
    public class CbfClick implements View.OnClickListener{
        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;
        public CbfClick(int gpos, int cpos,JCZQChildHolder holder, Match match){
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            // Every click handler hides the detail section first, so the detail and odds panels
            // are not both left visible.
            holder.matchDetailLl.setVisibility(View.GONE);

            String pos = gpos +"_"+cpos;
            getSPValue(match,holder);
            // The bare match id is shared with RClick and SClick, so a selection made from one of
            // those handlers counts as selected here too.
            if (matchindex.contains(match.getMatchid())){
                holder.cbfChangeTv.setTextColor(context.getResources().getColor(R.color.black));
                holder.cbfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid());
                spSelectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                // notifyDataSetChanged rebinds rows, so the styles set on the holder above last
                // only until that row's view is bound again.
                notifyDataSetChanged();
            }else {
                holder.cbfChangeTv.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.cbfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
                matchindex.add(match.getMatchid());
                cbfItemMap.put(match.getMatchid(),1);
                spSelectArray.put(pos,1);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);

                // On selection the first of the three score buttons is shown as active and the
                // other two are reset to their normal style.
                holder.tvCbfWin.setBackground(context.getResources().getDrawable(R.drawable.bg_cbf_s));
                holder.tvCbfWin.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.tvCbfPin.setTextColor(context.getResources().getColor(R.color.bet_rspf_lose));
                holder.tvCbfPin.setBackground(context.getResources().getDrawable(R.drawable.bg_cbf_normal));
                holder.tvCbfLose.setTextColor(context.getResources().getColor(R.color.bet_lever_down));
                holder.tvCbfLose.setBackground(context.getResources().getDrawable(R.drawable.bg_cbf_normal));

                notifyDataSetChanged();
            }
        }
    }
    /**
     * Selects or clears the second total-goals tab, shown as jqsChangeTv2.
     */
    public class JbClick implements View.OnClickListener{
        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;
        public JbClick(int gpos, int cpos,JCZQChildHolder holder, Match match){
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);

            // Resets all five total-goals cells to their large form, so holder.jqsSmall and
            // holder.jqsBig must each have at least five entries or this throws.
            for (int i =0; i<5;i++){
                holder.jqsSmall[i].setVisibility(View.GONE);
                holder.jqsBig[i].setVisibility(View.VISIBLE);
            }

            String pos = gpos +"_"+cpos;
            getSPValue(match,holder);
            // A "2" suffix on the match id marks the second total-goals tab as selected for this
            // match; the bare id and the "1" suffix are separate entries in the same list.
            if (matchindex.contains(match.getMatchid()+"2")){
                spSelectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                holder.jqsChangeTv2.setTextColor(context.getResources().getColor(R.color.black));
                holder.jqsChangeTv2.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid()+"2");
                jqsItemMap.put(match.getMatchid(),0);
                notifyDataSetChanged();
            }else {
                // Tabs "1" and "2" are exclusive for a match, so the other tab's entry is dropped
                // before this one is added; otherwise both could stay in matchindex at once.
                if (matchindex.contains(match.getMatchid()+"1")) {
                    matchindex.remove(match.getMatchid()+"1");
                }
                spSelectArray.put(pos,1);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                holder.jqsChangeTv2.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.jqsChangeTv2.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
                matchindex.add(match.getMatchid()+"2");
                jqsItemMap.put(match.getMatchid(),2);
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Selects or clears the first total-goals tab, shown as jqsChangeTv1.
     */
    public class JsClick implements View.OnClickListener{
        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;
        public JsClick(int gpos, int cpos,JCZQChildHolder holder, Match match){
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);
            String pos = gpos +"_"+cpos;
            getSPValue(match,holder);
            // The "1" suffix here shares matchindex with the half/full tabs, which also use "1",
            // "2" and "3" suffixes on the same match id, so a key such as "<id>1" is not tied to
            // one play type.
            if (matchindex.contains(match.getMatchid()+"1")){
                spSelectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                holder.jqsChangeTv1.setTextColor(context.getResources().getColor(R.color.black));
                holder.jqsChangeTv1.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid()+"1");
                jqsItemMap.put(match.getMatchid(),0);
                notifyDataSetChanged();
            }else {
                // Drops the sibling "2" entry so at most one total-goals tab is selected per
                // match.
                if (matchindex.contains(match.getMatchid()+"2")) {
                    matchindex.remove(match.getMatchid()+"2");
                }
                spSelectArray.put(pos,1);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                holder.jqsChangeTv1.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.jqsChangeTv1.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
                matchindex.add(match.getMatchid()+"1");
                jqsItemMap.put(match.getMatchid(),1);
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Selects or clears the second half/full tab, shown as bqcChangeTv2.
     */
    public class BmClick implements View.OnClickListener{
        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;
        public BmClick(int gpos, int cpos,JCZQChildHolder holder, Match match){
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);
            getSPValue(match,holder);
            String pos = gpos +"_"+cpos;
            if (matchindex.contains(match.getMatchid()+"2")){
                spSelectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                holder.bqcChangeTv2.setTextColor(context.getResources().getColor(R.color.black));
                holder.bqcChangeTv2.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid()+"2");
                bqcItemMap.put(match.getMatchid(),0);
                notifyDataSetChanged();
            }else {
                // Tabs "1", "2" and "3" are exclusive for a match, so both other entries are
                // cleared before "2" is added.
                if (matchindex.contains(match.getMatchid()+"1")) {
                    matchindex.remove(match.getMatchid()+"1");
                }
                if (matchindex.contains(match.getMatchid()+"3")) {
                    matchindex.remove(match.getMatchid()+"3");
                }
                spSelectArray.put(pos,1);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                holder.bqcChangeTv2.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.bqcChangeTv2.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
                matchindex.add(match.getMatchid()+"2");
                bqcItemMap.put(match.getMatchid(),2);
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Selects or clears the third half/full tab, shown as bqcChangeTv3.
     */
    public class BfClick implements View.OnClickListener{
        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;
        public BfClick(int gpos, int cpos,JCZQChildHolder holder, Match match){
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);
            getSPValue(match,holder);
            String pos = gpos +"_"+cpos;
            if (matchindex.contains(match.getMatchid()+"3")){
                spSelectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                holder.bqcChangeTv3.setTextColor(context.getResources().getColor(R.color.black));
                holder.bqcChangeTv3.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid()+"3");
               bqcItemMap.put(match.getMatchid(),0);
                notifyDataSetChanged();
            }else {
                // Clears the "2" and "1" entries first so only "3" remains selected for this
                // match.
                if (matchindex.contains(match.getMatchid()+"2")) {
                    matchindex.remove(match.getMatchid()+"2");
                }
                if (matchindex.contains(match.getMatchid()+"1")) {
                    matchindex.remove(match.getMatchid()+"1");
                }
                spSelectArray.put(pos,1);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                holder.bqcChangeTv3.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.bqcChangeTv3.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
                matchindex.add(match.getMatchid()+"3");
                bqcItemMap.put(match.getMatchid(),3);
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Selects or clears the first half/full tab, shown as bqcChangeTv1.
     */
    public class BhClick implements View.OnClickListener{
        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;
        public BhClick(int gpos, int cpos,JCZQChildHolder holder, Match match){
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);
            String pos = gpos +"_"+cpos;
            getSPValue(match,holder);
            if (matchindex.contains(match.getMatchid()+"1")){
                spSelectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                holder.bqcChangeTv1.setTextColor(context.getResources().getColor(R.color.black));
                holder.bqcChangeTv1.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid()+"1");
                bqcItemMap.put(match.getMatchid(),0);
                notifyDataSetChanged();
            }else {
                // Clears the "2" and "3" entries first so only "1" remains selected for this
                // match.
                if (matchindex.contains(match.getMatchid()+"2")) {
                    matchindex.remove(match.getMatchid()+"2");
                }
                if (matchindex.contains(match.getMatchid()+"3")) {
                    matchindex.remove(match.getMatchid()+"3");
                }
                spSelectArray.put(pos,1);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                holder.bqcChangeTv1.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.bqcChangeTv1.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
                matchindex.add(match.getMatchid()+"1");
                bqcItemMap.put(match.getMatchid(),1);
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Toggles the handicap play using the bare match id, and toggles this row's odds panel with a
     * click counter.
     */
    public class  RClick implements View.OnClickListener{
        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;
        public RClick(int gpos, int cpos,JCZQChildHolder holder, Match match){
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);
            String pos = gpos +"_"+cpos;
            // This toggles the bare match id in matchindex and then, separately, toggles the panel
            // through the counter below, so the selection and the panel state are changed
            // independently.
            if (matchindex.contains(match.getMatchid())){
                holder.rqspfChangeTv.setTextColor(context.getResources().getColor(R.color.black));
                holder.rqspfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid());
                notifyDataSetChanged();
            }else {
                holder.rqspfChangeTv.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.rqspfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
               matchindex.add(match.getMatchid());
                notifyDataSetChanged();
            }



            // This lookup result is not used below.
            Integer i = selectArray.get(pos);
            // spSelectArray holds 1 for a row whose odds panel is open and has no key when it is
            // closed, so a missing value counts as 0.
            Integer spno = spSelectArray.get(pos);
            if (spno==null)spno = 0;
            // Example: a closed row gives 0, then 1, which is odd, so the panel opens and 1 is
            // stored. An open row gives 1, then 2, which is even, so the key is removed and the
            // panel closes.
            ++spno;
            // Odd counts open the odds panel, even counts close it
            if (spno%2>0) {
                spSelectArray.put(pos, spno%2);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                getSPValue(match,holder);
            } else {

                spSelectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles the main play using the bare match id. It shares that key with CbfClick and RClick.
     */
    public class SClick implements View.OnClickListener{
        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;
        public SClick(int gpos, int cpos,JCZQChildHolder holder, Match match){
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            holder.matchDetailLl.setVisibility(View.GONE);
            String pos = gpos +"_"+cpos;
            getSPValue(match,holder);
            if (matchindex.contains(match.getMatchid())){
                holder.spfChangeTv.setTextColor(context.getResources().getColor(R.color.black));
                holder.spfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid());
                // Removing the key means the next RClick counter on this row starts again from 0.
                spSelectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }else {
                holder.spfChangeTv.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.spfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
                matchindex.add(match.getMatchid());
                spSelectArray.put(pos,1);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
                notifyDataSetChanged();
            }


        }
    }

    /**
     * Selects or clears the first mixed-play tab, restyling spfChangeTv.
     */
    public class HHlClick implements View.OnClickListener{
        int gpos;
        int cpos;
        JCZQChildHolder holder;
        Match match;
        public HHlClick(int gpos, int cpos,JCZQChildHolder holder, Match match){
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
        }

        @Override
        public void onClick(View v) {
            getSPValue(match,holder);
            holder.matchDetailLl.setVisibility(View.GONE);
            String pos = gpos +"_"+cpos;
            // The mixed-play tabs use "1" and "2" suffixes on the match id; selecting "1" clears
            // "2" so only one is kept.
            if (matchindex.contains(match.getMatchid()+"1")){
                holder.spfChangeTv.setTextColor(context.getResources().getColor(R.color.text_black));
                holder.spfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.grey_little));
                matchindex.remove(match.getMatchid()+"1");
                spSelectArray.remove(pos);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchSpLl.setVisibility(View.GONE);
               // 0 in hhItemMap means no mixed-play tab is chosen for this match; 1 records the
               // first tab.
               hhItemMap.put(match.getMatchid(),0);
                notifyDataSetChanged();
            }else {
                if (matchindex.contains(match.getMatchid()+"2")) {
                    matchindex.remove(match.getMatchid()+"2");
                }
                holder.spfChangeTv.setTextColor(context.getResources().getColor(com.keyboard.view.R.color.white));
                holder.spfChangeTv.setBackgroundColor(context.getResources().getColor(R.color.main_color_new));
                matchindex.add(match.getMatchid()+"1");
                spSelectArray.put(pos,1);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchSpLl.setVisibility(View.VISIBLE);
                hhItemMap.put(match.getMatchid(),1);

                notifyDataSetChanged();
            }


        }
    }







}
