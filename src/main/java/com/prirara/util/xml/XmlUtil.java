/*
 * Static helpers behind Xml: they parse text or a file into a DOM, serialize a document back to
 * text and evaluate XPath expressions against the wrapped document. Every query goes through
 * getXPath, which builds a fresh XPath object per call and returns null only when the expression
 * itself fails. An empty match comes back as an empty node list, not null. The writers cast each
 * matched item to Element, so their paths must select elements only. getNodeList copies matches
 * into separate documents by serializing and re-parsing them.
 */
package com.prirara.util.xml;

import android.annotation.SuppressLint;

import com.prirara.util.string.StringUtil;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

@SuppressLint("NewApi")
public class XmlUtil {

	/**
	 * Apart from entity handling, the factory keeps its default settings here, so the resulting
	 * document is not namespace aware, unlike the File overload.
	 */
	public static Xml parse(String xml) throws Exception {

		StringReader reader = new StringReader(xml);
		InputSource source = new InputSource(reader);

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		disableExternalEntities(factory);
		Document document = factory.newDocumentBuilder().parse(source);

		return new Xml(document);
	}

	public static Xml parse(File file) throws Exception {

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		factory.setNamespaceAware(true);
		disableExternalEntities(factory);
		Document document = factory.newDocumentBuilder().parse(file);

		return new Xml(document);
	}

