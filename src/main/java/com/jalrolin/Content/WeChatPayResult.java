/*
 * Integer outcomes of a WeChat payment: zero for success, negative for error or cancel.
 */
package com.jalrolin.Content;

public interface WeChatPayResult
{
    int SUCCESS = 0;
    int ERROR = -1;
    int CANCEL = -2;
}
