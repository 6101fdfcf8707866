package com.prirara.adapter.game;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.prirara.activity.game.jczqnew.JzBetActivity;
import com.prirara.activity.match.FootballMatchDetailActivity;
import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.ItemCode;
import com.prirara.bean.Match;
import com.prirara.bean.game.MatchBetBean;
import com.prirara.config.GameConfig;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import java.util.HashMap;

/**
 * Expandable list adapter for match rows. Tapping an odds cell stores the pick as a bit flag in
 * the shared AbstractMatchCode, and tapping a row's detail area toggles an expandable detail
 * panel.
 */
public class JzMatchAdapter extends BaseExpandableListAdapter {

    private Context context;
    private String gameId;
    private AbstractMatchCode matchCode;

    class GroupHolder {
        ImageView arrowImageView;
        TextView matchTextView;
        TextView timeTextView;
    }
    /**
     * Maps "group_child" keys to the open state of each row's detail panel. A key is present only
     * while that row's panel is open.
     */
    HashMap<String, Integer> selectArray = new HashMap<>();

    /**
     * View holder for one match row. It is cached per row and reused when the list recycles views,
     * so every field must be set again on each bind.
     */
    public class ChildHolder {
        TextView matchNameTv;
        TextView matchTimeTv;
        TextView visitTeamTv;
        TextView homeTeamTv;
        TextView euroTv;
        ImageView euroKailiImg;
        TextView euroKailiTv;
        TextView bifa1Tv;
        TextView bifa2Tv;
        TextView bifa3Tv;
        TextView gEtv;
        ImageView gEKailiImg;
        TextView gEKailiTv;
        TextView hEtv;
        ImageView hEKailiImg;
        TextView hEKailiTv;
        ImageView ou1Img;
        ImageView ou2Img;
        ImageView ou3Img;
        TextView ya1Tv;
        ImageView ya1Img;
        TextView ya2Tv;
        ImageView ya2Img;
        TextView ya3Tv;
        ImageView ya3Img;
        TextView daxiao1Tv;
        ImageView daxiao1Img;
        TextView daxiao2Tv;
        ImageView daxiao2Img;
        TextView daxiao3Tv;
        ImageView daxiao3Img;
        TextView matchIdTv;
        RelativeLayout matchRl;
        TextView gameDetailTv;
        TextView gTeamTv;
        TextView hTeamTv;
        TextView moreDetailTv;
        TextView gJcTv;
        TextView hJcTv;
        ImageView downArrowImageView;
        ImageView upArrowImageView;
        LinearLayout matchDetailLl;
        LinearLayout llDetailEuk;
        LinearLayout llDetailAsia;
        LinearLayout llDetailBns;
        LinearLayout llDetailHurt;
        LinearLayout llDetailLast;
        LinearLayout llDetailHist;
        LinearLayout llDetailEup;
        LinearLayout llDetailComfirm;
        TextView historyVsTv;
        TextView tuijianTv;
        LinearLayout matchSpLl;
        LinearLayout llDetailRecommend;
        LinearLayout ll_expand_item_3;
    }

    /**
     * Holder for the play types, adding views for each bet kind. The array sizes match the number
     * of options in each kind: 3, 3, 8, 9 and 31.
     */
    class JCZQChildHolder extends ChildHolder {

        //竞彩 的各种玩法
        View spfNotSaleView;    // 未开售 view （胜平负）
        View spfContentView;    // 内容 view （胜平负）

        View rspfContentView;   // 内容 view （让球胜平负）
        View rspfNotSaleView;   // 未开售 view （让球胜平负）

        View cbfContentView;    // 内容 view （猜比分）
        View cbfNotSaleView;    // 未开售 view （猜比分）

        View jqsContentView ;    // 内容 view （总进球数）
        View jqsNotSaleView ;    // 未开售 view （总进球数）

        View bqcContentView ;    // 内容 view （半全场）
        View bqcNotSaleView ;    // 未开售 view （半全场）

        LinearLayout spfLayout[] = new LinearLayout[3];
        TextView spfChangeTv ;
        ImageView spfDgLogoImg ;
        TextView spfLoseTv ;

        LinearLayout rqspfLayout[] = new LinearLayout[3];
        TextView rqspfChangeTv ;
        ImageView rspfDgLogoImg ;
        TextView rspfLoseTv ;

        LinearLayout jqsLayout[] = new LinearLayout[8];
        TextView jqsChangeTv1;
        TextView jqsChangeTv2;

