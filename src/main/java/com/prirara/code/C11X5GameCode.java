/*
 * Sets up the 11选5 (numbers 1 to 11) betting screens and their bet logic. Each play is registered
 * as a GameBall made of one or more AreaNum pick areas, and the playType numbers in the switches
 * below follow that order: 0–7 任选/前一, 8–9 直选, 10–11 组选, 12–20 胆拖. The XML constructor first parses
 * miss (遗漏) statistics into the shared m*List fields and attaches them to the areas. The other
 * methods turn picks into upload strings, count bets, describe the bet with its price at 2 元 per
 * bet, make random picks and format a drawn result.
 */
package com.prirara.code;

import android.text.Html;
import android.text.Spanned;

import com.prirara.base.AbstractCode;
import com.prirara.base.CastCode;
import com.prirara.bean.GameBall;
import com.prirara.bean.IndexData;
import com.prirara.bean.misscode.KPMissBean;
import com.prirara.bean.misscode.MissBean;
import com.prirara.data.AreaNum;
import com.prirara.util.DisplayUtil;
import com.prirara.util.IOUtil;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.xml.Xml;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 11选5
 */
public class C11X5GameCode extends AbstractCode{
	/**
	 * Ball images indexed by state: gray first, red second.
	 */
	int[] redBallResId = new int[]{
			R.drawable.ball_gray
			,R.drawable.ball_red
	};
	int shake_icon=R.drawable.shake_icon_on;
	int shake_icon_off=R.drawable.shake_icon_off;
	/**
	 * Ball numbers run from min to max; random picks use them as 0-based indices, min-1 to max-1.
	 */
	int min=1;
	int max=11;
	/**
	 * Eight plain plays, playTypes 0–7, paired by index with rx_titles.
	 */
	String[] names={
			"任选二","任选三","任选四","任选五","任选六","任选七","任选八","前一直选"
	};
	/**
	 * Nine 胆拖 plays, playTypes 12–20, paired by index with dt_titles, dm_titles and dnum.
	 */
	String[] dtnames={
			"任选二", "任选三", "任选四", "任选五", "任选六", "任选七", "任选八","前二组选","前三组选"
	};
	int[] rx_titles={
			R.string.rx2,R.string.rx3,R.string.rx4,R.string.rx5,R.string.rx6,R.string.rx7,R.string.rx8,R.string.q1
	};
	int[] dt_titles={
			R.string.rx2_dt,R.string.rx3_dt,R.string.rx4_dt,R.string.rx5_dt,R.string.rx6_dt,R.string.rx7_dt,R.string.rx8_dt,R.string.z2_dt,R.string.z3_dt
	};
	int[] dm_titles={
			R.string.rx2_dm,R.string.rx3_dm,R.string.rx4_dm,R.string.rx5_dm,R.string.rx6_dm,R.string.rx7_dm,R.string.rx8_dm,R.string.z2_dm,R.string.z3_dm
	};
	/**
	 * For each 胆拖 play, one less than the count of numbers a bet needs (任选三 needs 3, gives 2). It
	 * is passed to the 胆码 area where the other areas pass max.
	 */
	int[] dnum={
		1,2,3,4,5,6,7,1,2
	};
	/**
	 * Position labels used in the "at least one number" messages for 前二/前三直选.
	 */
	String[] ws={
		"第一位","第二位","第三位"	
	};
	/**
	 * Every parsed miss entry in document order. It is never cleared, so repeated parses keep
	 * adding to it.
	 */
	List<KPMissBean> allList;
	/**
	 * Miss lists taken from the last parsed entry. m0 goes to the 任选 areas, m1 to 前一 and first
	 * positions, m4 to second positions, m5 to third positions, m2 to 前二组选 and m3 to 前三组选.
	 */
	private List<MissBean> m0List;
	private List<MissBean> m1List;
	private List<MissBean> m2List;
	private List<MissBean> m3List;
	private List<MissBean> m4List;
	private List<MissBean> m5List;
	/**
	 * Balls shown per row in every area.
	 */
	int oneRowItemNums=7;
	/**
	 * allList is created before setGameId so that parseXml has a list to append to.
	 */
	public C11X5GameCode(String gameId, Xml data, boolean toggle) {
		allList = new ArrayList<KPMissBean>();
		setGameId(gameId, data,toggle);
	}
	public C11X5GameCode(String gameId) {
		allList = new ArrayList<KPMissBean>();
		setGameId(gameId);
	}
	
