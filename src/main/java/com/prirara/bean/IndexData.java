/*
 * Immutable pair of two int positions, fixed by the constructor and read back through getters; no
 * checks are applied to the values.
 */
package com.prirara.bean;

/**
 * 相互排斥的两个下标对
 */
public class IndexData {
    private int position; //需要摇动变化颜色的区
    private int relation_position;//与position相互排斥的区

    public IndexData(int position, int relation_position) {
        this.position = position;
        this.relation_position = relation_position;
    }

    public int getPosition() {
        return position;
    }

    public int getRelation_position() {
        return relation_position;
    }
}
