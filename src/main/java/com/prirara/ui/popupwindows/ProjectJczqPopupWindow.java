/*
 * Shows the regular football match popup, using the same pop_project_zq layout and the same
 * filling steps as the compat window but passing false to showView. The constructor inflates the
 * layout, looks up the views and links the more-info tap to dismissal. Each show call writes the
 * match title, date and time, teams and score, sets the single-pass tag visibility from the dgsale
 * bit mask, and groups the bets into five grids before the window opens. The optional status
 * listener receives true after opening and false on every dismissal.
 */
package com.prirara.ui.popupwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.prirara.bean.BetBean;
import com.prirara.bean.MatchItem;
import com.prirara.bridge.OnPopupWindowStatusChangeListener;
import com.prirara.util.FormatUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.format.BetInfoUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.adapter.list.CommonAdapter;
import com.studio.jframework.adapter.list.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * 竞彩足球自定义PopupWindow
 */
public class ProjectJczqPopupWindow extends BaseProjectPopupWindow {


    /**
     * The adapters in showItemBetInfo are built with this context, and row colours are resolved
     * through it.
     */
    private Context context;

    /**
     * Optional; it is checked for null before each call and told true on show and false on
     * dismiss.
     */
    OnPopupWindowStatusChangeListener onStatusChangeListener;

    /******************************* title view ******************************/

    //更多信息
    AutofitTextView moreInfoTv;

    //赛事编号
    AutofitTextView matchIdTv;

    //比赛日期
    TextView matchDayTv;

    //比赛时间
    TextView matchTimeTv;


    /******************************* vs view ******************************/
    TextView homeTeamTv; //主队
    TextView scoreTv;//比分
    TextView visitTeamTv;//客队

    //胜平负单关标识
    AutofitTextView  spfDgTv;

    //胜平负选择
    GridView spfGv;

    //让球胜平负单关标识
    AutofitTextView  rqspfDgTv;

    //让球胜平负选择
    GridView rqspfGv;

    //半全场单关标识
    AutofitTextView  bqcDgTv;

    //半全场选择
    GridView bqcGv;

    //总进球数单关标识
    AutofitTextView  zjqDgTV;

    //总进球数选择
    GridView zjqGv;

    //猜比分单关标识
    AutofitTextView  cbfDgTv;

    //猜比分选择
    GridView cbfGv;

    /**
     * Section roots whose visibility follows whether the matching bet group is empty.
     */
    View spfView;
    View rqspfView;
    View bqcView;
    View zjqView;
    View cbfView;

    public ProjectJczqPopupWindow(Context context,
                                  OnPopupWindowStatusChangeListener onStatusChangeListener) {
        super(context);

        this.context = context;

        // The window is set up only if the inflater service is available; the listener is assigned
        // afterwards regardless.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Inflated without a parent, so the size comes from the setWidth and setHeight calls
            // below rather than from the root's layout_ attributes.
            contentView = inflater.inflate(R.layout.pop_project_zq, null);

            // bindEvent depends on moreInfoTv, which initView assigns, so the two calls must stay
            // in this order.
            initView(contentView);
            bindEvent();

            setContentView(contentView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // The height wraps the content, so the window shrinks when sections are hidden.
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focus lets the window receive key events such as back.
            setFocusable(true);
            // A transparent, non-null background, since a default ColorDrawable has colour 0.
            setBackgroundDrawable(new ColorDrawable());
        }

        // bindEvent's dismiss lambda reads this field only at dismissal time, so setting it here
        // is early enough.
        this.onStatusChangeListener = onStatusChangeListener;
    }


