/*
 * Generic reply envelope. Nothing in the class assigns its fields, so they are filled from outside
 * and only read here.
 */
package com.jalrolin.base.bean;

/**
 * The backend's reply: {"code":"1","msg":"...","data":...}; code "1" means the request succeeded.
 */
public class BaseResponse<T> {
    private String code;
    private String msg;
    private T data;

    /**
     * The constant is compared first, so a null code counts as failure instead of throwing.
     */
    public boolean isOk() {
        return "1".equals(code);
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponse{code='" + code + "', msg='" + msg + "', data=" + data + "}";
    }
}
