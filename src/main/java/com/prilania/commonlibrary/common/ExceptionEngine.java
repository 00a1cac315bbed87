/*
 * Turns a request failure into an APIException with a code and a user message. The type is checked
 * in this order: HTTP status error, JSON parse error, any other IOException, then anything else.
 */
package com.prilania.commonlibrary.common;

import com.google.gson.JsonParseException;
import com.prilania.commonlibrary.entitys.APIException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 把请求中的异常按类型转换成APIException
 */
public class ExceptionEngine {
    public static final String HTTP_ERROR = "1003";
    public static final String NETWORK_ERROR = "1002";
    public static final String PARSE_ERROR = "1001";
    public static final String UNKNOWN = "1000";

    public static APIException handleException(Throwable e) {
        APIException ex = new APIException();
        // For example, a 404 response gives code 1003 and a message containing 404.
        if (e instanceof HttpException) {
            ex.setCode(HTTP_ERROR);
            ex.setMessage("网络错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof JsonParseException) {
            ex.setCode(PARSE_ERROR);
            ex.setMessage("解析错误");
        } else if (e instanceof IOException) {
            // no connection, unknown host, timeout
            ex.setCode(NETWORK_ERROR);
            ex.setMessage("网络连接失败，请检查网络");
        } else {
            ex.setCode(UNKNOWN);
            ex.setMessage("未知错误");
        }
        return ex;
    }
}
