/*
 * Builds a prefix-to-URI map once in the constructor by walking the element tree depth first from
 * the root. It then answers NamespaceContext lookups from that map, with the fixed xml and xmlns
 * bindings handled before the map is consulted. A bare xmlns declaration is stored under the empty
 * default prefix. Changes made to the document after construction are not seen.
 */
package com.prirara.util.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Namespace context built from the xmlns declarations found in a document, so XPath queries can
 * use the document's own prefixes. With topLevelOnly only the root element's declarations count;
 * otherwise every element is scanned and the first declaration of a prefix wins.
 */
public class AutoNamespaceContext implements NamespaceContext {

    private final Map<String, String> prefixToUri = new HashMap<String, String>();

    public AutoNamespaceContext(Document doc, boolean topLevelOnly) {
        if (doc != null && doc.getDocumentElement() != null) {
            collect(doc.getDocumentElement(), topLevelOnly);
        }
    }

    private void collect(Element element, boolean topLevelOnly) {
        NamedNodeMap attributes = element.getAttributes();
        // Only attributes named xmlns or xmlns:* count, and the attribute value is taken as the
        // URI. Because containsKey guards the put, declarations met earlier in the depth-first
        // walk (the root's first) win over a nested redeclaration of the same prefix.
        for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
            Node attr = attributes.item(i);
            String name = attr.getNodeName();
            String prefix = null;
            if (XMLConstants.XMLNS_ATTRIBUTE.equals(name)) {
                prefix = XMLConstants.DEFAULT_NS_PREFIX;
            } else if (name.startsWith(XMLConstants.XMLNS_ATTRIBUTE + ":")) {
                prefix = name.substring(XMLConstants.XMLNS_ATTRIBUTE.length() + 1);
            }
            if (prefix != null && !prefixToUri.containsKey(prefix)) {
                prefixToUri.put(prefix, attr.getNodeValue());
            }
        }
        if (topLevelOnly) {
            return;
        }
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            // Text, comment and other non-element children are skipped. Recursion depth follows
            // the document's nesting depth.
            if (children.item(i) instanceof Element) {
                collect((Element) children.item(i), false);
            }
        }
    }

    @Override
    public String getNamespaceURI(String prefix) {
        // A null prefix throws. An unbound prefix gives NULL_NS_URI rather than null. xml and
        // xmlns always resolve to their fixed URIs, even if the document declares them.
        if (prefix == null) {
            throw new IllegalArgumentException("prefix is null");
        }
        if (XMLConstants.XML_NS_PREFIX.equals(prefix)) {
            return XMLConstants.XML_NS_URI;
        }
        if (XMLConstants.XMLNS_ATTRIBUTE.equals(prefix)) {
            return XMLConstants.XMLNS_ATTRIBUTE_NS_URI;
        }
        String uri = prefixToUri.get(prefix);
        return uri == null ? XMLConstants.NULL_NS_URI : uri;
    }

    @Override
    public String getPrefix(String namespaceURI) {
        Iterator<String> prefixes = getPrefixes(namespaceURI);
        return prefixes.hasNext() ? prefixes.next() : null;
    }

    @Override
    public Iterator<String> getPrefixes(String namespaceURI) {
        if (namespaceURI == null) {
            throw new IllegalArgumentException("namespaceURI is null");
        }
        List<String> prefixes = new ArrayList<String>();
        if (XMLConstants.XML_NS_URI.equals(namespaceURI)) {
            prefixes.add(XMLConstants.XML_NS_PREFIX);
        } else if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(namespaceURI)) {
            prefixes.add(XMLConstants.XMLNS_ATTRIBUTE);
        } else {
            // Several prefixes can share one URI. HashMap iteration order decides which one
            // getPrefix returns first, so the choice is not tied to document order.
            for (Map.Entry<String, String> entry : prefixToUri.entrySet()) {
                if (namespaceURI.equals(entry.getValue())) {
                    prefixes.add(entry.getKey());
                }
            }
        }
        return prefixes.iterator();
    }
}
