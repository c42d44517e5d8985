package com.example.partpush.tag;

/**
 * 经理接收到的点推送标签
 */
public class PushTagManager {

    /**
     * 1.您拥有新的司机请求添加为车辆
     */
    public  static final String VEHICLE_ADD_MANAGER = "vehicle_addManager";

    /**
     * 2.您已成功添加司机为车辆
     */
    public  static final String VEHICLE_AGREE_MANAGER = "vehicle_agreeManager";

    /**
     * 3.您的车辆已经接单,请及时发车
     */
    public  static final String VEHICLE_CARRY_ON_DEMIND = "vehicle_carryOnDemind";

    /**
     * 4.车辆提取账单通过审核/驳回
     */
    public  static final String SHIPPER_AUDIT_BILL= "shipper_auditBill";

    /**
     * 5.您所属的车辆已结算运费
     */
    public  static final String SHIPPER_PAY_FREIGHT= "shipper_payFreight";

    /**
     * 6.您的货源已添加成功
     */
    public  static final String SHIPPER_ADD_DEMIND = "shipper_addDemind";

    /**
     * 7.您的车辆结束了运输
     */
    public  static final String VEHICLE_COMPLETE_DEMIND = "Vehicle_completeDemind";

    /**
     * 8.您所属车辆已经开始运输
     */
    public  static final String VEHICLE_START_TRANSPORT = "vehicle_startTransport";

    /**
     * 9.车辆通过审核
     */
    public  static final String REAL_NAME_PASSED_C = "realName_passed_C";

    /**
     * 10.货主成功投保提出给承运人
     */
    public  static final String SHIPPER_COMPLETE_DEMIND = "shipper_completeDemind";

    /**
     * 11.您的名下有新增个体司机成功
     */
    public  static final String VEHICLE_REFUSE_MANAGER = "vehicle_refuseManager";

    /**
     * 12.车辆未通过审核
     */
    public  static final String REAL_NAME_UNPASSED_C = "realName_unpassed_C";

    /**
     * 13.您有新的货运单接入
     */
    public  static final String  OTHER_MEN_CARRY_ORDER= "tell_otherCarrier";

    /**
     * 14.您名下的车辆被删除
     */
    public  static final String  VEHICLE_DELETE_MANAGER = "vehicle_deleteManager";


}
