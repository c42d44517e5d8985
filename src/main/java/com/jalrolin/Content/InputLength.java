/*
 * Limits for form input, covering character lengths, numeric maximums and a 6 to 16 character
 * password range, followed by Chinese labels for the fields those limits apply to. Some names also
 * exist in CommContent with other values, such as NAME_COMPANY_LENGTH at 40 here and 15 there. The
 * limit that applies therefore depends on which interface a caller reads.
 */
package com.jalrolin.Content;

public interface InputLength
{
    /**
     * Eighteen characters, the same as NUM_CERT.
     */
    int CONSIGNOR_ACCOUNT_LENGTH = 18;
    /**
     * 企业经营范围等类型的输入长度
     */
    int DOUBLE_LENGTH = 10;
    /**
     * 企业必输项长度限制
     */
    int NAME_COMPANY_LENGTH = 40;
    /**
     * 企业法人名字长度
     */
    int NAME_MAN_LENGTH = 15;
    /**
     * 电话号码长度
     */
    int PHONE_LENGTH = 11;
    /**
     * 固定电话电话长度
     */
    int PHONE_FIXED_LENGTH = 15;
    /**
     * 现车车辆识别码长度
     */
    int CAR_NUM = 4;
    /**
     * 车牌编号长度
     */
    int NUM_PLANT = 10;
    /**
     * 卡号长度
     */
    int NUM_BANK_CARD = 25;
    /**
     * 固定电话长度
     */
    int NUM_FIXED_TELEPHONE = 15;
    /**
     * 身份证长度
     */
    int NUM_CERT = 18;
    /**
     * 订单编号的长度
     */
    int ORDER_CODE_LENGTH = 6;

    /**
     * 地址长度
     */
    int ADDRESS = 100;
    /**
     * 拒绝原因长度
     */
    int REMARK_AUDIT = 250;

    /**
     * 发布货源的备注长度
     */
    int REMARK_PULISH = 350;
    /**
     * 最小密码限制
     */
    int PASSWORD_MIN = 6;
    /**
     * 最大密码限制
     */
    int PASSWORD_MAX = 16;
    /**
     * 订单详细地址长度限制
     */
    int companyAddressLength = 50;

    /**
     * Upper bounds on entered numbers rather than text lengths, so a car length can be at most 25
     * and a car count at most 2000.
     */
    int maxTimes = 999;
    int maxCarNumber = 2000;
    int maxCarrierWeight = 999999;
    int maxWeight = 999999;
    int maxLoad = 600;
    int maxCarLength = 25;
    int maxCarHeight = 10;
    int maxCarWidth = 5;
    int maxFreight = 99999999;

    /**
     * 最大支付金额
     */
    int maxMoney = 99999999;
    /**
     * 最大亏吨限制
     */
    int maxShortfall = 100;

    int DOUBLE_WEIGHT_LENGTH = 6;

    /**
     * Field labels follow, each naming the field whose limit is defined above, such as carHeight
     * for maxCarHeight.
     */
    String account = "账号";
    String cardName = "持卡人姓名";


    String contactName = "联系人姓名";
    String companyAddress = "公司详细地址";
    String companyName = "公司名称";
    String licenceNumber = "营业执照号";
    String phone = "联系电话";
    String fixTelephone = "固定电话";

    String password = "密码";
    /**
     * Message text rather than a label: the order code accepts only digits or letters.
     */
    String inputOrderCodeError = "只能输入数字或字母";
    String address = "地址";
    String money = "金额";
    String shortfall = "亏吨限制";

    /**
     * Labelled 验证码, and ORDER_CODE_LENGTH above allows it 6 characters.
     */
    String orderCode = "验证码";

    String carHeight = "货车高度";
    String carLength = "货车长度";
    String carWidth = "货车宽度";
    String carNumber = "车辆数";
    String weight = "吨数";
    String carWeight = "车重";
    String times = "车次";

    String penalty = "罚款";
    String remark = "备注";
    String carrierWeight = "承运吨数";

}
