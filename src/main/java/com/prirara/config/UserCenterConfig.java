/*
 * Holds login/register type codes, extra keys and user-type codes, and maps two int flags to one
 * user type.
 */
package com.prirara.config;

public class UserCenterConfig {
    public static final int TYPE_LOGIN = 0;

    public static final int TYPE_REGISTER = 1;

    public static final String FLAG_BIND_CARD = "flag_bind_card";

    public static final int TYPE_AGENT = 1;
    public static final int TYPE_DL = 2;
    //普通用户
    public static final int TYPE_NORMAL = 0;

    public static final String JUMP_FLAG = "jump_flag";

    /**
     * isDI is checked first: (isAgent 1, isDI 1) gives TYPE_DL 2, (1, 0) gives TYPE_AGENT 1, and
     * any other pair gives TYPE_NORMAL 0.
     */
    public static int getUserType(int isAgent,int isDI) {
        if(isDI == TYPE_AGENT) {
            return TYPE_DL;
        } else if(isAgent== TYPE_AGENT) {
            return TYPE_AGENT;
        }
        return TYPE_NORMAL;
    }
}
