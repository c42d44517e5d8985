/*
 * Pairs a failed request's cause, stored as the exception's cause, with an integer code that
 * handlers read from the public field.
 */
package com.jalrolin.transport.utils.client;

/**
 * 请求异常的统一封装
 */
public class ExceptionHandle {

    /**
     * 带错误码的请求异常
     */
    public static class ResponeThrowable extends Exception {
        public int code;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
