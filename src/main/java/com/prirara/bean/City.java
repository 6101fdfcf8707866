/*
 * Passes a code and a position straight to the SData constructor and adds no members of its own.
 */
package com.prirara.bean;

public class City extends SData {
    public City(String code, int postion) {
        super(code, postion);
    }
}
