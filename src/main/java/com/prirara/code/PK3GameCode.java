/*
 * Defines a three-card poker style game. It registers sixteen bet methods and converts between the
 * labels shown to the player and the numeric codes that are submitted. It also counts bets and
 * cost, draws random picks, and renders a draw result with suit icons and the hand shape it
 * matches. Every public method switches on the same betMethodId scheme: 0–5 pick any N ranks, 6–10
 * pick suits, straights, triples or pairs, and 11–15 are single-ball 包选 variants. translateCode
 * reverses convertCode's labels, calculateCodeNum feeds both translateCode and
 * getSelectedBallInfo, and getRandomCode builds on getRandomListId.
 */
package com.prirara.code;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;

import com.prirara.base.AbstractCode;
import com.prirara.base.CastCode;
import com.prirara.bean.GameBall;
import com.prirara.data.AreaNum;
import com.prirara.util.DisplayUtil;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.xml.Xml;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The only state here is the fixed lookup tables below. Selections are read through the inherited
 * getBallSelectedNum and getSelectCode.
 */
public class PK3GameCode extends AbstractCode{

    /**
     * Passed as the two ball images to every AreaNum built in initGameBall.
     */
    int redBallResId[] = {
        R.drawable.ball_gray,
        R.drawable.ball_red,
    };

    //等于机选按钮图标id
    int shake_icon = R.drawable.shake_icon_on;

    //队列下界，同时也有注码的下界
    int min = 1;
    //单个队列上界
    int max = 13;
    //同花队列个数
    int maxT = 4;
    //顺子队列个数
    int maxS = 12;

    //花色数组
    String[] hsArr = {"黑桃","红桃","梅花","方块"};

    //顺子队列数字转换数组
    String[] szArr = {"A23","234","345","456","567","678","789","8910","910J","10JQ","JQK","QKA"};

    //豹子队列数字转换数组
    String[] bzArr = {"AAA","222","333","444","555","666","777","888","999","101010","JJJ","QQQ","KKK"};

    //对子队列数字转换数组
    String[] dzArr = {"AA","22","33","44","55","66","77","88","99","1010","JJ","QQ","KK"};


    /**
     * Only stores the game id through the inherited setter; no balls are built here.
     */
    public PK3GameCode(String gameId) {
        this.setGameId(gameId);
    }

    /**
     * Adds nothing. Of the four initGameBall overloads, only the no-argument one registers balls
     * for this game.
     */
    @Override
    protected void initGameBall(Xml directChild, boolean isRequired) {

    }

    /**
     * Also a no-op for this game; both XML elements are ignored.
     */
    @Override
    protected void initGameBall(Xml gameElement, Xml namespaceElement, boolean isNameCode) {

    }

    /**
     * No-op as well; the collectMethods string is ignored.
     */
    @Override
    protected void initGameBall(String collectMethods, boolean isNumCode) {

    }

