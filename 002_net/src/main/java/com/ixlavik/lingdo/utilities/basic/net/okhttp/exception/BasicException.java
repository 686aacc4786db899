/*
 * Checked exception whose three fields are set once, by the constructor or by Gson, and read only
 * through getters.
 */
package com.ixlavik.lingdo.utilities.basic.net.okhttp.exception;

/**
 * A failed request: the server's code and desc, or a local code such as HttpConstant.HTTP_CODE_ERROR.
 * Gson also reads it from an error body, so its field names are HttpConstant's keys,
 * and data holds whatever JSON value the server put there: a String, Double, Boolean, Map, List or null.
 */
public class BasicException extends Exception {
    private int code;
    private String desc;
    private Object data;

    /** For Gson, so that the exception is set up as any other. */
    private BasicException() {
    }

    /**
     * desc also goes to super, so getMessage() returns the same text; data is stored as a String
     * here, though the field can hold any JSON value.
     */
    public BasicException(int code, String desc, String data) {
        super(desc);
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public Object getData() {
        return data;
    }
}
