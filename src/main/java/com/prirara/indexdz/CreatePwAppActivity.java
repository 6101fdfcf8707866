/*
 * Reuses the whole CreateAppActivity screen and changes only the URL and the title that it asks
 * for.
 */
package com.prirara.indexdz;

import com.prirara.config.ProtocolConfig;

/**
 * APP下载推广: the same QR screen as CreateAppActivity, for the general download page.
 */
public class CreatePwAppActivity extends CreateAppActivity {

    @Override
    protected String getAppUrl() {
        return ProtocolConfig.getPwAppUrl();
    }

    @Override
    protected String getScreenTitle() {
        return "APP下载推广";
    }
}
