/*
 * Shared keys, codes and the parse-error message for the JSON responses that the callbacks read; a
 * `code` of `HTTP_CODE_SUCCEED` (0) marks success.
 */
package com.ixlavik.lingdo.utilities.basic.net.okhttp;

public final class HttpConstant {
    public final static String KEY_RESPONSE_CODE = "code";
    public final static String KEY_RESPONSE_DESC = "desc";
    public final static String KEY_RESPONSE_DATA = "data";

    public final static int HTTP_CODE_SUCCEED = 0;
    public static final int HTTP_CODE_ERROR = -10000;
    public final static int HTTP_HTTP_ERROR = -200;

    public final static String HTTP_MSG_PARSE_ERROR = "服务器返回数据解析错误";

}