    /**
     * Registers sixteen GameBall entries, each holding one AreaNum, in the order the other
     * methods' ids follow: 0–5 任选一 to 任选六, 6 同花, 7 同花顺, 8 顺子, 9 豹子, 10 对子, and 11–15 the five 包选
     * kinds. Each area size matches its label table: max (13) for rank, triple and pair picks,
     * maxT (4) for suit picks, maxS (12) for straights, and min (1) for each 包选.
     */
    @Override
    protected void initGameBall() {
        //任选一
        AreaNum areas[] = new AreaNum[] {
                new AreaNum("任选一", max ,9, min, max , redBallResId, 0, min, false,
                        -1, -1, shake_icon, false),
        };
        // Each GameBall gets a null third argument and a string resource for its title before
        // being handed to the inherited putGameBall.
        GameBall ball = new GameBall(areas, "任选一", null, R.string.car_pk3_rx1_title, true);
        this.putGameBall(ball);

        //任选二
        areas = new AreaNum[] {
                new AreaNum("任选二", max ,9, min, max , redBallResId, 0, min, false,
                        -1, -1, shake_icon, false),
        };
        ball = new GameBall(areas, "任选二", null, R.string.car_pk3_rx2_title, true);
        this.putGameBall(ball);

        //任选三
        areas = new AreaNum[] {
                new AreaNum("任选三", max ,9, min, max , redBallResId, 0, min, false,
                        -1, -1, shake_icon, false),
        };
        ball = new GameBall(areas, "任选三", null, R.string.car_pk3_rx3_title, true);
        this.putGameBall(ball);

        //任选四
        areas = new AreaNum[] {
                new AreaNum("任选四", max ,9, min, max , redBallResId, 0, min, false,
                        -1, -1, shake_icon, false),
        };
        ball = new GameBall(areas, "任选四", null, R.string.car_pk3_rx4_title, true);
        this.putGameBall(ball);

        //任选五
        areas = new AreaNum[] {
                new AreaNum("任选五", max ,9, min, max , redBallResId, 0, min, false,
                        -1, -1, shake_icon, false),
        };
        ball = new GameBall(areas, "任选五", null, R.string.car_pk3_rx5_title, true);
        this.putGameBall(ball);

        //任选六
        areas = new AreaNum[] {
                new AreaNum("任选六", max ,9, min, max , redBallResId, 0, min, false,
                        -1, -1, shake_icon, false),
        };
        ball = new GameBall(areas, "任选六", null, R.string.car_pk3_rx6_title, true);
        this.putGameBall(ball);

        //同花
        areas = new AreaNum[] {
                new AreaNum("同花", maxT ,6, min, maxT , redBallResId, 0, min, false,
                        -1, -1, shake_icon, false),
        };
        // 同花 and 同花顺 both use maxT, one ball per entry of hsArr.
        ball = new GameBall(areas, "同花", null, R.string.car_pk3_th_title, true);
        this.putGameBall(ball);

        //同花顺
        areas = new AreaNum[] {
                new AreaNum("同花顺", maxT ,6, min, maxT , redBallResId, 0, min, false,
                        -1, -1, shake_icon, false),
        };
        ball = new GameBall(areas, "同花顺", null, R.string.car_pk3_ths_title, true);
        this.putGameBall(ball);

        //顺子
        areas = new AreaNum[] {
                new AreaNum("顺子", maxS ,6, min, maxS , redBallResId, 0, min, false,
                        -1, -1, shake_icon, false),
        };
        // The 12 straight balls line up with the 12 entries of szArr.
        ball = new GameBall(areas, "顺子", null, R.string.car_pk3_sz_title, true);
        this.putGameBall(ball);

        //豹子
        areas = new AreaNum[] {
                new AreaNum("豹子", max ,7, min, max , redBallResId, 0, min, false,
                        -1, -1, shake_icon, false),
        };
        // 豹子 and 对子 reuse max, one ball per rank, matching the 13 entries of bzArr and dzArr.
        ball = new GameBall(areas, "豹子", null, R.string.car_pk3_bz_title, true);
        this.putGameBall(ball);

        //对子
        areas = new AreaNum[] {
                new AreaNum("对子", max ,7, min, max , redBallResId, 0, min, false,
                        -1, -1, shake_icon, false),
        };
        ball = new GameBall(areas, "对子", null, R.string.car_pk3_dz_title, true);
        this.putGameBall(ball);

        //同花包选
        areas = new AreaNum[] {
                new AreaNum("同花包选", min ,6, min, min , redBallResId, 0, min, false, 
                        -1, -1, shake_icon, false),
        };
        // Each 包选 area is sized to min, a single ball, which is why getRandomListId only ever
        // draws position 0 for ids 11–15.
        ball = new GameBall(areas, "同花包选", null, R.string.car_pk3_thb_title, true);
        this.putGameBall(ball);

        //同花顺包选
        areas = new AreaNum[] {
                new AreaNum("同花顺包选", min ,6, min, min , redBallResId, 0, min, false, 
                        -1, -1, shake_icon, false),
        };
        ball = new GameBall(areas, "同花顺包选", null, R.string.car_pk3_thsb_title, true);
        this.putGameBall(ball);

        //顺子包选
        areas = new AreaNum[] {
                new AreaNum("顺子包选", min ,6, min, min , redBallResId, 0, min, false, 
                        -1, -1, shake_icon, false),
        };
        ball = new GameBall(areas, "顺子包选", null, R.string.car_pk3_szb_title, true);
        this.putGameBall(ball);

        //豹子包选
        areas = new AreaNum[] {
                new AreaNum("豹子包选", min ,6, min, min , redBallResId, 0, min, false, 
                        -1, -1, shake_icon, false),
        };
        ball = new GameBall(areas, "豹子包选", null, R.string.car_pk3_bzb_title, true);
        this.putGameBall(ball);

        //对子包选
        areas = new AreaNum[] {
                new AreaNum("对子包选", min ,6, min, min , redBallResId, 0, min, false, 
                        -1, -1, shake_icon, false),
        };
        ball = new GameBall(areas, "对子包选", null, R.string.car_pk3_dzb_title, true);
        this.putGameBall(ball);
    }

