/*
 * Models a lottery game played on one area of 30 balls numbered 1 to 30, where 7 or more are
 * picked and every 7-number combination counts as one bet costing 2 yuan. An initGameBall overload
 * builds that single area and hands it to the base class through putGameBall. Miss data can come
 * from XML rows or from a JSON bean, and either way it lands in the shared missList field. The
 * base class supplies selection counts, which drive the bet count, the status message and the
 * order string.
 */
package com.prirara.code;

import android.text.Spanned;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirara.base.AbstractCode;
import com.prirara.base.CastCode;
import com.prirara.bean.GameBall;
import com.prirara.bean.misscode.MissBean;
import com.prirara.bean.yilou.QLCYiLouBean;
import com.prirara.data.AreaNum;
import com.prirara.util.DisplayUtil;
import com.prirara.util.IOUtil;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.xml.Xml;
import com.elvito.caiyou.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 七乐彩
 * 
 * @ClassName: QLCGameCode
 * 
 */
public class QLCGameCode extends AbstractCode {

	/**
	 * Two drawable ids passed unchanged into the area definition.
	 */
	int[] redBallResId = new int[] { R.drawable.ball_gray, R.drawable.ball_red };
	int shake_icon = R.drawable.shake_icon_on;
	int min = 1;
	int max = 30;
	int oneRowItemNums = 8;
	/**
	 * Filled by parseXML or parseMissBean before the area is built and passed to it. Entries are
	 * appended and never cleared here.
	 */
	private List<MissBean> missList = new ArrayList<MissBean>();

	public QLCGameCode(String gameId) {
		this.setGameId(gameId);
	}

	public QLCGameCode(String gameId, Xml xml, boolean isIssueRefresh) {
		this.setGameId(gameId, xml, isIssueRefresh);
	}

	public QLCGameCode(String gameId, String gameName) {
		this.setGameId(gameId, gameName, true);
	}

