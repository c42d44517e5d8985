/*
 * Holds the agree codes; isAgree is true only for "Y", and "W" or any other code gives false.
 */
package com.jalrolin.transport.bean.content;

//同意状态 Y W
public class AgreeState {
    public final static String AGREE="Y";//同意
    public final static String WAIT="W";//待确认

    public static boolean isAgree(String state){
        return state.equals(AGREE)?true:false;
    }
}