    /**
     * Maps a 1-based ball id to the label shown for it. For ids 0–5, rank 1 becomes A and 11–13
     * become J, Q and K, while other ranks pass through. Ids 6–10 index the label tables with id −
     * 1, so id "3" under 顺子 gives szArr[2] = "345". Ids 11–15 replace the id with the bet kind's
     * name.
     */
    @Override
    public String convertCode(int betMethodId, int gameBallId, String id) {
        String result = id;
        // Ranks 2–10 keep their digits, so 10 stays "10" while 11 becomes J.
        if(0 <= betMethodId && betMethodId <=5){
            if("1".equals(result)){
                result = "A";
            }else if("11".equals(result)){
                result = "J";
            }else if("12".equals(result)){
                result = "Q";
            }else if("13".equals(result)){
                result = "K";
            }
        }else if(betMethodId == 6 || betMethodId == 7){
            // These branches return directly and skip super.convertCode. The id must parse to a
            // number from 1 to the table length, or parseInt or the array access throws.
            return hsArr[Integer.parseInt(result)-1];
        }else if(betMethodId == 8){
            return szArr[Integer.parseInt(result)-1];
        }else if(betMethodId == 9){
            return bzArr[Integer.parseInt(result)-1];
        }else if(betMethodId == 10){
            return dzArr[Integer.parseInt(result)-1];
        }else if(betMethodId == 11){
            // For 包选 the id is ignored, since the area has one ball. The name goes on to
            // super.convertCode like the rank labels do.
            result = "同花";
        }else if(betMethodId == 12){
            result = "同花顺";
        }else if(betMethodId == 13){
            result = "顺子";
        }else if(betMethodId == 14){
            result = "豹子";
        }else if(betMethodId == 15){
            result = "对子";
        }
        return super.convertCode(betMethodId, gameBallId, result);

    }

