/*
 * Models a seven-position lottery game in which each position takes digits 0 to 9. The bet count
 * is the product of the number of picks at each position, and each bet costs 2 yuan. An
 * initGameBall overload builds seven areas, one per position, and passes them to the base class
 * via putGameBall. Miss data comes either from XML rows, split into seven slices of ten, or from a
 * JSON bean whose red list is sliced the same way. Without miss data, the areas are built without
 * it.
 */
package com.prirara.code;

import android.text.Spanned;

import com.google.gson.Gson;
import com.prirara.base.AbstractCode;
import com.prirara.base.CastCode;
import com.prirara.bean.GameBall;
import com.prirara.bean.misscode.MissBean;
import com.prirara.bean.yilou.QXCYiLouBean;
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

/**
 * 七星彩
 * 
 * @ClassName: QXCGameCode
 * 
 */
public class QXCGameCode extends AbstractCode {

	/**
	 * Two drawable ids shared by all seven areas.
	 */
	int[] redBallResId = new int[] { R.drawable.ball_gray, R.drawable.ball_red };
	int shake_icon = R.drawable.shake_icon_on;
	int min = 0;
	/**
	 * Passed as the ball count per area, giving ten balls per position starting at min, 0 to 9.
	 */
	int max = 10;
	/**
	 * Chinese ordinals one to seven, indexed by position, used in the missing-pick message.
	 */
	String[] items = new String[] { "一", "二", "三", "四", "五", "六", "七" };
	int oneRowItemNums = 8;
	/**
	 * These seven lists are set by parseXML as views over one list of rows, ten entries per
	 * position.
	 */
	List<MissBean> oneMissList;
	List<MissBean> twoMissList;
	List<MissBean> threeMissList;
	List<MissBean> fourMissList;
	List<MissBean> fiveMissList;
	List<MissBean> sixMissList;
	List<MissBean> sevenMissList;
	/**
	 * Holds the miss beans from JSON, filled by parseMissBean. It is sliced per position in
	 * initGameBall(String, boolean).
	 */
	private List<MissBean> qxcYiLouList = new ArrayList<MissBean>();
	

	public QXCGameCode(String gameId) {
		this.setGameId(gameId);
	}

	public QXCGameCode(String gameId, Xml xml, boolean isIssueRefresh) {
		this.setGameId(gameId, xml, isIssueRefresh);
	}

	public QXCGameCode(String gameId, String gameName) {
		this.setGameId(gameId, gameName, true);
	}

