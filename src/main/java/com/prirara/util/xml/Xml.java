/*
 * Wraps a DOM Document and offers XPath-addressed reads and writes on it, each handing the path
 * and a namespace context to a static helper in XmlUtil. Every operation has a form that takes a
 * context and a shorter form that supplies the lazily built default context. The wrapper stores at
 * most one context, and the first one set stays for the life of the object. getNamespaceContext
 * decides between an explicit argument and that stored value. The typed getters and adders are
 * thin conversions over the number and string paths.
 */
package com.prirara.util.xml;

import com.prirara.util.date.DateUtil;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;

import org.w3c.dom.Document;

public class Xml {

	/**
	 * Set at most once; it stays null until a constructor, setNamespaceContext or the default
	 * getter fills it.
	 */
	private NamespaceContext context;
	private Document doc = null;

	public Xml(Document doc) {
		this.doc = doc;
	}

	public Xml(Document doc, NamespaceContext context) {
		this.doc = doc;
		setNamespaceContext(context);
	}

	public Document getDocument() {
		return doc;
	}

	public boolean hasNamespaceContext() {
		return context != null;
	}

	/**
	 * Builds an AutoNamespaceContext over the document on first call and stores it, so once any
	 * no-context overload has run, later calls to setNamespaceContext are ignored.
	 */
	public NamespaceContext getDefaultNamespaceContext() {
		if (context == null) {
			context = new AutoNamespaceContext(doc, false);
		}
		return context;
	}

	/**
	 * A non-null argument is used for this call even when a different context is already stored,
	 * because storing it only succeeds if none was set yet. A null argument falls back to the
	 * stored or default context.
	 */
	public NamespaceContext getNamespaceContext(NamespaceContext context) {
		if (context != null) {
			setNamespaceContext(context);
			return context;
		}
		return getDefaultNamespaceContext();
	}

	/**
	 * The first assignment wins; passing null while nothing is stored leaves the field null, so
	 * the default can still be built later.
	 */
	public void setNamespaceContext(NamespaceContext context) {
		if (this.context == null) {
			this.context = context;
		}
	}

	/**
	 * Any failure during serialization is printed and turned into an empty string rather than
	 * thrown.
	 */
	public String toXmlString(String encoding) {
		try {
			return XmlUtil.toXmlString(this, encoding);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static Xml parse(String xml) throws Exception {
		return XmlUtil.parse(xml);
	}

	public static Xml parse(File file) throws Exception {
		return XmlUtil.parse(file);
	}

	public int getLength(String path) {
		return getLength(path, getDefaultNamespaceContext());
	}

	public int getLength(String path, NamespaceContext context) {
		return XmlUtil.getLength(this, path, getNamespaceContext(context));
	}

	public String getStringValue(String path) {
		return getStringValue(path, getDefaultNamespaceContext());
	}

	public String getStringValue(String path, NamespaceContext context) {
		return XmlUtil.getString(this, path, getNamespaceContext(context));
	}

	public Number getNumberValue(String path) {
		return getNumberValue(path, getDefaultNamespaceContext());
	}

	public Number getNumberValue(String path, NamespaceContext context) {
		return XmlUtil.getNumber(this, path, getNamespaceContext(context));
	}

	public Double getDoubleValue(String path) {
		return getDoubleValue(path, getDefaultNamespaceContext());
	}

	/**
	 * getNumberValue throws a RuntimeException when the path yields NaN, so a missing node or
	 * non-numeric text fails here instead of returning NaN.
	 */
	public Double getDoubleValue(String path, NamespaceContext context) {
		return getNumberValue(path, context).doubleValue();
	}

	public int getIntValue(String path) {
		return getIntValue(path, getDefaultNamespaceContext());
	}

	/**
	 * Truncates toward zero: text "3.7" evaluates to 3.7 and returns 3.
	 */
	public int getIntValue(String path, NamespaceContext context) {
		return getNumberValue(path, context).intValue();
	}

	public long getLongValue(String path) {
		return getLongValue(path, getDefaultNamespaceContext());
	}

	public long getLongValue(String path, NamespaceContext context) {
		return getNumberValue(path, context).longValue();
	}

	public Boolean getBooleanValue(String path) {
		return getBooleanValue(path, getDefaultNamespaceContext());
	}

	public Boolean getBooleanValue(String path, NamespaceContext context) {
		return XmlUtil.getBoolean(this, path, getNamespaceContext(context));
	}

	/**
	 * Sets the attribute on every element the path selects; a path matching nothing changes
	 * nothing.
	 */
	public void addStringValue(String path, String attributeName, String attributeValue) {
		addStringValue(path, getDefaultNamespaceContext(), attributeName, attributeValue);
	}

	public void addStringValue(String path, NamespaceContext context, String attributeName, String attributeValue) {
		XmlUtil.addValue(this, path, getNamespaceContext(context), attributeName, attributeValue);
	}

	/**
	 * These typed adders always use the default context and convert the value to text first, so 42
	 * becomes "42" and true becomes "true".
	 */
	public void addIntValue(String path, String attributeName, int value) {
		addStringValue(path, attributeName, String.valueOf(value));
	}

	public void addLongValue(String path, String attributeName, long value) {
		addStringValue(path, attributeName, String.valueOf(value));
	}

	public void addDoubleValue(String path, String attributeName, double value) {
		addStringValue(path, attributeName, String.valueOf(value));
	}

	/**
	 * The date is stored as text in this pattern, so readers must parse it back with the same
	 * pattern.
	 */
	public void addDateValue(String path, String attributeName, Date date) {
		addStringValue(path, attributeName, DateUtil.getDateTime(date, "yyyy-MM-dd HH:mm:ss"));
	}

	public void addBooleanValue(String path, String attributeName, boolean value) {
		addStringValue(path, attributeName, String.valueOf(value));
	}

	public void removeAttribute(String path, String attributeName) {
		removeAttribute(path, getDefaultNamespaceContext(), attributeName);
	}

	public void removeAttribute(String path, NamespaceContext context, String attributeName) {
		XmlUtil.removeAttribute(this, path, getNamespaceContext(context), attributeName);
	}

	/**
	 * Reads only the first node the path selects.
	 */
	public Map<String, String> getAttributes(String path) {
		return getAttributes(path, getDefaultNamespaceContext());
	}

	public Map<String, String> getAttributes(String path, NamespaceContext context) {
		return XmlUtil.getAttributes(this, path, getNamespaceContext(context));
	}

	/**
	 * Appends one new empty child named nodeName to each selected element.
	 */
	public void addXmlNode(String path, String nodeName) {
		addXmlNode(path, nodeName, getDefaultNamespaceContext());
	}

	public void addXmlNode(String path, String nodeName, NamespaceContext context) {
		XmlUtil.addXmlNode(this, path, getNamespaceContext(context), nodeName);
	}

	/**
	 * Each returned Xml holds its own copy of a matched element, so edits to it do not reach this
	 * document.
	 */
	public List<Xml> getXmlNodes(String path) {
		return getXmlNodes(path, getDefaultNamespaceContext());
	}

	public List<Xml> getXmlNodes(String path, NamespaceContext context) {
		return XmlUtil.getNodeList(this, path, getNamespaceContext(context));
	}
}