    /**
     * Reverses convertCode on the current selection. The labels, joined with commas, are rewritten
     * back to numbers and wrapped in one CastCode whose bet count comes from calculateCodeNum. An
     * unknown id returns an empty list.
     */
    @Override
    public List<CastCode> translateCode(int betMethodId) {
        List<CastCode> list = new ArrayList<CastCode>();
        CastCode castCode = null;
        switch (betMethodId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                castCode = this.initCastCode();
                // Area index 0 is the only area each of these balls has.
                String code = this.getSelectCode(betMethodId, 0, ",");
                // For example, a 任选二 pick of A and K reads "A,K", becomes "1,K" after this step,
                // and leaves as "1,13".
                code = StringUtil.replaceString(code, "A", "1");
                code = StringUtil.replaceString(code, "J", "11");
                code = StringUtil.replaceString(code, "Q", "12");
                code = StringUtil.replaceString(code, "K", "13");

                castCode.setCode(betMethodId, code, this.calculateCodeNum(betMethodId));
                list.add(castCode);
                break;
            case 6:
            case 7:
                castCode = this.initCastCode();
                code = this.getSelectCode(betMethodId, 0, ",");

                // Suit names go to their 1-based position, 黑桃 1 through 方块 4. This is the same
                // numbering getGameAwardCode reads from a result card's first character.
                for(int i = 0; i < hsArr.length; i++){
                    code = StringUtil.replaceString(code, hsArr[i], (i+1)+"");
                }

                castCode.setCode(betMethodId, code, this.calculateCodeNum(betMethodId));
                list.add(castCode);
                break;
            case 8:
                castCode = this.initCastCode();
                code = this.getSelectCode(betMethodId, 0, ",");
                // Labels are replaced one after another in table order, each by its index plus
                // one, so "345" becomes "3".
                for(int i = 0; i < szArr.length; i++){
                    code = StringUtil.replaceString(code, szArr[i], (i+1)+"");
                }
                castCode.setCode(betMethodId, code, this.calculateCodeNum(betMethodId));
                list.add(castCode);
                break;
            case 9:
                castCode = this.initCastCode();
                code = this.getSelectCode(betMethodId, 0, ",");
                for(int i = 0; i < bzArr.length; i++){
                    code = StringUtil.replaceString(code, bzArr[i], (i+1)+"");
                }
                castCode.setCode(betMethodId, code, this.calculateCodeNum(betMethodId));
                list.add(castCode);
                break;
            case 10:
                castCode = this.initCastCode();
                code = this.getSelectCode(betMethodId, 0, ",");
                for(int i = 0; i < dzArr.length; i++){
                    code = StringUtil.replaceString(code, dzArr[i], (i+1)+"");
                }
                castCode.setCode(betMethodId, code, this.calculateCodeNum(betMethodId));
                list.add(castCode);
                break;
            case 11:
                castCode = this.initCastCode();
                code = this.getSelectCode(betMethodId, 0, ",");
                // 包选 codes are sent as fixed numbers 7–11, one per kind, and getRandomCode writes
                // the same numbers.
                code = StringUtil.replaceString(code, "同花", "7");
                castCode.setCode(betMethodId, code, this.calculateCodeNum(betMethodId));
                list.add(castCode);
                break;
            case 12:
                castCode = this.initCastCode();
                code = this.getSelectCode(betMethodId, 0, ",");
                code = StringUtil.replaceString(code, "同花顺", "8");
                castCode.setCode(betMethodId, code, this.calculateCodeNum(betMethodId));
                list.add(castCode);
                break;
            case 13:
                castCode = this.initCastCode();
                code = this.getSelectCode(betMethodId, 0, ",");
                code = StringUtil.replaceString(code, "顺子", "9");
                castCode.setCode(betMethodId, code, this.calculateCodeNum(betMethodId));
                list.add(castCode);
                break;
            case 14:
                castCode = this.initCastCode();
                code = this.getSelectCode(betMethodId, 0, ",");
                code = StringUtil.replaceString(code, "豹子", "10");
                castCode.setCode(betMethodId, code, this.calculateCodeNum(betMethodId));
                list.add(castCode);
                break;
            case 15:
                castCode = this.initCastCode();
                code = this.getSelectCode(betMethodId, 0, ",");
                code = StringUtil.replaceString(code, "对子", "11");
                castCode.setCode(betMethodId, code, this.calculateCodeNum(betMethodId));
                list.add(castCode);
                break;
            default:
                break;
        }
        return list;
    }

   /**
    * For 任选 ids the count is the number of combinations of the selected balls taken betMethodId +
    * 1 at a time. For example, 任选三 (id 2) with 5 balls picked gives C(5,3) = 10. Every other id
    * counts one bet per selected ball, and unknown ids give 0.
    */
   @Override
    public int calculateCodeNum(int betMethodId) {
        int num = 0;
        int size = 0;
        switch (betMethodId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                size = betMethodId + 1;
                // MathUtil.combine returns a wider type, so its result is cast down to int.
                num = (int) MathUtil.combine(getBallSelectedNum(betMethodId, 0), size);
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                num = getBallSelectedNum(betMethodId, 0);
                break;
            default:
                break;
        }
        return num;
    }
    /**
     * Builds the status line for the picker. 任选 ids need betMethodId + 1 balls before a total
     * appears; with id 3 and 2 picked, it asks for 2 more. Other ids need one ball. Each bet costs
     * 2 yuan, so 10 bets show as 共10注,共20元. Unknown ids give an empty string.
     */
    @Override
    public String getSelectedBallInfo(int betMethodId) {
        String info = "";
        int size;
        switch (betMethodId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                size = betMethodId + 1;
                int selectedNum = getBallSelectedNum(betMethodId, 0);
                if (selectedNum < size) {
                    info = "还要选择" + (size - selectedNum) + "个号码";
                } else {

                    int code = calculateCodeNum(betMethodId);
                    info = "共" + code + "注,共" + code * 2 + "元";
                }
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                if (getBallSelectedNum(betMethodId, 0) < 1) {
                    info = "至少要选择" + 1 + "个号码";
                } else {

                    int code = calculateCodeNum(betMethodId);
                    info = "共" + code + "注,共" + code * 2 + "元";
                }
                break;
            default:
                break;
        }
        return info;
    }