    /**
     * The casts rely on the widget types in pop_project_zq; a mismatched type throws
     * ClassCastException.
     */
    private void initView(View view) {

        /******************************* title view ******************************/

        //更多信息
        moreInfoTv = (AutofitTextView) view.findViewById(R.id.moreInfoTv);

        //更多信息
        moreInfoTv = (AutofitTextView) view.findViewById(R.id.moreInfoTv);

        //赛事编号
        matchIdTv = (AutofitTextView) view.findViewById(R.id.matchIdTv);

        //比赛日期
        matchDayTv = (TextView) view.findViewById(R.id.matchDayTv);

        //比赛时间
        matchTimeTv = (TextView) view.findViewById(R.id.matchTimeTv);


        /******************************* vs view ******************************/
        homeTeamTv = (TextView) view.findViewById(R.id.homeTeamTv); //主队
        scoreTv = (TextView) view.findViewById(R.id.scoreTv);//比分
        visitTeamTv = (TextView) view.findViewById(R.id.visitTeamTv);//客队

        //胜平负单关标识
        spfDgTv = (AutofitTextView) view.findViewById(R.id.spfDgTv);

        //胜平负选择
        spfGv = (GridView) view.findViewById(R.id.spfGv);

        //让球胜平负单关标识
        rqspfDgTv = (AutofitTextView) view.findViewById(R.id.rqspfDgTv);

        //让球胜平负选择
        rqspfGv = (GridView) view.findViewById(R.id.rqspfGv);

        //半全场单关标识
        bqcDgTv = (AutofitTextView) view.findViewById(R.id.bqcDgTv);

        //半全场选择
        bqcGv = (GridView) view.findViewById(R.id.bqcGv);

        //总进球数单关标识
        zjqDgTV = (AutofitTextView) view.findViewById(R.id.zjqDgTV);

        //总进球数选择
        zjqGv = (GridView) view.findViewById(R.id.zjqGv);

        //猜比分单关标识
        cbfDgTv = (AutofitTextView) view.findViewById(R.id.cbfDgTv);

        //猜比分选择
        cbfGv = (GridView) view.findViewById(R.id.cbfGv);


        // Only visibility is changed on these, so no cast is needed.
        spfView = view.findViewById(R.id.spfView);
        rqspfView = view.findViewById(R.id.rqspfView);
        bqcView = view.findViewById(R.id.bqcView);
        zjqView = view.findViewById(R.id.zjqView);
        cbfView = view.findViewById(R.id.cbfView);
    }


    private void bindEvent() {

        // The more-info text acts as a close control; closing then triggers the dismiss listener.
        moreInfoTv.setOnClickListener(v -> dismiss());

        //popupWindow隐藏的时候
        setOnDismissListener(() -> {
            // Fires on every close path, pairing each earlier true with a false.
            if ( null != onStatusChangeListener) {
                onStatusChangeListener.onStatusChanged( false );
            }
        });
    }

    /**
     * Without a matchItem nothing happens at all, including no listener call. A null or empty
     * betItems list is allowed and hides every bet section.
     */
    @Override
    public void show(String gameId,
                     MatchItem matchItem,
                     final List<BetBean> betItems,
                     View parentView) {

        if ( null != matchItem ) {
            // The views are filled first so the window opens with current data rather than stale
            // text from the previous match.
            setTitleView(matchItem);
            setVsView(matchItem);
            showDgTag(matchItem);
            showBetInfo(gameId, betItems);
            //展示popwIndow
            showView(parentView,false);

            // Sent only when the window was actually asked to show.
            if( null != onStatusChangeListener ){
                onStatusChangeListener.onStatusChanged( true );
            }
        }
    }


    private void setTitleView( MatchItem matchItem ){

        // "--" is the fallback text passed to getNotNullStr for the match name.
        matchIdTv.setText( FormatUtil.getNotNullStr(matchItem.getMatchName(), "--") );

        // The length check of 19 covers the substring ends, the largest being 16. On a yyyy-MM-dd
        // HH:mm:ss value this yields MM-dd for the day and HH:mm for the time; anything shorter
        // gives "--" twice.
        if ( StringUtil.isNotEmpty( matchItem.getBt() ) && matchItem.getBt().length() >= 19 ) {
            matchDayTv.setText( matchItem.getBt().substring( 5, 10 ) );
            matchTimeTv.setText( matchItem.getBt().substring( 11, 16 ) );
        } else {
            matchDayTv.setText( "--" );
            matchTimeTv.setText( "--" );
        }
    }


