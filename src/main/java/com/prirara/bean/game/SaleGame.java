/*
 * Reads an XML string of row elements into SaleGame objects with an XmlPullParser. getList walks
 * the parser events, calls getEntity when a row start tag is reached, and appends that bean when
 * the row's end tag arrives. Each field is a tag attribute copied as a string.
 */
package com.prirara.bean.game;

import com.prirara.util.IOUtil;
import com.prirara.util.string.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class SaleGame {
	private String gid;
	private String name;
	private String isale;
	private String sale;
	private String iaddaward;
	private String itodayopen;

	/**
	 * Must be called while the parser sits on a row START_TAG, because getAttributeValue reads the
	 * current tag; an attribute absent from the tag leaves its field null.
	 */
	public static SaleGame getEntity(XmlPullParser parser) {
		SaleGame gameInfo = new SaleGame();
		gameInfo.setGid(parser.getAttributeValue(null, "gid"));
		gameInfo.setName(parser.getAttributeValue(null, "name"));
		gameInfo.setSale(parser.getAttributeValue(null, "sale"));
		gameInfo.setIsale(parser.getAttributeValue(null, "isale"));
		gameInfo.setIaddaward(parser.getAttributeValue(null, "iaddaward"));
		gameInfo.setItodayopen(parser.getAttributeValue(null, "itodayopen"));
		return gameInfo;
	}

	/**
	 * Input that fails StringUtil.isNotEmpty returns an empty list without parsing. Parse errors
	 * are printed, and rows closed before the error are still returned: malformed text after the
	 * second row leaves two entries.
	 */
	public static List<SaleGame> getList(String xml) {
		List<SaleGame> gameList = new ArrayList<>();
		if (StringUtil.isNotEmpty(xml)) {
			try {
				InputStream inStream = IOUtil.getStringStream(xml);
				XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
				parser.setInput(inStream, "UTF-8");
				SaleGame currentGame = null;
				int eventType = parser.getEventType();//当前事件的类型
				while (eventType != XmlPullParser.END_DOCUMENT) {//检测事件类型，直到文档结尾
					// Events such as START_DOCUMENT have no name, so name can be null; the
					// literal-first equals calls below return false then instead of throwing.
					String name = parser.getName();
					switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.START_TAG:
							if ("row".equals(name)) { //检测是否为row结点的开始
								//读取当前标签的属性值
								currentGame = SaleGame.getEntity(parser);
							}
							break;
						case XmlPullParser.END_TAG:
							// A row is added only at its end tag, so a row cut off before closing
							// never reaches the list.
							if ("row".equals(name) && currentGame != null) {
								gameList.add(currentGame);
							}
							break;
					}
					//解析下一个事件
					eventType = parser.next();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return gameList;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsale() {
		return isale;
	}

	public void setIsale(String isale) {
		this.isale = isale;
	}

	public String getSale() {
		return sale;
	}

	public void setSale(String sale) {
		this.sale = sale;
	}

	public String getIaddaward() {
		return iaddaward;
	}

	public void setIaddaward(String iaddaward) {
		this.iaddaward = iaddaward;
	}

	public String getItodayopen() {
		return itodayopen;
	}

	public void setItodayopen(String itodayopen) {
		this.itodayopen = itodayopen;
	}

	@Override
	public String toString() {
		return "SaleGame{" +
				"gid=" + gid +
				", name='" + name + '\'' +
				", isale='" + isale + '\'' +
				", sale='" + sale + '\'' +
				", iaddaward='" + iaddaward + '\'' +
				", itodayopen='" + itodayopen + '\'' +
				'}';
	}
}