    /**
     * Always 0 for this game; bet counts come from calculateCodeNum.
     */
    @Override
    protected int getCodeZhushu(String code) {
        return 0;
    }

    /**
     * 获得一注随机号码
     * @param betMethodId
     */
    @Override
    public List<List<Integer>> getRandomListId(int betMethodId){
        // Returns one list of positions for the single area. The ranges match the area sizes: 0–12
        // for the 13 ranks, triples or pairs, 0–3 for the 4 suits, 0–11 for the 12 straights, and
        // only 0 for a 包选.
        List<List<Integer>> list = new ArrayList<List<Integer>>();
        switch (betMethodId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // 任选 N draws N = betMethodId + 1 positions, so 任选六 asks for six of the 13.
                list.add(MathUtil.getRandomNum(0, 12, betMethodId + 1));
                break;
            case 6:
            case 7:
                list.add(MathUtil.getRandomNum(0, 3, 1));
                break;
            case 8:
                list.add(MathUtil.getRandomNum(0, 11, 1));
                break;
            case 9:
            case 10:
                list.add(MathUtil.getRandomNum(0, 12, 1));
                break;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                list.add(MathUtil.getRandomNum(0, 0, 1));
                break;
            default:
                break;
        }
        return list;
    }


    /**
     * 为各个玩法生成一注投注号码
     * @param betMethodId
     * @return 返回一注号码
     */
    @Override
    public CastCode getRandomCode(int betMethodId){
        // Turns the drawn positions into a code string through getBallCode, joining them with
        // commas.
        CastCode random = initCastCode();
        String code = "";
        List<List<Integer>> list = this.getRandomListId(betMethodId);
        switch (betMethodId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                code = getBallCode(list.get(0), betMethodId, 0, ",");
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                code = getBallCode(list.get(0), betMethodId, 0, ",");
                break;
            case 11:
                code = getBallCode(list.get(0), betMethodId, 0, ",");
                // For 包选, the lone position 0 is rewritten to that kind's submit number, matching
                // translateCode: 7 for 同花 through 11 for 对子.
                code = StringUtil.replaceString(code, "0", "7");
                break;
            case 12:
                code = getBallCode(list.get(0), betMethodId, 0, ",");
                code = StringUtil.replaceString(code, "0", "8");
                break;
            case 13:
                code = getBallCode(list.get(0), betMethodId, 0, ",");
                code = StringUtil.replaceString(code, "0", "9");
                break;
            case 14:
                code = getBallCode(list.get(0), betMethodId, 0, ",");
                code = StringUtil.replaceString(code, "0", "10");
                break;
            case 15:
                code = getBallCode(list.get(0), betMethodId, 0, ",");
                code = StringUtil.replaceString(code, "0", "11");
                break;
            default:
                break;
        }
        // The bet count is fixed at 1 for every id. Unknown ids yield a CastCode with an empty
        // code.
        random.setCode(betMethodId, code, 1);
        return random;
    }

