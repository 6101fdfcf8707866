// Stand-in for the JFramework library (not served here): only the members this app calls.
package com.studio.jframework.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;

/** A GET request whose UTF-8 reply is handed over as a pull parser positioned at the start. */
public class XMLRequest extends Request<XmlPullParser> {
    private final Response.Listener<XmlPullParser> listener;

    public XMLRequest(String url, Response.Listener<XmlPullParser> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<XmlPullParser> parseNetworkResponse(NetworkResponse response) {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(new String(response.data, StandardCharsets.UTF_8)));
            return Response.success(parser, VolleyController.cacheEntry(response));
        } catch (XmlPullParserException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(XmlPullParser response) {
        if (listener != null) listener.onResponse(response);
    }
}
