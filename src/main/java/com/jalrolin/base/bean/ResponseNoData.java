package com.jalrolin.base.bean;

/**
 * A reply whose data the caller does not read: only code and msg.
 */
public class ResponseNoData extends BaseResponse<Object> {
}