	/**
	 * Builds the same layout as the no-argument version, but each plain area gets a miss list and
	 * the toggle flag. The 胆拖 areas get neither.
	 */
	@Override
	protected void initGameBall(Xml data,boolean toggle) {
		//初始化遗漏
		try {
			// A parse failure is only printed. The m*List fields then stay null and are handed to
			// AreaNum unchanged.
			parseXml(data);
		} catch(Exception e) {
			e.printStackTrace();
		}
		int nameslength = names.length;
		for (int i = 0; i < nameslength; i++) {
			AreaNum[] areaNums=new AreaNum[1];
			// 前一直选, the last plain play, uses the first-position miss list. The 任选 plays use
			// m0List.
			if(i==names.length-1){
				areaNums[0]= new AreaNum(names[i], max,oneRowItemNums, 1, max, redBallResId, 0,min, true,-1, rx_titles[i], shake_icon,toggle,m1List);
			}else{
				areaNums[0]= new AreaNum(names[i], max,oneRowItemNums, 1, max, redBallResId, 0,min, true,-1, rx_titles[i], shake_icon,toggle,m0List);
			}
			GameBall gameBall = new GameBall(areaNums, names[i], null,-1, true);
			putGameBall(gameBall);
		}
		AreaNum[] areaNums=new AreaNum[]{
			new AreaNum("第一位", max, oneRowItemNums,1, max, redBallResId, 0, min, true, -1, R.string.fc3d_z6_w1, shake_icon,toggle,m1List),
			new AreaNum("第二位", max,oneRowItemNums, 1, max, redBallResId, 0, min, true, -1, R.string.fc3d_z6_w2, -1,toggle,m4List)
		};
		GameBall gameBall = new GameBall(areaNums, "前二直选", null,R.string.q2, true);
		putGameBall(gameBall);
		
		AreaNum[] areaNums2=new AreaNum[]{
				new AreaNum("第一位", max, oneRowItemNums,1, max, redBallResId, 0, min, true, -1, R.string.fc3d_z6_w1, shake_icon,toggle,m1List),
				new AreaNum("第二位", max,oneRowItemNums, 1, max, redBallResId, 0, min, true, -1, R.string.fc3d_z6_w2, -1,toggle,m4List),
				new AreaNum("第三位", max, oneRowItemNums,1, max, redBallResId, 0, min, true, -1, R.string.fc3d_z6_w3, -1,toggle,m5List)
			};
		GameBall gameBall1 = new GameBall(areaNums2, "前三直选",null, R.string.q3, true);
		putGameBall(gameBall1);
		
		AreaNum[] areaNums3=new AreaNum[]{
			new AreaNum("前二组选", max, oneRowItemNums, 1, max, redBallResId, 0, min, true,-1, R.string.z2, shake_icon,toggle,m2List)
		};
		GameBall gameBall2 = new GameBall(areaNums3, "前二组选", null,-1, true);
		putGameBall(gameBall2);
		
		AreaNum[] areaNums4=new AreaNum[]{
			new AreaNum("前三组选", max, oneRowItemNums, 1, max, redBallResId, 0, min, true,-1, R.string.z3, shake_icon,toggle,m3List)
		};
		GameBall gameBall3 = new GameBall(areaNums4, "前三组选", null,-1, true);
		putGameBall(gameBall3);
		
		//胆拖
		int dtlength=dtnames.length;
		// This one IndexData(0,1) list instance is shared by all nine 胆拖 GameBalls.
		List<IndexData> indexDatas=new ArrayList<IndexData>();
		indexDatas.add(new IndexData(0,1));
		
		for (int i = 0; i < dtlength; i++) {
			AreaNum[] dtareaNums=new AreaNum[]{
				new AreaNum("胆码", max, oneRowItemNums, 1, dnum[i], redBallResId, 0, min, true,-1, dm_titles[i], shake_icon_off,false),
				new AreaNum("拖码", max, oneRowItemNums, 2, max, redBallResId, 0, min, true,-1, R.string.rx_tm, -1,false)
			};
			GameBall gameBallDt = new GameBall(dtareaNums, dtnames[i]+"胆拖", indexDatas,dt_titles[i], false);
			putGameBall(gameBallDt);
		}

	}

