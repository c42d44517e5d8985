/*
 * isVehicle is true only for "V"; "M" and any other code give false.
 */
package com.jalrolin.transport.bean.content;

//邀请人（V车主，M经纪人）
public class InvitationMan {
    public final static String MANAGER = "M";//经纪人，车辆管理
    public final static String VEHICLE = "V";//车主，车辆所有者

    public static boolean isVehicle(String state) {
        return state.equals(VEHICLE) ? true : false;
    }
}