        LinearLayout bqcLayout[] = new LinearLayout[9];
        TextView bqcChangeTv1;
        TextView bqcChangeTv2;
        TextView bqcChangeTv3;

        LinearLayout cbfLayout[] = new LinearLayout[31];
        TextView tvCbfWin;
        TextView tvCbfPin;
        TextView tvCbfLose;
        TextView cbfChangeTv ;

        TextView playInfoTv ;
        ImageView dgLogoImg ;

        LinearLayout hhRspf;
        LinearLayout hhSpf;

        TextView[] itemSpfTv = new TextView[3];
        TextView[] itemRqspfTv = new TextView[3];
        TextView[] itemJqsTv = new TextView[8];
        TextView[] itemBqcTv = new TextView[9];
        TextView[] itemCbfSpTv = new TextView[31];

        TextView[] spfSpTv = new TextView[3];
        TextView[] rqspfSpTv = new TextView[3];
        TextView[] jqsSpTv = new TextView[8];
        TextView[] bqcSpTv = new TextView[9];
        TextView[] cbfSpTv = new TextView[31];

        TextView[] spftime = new TextView[7];
        TextView[] spfWin = new TextView[7];
        TextView[] spfPin = new TextView[7];
        TextView[] spffalse = new TextView[7];
        ImageView[] spfWinImg = new ImageView[7];
        ImageView[] spfPinImg = new ImageView[7];
        ImageView[] spffalseImg = new ImageView[7];
        LinearLayout[] spfLl = new LinearLayout[7];

        TextView[] rspfTime = new TextView[7];
        TextView[] rspfWin = new TextView[7];
        TextView[] rspfPin = new TextView[7];
        TextView[] rspfFalse = new TextView[7];
        ImageView[] rspfWinImg = new ImageView[7];
        ImageView[] rspfPinimg = new ImageView[7];
        ImageView[] rspfFalseImg = new ImageView[7];
        LinearLayout[] rspfpfLl = new LinearLayout[7];

        TextView[] cbfTime = new TextView[4];
        TextView[] cbf1 = new TextView[4];
        TextView[] cbf2 = new TextView[4];
        TextView[] cbf3 = new TextView[4];
        TextView[] cbf4 = new TextView[4];
        TextView[] cbf5 = new TextView[4];
        TextView[] cbf6 = new TextView[4];
        TextView[] cbf7 = new TextView[4];
        TextView[] cbf8 = new TextView[4];
        TextView[] cbf9 = new TextView[4];
        TextView[] cbf10 = new TextView[4];
        TextView[] cbf11 = new TextView[4];
        TextView[] cbf12 = new TextView[4];
        TextView[] cbf13 = new TextView[4];
        TextView[] cbf14 = new TextView[4];
        TextView[] cbf15 = new TextView[4];
        TextView[] cbf16 = new TextView[4];
        TextView[] cbf17 = new TextView[4];
        TextView[] cbf18 = new TextView[4];
        TextView[] cbf19 = new TextView[4];
        TextView[] cbf20 = new TextView[4];
        TextView[] cbf21 = new TextView[4];
        TextView[] cbf22 = new TextView[4];
        TextView[] cbf23 = new TextView[4];
        TextView[] cbf24 = new TextView[4];
        TextView[] cbf25 = new TextView[4];
        TextView[] cbf26 = new TextView[4];
        TextView[] cbf27 = new TextView[4];
        TextView[] cbf28 = new TextView[4];
        TextView[] cbf29 = new TextView[4];
        TextView[] cbf30 = new TextView[4];
        TextView[] cbf31 = new TextView[4];