	@Override
	protected void initGameBall(Xml xml, boolean isShowMiss) {
		try {
			parseXML(xml);
			// Only the first area gets the shake icon; the other six pass -1.
			AreaNum[] ballUrl = { new AreaNum("第一位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
					R.string.fc3d_z6_w1, shake_icon, isShowMiss, oneMissList),
					new AreaNum("第二位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
							R.string.fc3d_z6_w2, -1, isShowMiss, twoMissList),
					new AreaNum("第三位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
							R.string.fc3d_z6_w3, -1, isShowMiss, threeMissList),
					new AreaNum("第四位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
							R.string.qxc_zx_w4, -1, isShowMiss, fourMissList),
					new AreaNum("第五位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
							R.string.qxc_zx_w5, -1, isShowMiss, fiveMissList),
					new AreaNum("第六位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
							R.string.qxc_zx_w6, -1, isShowMiss, sixMissList),
					new AreaNum("第七位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
							R.string.qxc_zx_w7, -1, isShowMiss, sevenMissList) };
			GameBall mGameBall = new GameBall(ballUrl, "直选", null,
					R.string.qxc_zx_title, true);
			putGameBall(mGameBall);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void initGameBall(String strUrl, boolean isShowMiss) {
		try {
			Gson gson = new Gson();
			QXCYiLouBean qxcYiLouBean = gson.fromJson(strUrl, QXCYiLouBean.class);
			// A null bean or a null red list throws inside parseMissBean, and the catch below
			// skips registering any layout.
			parseMissBean(qxcYiLouBean);
			AreaNum[] ballUrl = new AreaNum[7]; 
			// Slices need at least 60 entries; fewer makes subList throw, which is caught below.
			// The seventh position takes everything from index 60 on.
			if (qxcYiLouList.size() > 0) {
				ballUrl[0] = new AreaNum("第一位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
						R.string.fc3d_z6_w1, shake_icon, isShowMiss, qxcYiLouList.subList(0, 10));
				ballUrl[1] = new AreaNum("第二位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
						R.string.fc3d_z6_w2, -1, isShowMiss, qxcYiLouList.subList(10, 20));
				ballUrl[2] = new AreaNum("第三位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
						R.string.fc3d_z6_w3, -1, isShowMiss, qxcYiLouList.subList(20, 30));
				ballUrl[3] = new AreaNum("第四位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
						R.string.qxc_zx_w4, -1, isShowMiss, qxcYiLouList.subList(30, 40));
				ballUrl[4] = new AreaNum("第五位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
						R.string.qxc_zx_w5, -1, isShowMiss, qxcYiLouList.subList(40, 50));
				ballUrl[5] = new AreaNum("第六位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
						R.string.qxc_zx_w6, -1, isShowMiss, qxcYiLouList.subList(50, 60));
				ballUrl[6] = new AreaNum("第七位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
						R.string.qxc_zx_w7, -1, isShowMiss, qxcYiLouList.subList(60, qxcYiLouList.size()));
			} else {
				// With no miss data at all, the plain constructor without a miss list is used for
				// every position.
				ballUrl[0] = new AreaNum("第一位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
						R.string.fc3d_z6_w1, shake_icon, false);
				ballUrl[1] = new AreaNum("第二位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
						R.string.fc3d_z6_w2, -1, false);
				ballUrl[2] = new AreaNum("第三位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
						R.string.fc3d_z6_w3, -1, false);
				ballUrl[3] = new AreaNum("第四位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
						R.string.qxc_zx_w4, -1, false);
				ballUrl[4] = new AreaNum("第五位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
						R.string.qxc_zx_w5, -1, false);
				ballUrl[5] = new AreaNum("第六位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
						R.string.qxc_zx_w6, -1, false);
				ballUrl[6] = new AreaNum("第七位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
						R.string.qxc_zx_w7, -1, false);
			}
			GameBall mGameBall = new GameBall(ballUrl, "直选", null,
					R.string.qxc_zx_title, true);
			putGameBall(mGameBall);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initGameBall() {
		AreaNum[] ballUrl = { new AreaNum("第一位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1,
				R.string.fc3d_z6_w1, shake_icon, false),
				new AreaNum("第二位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1, R.string.fc3d_z6_w2, -1,
						false),
				new AreaNum("第三位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1, R.string.fc3d_z6_w3, -1,
						false),
				new AreaNum("第四位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1, R.string.qxc_zx_w4, -1,
						false),
				new AreaNum("第五位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1, R.string.qxc_zx_w5, -1,
						false),
				new AreaNum("第六位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1, R.string.qxc_zx_w6, -1,
						false),
				new AreaNum("第七位", max, oneRowItemNums, 1, max, redBallResId, 0, min, false, -1, R.string.qxc_zx_w7, -1,
						false) };
		GameBall mGameBall = new GameBall(ballUrl, "直选", null,
				R.string.qxc_zx_title, true);
		putGameBall(mGameBall);
	}

	@Override
	public List<CastCode> translateCode(int type) {
		CastCode code = initCastCode();
		StringBuffer sf = new StringBuffer();
		// Each position's picks are joined with an empty separator, and positions are separated by
		// commas, so the string always has seven comma-separated parts.
		for (int i = 0; i < 7; i++) {
			String ballCode = getSelectCode(type, i, "");
			sf.append(ballCode);
			sf.append(",");
		}
		String str = sf.toString();
		// Removes the trailing comma left after the seventh part.
		if (str.endsWith(",")) {
			str = str.substring(0, str.lastIndexOf(","));
		}
		code.setCode(type, str, calculateCodeNum(type));
		List<CastCode> list = new ArrayList<CastCode>();
		list.add(code);
		return list;
	}

	@Override
	protected int getCodeZhushu(String code) {
		return 0;
	}

	@Override
	public int calculateCodeNum(int type) {
		int num = 1;
		// Starts at 1 and multiplies the pick counts, so any empty position makes the total 0.
		// Picks of 2, 1, 1, 1, 1, 1 and 3 give 6 bets.
		for (int i = 0; i < 7; i++) {
			num = num * getBallSelectedNum(type, i);
		}
		return num;
	}

	@Override
	public String getSelectedBallInfo(int type) {
		String strInfo = "";
		boolean isEnough = true;
		// The loop does not stop early, so when several positions are empty, the message names the
		// last one. With positions two and five empty, it names the fifth.
		for (int i = 0; i < 7; i++) {
			if (getBallSelectedNum(type, i) < 1) {
				strInfo = "第" + items[i] + "位至少选择1个号码";
				isEnough = false;
			}
		}
		if (isEnough) {
			int codeNum = calculateCodeNum(type);
			// With 6 bets this reads 6 bets, 12 yuan.
			strInfo = "共" + codeNum + "注,共" + codeNum * 2 + "元";
		}
		return strInfo;
	}

	@Override
	public List<List<Integer>> getRandomListId(int type) {
		List<List<Integer>> randomList = new ArrayList<List<Integer>>();
		for (int i = 0; i < 7; i++) {
			// One index from 0 to 9 per position, giving seven single-element lists.
			List<Integer> l1 = MathUtil.getRandomNum(0, 9, 1);
			randomList.add(l1);
		}
		return randomList;
	}

	@Override
	public CastCode getRandomCode(int type) {
		CastCode scast = initCastCode();
		List<List<Integer>> randomList = getRandomListId(type);
		int length = randomList.size();
		StringBuffer sf = new StringBuffer();
		for (int i = 0; i < length; i++) {
			// Passes a null separator, which is fine here because each position holds exactly one
			// pick.
			String strCode = getBallCode(randomList.get(i), type, i, null);
			sf.append(strCode);
			sf.append(",");
		}
		String str = sf.toString();
		if (str.endsWith(",")) {
			str = str.substring(0, str.lastIndexOf(","));
		}
		// One pick per position gives exactly one bet.
		scast.setCode(0, str, 1);
		return scast;
	}

	@Override
	public List<Spanned> getGameAwardCode(int mulRate, String strAwardCode) {
		List<Spanned> list = new ArrayList<Spanned>();
		// The whole draw string is shown in red with commas turned into spaces; unlike the
		// two-part format, there is no "|" split.
		list.add(DisplayUtil.getRedSpanned(StringUtil.replaceString(strAwardCode, ",", " ")));
		return list;
	}

	private void parseXML(Xml xml) throws Exception {
		InputStream is = IOUtil.getStringStream(xml.toXmlString("UTF-8"));
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

		XmlPullParser parser = factory.newPullParser();

		parser.setInput(is, "UTF-8");
		int eventType = parser.getEventType();
		MissBean bean = null;
		// Rows are collected locally and then sliced. At least 70 rows are needed, or subList
		// throws, and initGameBall catches that without registering a layout.
		List<MissBean> missList = new ArrayList<MissBean>();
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
			// A row's bean is created on its start tag and added on its end tag.
			eventType = parser.next();
		}
//		前10个为第一位遗漏 // 11-20是第二位遗漏// 21-30是第三位遗漏// 31-40是第四位遗漏
//		41-50是第五位遗漏// 51-60是第六位遗漏// 61-70是第七位遗漏
		oneMissList = missList.subList(0, 10);
		// These sublists are views backed by the local list, which is not modified after this
		// point.
		twoMissList = missList.subList(10, 20);
		threeMissList = missList.subList(20, 30);
		fourMissList = missList.subList(30, 40);
		fiveMissList = missList.subList(40, 50);
		sixMissList = missList.subList(50, 60);
		sevenMissList = missList.subList(60, 70);
		LogUtils.d("bet", "oneMissList.size() :　"+oneMissList.size());
		LogUtils.d("bet", "twoMissList.size() :　"+twoMissList.size());
		LogUtils.d("bet", "threeMissList.size() :　"+threeMissList.size());
		LogUtils.d("bet", "fourMissList.size() :　"+fourMissList.size());
		LogUtils.d("bet", "fiveMissList.size() :　"+fiveMissList.size());
		LogUtils.d("bet", "sixMissList.size() :　"+sixMissList.size());
		LogUtils.d("bet", "sevenMissList.size() :　"+sevenMissList.size());
		// Runs separately on each position's ten entries rather than once on all 70.
		MissBean.getMaxCode(oneMissList);
		MissBean.getMaxCode(twoMissList);
		MissBean.getMaxCode(threeMissList);
		MissBean.getMaxCode(fourMissList);
		MissBean.getMaxCode(fiveMissList);
		MissBean.getMaxCode(sixMissList);
		MissBean.getMaxCode(sevenMissList);
	}
	
	private void parseMissBean(QXCYiLouBean bean) {
		for (String s : bean.getRed()) {
			// Each string becomes one bean in JSON order, so list index divided by ten gives the
			// position it is sliced into.
			MissBean mBean = new MissBean("51", s);
			qxcYiLouList.add(mBean);
		}
		MissBean.getMaxNum(qxcYiLouList);
	}

	@Override
	protected void initGameBall(Xml xml1, Xml xml2, boolean isShowMiss) {
	
	}
}
