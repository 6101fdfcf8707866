/*
 * Plain holder for six lists of strings, with a getter and setter for each and no parsing, checks
 * or defaults. Each field stays null until its setter runs, and the setter keeps the caller's list
 * itself, so later changes to that list show through the getter. Its fields match P3YiLouBean one
 * for one.
 */
package com.prirara.bean.yilou;

import java.util.List;

public class FC3DYiLouBean {
    private List<String> fs_red;
    private List<String> zx_hz;
    private List<String> z3_fs; // 组三
    private List<String> z3_hz;
    private List<String> z6_fs; // 组六.
    private List<String> z6_hz;

    public List<String> getFs_red() {
        return fs_red;
    }

    public void setFs_red(List<String> fs_red) {
        this.fs_red = fs_red;
    }

    public List<String> getZx_hz() {
        return zx_hz;
    }

    public void setZx_hz(List<String> zx_hz) {
        this.zx_hz = zx_hz;
    }

    public List<String> getZ3_fs() {
        return z3_fs;
    }

    public void setZ3_fs(List<String> z3_fs) {
        this.z3_fs = z3_fs;
    }

    public List<String> getZ3_hz() {
        return z3_hz;
    }

    public void setZ3_hz(List<String> z3_hz) {
        this.z3_hz = z3_hz;
    }

    public List<String> getZ6_fs() {
        return z6_fs;
    }

    public void setZ6_fs(List<String> z6_fs) {
        this.z6_fs = z6_fs;
    }

    public List<String> getZ6_hz() {
        return z6_hz;
    }

    public void setZ6_hz(List<String> z6_hz) {
        this.z6_hz = z6_hz;
    }
}
