/*
 * Immutable heading row holding one group name, set at construction and only read back through its
 * getter.
 */
package com.prirara.bean.match;

/**
 * 积分榜分组标题（"排名" 或杯赛 "A组(...)"）
 */
public class MatchFunRankHeadBean {

    private String groupname;

    public MatchFunRankHeadBean(String groupname) {
        this.groupname = groupname;
    }

    public String getGroupname() {
        return groupname;
    }
}