    private void setVsView( MatchItem matchItem ){

        // A null team name shows as empty text.
        homeTeamTv.setText( matchItem.getHostName() );
        visitTeamTv.setText( matchItem.getVisitName() );

        // Both scores must be non-empty to show "host:visit", for example "0:3". Otherwise the row
        // reads "vs".
        if ( StringUtil.isNotEmpty( matchItem.getHostScore() )
                && StringUtil.isNotEmpty( matchItem.getVisitScore() ) ) {
            scoreTv.setText(matchItem.getHostScore() + ":" + matchItem.getVisitScore());
        } else {
            scoreTv.setText("vs");
        }
    }


    /**
     * Dgsale bits: 1 rqspf, 2 cbf, 4 bqc, 8 zjq, 16 spf. For example, 24 keeps the zjq and spf
     * tags. A clear bit hides its tag. All tags are shown first, then cleared ones are hidden.
     */
    private void showDgTag( MatchItem matchItem){

        // Everything is made visible again first, so a reused window does not inherit hidden tags
        // from a prior match.
        rqspfDgTv.setVisibility(View.VISIBLE);
        cbfDgTv.setVisibility(View.VISIBLE);
        bqcDgTv.setVisibility(View.VISIBLE);
        zjqDgTV.setVisibility(View.VISIBLE);
        spfDgTv.setVisibility(View.VISIBLE);

        if ( StringUtil.isNotEmpty( matchItem.getDgsale() ) ) {

            // Widened to long so the bit masks below work on a long value.
            long dgFlag = FormatUtil.str2int(matchItem.getDgsale());

            // Masking with one bit leaves bitCount at 0 or 1, so each test asks whether that bit
            // is clear. For example, 3 keeps only the rqspf and cbf tags.
            if (Long.bitCount(dgFlag & 1) == 0) {
                rqspfDgTv.setVisibility(View.GONE);
            }

            if (Long.bitCount(dgFlag & 2) == 0) {
                cbfDgTv.setVisibility(View.GONE);
            }

            if (Long.bitCount(dgFlag & 4) == 0) {
                bqcDgTv.setVisibility(View.GONE);
            }

            if (Long.bitCount(dgFlag & 8) == 0) {
                zjqDgTV.setVisibility(View.GONE);
            }

            if (Long.bitCount(dgFlag & 16) == 0) {
                spfDgTv.setVisibility(View.GONE);
            }

        } else {
            // An empty dgsale hides all five tags, the same result as a value of 0.
            rqspfDgTv.setVisibility(View.GONE);
            cbfDgTv.setVisibility(View.GONE);
            bqcDgTv.setVisibility(View.GONE);
            zjqDgTV.setVisibility(View.GONE);
            spfDgTv.setVisibility(View.GONE);
        }
    }