        ImageView[] cbfImg1 = new ImageView[4];
        ImageView[] cbfImg2 = new ImageView[4];
        ImageView[] cbfImg3 = new ImageView[4];
        ImageView[] cbfImg4 = new ImageView[4];
        ImageView[] cbfImg5 = new ImageView[4];
        ImageView[] cbfImg6 = new ImageView[4];
        ImageView[] cbfImg7 = new ImageView[4];
        ImageView[] cbfImg8 = new ImageView[4];
        ImageView[] cbfImg9 = new ImageView[4];
        ImageView[] cbfImg10 = new ImageView[4];
        ImageView[] cbfImg11 = new ImageView[4];
        ImageView[] cbfImg12 = new ImageView[4];
        ImageView[] cbfImg13 = new ImageView[4];
        ImageView[] cbfImg14 = new ImageView[4];
        ImageView[] cbfImg15 = new ImageView[4];
        ImageView[] cbfImg16 = new ImageView[4];
        ImageView[] cbfImg17 = new ImageView[4];
        ImageView[] cbfImg18 = new ImageView[4];
        ImageView[] cbfImg19 = new ImageView[4];
        ImageView[] cbfImg20 = new ImageView[4];
        ImageView[] cbfImg21 = new ImageView[4];
        ImageView[] cbfImg22 = new ImageView[4];
        ImageView[] cbfImg23 = new ImageView[4];
        ImageView[] cbfImg24 = new ImageView[4];
        ImageView[] cbfImg25 = new ImageView[4];
        ImageView[] cbfImg26 = new ImageView[4];
        ImageView[] cbfImg27 = new ImageView[4];
        ImageView[] cbfImg28 = new ImageView[4];
        ImageView[] cbfImg29 = new ImageView[4];
        ImageView[] cbfImg30 = new ImageView[4];
        ImageView[] cbfImg31 = new ImageView[4];

        TextView[] tvbifen1 = new TextView[4];
        TextView[] tvbifen2 = new TextView[4];
        TextView[] tvbifen3 = new TextView[4];
        TextView[] tvbifen4 = new TextView[4];
        TextView[] tvbifen5 = new TextView[4];
        TextView[] tvbifen6 = new TextView[4];
        TextView[] tvbifen7 = new TextView[4];
        TextView[] tvbifen8 = new TextView[4];
        TextView[] tvbifen9 = new TextView[4];
        TextView[] tvbifen10 = new TextView[4];
        TextView[] tvbifen11 = new TextView[4];
        TextView[] tvbifen12 = new TextView[4];
        TextView[] tvbifen13 = new TextView[4];
        TextView[] tvbifen14 = new TextView[4];
        TextView[] tvbifen15 = new TextView[4];
        TextView[] tvbifen16 = new TextView[4];
        TextView[] tvbifen17 = new TextView[4];
        TextView[] tvbifen18 = new TextView[4];
        TextView[] tvbifen19 = new TextView[4];
        TextView[] tvbifen20 = new TextView[4];
        TextView[] tvbifen21 = new TextView[4];
        TextView[] tvbifen22 = new TextView[4];
        TextView[] tvbifen23 = new TextView[4];
        TextView[] tvbifen24 = new TextView[4];
        TextView[] tvbifen25 = new TextView[4];
        TextView[] tvbifen26 = new TextView[4];
        TextView[] tvbifen27 = new TextView[4];
        TextView[] tvbifen28 = new TextView[4];
        TextView[] tvbifen29 = new TextView[4];
        TextView[] tvbifen30 = new TextView[4];
        TextView[] tvbifen31 = new TextView[4];
        LinearLayout[] cbffLl = new LinearLayout[4];
        LinearLayout[] winll = new LinearLayout[4];
        LinearLayout[] pinll = new LinearLayout[4];
        LinearLayout[] losell = new LinearLayout[4];

        LinearLayout[] bqcHead = new LinearLayout[5];
        LinearLayout[] bqcMiddle = new LinearLayout[5];
        LinearLayout[] bqcFoot = new LinearLayout[5];

        TextView[] jqs1 = new TextView[5];
        TextView[] jqs2 = new TextView[5];
        TextView[] jqs3 = new TextView[5];
        TextView[] jqs4 = new TextView[5];
        TextView[] jqs5 = new TextView[5];
        TextView[] jqs6 = new TextView[5];
        TextView[] jqs7 = new TextView[5];
        TextView[] jqs8 = new TextView[5];

        ImageView[] jqs1Img = new ImageView[5];
        ImageView[] jqs2Img = new ImageView[5];
        ImageView[] jqs3Img = new ImageView[5];
        ImageView[] jqs4Img = new ImageView[5];
        ImageView[] jqs5Img = new ImageView[5];
        ImageView[] jqs6Img = new ImageView[5];
        ImageView[] jqs7Img = new ImageView[5];
        ImageView[] jqs8Img = new ImageView[5];

        TextView[] jqsTime = new TextView[5];
        LinearLayout[] jqsLl = new LinearLayout[5];
        LinearLayout[] jqsSmall = new LinearLayout[5];
        LinearLayout[] jqsBig = new LinearLayout[5];

