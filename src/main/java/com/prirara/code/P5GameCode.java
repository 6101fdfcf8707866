/*
 * Builds the betting board for a five-digit game, where the player picks at least one digit for
 * each position from ten-thousands down to units, and turns those picks into a bet code with its
 * bet count and price. Per-position miss values can be added from a JSON response or from XML.
 * Either source ends in the same five-area GameBall handed to putGameBall. translateCode,
 * getSelectedBallInfo and getRandomCode all depend on the area order set here: index 0 is
 * ten-thousands and index 4 is units.
 */
package com.prirara.code;

import android.text.Spanned;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirara.base.AbstractCode;
import com.prirara.base.CastCode;
import com.prirara.bean.GameBall;
import com.prirara.bean.misscode.MissBean;
import com.prirara.bean.yilou.P5YiLouBean;
import com.prirara.data.AreaNum;
import com.prirara.util.DisplayUtil;
import com.prirara.util.IOUtil;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.xml.Xml;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class P5GameCode extends AbstractCode {

	/**
	 * Filled by parseMissBean from the JSON path, then cut into five consecutive slices, one per
	 * position.
	 */
	private List<MissBean> p5YilouList = new ArrayList<>();
	int[] redBallResId = new int[] { R.drawable.ball_gray, R.drawable.ball_red };

	/**
	 * Assigned by parseXML as views over one parsed row list, and null until that method has run.
	 */
	List<MissBean> oneMissList;
	List<MissBean> twoMissList;
	List<MissBean> threeMissList;
	List<MissBean> fourMissList;
	List<MissBean> fiveMissList;

	int shake_icon = R.drawable.shake_icon_on;
	int min = 0;
	int max = 10;
	/**
	 * Position labels in area order, used to name the position that is missing a pick in
	 * getSelectedBallInfo.
	 */
	String[] items = new String[] { "万", "千", "百", "十", "个" };
	int oneRowItemNums = 8;

	/**
	 * Each constructor forwards its arguments to a setGameId overload of AbstractCode.
	 */
	public P5GameCode(String actionName) {

		setGameId(actionName);

	}

	public P5GameCode(String gameId, String gameName) {

		setGameId(gameId, gameName, true);
	}

	public P5GameCode(String gameId, Xml missXml, boolean showMiss) {

		setGameId(gameId, missXml, showMiss);
	}

	@Override
	protected void initGameBall() {

		// All five areas share the same range, row width and ball images. Only the first area gets
		// shake_icon; the others pass -1.
		AreaNum[] area = new AreaNum[5];

		area[0] = new AreaNum("万位", max, oneRowItemNums, 1,
				max, redBallResId, 0, min, false, -1, R.string.p5_zx_ww, shake_icon, false);


		area[1] = new AreaNum("千位", max, oneRowItemNums,  1,
				max, redBallResId, 0, min, false, -1, R.string.p5_zx_qw, -1, false);

		area[2] = new AreaNum("百位", max, oneRowItemNums,  1,
				max, redBallResId, 0, min, false, -1, R.string.fc3d_zx_bw, -1, false);

		area[3] = new AreaNum("十位", max, oneRowItemNums, 1,
				max, redBallResId, 0, min, false, -1, R.string.fc3d_zx_sw, -1, false);

		area[4] = new AreaNum("个位", max, oneRowItemNums, 1,
				max, redBallResId, 0, min, false, -1, R.string.fc3d_zx_gw, -1, false);


		putGameBall(new GameBall(area, "直选", null, R.string.p5_zx_title, true));
		
	}

	@Override
	protected int getCodeZhushu(String code) {
		// Returns 0 for every code, because bet counts here come from calculateCodeNum instead.
		return 0;
	}

	@Override
	public List<CastCode> translateCode(int buttonTag) {

		// 初始化
		CastCode castCode = initCastCode();

		StringBuffer codeBuffer = new StringBuffer();
		// 包括了所有的位置的情况
		for (int i = 0; i < 5; i++) {

			codeBuffer.append(getSelectCode(buttonTag, i, ""));
			codeBuffer.append(",");
		}

		String code = codeBuffer.toString();
		// 删除末尾的","

		code = code.endsWith(",") ? code.substring(0,
				code.lastIndexOf(",")) : code;

		castCode.setCode(buttonTag, code, calculateCodeNum(buttonTag));

		List<CastCode> list = new ArrayList<CastCode>();
		list.add(castCode);

		return list;
	}

	@Override
	public int calculateCodeNum(int buttonTag) {

		// 注数
		int zhushu = 1;

		// The bet count is the product of the picks per position. Picks of 2, 1, 1, 3, 1 give 6
		// bets, and any position with no pick makes the product 0.
		for (int i = 0; i < 5; i++) {
			zhushu *= getBallSelectedNum(buttonTag, i);
		}

		return zhushu;
	}

	@Override
	public String getSelectedBallInfo(int buttonTag) {

		// 提示框
		String toastInfo = "";
		boolean can = true;

		// The loop does not stop at the first empty position. If both thousands and units are
		// empty, the message names the units position, because it is checked last.
		for (int i = 0; i < 5; i++) {

			int selectedNum = getBallSelectedNum(buttonTag, i);
			if (selectedNum < 1) {
				toastInfo = items[i] + "位至少选择1个号码";
				can = false;
			}

		}

		if (can) {

			int zhushu = calculateCodeNum(buttonTag);

			// 判断通过
			toastInfo = "共" + zhushu + "注,共" + zhushu * 2 + "元";
		}

		return toastInfo;
	}

	@Override
	public List<List<Integer>> getRandomListId(int buttonTag) {

		List<List<Integer>> list = new ArrayList<>();

		// Builds five lists in area order, one per position, to match the five areas.
		for (int i = 0; i < 5; i++) {
			List<Integer> items = MathUtil.getRandomNum(0, 9, 1);
			list.add(items);
		}

		return list;

	}

	@Override
	public CastCode getRandomCode(int buttonTag) {

		// 初始化
		CastCode castCode = initCastCode();

		StringBuffer codeBuffer = new StringBuffer();

		List<List<Integer>> randomList = getRandomListId(buttonTag);

		int size = randomList.size();

		for (int i = 0; i < size; i++) {

			String code = getBallCode(randomList.get(i), buttonTag, i, null);

			codeBuffer.append(code);

			codeBuffer.append(",");
		}

		String code = codeBuffer.toString();

		// 删除末尾的","

		code = code.endsWith(",") ? code.substring(0,
				code.lastIndexOf(",")) : code;

		// A random pick is a single bet, so the count is fixed at 1 and tag 0 is used whatever
		// buttonTag is.
		castCode.setCode(0, code, 1);

		return castCode;

	}

	@Override
	protected void initGameBall(String response, boolean showMiss) {

		try {

			Gson gson = new Gson();

			// Gson returns null for an empty or null response, in which case no miss data is
			// parsed and the areas are built without miss display.
			P5YiLouBean p5yilou = gson.fromJson(response, P5YiLouBean.class);

			if (p5yilou != null) {
				parseMissBean(p5yilou);
			}

			AreaNum[] area = new AreaNum[5];

			// Entries 0–9 go to ten-thousands, 10–19 to thousands, 20–29 to hundreds and 30–39 to
			// tens. Units take everything from 40 to the end of the list.
			if (p5YilouList.size() > 0) {

				area[0] = new AreaNum("万位", max, oneRowItemNums, 1,
						max, redBallResId, 0, min,	false, -1, R.string.p5_zx_ww, shake_icon, showMiss,
						p5YilouList.subList(0, 10));

				area[1] = new AreaNum("千位", max, oneRowItemNums, 1,
						max, redBallResId, 0, min,	false, -1, R.string.p5_zx_qw, -1, showMiss,
						p5YilouList.subList(10, 20));

				area[2] = new AreaNum("百位", max, oneRowItemNums, 1,
						max, redBallResId, 0, min,	false, -1, R.string.fc3d_zx_bw, -1, showMiss,
						p5YilouList.subList(20, 30));

				area[3] = new AreaNum("十位", max, oneRowItemNums, 1,
						max, redBallResId, 0, min,	false, -1, R.string.fc3d_zx_sw, -1, showMiss,
						p5YilouList.subList(30, 40));

				area[4] = new AreaNum("个位", max, oneRowItemNums, 1,
						max, redBallResId, 0, min,	false, -1, R.string.fc3d_zx_gw, -1, showMiss,
						p5YilouList.subList(40, p5YilouList.size()));


			} else {

				area[0] = new AreaNum("万位", max, oneRowItemNums,
						1, max, redBallResId,
						0, min, false, -1, R.string.p5_zx_ww, shake_icon, false);


				area[1] = new AreaNum("千位", max, oneRowItemNums,
						1, max, redBallResId,
						0, min, false, -1, R.string.p5_zx_qw, -1, false);


				area[2] = new AreaNum("百位", max, oneRowItemNums,
						1, max, redBallResId,
						0, min, false, -1, R.string.fc3d_zx_bw, -1, false);


				area[3] = new AreaNum("十位", max, oneRowItemNums,
						1, max, redBallResId,
						0, min, false, -1, R.string.fc3d_zx_sw, -1, false);


				area[4] = new AreaNum("个位", max, oneRowItemNums,
						1, max, redBallResId,
						0, min, false, -1, R.string.fc3d_zx_gw, -1, false);
			}

			putGameBall(new GameBall(area, "直选", null, R.string.p5_zx_title,
					true));

		} catch (JsonSyntaxException e) {

			// On malformed JSON this catch skips putGameBall, so no board is registered by this
			// call.
			e.printStackTrace();
		}

	}

	/**
	 * XML解析遗漏值
	 * 
	 * @param missXml
	 */
	@Override
	protected void initGameBall(Xml missXml, boolean showMiss)  {

		try {
			

			// Must run before the areas are built, since it assigns the five lists they receive.
			parseXML(missXml);

			AreaNum[] area = new AreaNum[5];

			
			area[0] = new AreaNum("万位", max, oneRowItemNums, 1,
					max, redBallResId, 0, min,	false, -1, R.string.p5_zx_ww, shake_icon, showMiss,
					oneMissList);

			area[1] = new AreaNum("千位", max, oneRowItemNums, 1,
					max, redBallResId, 0, min,	false, -1, R.string.p5_zx_qw, -1, showMiss,
					twoMissList);

			area[2] = new AreaNum("百位", max, oneRowItemNums, 1,
					max, redBallResId, 0, min,	false, -1, R.string.fc3d_zx_bw, -1, showMiss,
					threeMissList);

			area[3] = new AreaNum("十位", max, oneRowItemNums, 1,
					max, redBallResId, 0, min,	false, -1, R.string.fc3d_zx_sw, -1, showMiss,
					fourMissList);

			area[4] = new AreaNum("个位", max, oneRowItemNums, 1,
					max, redBallResId, 0, min,	false, -1, R.string.fc3d_zx_gw, -1, showMiss,
					fiveMissList);


			putGameBall(new GameBall(area, "直选", null, R.string.p5_zx_title,
					true));

		} catch (Exception e) {

			// Any exception raised by parsing or by slicing the rows lands here and skips
			// putGameBall.
			e.printStackTrace();
		}

	}
	
		

	@Override
	protected void initGameBall(Xml missXml, Xml p5BonusXml,
		boolean isP5withFivePrize) {
	}

	@Override
	public List<Spanned> getGameAwardCode(int xmlNet, String awardCode) {

		List<Spanned> spannedAwardCode = new ArrayList<Spanned>();

		// Commas become spaces, so "1,2,3,4,5" shows as "1 2 3 4 5" in one red span.
		spannedAwardCode.add(DisplayUtil.getRedSpanned(StringUtil.replaceString(awardCode, ",", " ")));

		return spannedAwardCode;
	}

	private void parseXML(Xml missXml) throws Exception {

		// The Xml object is written out as a UTF-8 string and parsed again with a pull parser.
		InputStream inputStream = IOUtil.getStringStream(missXml
				.toXmlString("UTF-8"));

		// 创建pull解析器
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		// parser采用的编码方式，和Android的设计有关，和项目的编码方式无关
		parser.setInput(inputStream, "UTF-8");

		// 得到事件的类型
		int event = parser.getEventType();
		MissBean entity = null;
		List<MissBean> data = new ArrayList<MissBean>();
		
		// A START_TAG "row" builds an entity from the parser, and the matching END_TAG adds it to
		// the list, so each row is added once. The rows are then cut into five slices of ten in
		// position order: 0–9 for ten-thousands and 40–49 for units.
		while (event != XmlPullParser.END_DOCUMENT) {
			String tagName = parser.getName();
			switch (event) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("row".equals(tagName)) {
					entity = MissBean.getEntity(parser);
				}
				break;
			case XmlPullParser.END_TAG:
				if ("row".equals(tagName)) {
					data.add(entity);
				}
				break;
			default:
				break;
			}
			// 获取下一个事件
			event = parser.next();
		}
		
		//万位遗漏
		oneMissList = data.subList(0, 10);
		//千位遗漏
		twoMissList = data.subList(10, 20);
		//百位遗漏
		threeMissList = data.subList(20, 30);
		//十位遗漏
		fourMissList = data.subList(30, 40);
		//个位遗漏
		fiveMissList = data.subList(40, 50);
		
		// Logs each slice size; each slice spans ten rows.
		LogUtils.d("bet","oneMissList.size() :　" + oneMissList.size());
		LogUtils.d("bet","twoMissList.size() :　" + twoMissList.size());
		LogUtils.d("bet","threeMissList.size() :　" + threeMissList.size());
		LogUtils.d("bet","fourMissList.size() :　" + fourMissList.size());
		LogUtils.d("bet","fiveMissList.size() :　" + fiveMissList.size());
		
		// Each slice is passed on its own, so each position is handled over just its own ten
		// entries.
		MissBean.getMaxCode(oneMissList);
		MissBean.getMaxCode(twoMissList);
		MissBean.getMaxCode(threeMissList);
		MissBean.getMaxCode(fourMissList);
		MissBean.getMaxCode(fiveMissList);
		
	}

	// 将JSON中的遗漏值转为MissBean列表
	private void parseMissBean(P5YiLouBean p5yilou) {
		
		// The order of the strings from getRed fixes which position each value maps to in the
		// slicing done by initGameBall.
		for(String s : p5yilou.getRed()){
			
			p5YilouList.add(new MissBean("52",s));
			
		}
		
		// Unlike the XML path, getMaxNum is applied once to the whole list across all positions,
		// not to each position separately.
		MissBean.getMaxNum(p5YilouList);
		
	}

}
