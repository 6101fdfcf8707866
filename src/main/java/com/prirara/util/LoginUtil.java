/*
 * Switches the app between logged-in and logged-out. Each method first updates the stored session
 * through the preference helpers, then posts the new state on the default EventBus, so a
 * subscriber that reloads finds the preferences already changed.
 */
package com.prirara.util;

import android.content.Context;

import com.prirara.bean.MessageEvent;
import com.prirara.tool.AppSharePreference;
import com.prirara.tool.UserSharePreference;

import org.greenrobot.eventbus.EventBus;

/**
 * Login state shared by every screen. Both methods post MessageEvent 101 with the new state, which
 * the tabs use to reload (true) or clear (false) what they show.
 */
public class LoginUtil {

    public static final int EVENT_LOGIN_STATE = 101;

    /**
     * Marks the session stored by LoginActivity (app token, ticket-backend cookie) as live.
     */
    public static void login(Context context) {
        if (context != null) {
            new AppSharePreference(context).putLoginState(true).apply();
        }
        // The event is posted even when the context is null and nothing was stored, so listeners
        // can react to a state the preferences do not hold.
        EventBus.getDefault().post(new MessageEvent<>(EVENT_LOGIN_STATE, true));
    }

    /**
     * Drops what LoginActivity stored for the session: the app token, the login state, the
     * ticket-backend cookie, the user id, the password unless "remember password" is on, and the
     * cached user info. The account name is kept to prefill the login form.
     */
    public static void logout(Context context) {
        if (context != null) {
            AppSharePreference appSp = new AppSharePreference(context);
            appSp.putCookie("");
            appSp.loginOut();
            new UserSharePreference(context).clean();
        }
        EventBus.getDefault().post(new MessageEvent<>(EVENT_LOGIN_STATE, false));
    }
}
