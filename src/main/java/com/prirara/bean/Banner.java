/*
 * Builds carousel entries from either feed and hands out their links as absolute URLs. getList
 * wraps a single object, maps each element through getEntity and keeps only entries with an image.
 * The stored paths stay as received, and getImageUrl and getUrl pass them through absolute on
 * every read.
 */
package com.prirara.bean;

import com.prirara.config.ProtocolConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A carousel entry: title, image and link. It is read from the ad feed ("adtext", "adimg",
 * "adurl") or from an article feed ("title", "litpic", "url"). Relative paths are resolved
 * against ProtocolConfig.WEB_ROOT when read.
 */
public class Banner implements Serializable {
    private String title;
    private String imageUrl;
    private String url;

    public Banner() {
    }

    public Banner(String title, String imageUrl, String url) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public static Banner getEntity(JSONObject json) {
        // Each ad key falls back to its article key when absent, and optString yields an empty
        // string when both are missing, so no field is null after this.
        return new Banner(json.optString("adtext", json.optString("title")),
                json.optString("adimg", json.optString("litpic")),
                json.optString("adurl", json.optString("url")));
    }

    /**
     * Takes one JSONObject or a JSONArray of them; entries without an image are skipped, and
     * anything else gives an empty list.
     */
    public static List<Banner> getList(Object json) {
        List<Banner> list = new ArrayList<>();
        try {
            JSONArray array;
            if (json instanceof JSONObject) {
                array = new JSONArray();
                array.put(json);
            } else {
                array = (JSONArray) json;
            }
            for (int i = 0; i < array.length(); i++) {
                Banner banner = getEntity(array.getJSONObject(i));
                // The test reads the raw field, so it checks the path as received, before absolute
                // runs.
                if (banner.imageUrl != null && banner.imageUrl.length() > 0) {
                    list.add(banner);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private static String absolute(String path) {
        if (path == null || path.length() == 0 || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // Brace-enclosed segments are removed before trimming; for example " /a/{x}b.png " becomes
        // "/a/b.png".
        path = path.replaceAll("\\{[^}]*\\}", "").trim();
        String root = ProtocolConfig.WEB_ROOT;
        // Only a slash on both sides is collapsed: with a root ending in "/" and path "/a/b.png"
        // the result is the root plus "a/b.png"; otherwise the two are joined as they are.
        if (root.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        }
        return root + path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return absolute(imageUrl);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return absolute(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
