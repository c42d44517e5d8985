package com.example.partpush.tag;

/**
 * 车主接收到的点推送标签
 */
public class PushTagVehicle {
    /**
     * 1.您有新的车辆添加邀请
     */
    public  static final String MANAGER_INVITE_VEHICLE = "manager_inviteVehicle";

    /**
     * 2.经理已处理您的添加请求
     */
    public  static final String MANAGER_AGREE_VEHICLE = "manager_agreeVehicle";

    /**
     * 3.您有新的货运单接入
     */
    public  static final String  OTHER_VEHICLE_TRANSPORT= "tell_otherVehicle";

    /**
     * 4.提现审核
     */
    public  static final String DRAW_AUDIT = "draw_audit";

    /**
     * 5.运单提取账单审核
     */
    public  static final String SHIPPER_AUDIT_BILL = "shipper_auditBill";

    /**
     * 6.货主结算运费
     */
    public  static final String SHIPPER_PAY_FREIGHT = "shipper_payFreight";

    /**
     * 7.成功投保提出给承运人，等待投保单生成
     */
    public  static final String SHIPPER_COMPLETE_DEMIND= "shipper_completeDemind";

    /**
     * 8.您被经理成功添加名下车辆
     */
    public  static final String MANAGER_ADD_VEHICLE = "manager_addVehicle";

    /**
     * 9.车辆名下新增个体车辆成功
     */
    public  static final String MANAGER_OTHER_VEHICLE="manager_otherVehicle";

    /**
     * 10.车辆通过审核
     */
    public  static final String REAL_NAME_PASSED_V = "realName_passed_V";

    /**
     * 11.车辆未通过审核
     */
    public  static final String REAL_NAME_UNPASSED_V= "realName_unpassed_V";

    /**
     * 12.运输码更新
     */
    public  static final String CARRIER_UPDATE_VEHICLE_NUM= "carrier_updateVehicleNum";

    /**
     *
     * 行驶证通过审核
     */
    public  static final String MANAGER_REFUSE_VEHICLE= "Manager_refuseVehicle";

    /**
     *
     * 您已经被经理删除
     */
    public  static final String MANAGER_DELETE_VEHICLE= "manager_deleteVehicle";






}