	@Override
	protected void initGameBall(Xml xml, boolean isShowMiss) {
		// Any parse failure is swallowed, so putGameBall is skipped and no layout is registered
		// for this call.
		try {
			parseXML(xml);
			AreaNum[] ballUrl = { new AreaNum("直选", max, oneRowItemNums, 1, max, redBallResId, 0, min, true, -1,
					R.string.qlc_zx, shake_icon, isShowMiss, missList) };
			GameBall mGameBall = new GameBall(ballUrl, "直选", null, -1, true);
			putGameBall(mGameBall);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void initGameBall(String strUrl, boolean isShowMiss) {
		try {
			Gson gson = new Gson();
			QLCYiLouBean qlcYiLouBean = gson.fromJson(strUrl, QLCYiLouBean.class);
			// Miss data is optional: with no bean or no red list, the area is still built, with
			// missList left as it was.
			if (qlcYiLouBean != null && qlcYiLouBean.getRed() != null) {
				parseMissBean(qlcYiLouBean);
			}
			AreaNum[] ballUrl = { new AreaNum("直选", max, oneRowItemNums, 1, max, redBallResId, 0, min, true, -1,
					R.string.qlc_zx, shake_icon, isShowMiss, missList) };
			GameBall mGameBall = new GameBall(ballUrl, "直选", null, -1, true);
			putGameBall(mGameBall);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected void initGameBall() {
		AreaNum[] ballUrl = { new AreaNum("直选", max, oneRowItemNums, 1, max, redBallResId, 0, min, true, -1,
				R.string.qlc_zx, shake_icon, false) };
		GameBall mGameBall = new GameBall(ballUrl, "直选", null, -1, true);
		putGameBall(mGameBall);
	}

	@Override
	public List<CastCode> translateCode(int type) {
		CastCode code = initCastCode();
		code.setCode(type, getSelectCode(type, 0, ","), calculateCodeNum(type));
		List<CastCode> list = new ArrayList<CastCode>();
		list.add(code);
		return list;
	}

	@Override
	public int calculateCodeNum(int type) {	
		// Bets are the combinations of 7 taken from the selected count, for example 9 selected
		// gives C(9,7) = 36.
		return (int) MathUtil.combine(getBallSelectedNum(type, 0), 7);
	}

	@Override
	protected int getCodeZhushu(String code) {
		return 0;
	}

	@Override
	public String getSelectedBallInfo(int type) {
		String strInfo;
		// The 7-ball minimum is checked first, so the message never shows a count for an
		// incomplete pick.
		if (getBallSelectedNum(type, 0) < 7) {
			strInfo = "至少要选择7个号码";
		} else {
			int codeNum = calculateCodeNum(type);
			// Each bet costs 2, so 8 selected balls give 8 bets and 16 yuan.
			strInfo = "共" + codeNum + "注,共" + codeNum * 2 + "元";
		}
		return strInfo;
	}

	@Override
	public List<List<Integer>> getRandomListId(int type) {
		List<List<Integer>> randomList = new ArrayList<List<Integer>>();
		// Picks 7 ball indexes in the range 0 to 29, which is one position below the 1 to 30 ball
		// numbers.
		List<Integer> l1 = MathUtil.getRandomNum(0, 29, 7);
		randomList.add(l1);
		return randomList;
	}

	@Override
	public CastCode getRandomCode(int type) {
		CastCode scast = initCastCode();
		List<List<Integer>> randomList = getRandomListId(type);
		int length = randomList.size();
		StringBuffer sf = new StringBuffer();
		for (int i = 0; i < length; i++) {
			String strCode = getBallCode(randomList.get(i), type, i, ",");
			sf.append(strCode);
			sf.append(",");
		}
		String str = sf.toString();
		if (str.endsWith(",")) {
			str = str.substring(0, str.lastIndexOf(","));
		}
		// A random pick is exactly 7 balls, so it is always recorded as a single bet.
		scast.setCode(0, str, 1);
		return scast;
	}

	@Override
	public List<Spanned> getGameAwardCode(int mulRate, String strAwardCode) {
		List<Spanned> list = new ArrayList<Spanned>();
		// Expects red and blue parts separated by "|". Without a "|", str[1] does not exist and
		// the next access throws.
		String str[] = SplitUtil.split(strAwardCode, "|");
		list.add(DisplayUtil.getRedSpanned(StringUtil.replaceString(str[0], ",", " ")));
		list.add(DisplayUtil.getBlueSpanned(StringUtil.replaceString(str[1], ",", " ")));
		return list;
	}

	private void parseXML(Xml xml) throws Exception {
		InputStream is = IOUtil.getStringStream(xml.toXmlString("UTF-8"));
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

		XmlPullParser parser = factory.newPullParser();

		parser.setInput(is, "UTF-8");
		int eventType = parser.getEventType();
		MissBean bean = null;
		// A row's bean is created on its start tag and stored on its end tag, so nested elements
		// inside a row do not produce extra entries.
		while (eventType != XmlPullParser.END_DOCUMENT) {
			String nodeName = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("row".equals(nodeName)) {
					bean = MissBean.getEntity(parser);

				}
				break;
			case XmlPullParser.END_TAG:
				if ("row".equals(nodeName)) {
					missList.add(bean);
				}
				break;
			}
			eventType = parser.next();
		}
		
		// Runs once, after every row has been collected, so it sees the complete list.
		MissBean.getMaxCode(missList);
	}
	
	private void parseMissBean(QLCYiLouBean bean) {
		for (String s : bean.getRed()) {
			// Each string from the red list becomes one bean, in the order the JSON lists them.
			MissBean mBean = new MissBean("07", s);
			missList.add(mBean);
		}
		MissBean.getMaxNum(missList);
	}

	@Override
	protected void initGameBall(Xml xml1, Xml xml2, boolean isShowMiss) {
		
	}

}