        TextView[] bqc1 = new TextView[5];
        TextView[] bqc2 = new TextView[5];
        TextView[] bqc3 = new TextView[5];
        TextView[] bqc4 = new TextView[5];
        TextView[] bqc5 = new TextView[5];
        TextView[] bqc6 = new TextView[5];
        TextView[] bqc7 = new TextView[5];
        TextView[] bqc8 = new TextView[5];
        TextView[] bqc9 = new TextView[5];

        ImageView[] bqc1Img = new ImageView[5];
        ImageView[] bqc2Img = new ImageView[5];
        ImageView[] bqc3Img = new ImageView[5];
        ImageView[] bqc4Img = new ImageView[5];
        ImageView[] bqc5Img = new ImageView[5];
        ImageView[] bqc6Img = new ImageView[5];
        ImageView[] bqc7Img = new ImageView[5];
        ImageView[] bqc8Img = new ImageView[5];
        ImageView[] bqc9Img = new ImageView[5];

        TextView[] bqcTime = new TextView[5];
        LinearLayout[] bqcLl = new LinearLayout[5];

    }


    /**
     * Click listener for one odds option. value is the option's bit position inside that match's
     * ItemCode.
     */
    public class XClick implements View.OnClickListener {

        int value;
        Match match;
        AbstractMatchCode mCode;
        LinearLayout layout;
        boolean isHH;
        TextView titleTextView;
        TextView spTextView;
        TextView playInfoTv ;

        /**
         * @param value
         *            保存每一个点击事件的标识
         * @param match
         *            对应的Match 对象
         * @param mCode
         *            对应的AbstractMatchCode 对象
         * @param layout
         *            对应的linearlayout
         */
        public XClick(boolean isHH, int value, Match match, AbstractMatchCode mCode, LinearLayout layout, TextView titleTextView, TextView spTextView) {
            this.value = value;
            this.layout = layout;
            this.match = match;
            this.mCode = mCode;
            this.isHH = isHH;
            this.titleTextView = titleTextView;
            this.spTextView = spTextView;

        }

        /**
         * Same as the other constructor, but also keeps a label that shows how many options of
         * this match are picked.
         */
        public XClick(boolean isHH, int value, Match match, AbstractMatchCode mCode, LinearLayout layout, TextView titleTextView, TextView spTextView, TextView playInfoTv) {
            this.value = value;
            this.layout = layout;
            this.match = match;
            this.mCode = mCode;
            this.isHH = isHH;
            this.titleTextView = titleTextView;
            this.spTextView = spTextView;
            this.playInfoTv = playInfoTv ;

        }

        @Override
        public void onClick(View v) {
            String mId;
            // Matches are keyed by match id for the game type that GameConfig.isBD accepts, and by
            // item id for all others. The same key must be used for get, put and remove.
            if(GameConfig.isBD(gameId)){
                mId = match.getMatchid();
            }else{
                mId = match.getItemid();
            }

            ItemCode code = mCode.getItemCode(mId);
            // A new match may be added only while attachMaxMatch allows it. A match already in
            // mCode can always be toggled, so deselecting still works once the limit is reached.
            if (mCode.attachMaxMatch(gameId) || code != null) {
                boolean bl = true;

                if (code == null) {
                    // 当前这场比赛还没有添加到 matchcode中
                    code = new ItemCode(match, (long)1 << value);
                    mCode.putItemCode(mId, code);

                } else {
                    // Each selectable option of a match owns one bit of a long, so value must lie
                    // in 0..63. Shifting 1L by 64 or more wraps around in Java and lands on a
                    // lower option's bit. For example, value 3 tests mask 8.
                    boolean isExist = Long.bitCount(code.getValue() & 1L << value) > 0;
                    if (!isExist) {
                        // 不存在
                        code.setValue(code.getValue() | (1L << value));
                        mCode.putItemCode(mId,code);
                    } else {
                        // 存在
                        code.setValue(code.getValue() & ~(1L << value));
                        // 清除完之后 数据为空 就移除
                        if (Long.bitCount(code.getValue()) == 0) {
                            mCode.removeItemCode(mId);
                        } else {
                            mCode.putItemCode(mId, code);
                        }
                        bl = false;
                    }
                }

                // bl is true when this click set the bit and false when it cleared it, and it
                // decides how the cell is drawn.
                showSelectView(bl, layout, titleTextView, spTextView);

                if (playInfoTv != null) {
                    // If the match was just removed, code still points to the old object with
                    // value 0. The bit count check therefore catches that case as well as a null
                    // code.
                    if (code == null || Long.bitCount(code.getValue()) == 0) {
                        if("70".equals(gameId)){
                            playInfoTv.setText("更多玩法");
                        }else{
                            playInfoTv.setText("立刻投注");
                        }

                        playInfoTv.setTextColor(ContextCompat.getColor(context, R.color.beidan_color));
                        playInfoTv.setBackgroundResource(com.keyboard.view.R.color.white);
                    } else {
                        // The count comes from the adapter's own matchCode, not from this
                        // listener's mCode. The two must be the same object, or the label will
                        // disagree with the selection just made.
                        playInfoTv.setText("已选 " + matchCode.getMatchItemNo(gameId, mId) + "项");
                        playInfoTv.setTextColor(ContextCompat.getColor(context, com.keyboard.view.R.color.white));
                        playInfoTv.setBackgroundResource(R.color.center_buy_ren_gou);
                    }
                }

                // In mixed mode (isHH) the match count line is not refreshed on each click.
                if (context instanceof  JzBetActivity && !isHH) {
                    ((JzBetActivity)context).setMatchNoText("已选择" + DisplayUtil.getRedString("" + mCode.selectMatchNum(gameId)) + "场比赛", false);
                }
            } else {
                // When the match limit is hit, nothing in mCode changes and the view is not
                // redrawn.
                Toast.makeText(context, "最多只能选择" + mCode.getMaxMatch(gameId) + "场", Toast.LENGTH_SHORT).show();
                return;
            }


        }

    }