	/**
	 * Builds the layout without miss data. Every area gets false for the toggle argument.
	 */
	@Override
	protected void initGameBall() {
		int length = names.length;
		for (int i = 0; i < length; i++) {
			AreaNum[] areaNums=new AreaNum[]{
				new AreaNum(names[i], max, oneRowItemNums, 1, max, redBallResId, 0,min, true,-1, rx_titles[i], shake_icon,false)
			};
			GameBall gameBall = new GameBall(areaNums, names[i], null,-1, true);
			putGameBall(gameBall);
		}
		AreaNum[] areaNums=new AreaNum[]{
			new AreaNum("第一位", max, oneRowItemNums,1, max, redBallResId, 0, min, true, -1, R.string.fc3d_z6_w1, shake_icon,false),
			new AreaNum("第二位", max,oneRowItemNums, 1, max, redBallResId, 0, min, true, -1, R.string.fc3d_z6_w2, -1,false)
			
		};
		GameBall gameBall = new GameBall(areaNums, "前二直选", null,R.string.q2, true);
		putGameBall(gameBall);
		
		AreaNum[] areaNums2=new AreaNum[]{
				new AreaNum("第一位", max, oneRowItemNums,1, max, redBallResId, 0, min, true, -1, R.string.fc3d_z6_w1, shake_icon,false),
				new AreaNum("第二位", max,oneRowItemNums, 1, max, redBallResId, 0, min, true, -1, R.string.fc3d_z6_w2, -1,false),
				new AreaNum("第三位", max, oneRowItemNums,1, max, redBallResId, 0, min, true, -1, R.string.fc3d_z6_w3, -1,false)
			};
		GameBall gameBall1 = new GameBall(areaNums2, "前三直选",null, R.string.q3, true);
		putGameBall(gameBall1);
		
		AreaNum[] areaNums3=new AreaNum[]{
			new AreaNum("前二组选", max, oneRowItemNums, 1, max, redBallResId, 0, min, true,-1, R.string.z2, shake_icon,false)
		};
		GameBall gameBall2 = new GameBall(areaNums3, "前二组选", null,-1, true);
		putGameBall(gameBall2);
		
		AreaNum[] areaNums4=new AreaNum[]{
			new AreaNum("前三组选", max, oneRowItemNums, 1, max, redBallResId, 0, min, true,-1, R.string.z3, shake_icon,false)
		};
		GameBall gameBall3 = new GameBall(areaNums4, "前三组选", null,-1, true);
		putGameBall(gameBall3);
		
		//胆拖
		int dtlength=dtnames.length;
		List<IndexData> indexDatas=new ArrayList<IndexData>();
		indexDatas.add(new IndexData(0,1));
		
		for (int i = 0; i < dtlength; i++) {
			AreaNum[] dtareaNums=new AreaNum[]{
				new AreaNum("胆码", max, oneRowItemNums, 1, dnum[i], redBallResId, 0, min, true,-1, dm_titles[i], shake_icon_off,false),
				new AreaNum("拖码", max, oneRowItemNums, 2, max, redBallResId, 0, min, true,-1, R.string.rx_tm, -1,false)
			};
			GameBall gameBallDt = new GameBall(dtareaNums, dtnames[i]+"胆拖", indexDatas,dt_titles[i], false);
			putGameBall(gameBallDt);
		}
	}