    /**
     * Distributes bets into five groups by game-type code, shows the sections that have bets, and
     * binds each non-empty group to its grid.
     */
    private void showBetInfo( String gameId, List<BetBean> betItems){

        // An empty or null list hides every section and returns early.
        if (null == betItems || betItems.size() <= 0) {
            ViewUtil.setViewVisible( false, spfView );
            ViewUtil.setViewVisible( false, cbfView );
            ViewUtil.setViewVisible( false, bqcView );
            ViewUtil.setViewVisible( false, zjqView );
            ViewUtil.setViewVisible( false, rqspfView );
            return;
        }

        // New lists for each call, so groups never mix bets from different matches.
        List<BetBean> betSpf = new ArrayList<>();//胜平负
        List<BetBean> betCbf = new ArrayList<>();//猜比分
        List<BetBean> betBqc = new ArrayList<>();//半全场
        List<BetBean> betJqs = new ArrayList<>();//进球数
        List<BetBean> betRspf = new ArrayList<>();//让球胜平负

        for (BetBean betItem : betItems) {
            String betType = betItem.getGameType();
            // A bet whose game type is empty or unknown falls through every case and is skipped.
            // For example, BQC, JQS, "" gives one BQC bet and one JQS bet.
            if (StringUtil.isNotEmpty(betType)) {
                switch (betType) {
                    case "SPF":
                        betSpf.add(betItem);
                        break;
                    case "RSPF":
                        betRspf.add(betItem);
                        break;
                    case "BQC":
                        betBqc.add(betItem);
                        break;
                    case "JQS":
                        betJqs.add(betItem);
                        break;
                    case "CBF":
                        betCbf.add(betItem);
                        break;
                }
            }
        }

        // Visibility is recomputed for all five sections each call. For the example above, only
        // bqcView and zjqView show.
        ViewUtil.setViewVisible( betSpf.size() > 0, spfView );
        ViewUtil.setViewVisible( betCbf.size() > 0, cbfView );
        ViewUtil.setViewVisible( betBqc.size() > 0, bqcView );
        ViewUtil.setViewVisible( betJqs.size() > 0, zjqView );
        ViewUtil.setViewVisible( betRspf.size() > 0, rqspfView );

        // Only non-empty groups are bound, so hidden sections keep their old adapters.
        if( betSpf.size() > 0 ){
            showItemBetInfo( gameId, betSpf, spfGv );
        }

        if( betCbf.size() > 0 ){
            showItemBetInfo(gameId, betCbf, cbfGv);
        }

        if( betBqc.size() > 0 ){
            showItemBetInfo( gameId, betBqc, bqcGv );
        }

        if( betJqs.size() > 0 ){
            showItemBetInfo( gameId, betJqs, zjqGv );
        }

        if( betRspf.size() > 0 ){
            showItemBetInfo( gameId, betRspf, rqspfGv );
        }
    }


    /**
     * Each call replaces the grid's adapter with a new one over this group. The early return
     * guards against an empty group.
     */
    private void showItemBetInfo( final String gameId, List<BetBean> betItems, GridView gridView ){

        if( betItems == null || betItems.size() <= 0 )
            return;

        final CommonAdapter<BetBean> betAdapter = new CommonAdapter<BetBean>(context, betItems) {

            @Override
            public int setItemLayout(int position) {
                return R.layout.item_project_pop_bet;
            }


            @Override
            public long getItemId(int position) {
                // Each item's id is its position, valid only while this list is unchanged.
                return position;
            }


            @Override
            public void inflateContent(ViewHolder viewHolder, int position, BetBean betItem) {

                final TextView betTv = viewHolder.getView(R.id.itemTv);
                // BetInfoUtil builds the label from gameId, the game type and the bet item.
                String betItemStr = BetInfoUtil.getBetString( gameId, betItem.getGameType(), betItem.getBetItem()) ;
                betTv.setText(betItemStr);
                betTv.setGravity(Gravity.CENTER);

                // Text colour and background are both set in every branch, so recycled rows are
                // always restyled. Type 1 gets btn_bet_fail_new, type 2 gets btn_bet_win_new, both
                // in white, and any other type gets grey on btn_dialog_cancel_selector.
                switch (betItem.getBetType()) {
                    case 1:
                        // The white colour is looked up in com.keyboard.view resources.
                        betTv.setTextColor(ContextCompat.getColor(context,com.keyboard.view.R.color.white));
                        betTv.setBackgroundResource(R.drawable.btn_bet_fail_new);
                        break;

                    case 2:
                        betTv.setTextColor(ContextCompat.getColor(context,com.keyboard.view.R.color.white));
                        betTv.setBackgroundResource(R.drawable.btn_bet_win_new);
                        break;

                    default:
                        betTv.setTextColor(ContextCompat.getColor(context,R.color.tv_grey));
                        betTv.setBackgroundResource(R.drawable.btn_dialog_cancel_selector);
                        break;
                }
            }
        };

        // Binding the adapter repopulates the grid immediately.
        gridView.setAdapter( betAdapter );
    }
}