    /**
     * 点击查看详情
     */
    public class MatchDetailClick implements View.OnClickListener {

        MatchBetBean match;
        Match matchbean;

        public MatchDetailClick(MatchBetBean match,Match matchbean) {
            this.match = match;
            this.matchbean = matchbean;
        }

        @Override
        public void onClick(View v) {
            try {
                // Opens the detail page only when a match id is present. The id passed as
                // match_cid is the first six characters of the item id; for example, an item id
                // "201905011001" gives "201905".
                if (match != null && StringUtil.isNotEmpty(match.getUmatchid()) && matchbean != null) {
                    Intent intent = new Intent(context, FootballMatchDetailActivity.class);
                    intent.putExtra("match_id", match.getUmatchid());
                    intent.putExtra("exflag",0);
                    intent.putExtra("typeflag","1");
                    // substring throws if the item id is shorter than six characters, and the
                    // catch below then swallows the failure, so nothing opens.
                    intent.putExtra("match_cid",matchbean.getItemid().substring(0,6));
                    intent.putExtra("match_mid",matchbean.getItemid());
                    context.startActivity(intent);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Toggles a row's detail panel open and closed, keyed by group and child position.
     */
    public class MClick implements View.OnClickListener{

        int gpos;
        int cpos;
        ChildHolder holder;
        String peroid;
        String matchid;
        Match match;

        public MClick(int gpos, int cpos, ChildHolder holder, Match match) {
            this.gpos = gpos;
            this.cpos = cpos;
            this.holder = holder;
            this.match = match;
            // These two assignments copy the fields onto themselves, so peroid and matchid stay
            // null.
            peroid = peroid;
            matchid = matchid;
        }

        @Override
        public void onClick(View v) {
            // The key is built from list positions, so the open state follows the position and not
            // the match. If the data is reordered, a different match's panel will show as open.
            String key = gpos+"_"+cpos;
            Integer count = selectArray.get(key);
            if(count==null)	{
                count = 0;
            }
            count+=1;
            // The stored count is either absent or 1, so each click flips between open and closed.
            // For example, absent becomes 1, which opens; 1 becomes 2, whose remainder is 0, which
            // closes and removes the key.
            int mcount = count%2;
            if(mcount>0){
                selectArray.put(key, mcount);
                holder.downArrowImageView.setVisibility(View.GONE);
                holder.upArrowImageView.setVisibility(View.VISIBLE);
                holder.matchDetailLl.setVisibility(View.VISIBLE);
                // The detail content is loaded only on the opening click. Closing just hides the
                // panel.
                showMatchDetail(match, holder);
            }else{
                selectArray.remove(key);
                holder.downArrowImageView.setVisibility(View.VISIBLE);
                holder.upArrowImageView.setVisibility(View.GONE);
                holder.matchDetailLl.setVisibility(View.GONE);
            }
        }
    }


}