	// Turns off external entity resolution where the parser supports it
	private static void disableExternalEntities(DocumentBuilderFactory factory) {
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			// parser does not support these features
		}
	}

	/**
	 * Serializes the whole document, then rewrites the encoding attribute of every XML declaration
	 * to the requested name, so encoding="UTF-8" becomes encoding="ISO-8859-1". A declaration with
	 * no encoding attribute is left as it is.
	 */
	public static String toXmlString(Xml xml, String encoding) throws Exception {

		String string = getString(xml.getDocument(), encoding);

		Pattern regx = Pattern.compile("<\\?xml.*?\\?>");
		Matcher regm = regx.matcher(string);

		while (regm.find()) {
			String xmlDeclare = regm.group(0);
			String value = xmlDeclare.replaceAll("encoding=\"[^\"]*?\"", "encoding=\"" + encoding + "\"");
			// String.replace swaps every occurrence of this exact declaration text, not just the
			// one found.
			string = string.replace(xmlDeclare, value);
		}

		return string;
	}

	@SuppressLint("NewApi")
	private static String getString(Node node, String encoding) {

		try {
			StringWriter writer = new StringWriter();
			StreamResult result = new StreamResult(writer);
			DOMSource source = new DOMSource(node);

			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			if (StringUtil.isNotEmpty(encoding)) {
				transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
			}

			transformer.transform(source, result);

			return result.getWriter().toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@SuppressLint("NewApi")
	public static Object getXPath(Xml doc, String path, NamespaceContext context, QName returnType) {

		try {
			XPath xPath = XPathFactory.newInstance().newXPath();
			xPath.setNamespaceContext(context);

			return xPath.evaluate(path, doc.getDocument(), returnType);
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * A failed expression counts as zero matches.
	 */
	public static int getLength(Xml doc, String path, NamespaceContext context) {
		NodeList node = (NodeList) getXPath(doc, path, context, XPathConstants.NODESET);
		if (node != null) {
			return node.getLength();
		}
		return 0;
	}

	public static String getString(Xml doc, String path, NamespaceContext context) {
		return (String) getXPath(doc, path, context, XPathConstants.STRING);
	}

	public static Number getNumber(Xml doc, String path, NamespaceContext context) {
		// XPath number conversion yields NaN for an empty node set or non-numeric text, so "abc"
		// gives NaN while "12" gives 12.0. NaN is turned into an exception, so the typed getters
		// never see it.
		Number value = (Number) getXPath(doc, path, context, XPathConstants.NUMBER);
		if ("NaN".equals(value.toString())) {
			throw new RuntimeException("specified path: " + path + " not found digital number");
		}
		return value;
	}

	@SuppressLint("NewApi")
	public static Boolean getBoolean(Xml doc, String path, NamespaceContext context) {
		return (Boolean) getXPath(doc, path, context, XPathConstants.BOOLEAN);
	}

	@SuppressLint("NewApi")
	public static void addValue(Xml doc, String path, NamespaceContext context, String attributeName, String attributeValue) {

		// Null here means the expression failed; a valid path with no matches gives an empty list,
		// and the loop below then does nothing.
		NodeList list = (NodeList) getXPath(doc, path, context, XPathConstants.NODESET);
		if (list == null) {
			throw new RuntimeException("specified path: " + path + " not found any node");
		}

		Element element;
		int length = list.getLength();
		for (int i = 0; i < length; i++) {
			element = (Element) list.item(i);
			element.setAttribute(attributeName, attributeValue);
		}
	}

	public static void removeAttribute(Xml doc, String path, NamespaceContext context, String attributeName) {

		NodeList list = (NodeList) getXPath(doc, path, context, XPathConstants.NODESET);
		if (list == null) {
			throw new RuntimeException("specified path: " + path + " not found any node");
		}

		Element element;
		int length = list.getLength();
		for (int i = 0; i < length; i++) {
			element = (Element) list.item(i);
			element.removeAttribute(attributeName);
		}
	}

	public static Map<String, String> getAttributes(Xml doc, String path, NamespaceContext context) {

		// NODE returns only the first match in document order, or null when nothing matches, which
		// is reported as an exception.
		Node node = (Node) getXPath(doc, path, context, XPathConstants.NODE);
		if (node == null) {
			throw new RuntimeException("specified path: " + path + " not found any node");
		}

		Map<String, String> map = new HashMap<String, String>();
		NamedNodeMap nodeMap = node.getAttributes();
		Node nodeItem;

		int length = nodeMap.getLength();
		for (int i = 0; i < length; i++) {
			nodeItem = nodeMap.item(i);
			// Keys are attribute names as written, so a prefixed attribute keeps its prefix in the
			// key.
			map.put(nodeItem.getNodeName(), nodeItem.getNodeValue());
		}

		return map;
	}

	public static void addXmlNode(Xml doc, String path, NamespaceContext context, String nodeName) {

		NodeList list = (NodeList) getXPath(doc, path, context, XPathConstants.NODESET);
		if (list == null) {
			throw new RuntimeException("specified path: " + path + " not found any node");
		}

		Element element;
		int length = list.getLength();
		for (int i = 0; i < length; i++) {
			element = (Element) list.item(i);
			// Each selected parent gets its own new element, created by the owning document with
			// no namespace.
			element.appendChild(doc.getDocument().createElement(nodeName));
		}
	}

	public static List<Xml> getNodeList(Xml doc, String path, NamespaceContext context) {

		List<Xml> list = new ArrayList<Xml>();
		NodeList nodeList = (NodeList) getXPath(doc, path, context, XPathConstants.NODESET);

		if (nodeList != null) {
			int length = nodeList.getLength();
			for (int i = 0; i < length; i++) {
				Element element = (Element) nodeList.item(i);
				// Each match is serialized and re-parsed into a new standalone Document, so the
				// returned wrappers share no nodes with this one. The context goes through
				// getNamespaceContext, which may also store it on the source wrapper.
				list.add(new Xml(getDocument(element), doc.getNamespaceContext(context)));
			}
		}

		return list;
	}

	/**
	 * Parses namespace-aware and returns null after printing the stack trace if serializing or
	 * parsing fails.
	 */
	private static Document getDocument(Element element) {
		try {
			String xml = getString(element, null);
			StringReader reader = new StringReader(xml);
			InputSource source = new InputSource(reader);

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);

			return factory.newDocumentBuilder().parse(source);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
