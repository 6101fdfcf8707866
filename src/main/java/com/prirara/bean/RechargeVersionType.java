/*
 * Pairs a version string with its list of RechageType entries; the two-argument constructor and
 * setReclist assign the given list reference directly, and getReclist returns that same reference.
 */
package com.prirara.bean;

import java.util.List;

public class RechargeVersionType {

    private String version;//版本
    private List<RechageType> reclist;

    public RechargeVersionType()
    {
        super();
    }
    public RechargeVersionType(String version,
                               List<RechageType> reclist)
    {
        this.version = version;
        this.reclist = reclist;
    }

    public String getVersion()
    {
        return version;
    }
    public void setVersion(String version)
    {
        this.version = version;
    }
    public List<RechageType> getReclist()
    {
        return reclist;
    }
    public void setReclist(List<RechageType> reclist)
    {
        this.reclist = reclist;
    }
}
