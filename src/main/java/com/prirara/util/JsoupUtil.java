/*
 * Turns a server reply into a Jsoup document and reads single fields from it by id. Callers parse
 * once with obj2Doc and then query that document for each field.
 */
package com.prirara.util;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Reads the markup the prize-optimisation service returns, where every field is an element with
 * an id, its value in a "value" attribute or in its text.
 */
public class JsoupUtil {

    /**
     * Parses the reply (any object, taken by its text); null parses as an empty document.
     */
    public static Document obj2Doc(Object data) {
        return Jsoup.parse(data == null ? "" : String.valueOf(data));
    }

    /**
     * The value of the element with this id: its "value" attribute when it has one, else its
     * text. "" when there is no such element.
     */
    public static String getElementIdValue(Document doc, String id) {
        if (doc == null || id == null) {
            return "";
        }
        Element element = doc.getElementById(id);
        if (element == null) {
            return "";
        }
        // An element whose value attribute is empty gives "" rather than its text; <input id="n"
        // value="5"> and <span id="n">5</span> both give "5".
        return element.hasAttr("value") ? element.attr("value") : element.text();
    }
}