	/** 转换成上传投注的格式。 
	 */
	@Override
	public List<CastCode> translateCode(int playType) {
		// An unmatched playType returns an empty list.
		List<CastCode> codeList = new ArrayList<CastCode>();
		CastCode castCode;
		switch (playType) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 10:// 前二组选
		case 11:// 前三组选
			castCode = initCastCode();
			// A single CastCode carries all picked numbers joined by commas, together with the
			// total bet count.
			castCode.setCode(playType, getSelectCode(playType, 0, ","),
					calculateCodeNum(playType));
			codeList.add(castCode);
			break;
		case 8://前二直选
			// 直选 is split into one-bet CastCodes, one for each ordered pair with different
			// numbers. Positions {01,02} and {02,03} give 01|02, 01|03 and 02|03; 02|02 is
			// skipped. That makes 3, matching calculateCodeNum.
			List<String> qList =getSelectCode(playType, 0);
			List<String> qList1=getSelectCode(playType, 1);
			String itemCode;
			for (String q : qList) {
				for (String q1 : qList1) {
					if (!q.equals(q1)) {
						itemCode=q+"|"+q1;
						castCode = initCastCode();
						castCode.setCode(playType,itemCode, 1);
						codeList.add(castCode);
					}
				}
			}
			qList.clear();
			qList1.clear();
			break;
		// Same as above for three positions. A triple is kept only when all three numbers differ
		// pairwise.
		case 9://前三直选
			qList =getSelectCode(playType, 0);
			qList1=getSelectCode(playType, 1);
			List<String> qList2=getSelectCode(playType, 2);
			for (String q : qList) {
				for (String q1 : qList1) {
					for (String q2 : qList2) {
						if(!q.equals(q1)&&!q.equals(q2)&&!q1.equals(q2)){
							itemCode=q+"|"+q1+"|"+q2;
							castCode = initCastCode();
							castCode.setCode(playType, itemCode, 1);
							codeList.add(castCode);
						}
					}
				}
			}
			qList.clear();
			qList1.clear();
			qList2.clear();
			break;
		case 12:// 胆拖任选二
		case 13:// 胆拖任选三
		case 14:// 胆拖任选四
		case 15:// 胆拖任选五
		case 16:// 胆拖任选六
		case 17:// 胆拖任选七
		case 18:// 胆拖任选八
		case 19:// 胆拖前二组选
		case 20:// 胆拖前三组选
			// 胆码 and 拖码 travel together as "dan$tuo" in one CastCode.
			String dan = getSelectCode(playType, 0,",");
			String tuo = getSelectCode(playType, 1,",");
			castCode = initCastCode();
			castCode.setCode(playType, dan + "$" + tuo,calculateCodeNum(playType));
			codeList.add(castCode);
			break;
		}
		return codeList;
	}

	/**
	 * Returns 0 for an unmatched playType.
	 */
	@Override
	public int calculateCodeNum(int playType) {
		int codeNum=0;
		switch (playType) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			// playType+2 is how many numbers the 任选 play needs. 任选三 (playType 1) with 5 picks
			// gives C(5,3)=10.
			codeNum=(int) MathUtil.combine(getBallSelectedNum(playType, 0), playType+2);
			break;
		case 7:
			codeNum=(int) MathUtil.combine(getBallSelectedNum(playType, 0), 1);
			break;
		case 8:// 前二直选
			// Each position's picked indices are packed into a long and handled as a set through
			// bitCount.
			List<Integer> selected0=getBallSelectedIndex(playType, 0);
			List<Integer> selected1=getBallSelectedIndex(playType, 1);
			if(selected0!=null&&selected0.size()>0&&selected1!=null&&selected1.size()>0){
				long s0=MathUtil.convertLong(selected0);
				long s1=MathUtil.convertLong(selected1);
				int ss0=Long.bitCount(s0);
				int ss1=Long.bitCount(s1);
				long st=s0&s1;
				int st0=Long.bitCount(st);
				// All pairs minus the pairs where both positions hold the same ball. {1,2} and
				// {2,3} give 2*2-1=3.
				codeNum=ss0*ss1-st0;
				selected0.clear();
				selected1.clear();
			}
			break;
		case 9:// 前三直选
			selected0=getBallSelectedIndex(playType, 0);
			selected1=getBallSelectedIndex(playType, 1);
			List<Integer> selected2=getBallSelectedIndex(playType, 2);
			// If any position is empty or null the count stays 0.
			if(selected0!=null&&selected0.size()>0&&selected1!=null&&selected1.size()>0&&selected2!=null&&selected2.size()>0){
				long s0=MathUtil.convertLong(selected0);
				long s1=MathUtil.convertLong(selected1);
				long s2=MathUtil.convertLong(selected2);
				int ss0=Long.bitCount(s0);
				int ss1=Long.bitCount(s1);
				int ss2=Long.bitCount(s2);
				long st=s0&s1;
				int st0=Long.bitCount(st);
				long st1=s0&s2;
				int st2=Long.bitCount(st1);
				long st3=s1&s2;
				int st4=Long.bitCount(st3);
				long st5=st&s2;
				int st6=Long.bitCount(st5);
				// Inclusion–exclusion over the three positions. Subtract the triples where
				// positions 1=2, 1=3 or 2=3. A ball shared by all three was then removed three
				// times, yet counted once in the total, so add it back twice. Check: all positions
				// {1,2} gives 8-4-4-4+4=0.
				codeNum=ss0*ss1*ss2-st0*ss2-st2*ss1-st4*ss0+st6*2;
				selected0.clear();
				selected1.clear();
				selected2.clear();
			}
			break;
		case 10:// 前二组选
		case 11:// 前三组选
			// Maps 10→2 and 11→3 numbers per 组选 bet.
			int num= playType-8;
			codeNum=(int) (MathUtil.combine(getBallSelectedNum(playType, 0),num));
			break;
		case 12:// 胆拖任选二
		case 13:// 胆拖任选三
		case 14:// 胆拖任选四
		case 15:// 胆拖任选五
		case 16:// 胆拖任选六
		case 17:// 胆拖任选七
		case 18:// 胆拖任选八
		case 19:// 胆拖前二组选
		case 20:// 胆拖前三组选
			// Numbers per bet: 12→2 up to 18→8, 19→2, 20→3.
			num= playType<19?playType-10:playType-17;
			int dan=getBallSelectedNum(playType, 0);
			int tuo=getBallSelectedNum(playType, 1);
			if(dan+tuo>=num){
				// The 胆码 appear in every bet, so only the remaining num-dan come from the 拖码.
				// 任选三胆拖 with 1 胆 and 4 拖 gives C(4,2)=6. Fewer than num balls in total leaves 0.
				codeNum=(int) MathUtil.combine(tuo, num-dan);
			}
			break;
		}
		return codeNum;
	}

	/**
	 * 根据当前选号情况生成投注描述文字。
	 */
	@Override
	public String getSelectedBallInfo(int playType) {
		// Returns an empty string when playType matches no case.
		String redLeastSelect = "";
		int maxBall ;
		boolean success=true;
		switch (playType) {
		case 0:// 任选二、三、四、五、六、七、八
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 10:// 前二组选
		case 11:// 前三组选
			maxBall = playType + 2;
			// For 组选 the needed count is 2 or 3, not playType+2.
			if(playType>9){
				maxBall=playType-8;
			}
			int selectNum = getBallSelectedNum(playType, 0);
			if (selectNum < maxBall) {
				redLeastSelect = "还要选择" + (maxBall - selectNum) + "个号码";
			} else {
				int zhushu =  calculateCodeNum(playType);
				redLeastSelect = "共"+zhushu+"注,共"+(zhushu * 2)+"元";
			}
			break;
		case 7:// 前一直选
			if (getBallSelectedNum(playType, 0) < 1) {
				redLeastSelect = "至少要选择1个号码";
			} else {
				int zhushu =  calculateCodeNum(playType);
				redLeastSelect = "共"+zhushu+"注,共"+(zhushu * 2)+"元";
			}
			break;
		case 8:// 前二直选
		case 9:// 前三直选
			// Gives 2 positions for 前二 and 3 for 前三. The first empty position sets the message and
			// stops the check.
			maxBall=playType-6;
			for (int i = 0; i < maxBall; i++) {
				selectNum = getBallSelectedNum(playType,i);
				if (selectNum < 1) {
					redLeastSelect = ws[i]+"至少要选择1个号码";
					success=false;
					break;
				}
			}
			if(success){
				int zhushu =  calculateCodeNum(playType);
				// A zero count means every combination repeats a number across positions.
				if(zhushu>0){
					redLeastSelect = "共"+zhushu+"注,共"+(zhushu * 2)+"元";
				}else{
					redLeastSelect="非有效号码,各位选号号码不能相同";
				}
			}
			break;
		case 12:// 胆拖任选二
		case 13:// 胆拖任选三
		case 14:// 胆拖任选四
		case 15:// 胆拖任选五
		case 16:// 胆拖任选六
		case 17:// 胆拖任选七
		case 18:// 胆拖任选八
		case 19:// 胆拖前二组选
		case 20:// 胆拖前三组选
			 maxBall = playType<19?playType-10:playType-17;
			int dan=getBallSelectedNum(playType,0);
			int tuo=getBallSelectedNum(playType,1);
			// Without a 胆码 the message stops here and no bet count is computed.
			if (dan < 1) {
				redLeastSelect = "胆拖投注至少要选一个胆码";
				break;
			} 
			if (tuo < (maxBall-dan)) {
				redLeastSelect = "还要选择" + (maxBall-dan-tuo) + "个拖码";
			} else {
				int zhushu = calculateCodeNum(playType);
				redLeastSelect = "共"+zhushu+"注,共"+(zhushu * 2)+"元";
			}
		}
		return redLeastSelect;
	}

	@Override
	protected int getCodeZhushu(String bettingCode) {
		return 0;
	}

	@Override
	public List<List<Integer>> getRandomListId(int playType) {
		// Random picks are 0-based indices, from min-1 to max-1.
		int minBall=min-1;
		int maxBall;
		List<List<Integer>> list=new ArrayList<List<Integer>>();
		List<Integer> random1;
		List<Integer> random2;
		switch (playType) {
		case 0:// 任选二至任选八
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			maxBall = playType + 2;
			// Cases 0–6 draw playType+2 indices.
			random1=MathUtil.getRandomNum(minBall, max-1, maxBall);
			list.add(random1);
			break;
		case 7:
			random1=MathUtil.getRandomNum(minBall, max-1, 1);
			list.add(random1);
			break;
		case 8:// 前二直选
			random1=MathUtil.getRandomNum(minBall, max-1, 1);
			random2=MathUtil.getRandomNum(minBall, max-1, 2);
			List<Integer> random3=new ArrayList<Integer>();
			// If the second draw's first number equals the first position's number, its other
			// number is used. The positions then differ as long as random2 holds two different
			// numbers.
			if(random1.get(0)==random2.get(0)){
				random3.add(random2.get(1));
			}else{
				random3.add(random2.get(0));
			}
			list.add(random1);
			list.add(random3);
			break;
		case 9:// 前三直选
			random1=MathUtil.getRandomNum(minBall, max-1, 1);
			List<Integer> random5=MathUtil.getRandomNum(minBall, max-1, 3);
			List<Integer> random6=new ArrayList<Integer>();
			List<Integer> random7=new ArrayList<Integer>();
			// Picks the second and third positions from random5, skipping whichever entry equals
			// random1. random1=4 with random5=[7,4,9] gives 4, 7, 9.
			if(random1.get(0)==random5.get(0)){
				random6.add(random5.get(2));
				random7.add(random5.get(1));
			}else{
				random6.add(random5.get(0));
				if(random1.get(0)==random5.get(1)){
					random7.add(random5.get(2));
				}else{
					random7.add(random5.get(1));
				}
				
			}
			list.add(random1);
			list.add(random6);
			list.add(random7);
			break;
		case 10:
		case 11:
			maxBall = playType-8;
			random1=MathUtil.getRandomNum(minBall, max-1, maxBall);
			list.add(random1);
			break;
		}
		return list;
	}

	/**
	 * 解析遗漏数据（UTF-8）
	 * @throws Exception
	 */
	private void parseXml(Xml data) throws Exception{
		// The Xml is written out as UTF-8 text and read back through a pull parser.
		InputStream is=IOUtil.getStringStream(data.toXmlString("UTF-8"));
		XmlPullParserFactory pullFac = XmlPullParserFactory.newInstance();
		XmlPullParser parser = pullFac.newPullParser();
		parser.setInput(is, "UTF-8");
		KPMissBean miss = null;
		int event = parser.getEventType();
		while(event != XmlPullParser.END_DOCUMENT) {
			String tagName = parser.getName();
			switch(event) {
			case XmlPullParser.START_TAG:
				// Each "p" start tag is read into one KPMissBean. The bean is appended when its
				// matching end tag arrives.
				if("p".equals(tagName)) {
					miss = KPMissBean.getEntry(parser);
					LogUtils.d("Volley", "miss.toString() : "+miss.toString());
				} 
				break;
			case XmlPullParser.END_TAG:
				if("p".equals(tagName)) {
					allList.add(miss);
				} 
				break;
			default:
				break;
			}
			event = parser.next();
		}
		// Only the newest entry feeds the miss lists. If no "p" was found, get(-1) throws, and
		// initGameBall catches it.
		KPMissBean missBean=allList.get(allList.size()-1);
		m0List=setRed(missBean.getM0List());
		m1List=setRed(missBean.getM1List());
		m2List=setRed(missBean.getM2List());
		m3List=setRed(missBean.getM3List());
		m4List=setRed(missBean.getM4List());
		m5List=setRed(missBean.getM5List());
	}
	/**
	 * Marks, in place, each MissBean whose current miss count is above 5: "6" sets max true, "5"
	 * sets false. A non-numeric count throws NumberFormatException up through parseXml.
	 */
	private List<MissBean> setRed(List<MissBean> redmissBeanList) {
		for(MissBean missBean:redmissBeanList){
			if(Integer.parseInt(missBean.getCuryl())>5){
				missBean.setMax(true);
			}else{
				missBean.setMax(false);
			}
		}
		return redmissBeanList;
	}
	@Override
	public CastCode getRandomCode(int playType) {
		CastCode randomCode = initCastCode();
		List<List<Integer>> random = getRandomListId(playType);
		String code = "";
		StringBuffer sb;
		switch (playType) {
		case 0:// 任选二至任选八
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 10:
		case 11:
			// The entries of each random index list are converted by getBallCode and joined with
			// commas, and the trailing comma is cut. Each of these plays produces only one list.
			sb = new StringBuffer();
			int i=0;
			for (List<Integer> randCode : random) {
				sb.append(getBallCode(randCode, playType, i, ","));
				sb.append(",");
				i++;
			}
			code=sb.toString();
			if(code.endsWith(",")){
				code=code.substring(0,code.lastIndexOf(","));
			}
			break;
		case 8:// 前二直选
		case 9:// 前三直选
			// Each position's code is followed by "|", and the final "|" is cut, giving the same
			// layout as translateCode's 直选 entries.
			sb = new StringBuffer();
			i=0;
			for (List<Integer> randCode : random) {
				sb.append(getBallCode(randCode, playType, i, ","));
				sb.append("|");
				i++;
			}
			code=sb.toString();
			if(code.endsWith("|")){
				code=code.substring(0, code.lastIndexOf("|"));
			}
			break;
		}
		// A random pick is always recorded as one bet.
		randomCode.setCode(playType, code, 1);
		return randomCode;
	}
	
	@Override
	public List<Spanned> getGameAwardCode(int playType, String values) {
		List<Spanned> spanneds=new ArrayList<Spanned>();
		int red=0;
		switch (playType) {
		case 0:// 任选二至任选八
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 12:// 胆拖任选二至胆拖任选八
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
			// 任选 and 任选胆拖 show the whole draw in red, with commas turned into spaces.
			spanneds.add(DisplayUtil.getRedSpanned(StringUtil.replaceString(values, ",", " ")));
			break;
		case 7:// 前一直选
			red=1;
			break;
		case 8:// 前二直选
		case 10:// 前二组选
		case 19:// 胆拖前二组选
			red=2;
			break;
		case 9:// 前三直选
		case 11:// 前三组选
		case 20:// 胆拖前三组选
			red=3;
			break;
		}
		// values must hold at least red comma-separated numbers. The first red numbers go inside a
		// red font tag. With values "03,07,01,11,05" and red=2 the HTML becomes "<font
		// color='red'>03 07 </font>01 11 05".
		if(red>0){
			String[] numbers= SplitUtil.split(values, ",");
			StringBuffer sb=new StringBuffer();
			sb.append("<font color='red'>");
			for (int i = 0; i < red; i++) {
				sb.append(numbers[i]);
				sb.append(",");
			}
			sb.append("</font>");
			int length=numbers.length;
			for (int i = red; i < length; i++) {
				sb.append(numbers[i]);
				if(i!=(length-1)){
					sb.append(",");
				}
				
			}
			Spanned redSpanned=Html.fromHtml(StringUtil.replaceString(sb.toString(), ",", " "));
			spanneds.add(redSpanned);
		}
		return spanneds;
	}

	@Override
	protected void initGameBall(Xml data, Xml data1, boolean toggle) {}

	@Override
	protected void initGameBall(String gameCode, boolean toggle) {}
	
}
