/*
 * Immutable once built: the one-argument constructor leaves obj null, and the code tells receivers
 * which type to expect from getObj.
 */
package com.prirara.bean;

/**
 * EventBus payload: an int code saying what happened and an optional object whose type that code
 * fixes (for example 101 carries a Boolean, 121 a BluePointBean, 102 a "start/end" String).
 */
public class MessageEvent<T> {

    private int code;
    private T obj;

    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent(int code, T obj) {
        this.code = code;
        this.obj = obj;
    }

    public int getCode() {
        return code;
    }

    public T getObj() {
        return obj;
    }

    @Override
    public String toString() {
        // Prints obj through its own toString, showing "null" when no payload was given.
        return "MessageEvent{code=" + code + ", obj=" + obj + "}";
    }
}
