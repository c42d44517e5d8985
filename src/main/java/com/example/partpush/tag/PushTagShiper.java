package com.example.partpush.tag;

/**
 * 货主接收到的点推送标签
 */
public class PushTagShiper {

    /**
     * 1.货运单承运人已确认发货
     */
    public  static final String MANAGER_CARRY_ON_DEMIND = "manager_carryOnDemind";

    /**
     * 2.货运单承运人已出车
     */
    public  static final String MANAGER_VEHICLE_CARRY_ON_DEMIND= "vehicle_carryOnShipper";

    /**
     * 3.提现审核
     */
    public  static final String DRAW_AUDIT = "draw_audit";

    /**
     * 4:您所属车辆已经开始运输
     */
    public  static final String VEHICLE_START_TRANSPORT = "vehicle_startTransport";

    /**
     * 5:货运单承运人已收单
     */
    public  static final String VEHICLE_COMPLETE_DEMIND = "Vehicle_completeDemind";


    /**
     * 6.名下的车辆通过审核
     */
    public  static final String REAL_NAME_PASSED_H = "realName_passed_H";

    /**
     * 7.名下的车辆未通过审核
     */
    public  static final String REAL_NAME_UNPASSED_H= "realName_unpassed_H";



}
