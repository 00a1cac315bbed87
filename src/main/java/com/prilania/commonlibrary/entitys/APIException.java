/*
 * Exception carrying a string code and a message. getMessage returns the message set through
 * setMessage, and null until then.
 */
package com.prilania.commonlibrary.entitys;

/**
 * 统一的请求异常：错误码和提示信息
 */
public class APIException extends Exception {
    private String code;
    private String message;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
