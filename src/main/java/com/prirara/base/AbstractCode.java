/*
 * Base for per-lottery code generators. Each setGameId overload stores the game id, then calls the
 * matching initGameBall variant, where the subclass adds its plays through putGameBall. The lists
 * gameBalls, titles and shackIndexs share one play numbering, so a play index picks its GameBall
 * and title and tells whether shake applies. The protected helpers read the selection state of one
 * area within one play and return it as joined codes, code lists, counts or indexes for the
 * subclass's counting and translation methods.
 */
package com.prirara.base;

import android.content.Context;
import android.text.Spanned;

import com.prirara.bean.GameBall;
import com.prirara.data.AreaNum;
import com.prirara.util.tool.CastCodeUtil;
import com.prirara.util.xml.Xml;

import java.util.ArrayList;
import java.util.List;

/********
 * 生成彩票文本的抽象类，
 * 在对应的彩种生成对应的彩票文本
 * 向上提供接口：
 * 抽象方法：
 * 1.生成随机数；
 *
 ****/
public abstract class    AbstractCode {
    protected   Context context;//上下文
    private String gameId;//游戏ID
    private List<GameBall> gameBalls = new ArrayList<>();//游戏球集合 如：双色球有胆码和拖码
    private List<String> titles = new ArrayList<>();//游戏标题
    /**
     * Holds the play positions, numbered like gameBalls and titles, whose GameBall reported
     * isShack when added.
     */
    private List<Integer> shackIndexs = new ArrayList<>();//摇一摇索引

    protected   abstract void    initGameBall();//初始化固定的彩种球
    protected   abstract void    initGameBall(Xml xml,boolean isRegistered);//初始化固定的彩种球
    protected   abstract void    initGameBall(Xml skinXml,Xml localXml,boolean isRegistered);
    protected   abstract void    initGameBall(String code,boolean isRegistered);
    public abstract int            calculateCodeNum(int index);//计算注数
    public abstract String         getSelectedBallInfo(int index);//获取所有选择的球号
    public    abstract List<CastCode> translateCode(int userUnit);//翻译彩票
    protected   abstract int        getCodeZhushu(String code);//获取彩票注数
    public abstract CastCode        getRandomCode(int length);//生成随机一注
    public abstract List<List<Integer>>   getRandomListId(int length);//生成随机一注返回Id数组
    /**
     * The default returns rawCode unchanged; subclasses override it when a play needs a different
     * format.
     */
    public String convertCode(int index,int length,String rawCode){return rawCode;}//转换代码
    public  abstract List<Spanned>  getGameAwardCode(final int mulRate, String localFlag);//获取开奖信息

