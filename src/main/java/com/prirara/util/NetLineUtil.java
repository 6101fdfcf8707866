/*
 * Captures the server root when the singleton is first built and rewrites ProtocolConfig.WEB_ROOT
 * from it. setNetLine applies the stored line and clears SApplication.isBackUp; setNetBackUpLine
 * applies the backup host and sets that flag. getPingUrl gives a line's bare host. Every line is
 * derived from the captured root and not from the current WEB_ROOT, so repeated switching never
 * stacks prefixes.
 */
package com.prirara.util;

import android.content.Context;

import com.prirara.SApplication;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.AppSharePreference;

import java.net.URI;

/**
 * Chooses the server line. Line 0 is the default host, 1 the telecom host and 2 the CDN host;
 * the backup line is used while the main one fails the audit check. A line host is the default
 * host with its "www." label swapped ("dx.", "cdn.", "bak."); a root that has no "www." label
 * (an IP address, for instance) is used unchanged on every line. The choice is stored in
 * AppSharePreference.
 */
public class NetLineUtil {

    /**
     * Indexed by line position; every stored or passed position outside this array is treated as
     * 0.
     */
    private static final String[] LINE_LABELS = {"www", "dx", "cdn"};
    private static final String BACKUP_LABEL = "bak";

    private static volatile NetLineUtil instance;
    /**
     * Read once, before this class has applied any line, and never changed afterwards.
     */
    private final String defaultRoot;

    private NetLineUtil() {
        defaultRoot = ProtocolConfig.WEB_ROOT;
    }

    public static NetLineUtil getInstance() {
        if (instance == null) {
            synchronized (NetLineUtil.class) {
                if (instance == null) {
                    instance = new NetLineUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The stored line, 0 when none was chosen.
     */
    public int getNetLinePos(Context context) {
        int pos = new AppSharePreference(context).getNetLine();
        return pos < 0 || pos >= LINE_LABELS.length ? 0 : pos;
    }

    /**
     * Applies the stored line.
     */
    public void setNetLine(Context context) {
        applyRoot(lineRoot(LINE_LABELS[getNetLinePos(context)]));
        SApplication.isBackUp = false;
    }

    /**
     * Stores and applies a line chosen by the user.
     */
    public void setNetLine(Context context, int pos) {
        // An out-of-range choice such as 5 or -1 is stored as 0, the default line.
        int p = pos < 0 || pos >= LINE_LABELS.length ? 0 : pos;
        new AppSharePreference(context).putNetLine(p).apply();
        setNetLine(context);
    }

    public void setNetBackUpLine(Context context) {
        applyRoot(lineRoot(BACKUP_LABEL));
        SApplication.isBackUp = true;
    }

    /**
     * The host to ping for a line.
     */
    public String getPingUrl(int pos) {
        int p = pos < 0 || pos >= LINE_LABELS.length ? 0 : pos;
        try {
            String host = new URI(lineRoot(LINE_LABELS[p])).getHost();
            return host == null ? "" : host;
        } catch (Exception e) {
            return "";
        }
    }

    private String lineRoot(String label) {
        try {
            URI uri = new URI(defaultRoot);
            String host = uri.getHost();
            if (host == null || !host.startsWith("www.")) {
                return defaultRoot;
            }
            String newHost = label + host.substring(3);
            return new URI(uri.getScheme(), uri.getUserInfo(), newHost, uri.getPort(), uri.getPath(),
                    uri.getQuery(), uri.getFragment()).toString();
        } catch (Exception e) {
            return defaultRoot;
        }
    }

    private void applyRoot(String root) {
        ProtocolConfig.WEB_ROOT = root;
    }
}
