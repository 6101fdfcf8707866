/*
 * Records a request's outcome through the setInfo overloads, each longer one calling the shorter
 * one first and then adding its extra field.
 */
package com.prirara.bean;

/**
 * Result of one old-protocol request: code 0 is success, -1 a local failure (no response, no
 * body, parse error) and any other value the server's own code; desc is the message to show,
 * data the parsed payload and sysTime the server's Date header when the parser kept it.
 */
public class NetDataBean<T> {

    /**
     * These defaults make an untouched bean read as a local failure with an empty message.
     */
    private int code = -1;
    private String desc = "";
    private String sysTime;
    private T data;

    public void setInfo(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @SuppressWarnings("unchecked")
    public void setInfo(int code, String desc, Object data) {
        setInfo(code, desc);
        // The cast is unchecked, so a payload of the wrong type goes in silently and fails only
        // when a caller uses getData as T.
        this.data = (T) data;
    }

    public void setInfo(int code, String desc, String sysTime, Object data) {
        setInfo(code, desc, data);
        this.sysTime = sysTime;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public T getData() {
        return data;
    }

    public String getSysTime() {
        return sysTime;
    }

    @Override
    public String toString() {
        return "NetDataBean{code=" + code + ", desc='" + desc + "', sysTime='" + sysTime + "', data=" + data + "}";
    }
}