    /***********************公共方法**************************/
    public    void  setGameId(String a_gameId){
        gameId = a_gameId;
        initGameBall();
    }
    public    void  setGameId(String a_gameId,Xml skinXml,boolean isRegistered){//皮肤接口，可以获得特定球号
        gameId = a_gameId;
        initGameBall(skinXml, isRegistered);
    }
    public    void  setGameId(String a_gameId,Xml skinXml,Xml localXml, boolean isRegistered){//皮肤接口，可以获得特定球号
        gameId = a_gameId;
        initGameBall(skinXml, localXml, isRegistered);
    }
    public    void  setGameId(String a_gameId, String code, boolean isRegistered){//皮肤接口，可以获得特定球号
        gameId = a_gameId;
        initGameBall(code, isRegistered);
    }
    public void setContext(Context ctx){context=ctx;}
    public    String getGameId(){
        return gameId;
    };
    /**
     * index must be below getSize(), otherwise List.get throws.
     */
    public    GameBall getGameBall(int index){//获得游戏球
        return gameBalls.get(index);
    }
    public boolean shackPosition(int index){//摇一摇
        return  shackIndexs.contains(index);
    }
    /**
     * Maps each selected ball index to its code in the given area and joins the codes with split.
     * For example, indexes [0, 2] over codes 01, 02, 03 with split "," give "01,03". A null split
     * concatenates the codes, and an out-of-range areaIndex gives an empty string.
     */
    protected    String getBallCode(List<Integer> isSelected,int index,int areaIndex,String split){
        StringBuffer ballCode = new StringBuffer();
        GameBall gameBall=getGameBall(index);
        AreaNum[] areaBalls = gameBall.getBallAreaNums();

        int size = areaBalls.length;
        if(areaIndex >= 0 && areaIndex< size){
            AreaNum areaBall = areaBalls[areaIndex];
            for(int i=0,length = isSelected.size();i<length;i++){
                ballCode.append(areaBall.getBallData().getBall(isSelected.get(i)).getCode());
                if(i!=length-1&&split!=null)//不是最后一个加间隔符
                    ballCode.append(split);
            }
        }
        String result =ballCode.toString();
        // Separators are added only between items, so a trailing split remains here only when the
        // last ball's own code ends with it. That final occurrence is then cut off.
        if(split!=null&& result.endsWith(split))//去除最后一个间隔符
            result=result.substring(0,result.lastIndexOf(split));
        return result;
    }
    protected    String getSelectCode(int index,int areaIndex, String split){
        GameBall gameBall=getGameBall(index);
        AreaNum[] areaBalls = gameBall.getBallAreaNums();
        int size = areaBalls.length;
        if(areaIndex >= 0 && areaIndex< size){//index边界检测
            return areaBalls[areaIndex].getBallData().getSelectCode(split);
        }
        return "";
    }
    /**
     * Returns null for an out-of-range area, unlike the String overload, which returns an empty
     * string; callers must check for it.
     */
    protected    List<String> getSelectCode(int index,int areaIndex){
        GameBall gameBall=getGameBall(index);
        AreaNum[] areaBalls = gameBall.getBallAreaNums();
        int size = areaBalls.length;
        if(areaIndex >= 0 && areaIndex< size){//index边界检测
            return areaBalls[areaIndex].getBallData().getSelectCode();
        }
        return  null;
    }
    /**
     * Returns 0 when areaIndex is out of range, the same as an area with nothing selected.
     */
    protected int getBallSelectedNum(int index,int areaIndex){
        GameBall gameBall=getGameBall(index);

        AreaNum[] areaBalls = gameBall.getBallAreaNums();
        int size = areaBalls.length;
        if(areaIndex >= 0 && areaIndex< size){//index边界检测
            return areaBalls[areaIndex].getBallData().getSelectBallNum();
        }
        return 0;
    }
    /**
     * Returns null when areaIndex is out of range.
     */
    protected    List<Integer> getBallSelectedIndex(int gameIndex,int areaIndex){
        GameBall gameBall = getGameBall(gameIndex);
        AreaNum[] area = gameBall.getBallAreaNums();
        int size = area.length;
        if(areaIndex >= 0 && areaIndex< size){
            return area[areaIndex].getBallData().getSelectIndex();
        }
        return null;
    }
    protected void putGameBall(GameBall gameBall){
        gameBalls.add(gameBall);
        if(gameBall.isShack())
            shackIndexs.add(titles.size());//存贮摇一摇球的索引
        titles.add(gameBall.getPlaytype());
    }
    public List<String> getTitles(){//获得彩种标题集合
        return titles;
    }
    public int getSize(){//获得彩种显示个数
        return gameBalls.size();
    }
    /**
     * Resets every area of the play to unselected. A play with no areas is left unchanged.
     */
    public void clearSelectBall(int index)//清除已选中的球
    {
        GameBall gameBall = getGameBall(index);
        AreaNum[] array=gameBall.getBallAreaNums();
        if(array.length>0) {
            for (AreaNum ball : array) {
                ball.getBallData().clearBallToUnSelected();
            }
        }

    }
    /**
     * Sums the selected counts over all areas, so one selected ball anywhere makes it true. A play
     * with no areas gives false.
     */
    public boolean hasSelectCode(int index)//只要有一个有球就是TRUE
    {
        GameBall gameBall = getGameBall(index);

        boolean hasSelected = false;
        int size=0;
        for (AreaNum a:gameBall.getBallAreaNums()){
            size+= a.getBallData().getSelectBallNum();
        }

        if (size>0)
            hasSelected = true;

        return hasSelected;
    }
    /**
     * The CastCode type is chosen from the current gameId, so a setGameId overload must have run
     * first.
     */
    public CastCode initCastCode(){//初始化投注码对象
        return CastCodeUtil.getCastCode(getGameId());//根据彩种初始化CastCode
    }
}