    /**
     * 根据开奖号码获得带图标和颜色的开奖内容
     * @param betMethodId
     * @param awardCode
     * @return 开奖号码及命中的形态
     */
    @Override
    public List<Spanned> getGameAwardCode(int betMethodId, String awardCode) {
        // Expects three comma-separated cards, each a suit digit followed by a numeric rank, such
        // as "112" for spade rank 12. The first Spanned holds the rendered cards. When the draw
        // has the hand shape that betMethodId bets on, a red label is added as the second. Any
        // other number of entries yields an empty list.
        List<Spanned> spanneds = new ArrayList<Spanned>();
        String[] codeNums;

        codeNums = SplitUtil.split(awardCode, ",");

        // Html.fromHtml calls this for each img tag. The src holds a drawable resource id as text,
        // so it is parsed back and drawn at twice its intrinsic size.
        Html.ImageGetter image = new Html.ImageGetter() {

            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Drawable d = context.getResources().getDrawable(id);
                d.setBounds(0, 0, d.getIntrinsicWidth() * 2, d.getIntrinsicHeight() * 2);
                return d;
            }

        };
        if(codeNums.length == 3){
            //处理开奖码数字
            StringBuffer sb = new StringBuffer();

            long hsFlag = 0;
            long szFlag = 0;
            for(int i = 0; i < codeNums.length; i++){
                // An empty entry makes substring throw, and a non-numeric suit or rank makes
                // parseInt throw.
                codeNums[i] = codeNums[i].trim();
                //第一个字符使指花色
                String nhs = codeNums[i].substring(0, 1);
                String ns = codeNums[i].substring(1);
                // Spade is the default icon, so any suit digit other than 2, 3 or 4 shows as a
                // spade.
                int pic = R.drawable.pk_spade_small;
                if(nhs.equals("2")){
                    pic = R.drawable.pk_heart_small;
                }else if(nhs.equals("3")){
                    pic = R.drawable.pk_club_small;
                }else if(nhs.equals("4")){
                    pic = R.drawable.pk_diomand_small;
                }
                sb.append("<img src='" + pic + "' />" + ns);
                sb.append(" ");

                //用连续1表示顺子
                hsFlag |= 1L<<Integer.parseInt(nhs);
                // Each card sets one bit for its suit and one for its rank, so repeats collapse
                // and the bit counts give the number of distinct suits and ranks. For example,
                // ranks 4, 5 and 6 give szFlag = 16 + 32 + 64 = 112.
                szFlag |= 1L<<Integer.parseInt(ns);
            }

            Spanned str = Html.fromHtml(sb.toString(), image, null);
            spanneds.add(str);


            //具体只能判断同花、顺子、同花顺、豹子、对子
            switch (betMethodId) {
                case 11:
                case 6:
                    // Ids 6 and 11 both test for one distinct suit, meaning all three cards share
                    // a suit.
                    if(Long.bitCount(hsFlag) == 1){
                        spanneds.add(DisplayUtil.getRedSpanned("同花"));
                    }
                    break;
                case 12:
                case 7:
                    boolean flag = false;
                    // A straight flush needs one suit and three distinct ranks that fill a window.
                    // For i from 1 to 11 the mask 7 << i covers ranks i to i+2, so ranks 4, 5, 6
                    // (112) match at i = 4, where 7 << 4 = 112, and i = 11 covers J, Q, K.
                    if(Long.bitCount(hsFlag) == 1 && Long.bitCount(szFlag) == 3){
                        for(int i = 1; i <= 12; i++){
                            if(i == 12){
                                // Bits 1, 12 and 13 make 12290 (2 + 4096 + 8192), the rank set
                                // A,Q,K. A draw "1,12,13" is therefore accepted here as the
                                // wrap-round straight QKA, the last entry of szArr.
                                if((szFlag & 12290L) != 12290L){
                                    continue;
                                }
                            }else{
                                // 7 << i is computed as an int and then widened to long; with i at
                                // most 11 it stays within bit 13.
                                long nnn = 7 << i;
                                if((szFlag & nnn) != nnn){
                                    continue;
                                }
                            }
                            flag = true;
                        }
                        if(flag){
                            spanneds.add(DisplayUtil.getRedSpanned("同花顺"));
                        }
                    }
                    break;
                case 13:
                case 8:
                    flag = false;
                    // Same straight test as for 同花顺, including the A, Q, K wrap, but without the
                    // suit condition.
                    if(Long.bitCount(szFlag) == 3){
                        for(int i = 1; i <= 12; i++){
                            if(i == 12){
                                if((szFlag & 12290L) != 12290L){
                                    continue;
                                }
                            }else{
                                long nnn = 7 << i;
                                if((szFlag & nnn) != nnn){
                                    continue;
                                }
                            }
                            flag = true;
                        }
                        if(flag){
                            spanneds.add(DisplayUtil.getRedSpanned("顺子"));
                        }
                    }
                    break;
                case 14:
                case 9:	
                    // A single distinct rank means all three cards have the same rank.
                    if(Long.bitCount(szFlag) == 1){
                        spanneds.add(DisplayUtil.getRedSpanned("豹子"));
                    }
                    break;
                case 15:
                case 10:
                    // Exactly two distinct ranks among three cards means one rank appears twice.
                    if(Long.bitCount(szFlag) == 2){
                        spanneds.add(DisplayUtil.getRedSpanned("对子"));
                    }
                    break;
            }
        }
        // Ids outside 6–15 only get the rendered cards, with no shape label.
        return spanneds;
    }

}
